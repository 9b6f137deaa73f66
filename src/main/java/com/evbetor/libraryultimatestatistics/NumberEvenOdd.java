/*
 * Stores one even/odd split with its percent and count, plus integer sort keys.
 */
package com.evbetor.libraryultimatestatistics;

public class NumberEvenOdd {
	public int even;
	public int odd;
	public int percent;
	public int count;

	public int indexOrderByEven(boolean desc){
		// Example: even 3, odd 2 gives 9700 + 2 = 9702 ascending and 9698 with desc.
		return (100 - even) * 100 + (desc ? -1 : 1) * odd;
	}
	
	public int indexOrderByOdd(boolean desc){
		return (100 - odd) * 100 + (desc ? -1 : 1) * even;
	}
	
	public int indexOrderByPercent(boolean desc){
		return percent * 100 + (desc ? -1 : 1) * (100-even);
	}
	
	public int indexOrderByCount(boolean desc){
		return count * 100 + (desc ? -1 : 1) * (100-even);
	}
}
