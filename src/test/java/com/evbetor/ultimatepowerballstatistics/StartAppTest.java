package com.evbetor.ultimatepowerballstatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

		// The banner keeps to its 50 dp, so the pages get the free height and can be seen.
		View window = main.getWindow().getDecorView();
		float density = main.getResources().getDisplayMetrics().density;
		assertEquals(Math.round(50 * density), main.findViewById(R.id.AdLinearLayout).getHeight());
		assertTrue(main.findViewById(R.id.pagerID).getHeight() > window.getHeight() / 3);
		assertTrue(page.findViewById(R.id.tvHeader).isShown());
	}
}
