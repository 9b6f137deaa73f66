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
