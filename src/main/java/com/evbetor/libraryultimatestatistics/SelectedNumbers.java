/*
 * Holds a user's pick of main numbers, kept sorted and without duplicates, plus a PB number where
 * 0 means unset. Numbers enter through addNumber, which caps their count at WINNING_NUMBER_COUNT,
 * whether they are added one by one, generated randomly or loaded from an Intent. A complete pick
 * can be saved as a comma line, hashed into an MD5 key, summed, or split into even and odd counts.
 */
package com.evbetor.libraryultimatestatistics;

import android.content.Intent;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class SelectedNumbers
{
	private ArrayList<Integer> numbers = null; 
	private int nrPB = 0;
		
	public SelectedNumbers()
	{
		this.numbers = new ArrayList<Integer>();		
	}
	
	public int getNrPB()
	{
		return this.nrPB;
	}
	
	public void setNrPB(int nrPB)
	{
		this.nrPB = nrPB;
	}
	
	/**
	 * Returns the live list, so changes made through it bypass addNumber's checks.
	 */
	public ArrayList<Integer> getNumbers()
	{
		return this.numbers;
	}
	
	/**
	 * Copy of the main numbers with PB appended only when it is set.
	 */
	public ArrayList<Integer> getNumbersIncludePB()
	{
		ArrayList<Integer> res = (ArrayList<Integer>) this.numbers.clone();
		if (this.getNrPB() != 0) res.add(this.getNrPB());
		return res;
	}
	
	public boolean isAllSelected()
	{
		return (this.numbers.size() == AMainBase.WINNING_NUMBER_COUNT) && (this.nrPB != 0);
	}
	
	/**
	 * Empty unless all numbers and PB are set; with five numbers 3,14,22,40,51 and PB 7 the line
	 * is 3,14,22,40,51,7.
	 */
	public String getSaveNumbersLine()
	{
		String res = "";
		if (this.isAllSelected())
		{
			for (int k = 0; k < this.numbers.size(); k++)
			{
				res += (res.length() > 0 ? "," : "") + this.numbers.get(k);
			}
			res += "," + this.nrPB;
		}
		
		return res;
	}
	
	/**
	 * Returns false when the pick is full, nr is a duplicate, or nr is 0 or less; each accepted
	 * add re-sorts the list.
	 */
	public boolean addNumber(int nr)
	{
		boolean res = false; 
		if (this.numbers.size() < AMainBase.WINNING_NUMBER_COUNT)
		{
			if (!this.hasNumber(nr) && nr > 0)
			{
				this.numbers.add(nr);
				Collections.sort(this.numbers);
				res = true;
			}
		}
		return res;
	}
	
	public boolean hasNumber(int nr)
	{
		return this.numbers.contains(nr);
	}
	
	/**
	 * Removes by the value's index, because remove with an int argument would treat nr as a
	 * position.
	 */
	public boolean removeNumber(int nr)
	{
		boolean res = true;
		if (this.numbers.indexOf(nr) != -1)
		{
			this.numbers.remove(this.numbers.indexOf(nr));
		}
		else
		{
			res = false;
		}
		return res;
	}

	public int getCountEven()
	{
		int res = 0;
		for (int i = 0; i < this.numbers.size(); i++)
		{
			if (this.numbers.get(i) % 2 == 0) res++;
		}
		return res;
	}

	
	public int getCountEvenPB()
	{
		int res = 0;
		ArrayList<Integer> _list = this.getNumbersIncludePB();
		for (int i = 0; i < _list.size(); i++)
		{
			if (_list.get(i) % 2 == 0) res++;
		}
		return res;
	}
	
	public int getCountOddPB()
	{
		int res = 0;
		ArrayList<Integer> _list = this.getNumbersIncludePB();
		for (int i = 0; i < _list.size(); i++)
		{
			if (_list.get(i) % 2 != 0) res++;
		}
		return res;
	}
	
	public int getCountOdd()
	{
		int res = 0;
		for (int i = 0; i < this.numbers.size(); i++)
		{
			if (this.numbers.get(i) % 2 != 0) res++;
		}
		return res;
	}
	
	public int countNr()
	{
		return numbers.size();
	}
	
	public void removeAll()
	{
		numbers.clear();
		nrPB = 0;
	}

	/**
	 * The PB loop retries until it draws a non-zero value; the main loop keeps drawing because
	 * addNumber silently drops zeros and repeats.
	 */
	public void generateRandomNumbers()
	{
		this.removeAll();
		
		Random gen = new Random();
		
		while (this.nrPB == 0)
		{
			int nr = gen.nextInt(AMainBase._main.MAX_PB_WINNING_NUMBER() + 1); 
			if  (nr > 0) this.setNrPB(nr);
		}
		
		while (this.countNr() < AMainBase.WINNING_NUMBER_COUNT)
		{
			int nr = gen.nextInt(AMainBase._main.MAX_WINNING_NUMBER() + 1);
			this.addNumber(nr);

		}
	}
	
	/**
	 * Sorts in place, then hashes a zero-padded string: 3,14 with PB 7 becomes 0314PB07, so the
	 * key does not depend on the order of the picks.
	 */
	public String getUniqueMD5()
	{
		String res = "";
		Collections.sort(numbers);
		for (Integer i : numbers)
		{
			res += (i < 10 ? "0": "") + String.valueOf(i);
		}
		res += "PB" + (nrPB < 10 ? "0": "") + String.valueOf(nrPB);
	    
		String md5 = md5(res);
		return md5;
	}
	
	private String md5(String s) 
	{
		String m = "";
		try 
		{
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
	
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();
			
			// Create Hex String
			StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) 
			{
				// Masking with 0xFF stops negative bytes from sign-extending, giving exactly two
				// hex digits per byte.
				hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
			}
			// MD5 String
			m = hexString.toString();
		}
		catch (NoSuchAlgorithmException e)
		{
			// If MD5 is unavailable the result is an empty string.
			e.printStackTrace();
		} 
	    return m;
	}
	
	/**
	 * -1 signals an incomplete pick rather than a sum.
	 */
	public int getSum()
	{
		int res = -1;
		if (this.countNr() == AMainBase.WINNING_NUMBER_COUNT)
		{
			res = 0;
			for (int i = 0; i < this.numbers.size(); i++)
			{
				res += this.numbers.get(i);
			}
		}
		return res;
	}
	
	/**
	 * Also requires PB, since the list gains PB only when it is non-zero.
	 */
	public int getSumPB()
	{
		ArrayList<Integer> _list = this.getNumbersIncludePB();
		
		int res = -1;
		if (_list.size() == AMainBase.WINNING_NUMBER_COUNT + 1)
		{
			res = 0;
			for (int i = 0; i < _list.size(); i++)
			{
				res += _list.get(i);
			}
		}
		return res;
	}

	public void initSavedNumbersIntentData(Intent data)
	{
		// load selected saved numbers
		this.removeAll();
		// A missing extra defaults to 0, which addNumber rejects, so an incomplete Intent leaves
		// fewer numbers.
		this.addNumber(data.getIntExtra(FMyNumbers.INTENT_NR1, 0));
		this.addNumber(data.getIntExtra(FMyNumbers.INTENT_NR2, 0));
		this.addNumber(data.getIntExtra(FMyNumbers.INTENT_NR3, 0));
		this.addNumber(data.getIntExtra(FMyNumbers.INTENT_NR4, 0));
		this.addNumber(data.getIntExtra(FMyNumbers.INTENT_NR5, 0));
		
		this.setNrPB(data.getIntExtra(FMyNumbers.INTENT_NRPB, 0));		
	}
}
