/*
 * Holds one number's frequency, range of frequency positions, drawings since last seen and
 * percent, with sort keys and a position label.
 */
package com.evbetor.libraryultimatestatistics;

public class NumberFrequencyTable {
		public int number = 0;
		public int frequency = 0;
		public int freqPosStart = 0;
		public int freqPosEnd = 0;
		public int sinceLastDrawingCount = 0;
		public int freqAndLastDrawingRation = 0;
		public int percent = 0;
		
		public NumberFrequencyTable(int number){
			this.number = number;
		}
		
		public int getFreqOrderIndex(boolean desc){
			// Example: frequency 12, number 7 gives 1292 ascending and 1108 with desc; number must
			// stay at or below 99 for the tie-break to stay positive.
			return desc ? 100*frequency - (99-number) : 100*frequency + (99-number);
		}

		public int getLastDrawingCountOrderIndex(boolean desc){
			return desc ? 100*sinceLastDrawingCount - (99-number) : 100*sinceLastDrawingCount + (99-number);
		}
		
		public String getFreqPos(){
			// Start 3 and end 5 give "3 - 5"; equal ends give just "3".
			return freqPosStart==freqPosEnd ? String.valueOf(freqPosStart) : String.valueOf(freqPosStart) + " - " + String.valueOf(freqPosEnd);
		}
	}
