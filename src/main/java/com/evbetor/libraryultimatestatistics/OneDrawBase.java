/*
 * Represents one draw of five main numbers plus a PB number and answers statistics queries about
 * it. A subclass parses its text line in initLine, which the constructor calls, and must both set
 * the nr fields and call setNumbers. That is needed because the membership tests read nr1 to nr5,
 * while sums, parity counts, pairs and triples read nrList or nrListIncludePB. The date string is
 * read by fixed character positions in month/day/year order.
 */
package com.evbetor.libraryultimatestatistics;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.ListIterator;

public abstract class OneDrawBase 
{
	public int nr1;
	public int nr2;
	public int nr3;
	public int nr4;
	public int nr5;
	public int nrPB;
	public String strDate;
	protected String strDrawLine;
	public ArrayList<Integer> nrList;
	public ArrayList<Integer> nrListIncludePB; 
	
	/**
	 * initLine runs before the subclass's own field initializers, so a subclass field given an
	 * initial value is reset after parsing.
	 */
	public OneDrawBase(String line)
	{
		initLine(line);
	}
	
	protected abstract void initLine(String line);
	
	/**
	 * Builds new lists from the arguments but does not assign the nr fields, so callers set those
	 * too for HasWinningNumber to agree with the lists.
	 */
	public void setNumbers(int nr1, int nr2, int nr3, int nr4, int nr5, int nrPB)
	{
		nrList = new ArrayList<Integer>();
		nrListIncludePB = new ArrayList<Integer>();
		
		nrList.add(nr1);
		nrList.add(nr2);
		nrList.add(nr3);
		nrList.add(nr4);
		nrList.add(nr5);
		
		nrListIncludePB.add(nr1);
		nrListIncludePB.add(nr2);
		nrListIncludePB.add(nr3);
		nrListIncludePB.add(nr4);
		nrListIncludePB.add(nr5);
		nrListIncludePB.add(nrPB);
	}
	
	public String getDrawLine()
	{
		return strDrawLine;
	}
	
	/**
	 * Returns null when strDate does not parse as MM/dd/yyyy; the error is only printed.
	 */
	@SuppressLint("SimpleDateFormat") 
	public Date getDrawDate() 
	{
		Date date = null;
		
		SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
		try 
		{
			date = df.parse(strDate);
		} 
		catch (ParseException e) 
		{
			e.printStackTrace();
		}
		return date;
	}
	
	/**
	 * Positions assume two-digit month and day: characters 0-1 are the month, 3-4 the day and 6-9
	 * the year; a shorter string throws.
	 */
	public int getYear() 
	{
		return Integer.valueOf(this.strDate.substring(6, 10));
	}

	public int getDay() 
	{
		return Integer.valueOf(this.strDate.substring(3, 5));
	}
	
	public int getMonth() 
	{
		return Integer.valueOf(this.strDate.substring(0, 2));
	}
	
	/**
	 * Sorts a copy, so nrList keeps its order and only nr1 to nr5 become ascending.
	 */
	public void orderByWinningNumbers()
	{
		ArrayList<Integer> _list = (ArrayList<Integer>) this.nrList.clone();
		Collections.sort(_list);
		this.nr1 = _list.get(0);
		this.nr2 = _list.get(1);
		this.nr3 = _list.get(2);
		this.nr4 = _list.get(3);
		this.nr5 = _list.get(4);
	}
	
	public int getEvenCount()
	{
		int res = 0;
		for (int i = 0; i < this.nrList.size(); i++)
		{
			if (this.nrList.get(i) % 2 == 0) res++;
		}
		return res;
	}
	
	public int getOddCount()
	{
		return this.nrList.size() - getEvenCount(); 
	}
	
	public int getEvenCountIncludePB()
	{
		int res = 0;
		for (int i = 0; i < this.nrListIncludePB.size(); i++)
		{
			if (this.nrListIncludePB.get(i) % 2 == 0) res++;
		}
		return res;
	}
	
	public int getOddCountIncludePB()
	{
		return this.nrListIncludePB.size() - getEvenCountIncludePB(); 
	}
	
	public int getSum()
	{
		int res = 0;
		for (int i = 0; i < this.nrList.size(); i++)
		{
			res += this.nrList.get(i);
		}
		return res;
	}
	
	public int getSumIncludePB()
	{
		int res = 0;
		for (int i = 0; i < this.nrListIncludePB.size(); i++)
		{
			res += this.nrListIncludePB.get(i);
		}
		return res;
	}
	

	public boolean HasWinningNumber(int number)
	{
		boolean res = false;
		if (nr1 == number || nr2 == number || nr3 == number ||
			nr4 == number || nr5 == number)  
		{
			res = true;
		}
		return res;
	}
	
