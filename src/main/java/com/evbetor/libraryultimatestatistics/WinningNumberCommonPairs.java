/*
 * Counts how often two numbers were drawn together. Pairs of main numbers go in one square matrix;
 * pairs of a PB number with a main number go in a second matrix indexed [PB-1][main-1]. The
 * constructor fills both matrices once from the pair lists of the shared WinningNumbers object and
 * records the highest count in each. Callers then read the pairs seen more than once as NumberPair
 * lists, each carrying its draws-since-last-seen value from WinningNumbers. They can reorder those
 * lists in place with one of the comparator-backed sort methods.
 */
package com.evbetor.libraryultimatestatistics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.ListIterator;

public class WinningNumberCommonPairs  extends WinningNumberBase
{
	/**
	 * Square table with MAX_WINNING_NUMBER cells per side. Cell [a-1][b-1] with a <= b holds how
	 * often a and b came out together, so only the upper triangle and the diagonal are written.
	 */
	private int matrix[][] = null;
	/**
	 * Highest cell value in matrix, raised as each pair is counted; it stays 0 when there are no
	 * pairs.
	 */
	private int maxFrequency = 0;

	/**
	 * Rows are PB numbers and columns are main numbers, so the order of a pair matters and every
	 * cell can be written.
	 */
	private int matrixPB[][] = null;
	private int maxFrequencyPB = 0;
	
	public WinningNumberCommonPairs(WinningNumbers winningNumbers)
	{
		super(winningNumbers);
		matrix = new int[AMainBase._main.MAX_WINNING_NUMBER()][AMainBase._main.MAX_WINNING_NUMBER()];
		matrixPB = new int[AMainBase._main.MAX_PB_WINNING_NUMBER()][AMainBase._main.MAX_WINNING_NUMBER()];
		maxFrequency = 0;
		maxFrequencyPB = 0;
		for (int k=0;k<matrix.length;k++)
		{
			for(int i=0;i<matrix[k].length;i++)
			{
				matrix[k][i] = 0;
			}
		}
		for (int k=0;k<matrixPB.length;k++)
		{
			for(int i=0;i<matrixPB[k].length;i++)
			{
				matrixPB[k][i] = 0;
			}
		}
		// Both init methods only increment cells, so they must run after the tables are allocated
		// and zeroed.
		initData();
		initDataPB();
	}
	// Each pair is counted in the row of its smaller number.
	private void insertPair(int nr1, int nr2)
	{
		// Numbers are 1-based and indexes 0-based, hence the -1. Example: the pair (17,3) takes
		// the else branch and increments matrix[2][16], the same cell as (3,17). A pair of two
		// equal numbers also takes the else branch and lands on the diagonal.
		if (nr1 < nr2) {
			matrix[nr1-1][nr2-1]++;
			if (matrix[nr1-1][nr2-1] > maxFrequency)
				maxFrequency = matrix[nr1-1][nr2-1];
		}
		else
		{
			matrix[nr2-1][nr1-1]++;
			if (matrix[nr2-1][nr1-1] > maxFrequency)
				maxFrequency = matrix[nr2-1][nr1-1];
		}
	}
	
	private void initData()
	{
		Log.e("WinningNumbersCommonPairs","initData() BEGIN ...");
		
		
		// Each NumberPair in this list adds one to its cell; after counting, the list is emptied
		// with clear().
		ArrayList<NumberPair> pairs = winNR.getNumberPairs();
		
		maxFrequency = 0;
		ListIterator<NumberPair> iter = pairs.listIterator();
		while(iter.hasNext())
		{
			NumberPair _nr = iter.next();
			insertPair(_nr.nr1,_nr.nr2);
		}
		pairs.clear();

		
		Log.e("WinningNumbersCommonPairs","initData() END");
	}
	private void initDataPB()
	{
		Log.e("WinningNumbersCommonPairs","initDataPB() BEGIN ...");

		ArrayList<NumberPair> pairs = winNR.getNumberPairsPB();
		
		maxFrequencyPB = 0;
		ListIterator<NumberPair> iter = pairs.listIterator();
		while(iter.hasNext())
		{
			NumberPair _nr = iter.next();
			insertPairPB(_nr.nr1,_nr.nr2);
		}
		pairs.clear();
		
		Log.e("WinningNumbersCommonPairs","initDataPB() END");
	}
	private void insertPairPB(int nr1, int nr2) {
	
		// nr1 must lie in 1..MAX_PB_WINNING_NUMBER and nr2 in 1..MAX_WINNING_NUMBER, or the index
		// is out of bounds.
		matrixPB[nr1-1][nr2-1]++;
		if (matrixPB[nr1-1][nr2-1] > maxFrequencyPB)
			maxFrequencyPB = matrixPB[nr1-1][nr2-1];
	}
	
