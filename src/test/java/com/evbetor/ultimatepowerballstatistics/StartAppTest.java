package com.evbetor.ultimatepowerballstatistics;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.evbetor.libraryultimatestatistics.AMainBase;
import com.evbetor.libraryultimatestatistics.FMain;
import com.evbetor.libraryultimatestatistics.R;
import com.evbetor.libraryultimatestatistics.RunningApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: launches the app and prints what its main page shows. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest extends RunningApp {
	@Test
	public void startShowsNewestBundledDraw() {
		start();
		View page = AMainBase.mAdapter.getItem(FMain.PAGE_ID()).getView();
		String shown = text(page, R.id.tvHeader) + ": " + text(page, R.id.bNr1) + " " + text(page, R.id.bNr2) + " "
				+ text(page, R.id.bNr3) + " " + text(page, R.id.bNr4) + " " + text(page, R.id.bNr5)
				+ "  Powerball " + text(page, R.id.bNrPB);
		System.out.println("Main page shows: " + shown);
		assertEquals("Numbers 10/07/2015 (0): 18 30 40 48 52  Powerball 9", shown);
	}
}
