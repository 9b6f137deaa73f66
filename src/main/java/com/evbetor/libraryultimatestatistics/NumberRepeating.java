/*
 * Holds how many numbers repeat from one drawing to another, with count, percent and last drawing,
 * and builds sort keys with that repeat count as the tie-break.
 */
package com.evbetor.libraryultimatestatistics;

public class NumberRepeating {
		public int countOfSameNumbers = 0;
		public int count;
		public int percent;
		public int lastDrawing; 
		
		public NumberRepeating(int repeatCount){
			countOfSameNumbers = repeatCount;
			// Starts at -1 until a drawing is recorded.
			lastDrawing = -1;
		}
		
		int orderByPercent(boolean desc){
			int mult = desc ? -1 : 1;
			// Example: percent 25, two same numbers gives 2502 ascending and 2498 with desc.
			return percent * 100 + countOfSameNumbers * mult;
		}

		
		public int orderByCount(boolean desc){
			int mult = desc ? -1 : 1;
			return count * 100 + countOfSameNumbers * mult;
		}
		
		public int orderBySinceLastDrawing(boolean desc){
			int mult = desc ? -1 : 1;
			return lastDrawing * 100 + countOfSameNumbers * mult;
		}


	}