	public boolean HasWinningNumberPB(int number)
	{
		return (nrPB == number);
	}
	
	/**
	 * Each unordered pair of main numbers appears once, in list order: five numbers give ten
	 * pairs.
	 */
	public ArrayList<NumberPair> getNumberPairs()
	{
		ArrayList<NumberPair> res = new ArrayList<NumberPair>();
		
		for (int k = 0; k < this.nrList.size(); k++)
		{
			for (int i = k + 1; i < this.nrList.size(); i++)
			{			
				res.add(new NumberPair(this.nrList.get(k), this.nrList.get(i)));
			}
		}
		
		return res;
	}
	
	public boolean HasWinningNumberPair(int nr1, int nr2)
	{
		return (HasWinningNumber(nr1) && HasWinningNumber(nr2));
	}

	/**
	 * PB comes first in each pair, matching HasWinningNumberPairPB, which tests its first argument
	 * against PB only.
	 */
	public Collection<? extends NumberPair> getNumberPairsPB() 
	{
		ArrayList<NumberPair> res = new ArrayList<NumberPair>();
		
		for (int k = 0; k < this.nrList.size(); k++)
		{
			res.add(new NumberPair(this.nrPB, this.nrList.get(k)));
		}
		
		return res;
	}

	public boolean HasWinningNumberPairPB(int num1, int num2) 
	{
		return HasWinningNumberPB(num1) && HasWinningNumber(num2);
	}
	
	public ArrayList<NumberConsecutiveNumber> getConsecutiveNumbers()
	{
		ArrayList<NumberConsecutiveNumber> res = new ArrayList<NumberConsecutiveNumber>();
		
		int nrCount = 0;
		// Scans one past the maximum so that a run touching the maximum is still closed by a final
		// miss. Draw 3,4,5,20,21: at k=6 nrCount is 3 and 3..5 is added, and 20,21 closes at k=22;
		// a single number never forms a run.
		for (int k = 1; k <= AMainBase._main.MAX_WINNING_NUMBER() + 1; k++)
		{
			if (HasWinningNumber(k))
			{
				nrCount++;
			}
			else
			{
				if (nrCount > 1) 
				{
					ArrayList<Integer> nrList = new ArrayList<Integer>();
					for (int i = k - nrCount; i < k; i++)
					{
						nrList.add(i);
					}
					res.add(new NumberConsecutiveNumber(nrList));
				}
				nrCount = 0;
			}
		}

		return res;
	}

	
	/**
	 * True only if every listed number is among the five main numbers; an empty list gives true.
	 */
	public boolean HasWinningNumbers(ArrayList<Integer> nrList)
	{
		boolean res = true;
		for (int k = 0; k < nrList.size(); k++)
		{
			if (!this.HasWinningNumber(nrList.get(k)))
			{
				res = false;
				break;
			}
		}
		return res;
	}

	/**
	 * True when every listed number is drawn, last+1 is not drawn, and some listed number has no
	 * drawn predecessor. List 3,4 with draw 3,4,6 gives true; with draw 2,3,4 it gives false. An
	 * empty list gives false.
	 */
	public boolean HasWinningNumbersConsecutive(ArrayList<Integer> nrList)
	{
		boolean res = false;
		ListIterator<Integer> iter = nrList.listIterator();
		while (iter.hasNext())
		{
			final int _nr = iter.next(); 
			if (HasWinningNumbers(nrList))
			{
				if (!this.HasWinningNumber(_nr -1) && !this.HasWinningNumber(nrList.get(nrList.size() - 1) + 1))
				{
					res = true;
					break;
				}
			}
		}
		return res;
	}

	public ArrayList<NumberTriple> getTripleNumbers()
	{
		ArrayList<NumberTriple> res = new ArrayList<NumberTriple>(3*4);
		// Only the nr fields are sorted; triples are built from nrList in its stored order, and
		// five numbers give ten triples.
		orderByWinningNumbers();
		for (int a = 0; a < nrList.size(); a++)
		{
			for (int b = a + 1; b < nrList.size(); b++)
			{
				for (int c = b + 1; c < nrList.size(); c++)
				{
					ArrayList<Integer> list = new ArrayList<Integer>();
					list.add(nrList.get(a));
					list.add(nrList.get(b));
					list.add(nrList.get(c));
					NumberTriple nr = new NumberTriple(list); 
					res.add(nr);
				}
			}
		}
		
		return res;
	}

	/**
	 * A number repeated in the selection is counted each time.
	 */
	public int countOfSameNumbers(ArrayList<Integer> selectedNumbers)
	{
		int res = 0;
		for (int k = 0; k < selectedNumbers.size(); k++)
		{
			if (this.HasWinningNumber(selectedNumbers.get(k)))
			{
				res++;
			}
		}
		return res;
	}
}
