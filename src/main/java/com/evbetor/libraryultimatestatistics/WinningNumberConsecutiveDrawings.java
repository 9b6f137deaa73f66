/*
 * Finds runs of consecutive draws in which a number came out, for main numbers and PB numbers
 * separately. It scans draw indexes 0 up to getDrawsCountInStatictics()-1 of the shared
 * WinningNumbers. The constructor builds both lists once; each entry groups the runs of one number
 * that share a run length and counts them. Callers read the lists and the longest run length, and
 * can reorder both lists together in place with the orderTable methods. Reordering also affects
 * lists already returned by the getters, since those return the live lists.
 */
package com.evbetor.libraryultimatestatistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class WinningNumberConsecutiveDrawings  extends WinningNumberBase
{
	/*
	 * Hold all numbers that have consecutive winnings
	 */
	private ArrayList<NumberConsecutiveDrawings> listConsecutive = null;

	/**
	 * Same layout as listConsecutive, but filled from HasWinningNumberPB.
	 */
	private ArrayList<NumberConsecutiveDrawings> listPBConsecutive = null;
	
	public WinningNumberConsecutiveDrawings(WinningNumbers winningNumbers)
	{
		super(winningNumbers);
		listConsecutive = new ArrayList<NumberConsecutiveDrawings>();
		listPBConsecutive = new ArrayList<NumberConsecutiveDrawings>();
		
		// The lists must be allocated before these calls, because both only append to them.
		initData();
		initDataPB();
	}
	
	public ArrayList<NumberConsecutiveDrawings> getConsecutiveList()
	{
		return listConsecutive;
	}
	
	public ArrayList<NumberConsecutiveDrawings> getPBConsecutiveList()
	{
		return listPBConsecutive;
	}
	
	private void initDataPB()
	{
		// PB numbers run from 1 to MAX_PB_WINNING_NUMBER inclusive.
		for (int k=1;k<=AMainBase._main.MAX_PB_WINNING_NUMBER();k++)
		{
			calcPBNumberConsecutive(k);
		}
	}
	private void calcPBNumberConsecutive(int nr)
	{
		
		int timesCount = 0;
		// Same scan as calcNumberConsecutive, applied to the PB number of each draw.
		for (int i=0;i<winNR.getDrawsCountInStatictics();i++)
		{
			if (winNR.getOneDraw(i).HasWinningNumberPB(nr))
			{
				timesCount++;
			}
			else
			{
				if (timesCount > 1)
				{
					insertConsecutiveNumber(listPBConsecutive,nr,timesCount,i-timesCount);
				}
				timesCount = 0;
			}
		}
		// A run still open at the oldest draw of the window ends there.
		if (timesCount > 1)
			insertConsecutiveNumber(listPBConsecutive,nr,timesCount,winNR.getDrawsCountInStatictics()-timesCount);
	}
	
	private void initData()
	{
		for (int k=1;k<=AMainBase._main.MAX_WINNING_NUMBER();k++)
		{
			calcNumberConsecutive(k);
		}
	}
	private void calcNumberConsecutive(int nr) {

		
		int timesCount = 0;
		// timesCount holds the length of the current run, and a miss closes it. Example: if the
		// number is in draws 2, 3 and 4 but not 5, then at i = 5 timesCount is 3 and the run is
		// stored with sinceLastDrawing 5 - 3 = 2, the index of the run's first draw.
		for (int i=0;i<winNR.getDrawsCountInStatictics();i++)
		{
			if (winNR.getOneDraw(i).HasWinningNumber(nr))
			{
				timesCount++;
			}
			else
			{
				// A run of at least two consecutive drawings has just ended
				if (timesCount > 1)
				{
					insertConsecutiveNumber(listConsecutive,nr,timesCount,i-timesCount);
				}
				// The count is reset after every miss, so a single-draw run is counted but never
				// stored.
				timesCount = 0;
			}
		}
		// A run still open at the oldest draw of the window ends there.
		if (timesCount > 1)
			insertConsecutiveNumber(listConsecutive,nr,timesCount,winNR.getDrawsCountInStatictics()-timesCount);
	}

	/**
	 * Searches linearly for an entry with the same number and run length. A match only gets its
	 * count raised, so it keeps the sinceLastDrawing of the first run stored, which has the lowest
	 * start index because draws are scanned from index 0. Example: runs of length 2 for number 7
	 * starting at draws 4 and 10 give one entry with sinceLastDrawing 4, whose count goes up
	 * twice.
	 */
	private void insertConsecutiveNumber(ArrayList<NumberConsecutiveDrawings> list ,int nr,int consecutiveCount,int sinceLastDrawing)
	{
		NumberConsecutiveDrawings _con = null;
		for(int k=0;k<list.size();k++)
		{
			if(list.get(k).nr == nr)
			{
				if (list.get(k).consecutiveCount == consecutiveCount)
				{
					_con = list.get(k);
					break;
				}
			}
		}
		if (_con == null)
		{
			_con = new NumberConsecutiveDrawings(nr,consecutiveCount,sinceLastDrawing);
			list.add(_con);
		}
		
		// Runs for new and existing entries alike, so each stored run adds exactly one to count.
		_con.count ++;
	}
	
	public int getMaxConsecutiveCount()
	{
		// Returns 0 when no number had a run of two or more draws.
		int res = 0;
		for(int k = 0;k<listConsecutive.size();k++)
		{
			if (listConsecutive.get(k).consecutiveCount > res)
				res = listConsecutive.get(k).consecutiveCount;
		}
		return res;
	}
	public int getPBMaxConsecutiveCount()
	{
		int res = 0;
		for(int k = 0;k<listPBConsecutive.size();k++)
		{
			if (listPBConsecutive.get(k).consecutiveCount > res)
				res = listPBConsecutive.get(k).consecutiveCount;
		}
		return res;
	}
	
	/**
	 * Each orderTable method sorts both lists in place with the same comparator.
	 */
	public void orderTableByNumberDESC()
	{
		Collections.sort(listConsecutive,new ConsecutiveOrderByNumberDESC());
		Collections.sort(listPBConsecutive,new ConsecutiveOrderByNumberDESC());
	}
	public void orderTableByNumber()
	{
		Collections.sort(listConsecutive,new ConsecutiveOrderByNumber());
		Collections.sort(listPBConsecutive,new ConsecutiveOrderByNumber());
	}
	public void orderTableByConsecutiveCountDESC()
	{
		Collections.sort(listConsecutive,new ConsecutiveOrderByConsecutiveCountDESC());
		Collections.sort(listPBConsecutive,new ConsecutiveOrderByConsecutiveCountDESC());
	}
	public void orderTableByConsecutiveCount()
	{
		Collections.sort(listConsecutive,new ConsecutiveOrderByConsecutiveCount());
		Collections.sort(listPBConsecutive,new ConsecutiveOrderByConsecutiveCount());
	}
	public void orderTableByCountDESC()
	{
		Collections.sort(listConsecutive,new ConsecutiveOrderByCountDESC());
		Collections.sort(listPBConsecutive,new ConsecutiveOrderByCountDESC());
	}
	public void orderTableByCount()
	{
		Collections.sort(listConsecutive,new ConsecutiveOrderByCount());
		Collections.sort(listPBConsecutive,new ConsecutiveOrderByCount());
	}
	
	public void orderTableBySinceLastDrawingDESC()
	{
		Collections.sort(listConsecutive,new ConsecutiveOrderBySinceLastDrawingDESC());
		Collections.sort(listPBConsecutive,new ConsecutiveOrderBySinceLastDrawingDESC());
	}
	
	public void orderTableBySinceLastDrawing()
	{
		Collections.sort(listConsecutive,new ConsecutiveOrderBySinceLastDrawing());
		Collections.sort(listPBConsecutive,new ConsecutiveOrderBySinceLastDrawing());
	}
	
	public class ConsecutiveOrderBySinceLastDrawing implements Comparator<NumberConsecutiveDrawings> {

		@Override
		public int compare(NumberConsecutiveDrawings arg0,
				NumberConsecutiveDrawings arg1) {
			// Ascending: arg0 goes after arg1 only when its index is larger.
			return arg0.indexOrderBySinceLastDrawing() > arg1.indexOrderBySinceLastDrawing() ? 1 : -1;
		}
		
		
	}
	public class ConsecutiveOrderBySinceLastDrawingDESC implements Comparator<NumberConsecutiveDrawings> {

		@Override
		public int compare(NumberConsecutiveDrawings arg0,
				NumberConsecutiveDrawings arg1) {
			// Descending: the larger indexOrderBySinceLastDrawingDESC comes first.
			return arg0.indexOrderBySinceLastDrawingDESC() > arg1.indexOrderBySinceLastDrawingDESC() ? -1 : 1;
		}
		
		
	}
	public class ConsecutiveOrderByCount implements Comparator<NumberConsecutiveDrawings> {

		@Override
		public int compare(NumberConsecutiveDrawings arg0,
				NumberConsecutiveDrawings arg1) {
			// Ascending by indexOrderByCount.
			return arg0.indexOrderByCount() > arg1.indexOrderByCount() ? 1 : -1;
		}
		
		
	}
	public class ConsecutiveOrderByCountDESC implements Comparator<NumberConsecutiveDrawings> {

		@Override
		public int compare(NumberConsecutiveDrawings arg0,
				NumberConsecutiveDrawings arg1) {
			// Descending by indexOrderByCountDESC.
			return arg0.indexOrderByCountDESC() > arg1.indexOrderByCountDESC() ? -1 : 1;
		}
		
		
	}
	public class ConsecutiveOrderByConsecutiveCount implements Comparator<NumberConsecutiveDrawings> {

		@Override
		public int compare(NumberConsecutiveDrawings arg0,
				NumberConsecutiveDrawings arg1) {
			// Ascending by indexOrderByConsecutiveCount.
			return arg0.indexOrderByConsecutiveCount() > arg1.indexOrderByConsecutiveCount() ? 1 : -1;
		}
		
		
	}
	public class ConsecutiveOrderByConsecutiveCountDESC implements Comparator<NumberConsecutiveDrawings> {

		@Override
		public int compare(NumberConsecutiveDrawings arg0,
				NumberConsecutiveDrawings arg1) {
			// Descending by indexOrderByConsecutiveCountDESC.
			return arg0.indexOrderByConsecutiveCountDESC() > arg1.indexOrderByConsecutiveCountDESC() ? -1 : 1;
		}
		
		
	}
	public class ConsecutiveOrderByNumber implements Comparator<NumberConsecutiveDrawings> {

		@Override
		public int compare(NumberConsecutiveDrawings arg0,
				NumberConsecutiveDrawings arg1) {
			// Ascending by indexOrderByNumber.
			return arg0.indexOrderByNumber() > arg1.indexOrderByNumber() ? 1 : -1;
		}
		
		
	}
	public class ConsecutiveOrderByNumberDESC implements Comparator<NumberConsecutiveDrawings> {

		@Override
		public int compare(NumberConsecutiveDrawings arg0,
				NumberConsecutiveDrawings arg1) {
			// Uses the same index as ConsecutiveOrderByNumber, with the larger value first.
			return arg0.indexOrderByNumber() > arg1.indexOrderByNumber() ? -1 : 1;
		}
		
		
	}
}
