/*
 * Holds one number's consecutive-drawing data, count and drawings since last seen, and builds
 * integer sort keys that pack a main field with tie-breaks at fixed powers of ten.
 */
package com.evbetor.libraryultimatestatistics;

public class NumberConsecutiveDrawings {
		public int nr = 0;
		public int consecutiveCount = 0;
		public int count = 0;
		/**
		 * -1 is the starting value until the constructor sets it.
		 */
		public int sinceLastDrawing = -1;
		
		public NumberConsecutiveDrawings(int nr, int consecutiveCount, int sinceLastDrawing){
			this.nr = nr;
			this.consecutiveCount = consecutiveCount;
			this.sinceLastDrawing = sinceLastDrawing;
		}
		
		public int indexOrderByNumber(){
			// Example: nr 7, consecutiveCount 2, count 3 gives 7000 + 200 + 3 = 7203; fields stay
			// separate only while count is below 100 and consecutiveCount below 10.
			return nr * 1000 + 100*consecutiveCount + count;
		}
		
		public int indexOrderByConsecutiveCountDESC(){
			// (100 - nr) reverses the nr tie-break against the ascending key: nr 7 adds 9300, and
			// nr 8 adds 9200.
			return consecutiveCount * 10000 + (100 - nr) * 100 + count;
		}
		
		public int indexOrderByConsecutiveCount(){
			return consecutiveCount * 10000 + nr * 100 + count;
		}
		
		public int indexOrderByCountDESC(){
			// Example: count 4, nr 7, consecutiveCount 2 gives 40000 + 9300 + 2 = 49302.
			return count * 10000 + (100 - nr) * 100 + consecutiveCount;
		}
		
		public int indexOrderByCount(){
			return count * 10000 + nr * 100 + consecutiveCount;
		}
		
		public int indexOrderBySinceLastDrawingDESC(){
			return sinceLastDrawing * 10000 + (100 - nr) * 100 + consecutiveCount;
		}
		
		public int indexOrderBySinceLastDrawing(){
			return sinceLastDrawing * 10000 + nr * 100 + consecutiveCount;
		}
		
}
