package com.evbetor.libraryultimatestatistics;

import java.util.ArrayList;

public class NumberTriple extends NumberConsecutiveNumber
{
	public int tripleUniqueSum = 0;
	
	public NumberTriple(ArrayList<Integer> nrList)
	{
		super(nrList);
		if (listNumbers.size() == 3)
		{
			// make unique ID of the triple numbers
			int i1 = listNumbers.get(0) * 10000;
			int i2 = listNumbers.get(1) * 100;
			tripleUniqueSum = i1 + i2 + listNumbers.get(2);
		}
	}
	
	/**
	 * A triple is in every draw that holds its three numbers, whatever else the draw holds.
	 */
	@Override
	public void calcSinceLastDrawing()
	{
		sinceLastDrawing = -1;
		for (int i = 0; i < AMainBase.winnigNumbers.getDrawsCountInStatictics() && sinceLastDrawing < 0; i++)
			if (AMainBase.winnigNumbers.getOneDraw(i).HasWinningNumbers(listNumbers))
				sinceLastDrawing = i;
	}
	
	@Override
	public int indexOrderByNumber()
	{
		// Each number becomes 100 minus itself, so an ascending sort on this value puts triples
		// with higher numbers first.
		int i1 = (100 - listNumbers.get(0)) * 10000;
		int i2 = (100 - listNumbers.get(1)) * 100;
		return i1 + i2 + (100 - listNumbers.get(2));
	}
}
