package com.evbetor.libraryultimatestatistics;

public class WinningNumberBase {

	/**
	 * Static, so every new instance replaces the source that all existing instances read from.
	 */
	protected static WinningNumbers winNR = null;
	protected int lastDataDrawsCountInStatictics = 0;
	protected int lastDataWinningNumbersCount = 0;

	public WinningNumberBase(WinningNumbers winningNumbers)
	{
		winNR = winningNumbers;
		// Snapshot of the settings this data was built for; IsDataCalculated compares against it.
		lastDataDrawsCountInStatictics = winNR.getDrawsCountInStatictics();
		lastDataWinningNumbersCount = winNR.getWinningNumbersCount();
	}

	/**
	 * Check if the data have already been calculated for these settings.
	 * 
	 * @return True if the data were calculated with the same draws count and
	 *         winning numbers count, false if they must be calculated again.
	 */
	public boolean IsDataCalculated(int drawsCountInStatictics,
			int winningNumbersCount) {

		boolean res = false;
		if (lastDataDrawsCountInStatictics == drawsCountInStatictics
				&& lastDataWinningNumbersCount == winningNumbersCount) {
			res = true;
		} else {
			res = false;
		}
		return res;
	}
}
