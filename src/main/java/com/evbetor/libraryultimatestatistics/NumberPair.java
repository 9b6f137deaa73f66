/*
 * Holds a pair of numbers with how often it was drawn and drawings since last seen, and builds
 * integer sort keys; desc flips the sign of the tie-break terms.
 */
package com.evbetor.libraryultimatestatistics;

public class NumberPair {
	public int nr1 = 0;
	public int nr2 = 0;
	public int count = 0;
	public int sinceLastDrawing = 0;
	
	public NumberPair(int nr1, int nr2){
		this.nr1 = nr1;
		this.nr2 = nr2;
	}
	
	public NumberPair(int nr1, int nr2, int count){
		this.nr1 = nr1;
		this.nr2 = nr2;
		this.count = count;
	}
	
	public NumberPair(int nr1, int nr2, int count, int sinceLastDrawing){
		this.nr1 = nr1;
		this.nr2 = nr2;
		this.count = count;
		this.sinceLastDrawing = sinceLastDrawing;
	}

	public int indexOrderByFrequency(boolean desc){
		int mult = desc ? -1 : 1;
		// Example: count 4, nr1 3, nr2 17 gives 400000 + 9700 + 83 = 409783 ascending.
		return count * 100000 + (100-nr1)*100*mult + (100 - nr2)*mult;
	}
	
	public int indexOrderByNumber(boolean desc){
		int mult = desc ? -1 : 1;
		// Here the count term is also multiplied by mult, so desc turns the count into a negative
		// tie-break.
		return (100-nr1)*1000 + (100 - nr2)*mult + count*mult;
	}
	
	public int indexOrderByNumber2(boolean desc){
		int mult = desc ? -1 : 1;
		return (100-nr2)*1000 + (100 - nr1)*mult + count*mult;
	}
	
	public int indexOrderBySinceLastDrawing(boolean desc){
		int mult = desc ? -1 : 1;
		return sinceLastDrawing * 100000 + (100-nr1)*100*mult + (100 - nr2)*mult;
	}

	public int indexOrderByNumberNotPB(){
		// Ranks by nr2 first and then nr1, with no desc option.
		return (100 - nr2)*1000 + (100 - nr1) + count;
	}

}
