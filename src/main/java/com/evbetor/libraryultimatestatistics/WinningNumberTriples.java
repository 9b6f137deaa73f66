/*
 * Counts how many times each number triple appears across the draws in the statistics and keeps
 * only the triples seen at least twice. The constructor runs initData, which takes each draw's
 * triples from the inherited winNR and merges them into listTriples. It then removes rare triples
 * and calls calcSinceLastDrawing on the ones that remain. Callers read the list, its highest
 * count, or sort it in place by number, count or since-last-drawing order.
 */
package com.evbetor.libraryultimatestatistics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.ListIterator;

public class WinningNumberTriples extends WinningNumberBase  {
	
	/**
	 * Holds one entry per distinct tripleUniqueSum, each with the running count of how often it
	 * appeared.
	 */
	private ArrayList<NumberTriple> listTriples = null;
	

	public WinningNumberTriples(WinningNumbers wr) {
		super(wr);
		listTriples = new ArrayList<>();
		initData();
	}

	private void initData() {
		Log.e("WinningNumbersTriples","initData() BEGIN ...");	
		
		// Covers draws 0 through getDrawsCountInStatictics() - 1, merging every triple of each
		// draw.
		for (int k=0; k<winNR.getDrawsCountInStatictics(); k++){
			
			this.addTripleNumbers(winNR.getOneDraw(k).getTripleNumbers());
		}
		
		Log.e("WinningNumbersTriples","initData() triples BEFORE REMOVE count " + String.valueOf(listTriples.size()));	
		
		//cleanup (delete all triples, with count <=1)
		for (ListIterator<NumberTriple> iter = listTriples.listIterator(); iter.hasNext(); ) {
			final NumberTriple _nr = iter.next();
			
			if (_nr.count < 2){
				iter.remove();
			}else{//count >= 2
				//! init all "sinceLastDrawing" values 
				_nr.calcSinceLastDrawing();
			}
		}
		
		Log.e("WinningNumbersTriples","initData() triples AFTER REMOVE count " + String.valueOf(listTriples.size()));	
		
		
		Log.e("WinningNumbersTriples","initData() END");
	}

	
	
	
	/**
	 * Looks up each new triple by a linear scan of listTriples, so every merge costs time in
	 * proportion to the list's current size.
	 */
	private void addTripleNumbers(ArrayList<NumberTriple> newTriples ){
		
		NumberTriple _triple1 = null;
		NumberTriple _triple2 = null;
		
		for (ListIterator<NumberTriple> iter = newTriples.listIterator(); iter.hasNext(); ){
		_triple1 = iter.next();
		
			_triple2 = null;
			
			for (ListIterator<NumberTriple> iter2 = listTriples.listIterator(); iter2.hasNext(); ) {
				_triple2 = iter2.next();
				
				// Triples match only on tripleUniqueSum, so two triples with equal sums are
				// counted as one entry.
				if (_triple1.tripleUniqueSum == _triple2.tripleUniqueSum){
					
					break;
				}else{
					_triple2 = null;
				}
			}
			
			
			// With no match, a new entry is built from the incoming triple's number list and
			// appended, and its count is then raised below just as a found entry's would be.
			if (_triple2 == null){
				//if FINISH for reach, and "_triple2" is still null
				_triple2 = new NumberTriple(_triple1.getNumberList());
				listTriples.add(_triple2);
			}
			
			_triple2.count = _triple2.count+1;
			
		}
	}
	
	/**
	 * Returns 0 for an empty list; after initData, every remaining entry has a count of at least
	 * 2.
	 */
	public int getMaxCount() {
		int _res = 0;
		
		for (NumberTriple triple:listTriples){
			
			if (triple.count > _res){
				_res = triple.count ;
			}
		}
		return _res;
	}
	
	
	/**
	 * Returns the live list, so its order depends on the last orderTable call.
	 */
	public ArrayList<NumberTriple> getTripleList() {
		return listTriples;
	}
	
	
	
	public void orderTableByNumberDESC() {
		Collections.sort(listTriples, new TripleOrderByNumberDESC());
	}

	public void orderTableByNumber() {
		Collections.sort(listTriples, new TripleOrderByNumber());
	}

	public void orderTableByCountDESC() {
		Collections.sort(listTriples, new TripleOrderByCountDESC());

	}

	public void orderTableByCount() {
		Collections.sort(listTriples, new TripleOrderByCount());

	}
	
	
	public void orderTableBySinceLastDrawingDESC() {
		Collections.sort(listTriples, new TripleOrderBySinceLastDrawingDESC());

	}

	public void orderTableBySinceLastDrawing() {
		Collections.sort(listTriples, new TripleOrderBySinceLastDrawing());

	}
	
	
	
public class TripleOrderBySinceLastDrawing implements Comparator<NumberTriple>{
		
		@Override
		public int compare(NumberTriple arg0, NumberTriple arg1) {
			
			// Puts the entry with the smaller indexOrderBySinceLastDrawing(false) first; it never
			// returns 0.
			return ((arg0.indexOrderBySinceLastDrawing(false)>arg1.indexOrderBySinceLastDrawing(false))?1:-1);
		}
	}
	
	public class TripleOrderBySinceLastDrawingDESC implements Comparator<NumberTriple>{
		
		@Override
		public int compare(NumberTriple arg0, NumberTriple arg1) {
			
			// Puts the entry with the larger indexOrderBySinceLastDrawing(true) first.
			return ((arg0.indexOrderBySinceLastDrawing(true)>arg1.indexOrderBySinceLastDrawing(true))?-1:1);
		}
	}
	
	
	
	public class TripleOrderByCount implements Comparator<NumberTriple>{
		
		@Override
		public int compare(NumberTriple arg0, NumberTriple arg1) {
			
			// Puts the entry with the smaller indexOrderByCount(false) first.
			return ((arg0.indexOrderByCount(false)>arg1.indexOrderByCount(false))?1:-1);
		}
	}
	

	public class TripleOrderByCountDESC implements Comparator<NumberTriple>{
		
		@Override
		public int compare(NumberTriple arg0, NumberTriple arg1) {
			
			// Puts the entry with the larger indexOrderByCount(true) first.
			return ((arg0.indexOrderByCount(true)>arg1.indexOrderByCount(true))?-1:1);
		}
	}
	
	
	public class TripleOrderByNumber implements Comparator<NumberTriple>{
		
		@Override
		public int compare(NumberTriple arg0, NumberTriple arg1) {
			
			// Puts the entry with the larger indexOrderByNumber() first.
			return ((arg0.indexOrderByNumber()>arg1.indexOrderByNumber())?-1:1);
		}
	}
	
	public class TripleOrderByNumberDESC implements Comparator<NumberTriple>{
		
		@Override
		public int compare(NumberTriple arg0, NumberTriple arg1) {
			
			// Puts the entry with the smaller indexOrderByNumber() first.
			return ((arg0.indexOrderByNumber()>arg1.indexOrderByNumber())?1:-1);
		}
	}
	
}