	public ArrayList<NumberPair> getAllPairs()
	{
		Log.e("WinningNumbersCommonPairs","getAllPairs() BEGIN ...");
		ArrayList<NumberPair> pairs = new ArrayList<NumberPair>();
		for (int k=0;k<matrix.length;k++)
		{
			// Starting i at k reads only the upper triangle and the diagonal, which is where
			// insertPair writes, so each unordered pair is returned once.
			for(int i=k;i<matrix[k].length;i++)
			{
				// Pairs seen only once are left out. Example: if 3 and 17 came out together twice,
				// matrix[2][16] is 2 and NumberPair(3, 17, 2, sinceLastDraw) is added.
				if (matrix[k][i] > 1) {
					int sinceLastDraw = winNR.getSinceLastDrawingPair(k + 1, i + 1);
					pairs.add(new NumberPair(k + 1, i + 1, matrix[k][i],sinceLastDraw));
				}
			}
		}
		Log.e("WinningNumbersCommonPairs","getAllPairs() END");
		return pairs;
	}

	public ArrayList<NumberPair> getAllPairsPB()
	{
		Log.e("WinningNumbersCommonPairs","getAllPairsPB() BEGIN ...");
		
		ArrayList<NumberPair> pairs = new ArrayList<NumberPair>();
		for (int k=0;k<matrixPB.length;k++)
		{
			// Every column is scanned here, because a PB row and a main column form an ordered
			// pair.
			for(int i=0;i<matrixPB[k].length;i++)
			{
				if (matrixPB[k][i] > 1) {
					int sinceLastDraw = winNR.getSinceLastDrawingPairPB(k + 1, i+1);
					pairs.add(new NumberPair(k + 1, i + 1, matrixPB[k][i],sinceLastDraw));
				}
			}
		}
		Log.e("WinningNumbersCommonPairs","getAllPairsPB() END");
		return pairs;
	}
	
	/**
	 * Each order method sorts the given list in place with Collections.sort and returns that same
	 * list object.
	 */
	public ArrayList<NumberPair> orderByFrequency(ArrayList<NumberPair> pairs)
	{
		Collections.sort(pairs,new NumberPairOrderByFrequency());
		return pairs;
	}
	public ArrayList<NumberPair> orderByNumber(ArrayList<NumberPair> pairs)
	{
		Collections.sort(pairs,new NumberPairOrderByNumber());
		return pairs;
	}
	
	public ArrayList<NumberPair> orderBySinceLastDrawing(ArrayList<NumberPair> pairs)
	{
		Collections.sort(pairs,new NumberPairOrderBySinceLastDrawing());
		return pairs;
	}
	public ArrayList<NumberPair> orderBySinceLastDrawingDESC(ArrayList<NumberPair> pairs)
	{
		Collections.sort(pairs,new NumberPairOrderBySinceLastDrawingDESC());
		return pairs;
	}
	
	public class NumberPairOrderBySinceLastDrawingDESC implements Comparator<NumberPair> {

		@Override
		public int compare(NumberPair arg0, NumberPair arg1) {

			// Ascending by indexOrderBySinceLastDrawing(true): arg0 goes first unless its value is
			// larger.
			return arg0.indexOrderBySinceLastDrawing(true) <= arg1.indexOrderBySinceLastDrawing(true) ? -1 : 1;
		}

	}

	public class NumberPairOrderBySinceLastDrawing implements Comparator<NumberPair> {

