/*
 * Holds two numbers with a percent and an appearance count, and builds integer sort keys from
 * their sum.
 */
package com.evbetor.libraryultimatestatistics;

public class NumberSum 
{	
	// sum of 2 numbers
	int beginSum = 0;
	int endSum = 0;
	int percent = 0;
	int count = 0;	// number of appreance
	
	public NumberSum(int beginNr, int endNr, int percent)
	{
		this.beginSum = beginNr;
		this.endSum = endNr;
		this.percent = percent;
	}
	
	public int indexOrderBySum()
	{
		int res = beginSum + endSum;
		return res;
	}
	
	/**
	 * Percent dominates and the sum breaks ties, added when desc and subtracted otherwise: percent
	 * 12 with sum 30 gives 12030, or 11970 ascending.
	 */
	public int indexOrderByPercent(boolean desc)
	{
		int i = desc ? 1 : -1;
		int _res = percent * 1000 + indexOrderBySum() * i;
		return _res;
	}
	
	public int indexOrderByCount(boolean desc)
	{
		int i = desc ? 1 : -1;
		int _res = count * 1000 + indexOrderBySum() * i;
		return _res;
	}
}
