/*
 * Holds one run of consecutive winning numbers, kept sorted, with its count and drawings since it
 * last appeared. It builds integer sort keys from the run's smallest number and length.
 * calcSinceLastDrawing reads the global AMainBase.winnigNumbers.
 */
package com.evbetor.libraryultimatestatistics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ListIterator;

public class NumberConsecutiveNumber {
	protected ArrayList<Integer> listNumbers = null;
	
	public int count = 0;
	public int sinceLastDrawing = 0;
	
	public ArrayList<Integer> getNumberList(){
		return listNumbers;
	}
	
	/**
	 * The caller's list is sorted in place and kept as is, with no copy, so later changes to it
	 * show up here.
	 */
	public NumberConsecutiveNumber(ArrayList<Integer> list) {
		Collections.sort(list);
		listNumbers = list;
	}

	public int numberCount(){
		return listNumbers.size();
	}
	
	public void calcSinceLastDrawing(){
		sinceLastDrawing = AMainBase.winnigNumbers.getSinceLastDrawingConsecutive(listNumbers);
	}
	
	/**
	 * Both lists are sorted in place, so this changes the order of the caller's list too; the
	 * compare is on unboxed int values.
	 */
	public boolean hasNumbers(ArrayList<Integer> list){
		if(list.size()==listNumbers.size()){
			Collections.sort(list);
			Collections.sort(listNumbers);
			int _nr1 = 0, _nr2 = 0;
			// Sizes are already equal, so checking iter2 alone is enough to keep iter1 from
			// running out.
			for(ListIterator<Integer> iter1 = list.listIterator(), iter2 = listNumbers.listIterator(); 
				iter2.hasNext();){
				_nr1 = iter1.next(); 
				_nr2 = iter2.next();
				if (_nr1!=_nr2)
					return false;
			}
			return true;
		}else
		{
			return false;
		}
	}
	
	public int getConsecutiveCount(){
		return listNumbers.size();
	}
	
	public int indexOrderByNumber(){
		// Uses the smallest number, so the list must not be empty: [5, 6, 7] gives 95 * 100 - 3 =
		// 9497.
		return (100-listNumbers.get(0))*100 - getConsecutiveCount();
	}
	
	public int indexOrderByConsecutiveCount(boolean desc){
		// For [5, 6, 7], desc gives 3000000 + 9497 = 3009497 and ascending gives 3000000 - 9497 =
		// 2990503.
		return desc ? 1000000 * getConsecutiveCount() + indexOrderByNumber() : 
					  1000000 * getConsecutiveCount() - indexOrderByNumber();
	}
	
	public int indexOrderByCount(boolean desc){
		return desc ? 1000000 * count + indexOrderByNumber() : 
			          1000000 * count - indexOrderByNumber();
	}
	
	public int indexOrderBySinceLastDrawing(boolean desc){
		return desc ? 1000000 * sinceLastDrawing + indexOrderByNumber() : 
					  1000000 * sinceLastDrawing - indexOrderByNumber();
	}

}
