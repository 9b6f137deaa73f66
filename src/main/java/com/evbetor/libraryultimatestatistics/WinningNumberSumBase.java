/*
 * Groups winning-number sums into ranges and works out how often each range occurs and what
 * percent of all draws falls in it, for both the main sums and the PB sums. The constructor
 * creates two empty lists, and the abstract initSumBeginEndValues then fills them with NumberSum
 * ranges. Each range's count comes from the inherited winNR, and the counts become rounded
 * percents that are adjusted to total 100. Callers can then sort both lists together, or look up
 * the percent of the range that holds a given sum.
 */
package com.evbetor.libraryultimatestatistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

abstract public class WinningNumberSumBase extends WinningNumberBase  {
	
	/**
	 * Both lists stay empty unless initSumBeginEndValues adds entries, and every orderTable method
	 * reorders them in place.
	 */
	protected ArrayList<NumberSum> sumList = null;
	protected ArrayList<NumberSum> sumListPB = null;
	
	
	public WinningNumberSumBase(WinningNumbers wr) {
		super(wr);
		sumList = new ArrayList<>();
		sumListPB = new ArrayList<>();
		
		// This runs inside the constructor, so the subclass's initSumBeginEndValues runs before
		// the subclass's own field initializers and constructor body.
		initData();
		
	}
	
	
	private void initData() {
		
		// The ranges must be in place first, because both count steps only loop over entries
		// already in the lists.
		initSumBeginEndValues();
		initDataSum();
		initDataSumPB();
		
	}

	abstract protected void initSumBeginEndValues() ;

	

	private void initDataSumPB() {
		
		NumberSum _NR;
		
		// Each PB range gets its count from winNR for its own beginSum and endSum.
		for (int k=0; k<sumListPB.size(); k++){
			_NR = sumListPB.get(k);
			_NR.count = winNR.getSumCountPB(_NR.beginSum, _NR.endSum); 		
		}
		

		
		// Every percent is taken against the total of all range counts, so the rounded values only
		// come to roughly 100.
		int _countSum = getCountSumPB();
		int _sumPecent = 0;
		
		for (int k=0; k<sumListPB.size(); k++){
			_NR = sumListPB.get(k);
			// For example, counts 1, 1, 1 give 33 each, a total of 99, so the first 33 becomes 34.
			// With a total of 0, 0/0 is NaN and Math.round gives 0, and every entry stays at 0.
			_NR.percent = Math.round( ((_NR.count*100.0f)/_countSum) );
			_sumPecent = _sumPecent + _NR.percent;
		}
		
		// rounding remainder goes to the first entry with the highest percent
		int _deltaPercent = _countSum == 0 ? 0 : 100 - _sumPecent;
		int _maxPercentPB = getMaxPercentPB();
		
		
		// For example, six ranges with count 1 each round to 17, which totals 102, so the delta is
		// -2 and the first 17 becomes 15; the break means only one entry takes the correction.
		for (int k=0; k<sumListPB.size(); k++){
			_NR = sumListPB.get(k);
			if (_NR.percent == _maxPercentPB) {
				_NR.percent = (_NR.percent + _deltaPercent);
				break;
			}
			
		}
		
	}
	
	
	private void initDataSum() {
		NumberSum _NR;
		
		// Mirrors initDataSumPB for sumList, using getSumCount, getCountSum and getMaxPercent.
		for (int k=0; k<sumList.size(); k++){
			_NR = sumList.get(k);
			_NR.count = winNR.getSumCount(_NR.beginSum, _NR.endSum); 		
		}
		

		
		int _countSum = getCountSum();
		int _sumPecent = 0;
		
		for (int k=0; k<sumList.size(); k++){
			_NR = sumList.get(k);
			_NR.percent = Math.round( ((_NR.count*100.0f)/_countSum) );
			_sumPecent = _sumPecent + _NR.percent;
		}
		
		// rounding remainder goes to the first entry with the highest percent
		int _deltaPercent = _countSum == 0 ? 0 : 100 - _sumPecent;
		int _maxPercent = getMaxPercent();
		
		
		for (int k=0; k<sumList.size(); k++){
			_NR = sumList.get(k);
			if (_NR.percent == _maxPercent) {
				_NR.percent = (_NR.percent + _deltaPercent);
				break;
			}
			
		}
		
	}

	
	
	/**
	 * Returns 0 for an empty list or when all percents are 0; initDataSum calls it after rounding
	 * but before the correction.
	 */
	public int getMaxPercent() {
		int _maxPercent = 0;
		NumberSum _NR;
		
		for (int k=0; k<sumList.size(); k++){
			_NR = sumList.get(k);
			
			if (_NR.percent > _maxPercent) {
				_maxPercent = _NR.percent ;
			}
		}
		
		return _maxPercent;
	}
	
	
	private int getCountSum() {
		int _sum = 0;
		
		for (int k=0; k<sumList.size(); k++){
			_sum = _sum + sumList.get(k).count;		
		}
		return _sum;
	}
	
	
	/**
	 * Returns the live list, so a caller's changes also affect the lookups and sorts here.
	 */
	public ArrayList<NumberSum> getSumListPB() {
		return sumListPB;
	}

	