		@Override
		public int compare(NumberPair arg0, NumberPair arg1) {

			// The larger indexOrderBySinceLastDrawing(false) goes first, giving descending order.
			return arg0.indexOrderBySinceLastDrawing(false) > arg1.indexOrderBySinceLastDrawing(false) ? -1 : 1;
		}

	}
	public class NumberPairOrderByNumber implements Comparator<NumberPair> {

		@Override
		public int compare(NumberPair arg0, NumberPair arg1) {

			// The larger indexOrderByNumber(false) goes first.
			return arg0.indexOrderByNumber(false) > arg1.indexOrderByNumber(false) ? -1 : 1;
		}

	}
	public class NumberPairOrderByFrequency implements Comparator<NumberPair> {

		@Override
		public int compare(NumberPair arg0, NumberPair arg1) {

			// The larger indexOrderByFrequency(false) goes first.
			return arg0.indexOrderByFrequency(false) > arg1.indexOrderByFrequency(false) ? -1 : 1;
		}

	}
	public int getMaxFrequency() {
		return maxFrequency;
	}
	public int getMaxFrequencyPB() {
		return maxFrequencyPB;
	}
	
	public ArrayList<NumberPair> orderByNumberNotPB(ArrayList<NumberPair> pairs)
	{
		Collections.sort(pairs,new NumberPairOrderByNumberNotPB());
		return pairs;
	}
	
	public class NumberPairOrderByNumberNotPB implements Comparator<NumberPair> {

		@Override
		public int compare(NumberPair arg0, NumberPair arg1) {

			// The larger indexOrderByNumberNotPB() goes first.
			return arg0.indexOrderByNumberNotPB() < arg1.indexOrderByNumberNotPB() ? 1 : -1;
		}

	}
	
	public ArrayList<NumberPair> orderByFrequencyDESC(ArrayList<NumberPair> pairs)
	{
		Collections.sort(pairs,new NumberPairOrderByFrequencyDESC());
		return pairs;
	}
	public class NumberPairOrderByFrequencyDESC implements Comparator<NumberPair> {

		@Override
		public int compare(NumberPair arg0, NumberPair arg1) {

			// Ascending by indexOrderByFrequency(true).
			return arg0.indexOrderByFrequency(true) <= arg1.indexOrderByFrequency(true) ? -1 : 1;
		}

	}
	public ArrayList<NumberPair> orderByNumberDESC(ArrayList<NumberPair> pairs) {
		Collections.sort(pairs,new NumberPairOrderByNumberDESC());
		return pairs;
	}
	public class NumberPairOrderByNumberDESC implements Comparator<NumberPair> {

		@Override
		public int compare(NumberPair arg0, NumberPair arg1) {

			// Ascending by indexOrderByNumber(true).
			return arg0.indexOrderByNumber(true) <= arg1.indexOrderByNumber(true) ? -1 : 1;
		}

	}
	public ArrayList<NumberPair> orderByNumber2(ArrayList<NumberPair> pairs) {
		Collections.sort(pairs,new NumberPairOrderByNumber2());
		return pairs;
	}
	public ArrayList<NumberPair> orderByNumber2DESC(ArrayList<NumberPair> pairs) {
		Collections.sort(pairs,new NumberPairOrderByNumber2DESC());
		return pairs;
	}
	public class NumberPairOrderByNumber2DESC implements Comparator<NumberPair> {

		@Override
		public int compare(NumberPair arg0, NumberPair arg1) {

			// Returns -1 when arg0's indexOrderByNumber2(true) is smaller, so the list ends up
			// ascending.
			return arg1.indexOrderByNumber2(true) > arg0.indexOrderByNumber2(true) ? -1 : 1;
		}

	}
	public class NumberPairOrderByNumber2 implements Comparator<NumberPair> {

		@Override
		public int compare(NumberPair arg0, NumberPair arg1) {

			// Returns 1 when arg1's value is larger, so the larger indexOrderByNumber2(false)
			// comes first.
			return arg1.indexOrderByNumber2(false) > arg0.indexOrderByNumber2(false) ? 1 : -1;
		}

	}
}
