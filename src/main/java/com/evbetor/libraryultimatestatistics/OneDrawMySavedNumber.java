/*
 * Parses a saved comma-separated line of six integers, five main numbers then PB, into a draw.
 */
package com.evbetor.libraryultimatestatistics;

public class OneDrawMySavedNumber extends OneDrawBase
{
	public OneDrawMySavedNumber(String line)
	{
		super(line);
	}
	
	@Override
	protected void initLine(String line) 
	{
		strDrawLine = line;
		String[] _array = strDrawLine.split(",");
		// Any other field count leaves the numbers unset and the lists null; a non-numeric field
		// throws.
		if (_array.length == 6)
		{
			nr1 = Integer.valueOf(_array[0]);
			nr2 = Integer.valueOf(_array[1]);
			nr3 = Integer.valueOf(_array[2]);
			nr4 = Integer.valueOf(_array[3]);
			nr5 = Integer.valueOf(_array[4]);
			nrPB = Integer.valueOf(_array[5]);
			
			setNumbers(nr1, nr2, nr3, nr4, nr5, nrPB);
		}
	}

}