	public int getMaxPercentPB() {
		int _maxPercent = 0;
		NumberSum _NR;
		
		for (int k=0; k<sumListPB.size(); k++){
			_NR = sumListPB.get(k);
			
			if (_NR.percent > _maxPercent) {
				_maxPercent = _NR.percent ;
			}
		}
		
		return _maxPercent;
	}
	
	
	
	/**
	 * Each orderTable method sorts both lists with the same rule.
	 */
	public void orderTableBySumDESC() {
		Collections.sort(sumListPB,  new SumBySumDESC());
		Collections.sort(sumList,  new SumBySumDESC());
	}

	public void orderTableBySum() {
		Collections.sort(sumListPB,  new SumBySum());
		Collections.sort(sumList,  new SumBySum());
	}
	
	
	public void orderTableByPercent() {
		Collections.sort(sumListPB,  new SumByPercent());
		Collections.sort(sumList,  new SumByPercent());
	}

	public void orderTableByPercentDESC() {
		Collections.sort(sumListPB,  new SumByPercentDESC());
		Collections.sort(sumList,  new SumByPercentDESC());
	}
	
	public void orderTableByCount() {
		Collections.sort(sumListPB,  new SumByCount());
		Collections.sort(sumList,  new SumByCount());
	}

	public void orderTableByCountDESC() {
		Collections.sort(sumListPB,  new SumByCountDESC());
		Collections.sort(sumList,  new SumByCountDESC());
	}
	
	
	
	
	/**
	 * Scans in the current list order and returns the percent of the first range with beginSum <=
	 * number <= endSum, or -1 when no range holds it.
	 */
	public int getSumPercentPB(int _number) {
		int _res = -1;
		NumberSum _NR;
		
		for (int k=0; k<sumListPB.size(); k++){
			_NR = sumListPB.get(k);
			if ((_number >= _NR.beginSum) && (_number <= _NR.endSum)){
				_res = _NR.percent;		
				break;
			}
		}
		
		return _res;
	}
	
	
	public int getSumPercent(int _number) {
		int _res = -1;
		NumberSum _NR;
		
		for (int k=0; k<sumList.size(); k++){
			_NR = sumList.get(k);
			if ((_number >= _NR.beginSum) && (_number <= _NR.endSum)){
				_res = _NR.percent;		
				break;
			}
		}
		
		return _res;
	}
	
	
	
	
	public int getCountSumPB() {
		int _sum = 0;
		
		for (int k=0; k<sumListPB.size(); k++){
			_sum = _sum + sumListPB.get(k).count;		
		}
		return _sum;
	}
	
	
	
	
	
	public class SumByPercent implements Comparator<NumberSum>{

		@Override
		public int compare(NumberSum arg0, NumberSum arg1) {
			
			// Puts the entry with the larger indexOrderByPercent(false) first; it never returns 0.
			return ( (arg0.indexOrderByPercent(false)>arg1.indexOrderByPercent(false))?-1:1 );
			 
		}
	}
	
	
	public class SumBySum implements Comparator<NumberSum>{

		@Override
		public int compare(NumberSum arg0, NumberSum arg1) {
			
			// Puts the entry with the larger indexOrderBySum() first.
			return ( (arg0.indexOrderBySum()>arg1.indexOrderBySum())?-1:1 );
			 
		}
	}
	
	
	
	public class SumBySumDESC implements Comparator<NumberSum>{

		@Override
		public int compare(NumberSum arg0, NumberSum arg1) {
			
			// Puts the entry with the smaller indexOrderBySum() first.
			return ( (arg0.indexOrderBySum()>arg1.indexOrderBySum())?1:-1 );
			 
		}
	}
	
	
	public class SumByPercentDESC implements Comparator<NumberSum>{

		@Override
		public int compare(NumberSum arg0, NumberSum arg1) {
			
			// Puts the entry whose indexOrderByPercent(true) is smaller or equal first.
			return ( (arg0.indexOrderByPercent(true)<=arg1.indexOrderByPercent(true))?-1:1 );
			 
		}
	}
	
	
	//COUNT
	public class SumByCount implements Comparator<NumberSum>{

		@Override
		public int compare(NumberSum arg0, NumberSum arg1) {
			
			// Puts the entry with the larger indexOrderByCount(false) first.
			return ( (arg0.indexOrderByCount(false)>arg1.indexOrderByCount(false))?-1:1 );
			 
		}
	}
	
	
	public class SumByCountDESC implements Comparator<NumberSum>{

		@Override
		public int compare(NumberSum arg0, NumberSum arg1) {
			
			// Puts the entry whose indexOrderByCount(true) is smaller or equal first.
			return ( (arg0.indexOrderByCount(true)<=arg1.indexOrderByCount(true))?-1:1 );
			 
		}
	}
	
	public ArrayList<NumberSum> getSumList() {
		return sumList;
	}
	
	
}
