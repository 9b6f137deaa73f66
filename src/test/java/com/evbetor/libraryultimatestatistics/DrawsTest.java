package com.evbetor.libraryultimatestatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.Spinner;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.evbetor.ultimatepowerballstatistics.DrawDataHTTP;
import com.evbetor.ultimatepowerballstatistics.OneDraw;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Main page, update download, browsing draws, draws in statistics; and their rules. */
@RunWith(RobolectricTestRunner.class)
public class DrawsTest extends RunningApp {
	/**
	 * BEFORE sits ahead of MARKER in the file and is never counted; MARKER, D2 and D3 are the
	 * three draws, with D3 the newest.
	 */
	static final String BEFORE = "Powerball,1,5,2015,1,2,3,4,5,6,2", MARKER = "Powerball,10,7,2015,52,40,48,18,30,9,3",
			D2 = "Powerball,10,10,2015,7,14,21,28,35,11,2", D3 = "Powerball,1,6,2016,69,3,12,45,60,26,2";
	/**
	 * D3 as the main page shows it: main numbers sorted ascending, the PB number last, and (0) as
	 * the newest position.
	 */
	static final String NEWEST = "Numbers 01/06/2016 (0): 3 12 45 60 69 PB 26";
	private HttpServer server;
	/** Bytes that the served reply announces but never sends: the connection drops before them. */
	private int lost;

	@After
	public void stopServer() {
		if (server != null)
			server.stop(0);
	}

	/** Serves the draws path of the update host (txlottery.org, mapped to 127.0.0.1) with this status and body. */
	private void serve(int status, String body) throws Exception {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/export/sites/lottery/Games/Powerball/Winning_Numbers/powerball.csv", ex -> {
			// The announced length is the body plus lost; when lost is above zero the exchange
			// closes short, and the client sees a truncated download.
			ex.sendResponseHeaders(status, bytes.length + lost);
			ex.getResponseBody().write(bytes);
			ex.close();
		});
		server.start();
	}

	private View mainPage() {
		// The main screen's page adapter holds the main page at FMain's page id.
		return AMainBase.mAdapter.getItem(FMain.PAGE_ID()).getView();
	}

	/** The main page's header, numbers and Powerball. */
	private String shown() {
		View p = mainPage();
		return text(p, R.id.tvHeader) + ": " + text(p, R.id.bNr1) + " " + text(p, R.id.bNr2) + " " + text(p, R.id.bNr3)
				+ " " + text(p, R.id.bNr4) + " " + text(p, R.id.bNr5) + " PB " + text(p, R.id.bNrPB);
	}

	/** Odd, even, even/odd drawings, sum, average sum: with the Powerball, then without. */
	private String counts() {
		StringBuilder s = new StringBuilder();
		for (int id : new int[] {R.id.main_tv_OddNumbersDrawnIncludePB, R.id.main_tv_EvenNumbersDrawnIncludePB,
				R.id.main_tv_Label_EvenOddDrawingsIncludePB, R.id.main_tv_EvenOddDrawingsIncludePB,
				R.id.main_tv_SumOfDrawnNumbersIncludePB, R.id.main_tv_AverageSumOfDrawnNumbersIncludePB,
				R.id.main_tv_OddNumbersDrawn, R.id.main_tv_EvenNumbersDrawn, R.id.main_tv_Label_EvenOddDrawings,
				R.id.main_tv_EvenOddDrawings, R.id.main_tv_SumOfDrawnNumbers, R.id.main_tv_AverageSumOfDrawnNumbers})
			s.append(text(mainPage(), id)).append('|');
		return s.toString();
	}

	private void pickUpdate() {
		MenuBuilder menu = new MenuBuilder(main);
		main.onPrepareOptionsMenu(menu);
		for (int k = 0; k < menu.size(); k++)
			if (menu.getItem(k).getTitle().toString().equals("Update"))
				main.onOptionsItemSelected(menu.getItem(k));
		// Runs the posted work so the download result and any dialog exist before the test
		// asserts.
		idle();
	}

	private void click(int id) {
		mainPage().findViewById(id).performClick();
	}

	/** The newest shown dialog that is not a progress dialog (the spinner's recompute shows one after it). */
	private static AlertDialog errorDialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Scanning from the end finds the most recently shown dialog first.
		for (int k = shown.size() - 1; k >= 0; k--)
			if (!(shown.get(k) instanceof ProgressDialog))
				return (AlertDialog) shown.get(k);
		return null;
	}

	private Spinner spinner() {
		return (Spinner) main.findViewById(R.id.drawingsCount);
	}

	@Test
	public void startKeepsSeededFileAndShowsNewestDrawWithCounts() throws Exception {
		seedDraws(BEFORE, MARKER, D2, D3);
		start();
		assertEquals(NEWEST, shown());
		// Worked over the three draws: odd main numbers are 0 in MARKER, 3 in D2 and 3 in D3,
		// giving 6 odd and 9 even; adding PBs 9 and 11 (odd) and 26 (even) gives 8 and 10. D3 sums
		// to 189, or 215 with its PB, and the average with PBs is (197+116+215)/3 = 176, while
		// without them it is 482/3, truncated to 160.
		assertEquals("8|10|3 Even / 3 Odd Drawings (current)|1|215|176|6|9|2 Even / 3 Odd Drawings (current)|2|189|160|",
				counts());
		assertNull(errorDialog()); // the failed start update stays silent
		assertEquals("Select all draws (3)", spinner().getSelectedItem().toString());
	}

	@Test
	public void updateDownloadsDrawsAndRefreshesPagesAndSpinner() throws Exception {
		seedDraws(BEFORE, MARKER, D2, D3);
		start();
		// The served file replaces the stored draws: MARKER plus three new lines make 4 draws, and
		// D2 and D3 are gone.
		serve(200, BEFORE + "\n" + MARKER + "\nPowerball,2,3,2016,1,2,3,4,5,6,2\nPowerball,2,6,2016,50,10,40,20,30,25,2\n"
				+ "Powerball,2,10,2016,2,4,6,8,11,12,2\n");
		pickUpdate();
		assertEquals("Numbers 02/10/2016 (0): 2 4 6 8 11 PB 12", shown());
		// Worked: odd counts with PB are 1 (MARKER), 3, 1 and 1, giving 6 odd out of 24 numbers,
		// so 18 even.
		assertTrue(counts().startsWith("6|18|")); // odd and even with the Powerball, over the 4 new draws
		// One "all draws" entry plus "last 1" through "last 4".
		assertEquals(5, spinner().getCount());
		assertEquals("Select all draws (4)", spinner().getSelectedItem().toString());
		assertNull(errorDialog());
	}

	@Test
	public void failedUpdateShowsErrorDialogAndKeepsDraws() throws Exception {
		seedDraws(BEFORE, MARKER, D2, D3);
		start();
		pickUpdate(); // no server: the connection is refused
		AlertDialog dialog = errorDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Update error", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Internet connection error!"));
		// An HTTP error code is reported by number in the dialog.
		serve(404, "gone");
		pickUpdate();
		assertEquals("File download error. Code=404", shadowOf(errorDialog()).getMessage());
		server.stop(0);
		// An announced length 100 bytes beyond the body makes the read fail partway through.
		lost = 100;
		serve(200, BEFORE + "\n" + MARKER + "\n");
		pickUpdate();
		assertTrue(shadowOf(errorDialog()).getMessage().toString().startsWith("Internet connection error!"));
		// The failed download did not overwrite the stored file, so D3 and the three-draw spinner
		// remain.
		assertTrue(new String(Files.readAllBytes(context().getFileStreamPath("powerball_draws.txt").toPath())).contains(D3));
		assertEquals(NEWEST, shown());
		assertEquals("Select all draws (3)", spinner().getSelectedItem().toString());
	}

	@Test
	public void previousNextAndLastDrawBrowseDraws() throws Exception {
		seedDraws(BEFORE, MARKER, D2, D3);
		start();
		click(R.id.bNext); // already the newest
		assertEquals(NEWEST, shown());
		// Older draws have higher positions: D2 is (1) and MARKER is (2).
		click(R.id.bPrevious);
		assertEquals("Numbers 10/10/2015 (1): 7 14 21 28 35 PB 11", shown());
		click(R.id.bPrevious);
		click(R.id.bPrevious); // already the oldest
		assertEquals("Numbers 10/07/2015 (2): 18 30 40 48 52 PB 9", shown());
		click(R.id.bNext);
		assertEquals("Numbers 10/10/2015 (1): 7 14 21 28 35 PB 11", shown());
		click(R.id.bPrevious);
		click(R.id.bLastDraw);
		assertEquals(NEWEST, shown());
	}

	@Test
	public void spinnerStartsAt200AndChoosingAnEntryRecomputes() throws Exception {
		// Index 0 is MARKER, indexes 1 to 203 repeat one draw, and index 204 is the newest, so all
		// 205 lines are draws.
		String[] lines = new String[205];
		Arrays.fill(lines, "Powerball,3,1,2016,1,3,5,7,9,1,2");
		lines[0] = MARKER;
		lines[204] = "Powerball,4,2,2016,2,4,6,8,10,12,2";
		seedDraws(lines);
		start();
		Spinner sp = spinner();
		// 206 entries: "all" plus "last 1" through "last 205".
		assertEquals(206, sp.getCount());
		assertEquals("Select all draws (205)", sp.getItemAtPosition(0).toString());
		assertEquals("Select last draw", sp.getItemAtPosition(1).toString());
		assertEquals("Select last 2 draws", sp.getItemAtPosition(2).toString());
		assertEquals("Select last 205 draws", sp.getItemAtPosition(205).toString());
		// Worked over the default window of the last 200: the newest draw has no odd numbers, and
		// 199 repeats with 6 odd numbers each give 1194; the average with PBs is (42 + 199*26)/200
		// = 26.08, truncated to 26.
		assertEquals("Select last 200 draws", sp.getSelectedItem().toString());
		assertEquals("1194|6|6 Even / 0 Odd Drawings (current)|1|42|26|995|5|5 Even / 0 Odd Drawings (current)|1|30|25|",
				counts());
		// Entry 1 keeps only the newest draw, so no odd numbers and an average equal to its own
		// sums, 42 and 30.
		sp.setSelection(1);
		idle();
		assertEquals("0|6|6 Even / 0 Odd Drawings (current)|1|42|42|0|5|5 Even / 0 Odd Drawings (current)|1|30|30|",
				counts());
		sp.setSelection(0);
		idle();
		// Worked: 203 repeats times 6 odd numbers is 1218, plus MARKER's odd PB 9, gives 1219.
		assertTrue(counts().startsWith("1219|")); // all 205 draws
	}

	@Test
	public void readDrawsFileSkipsLinesBeforeMarkerStopsAtShortLineNewestFirst() throws Exception {
		seedDraws(BEFORE, MARKER, D2, "", D3);
		DrawDataHTTP data = new DrawDataHTTP(context());
		// The blank line ends reading, so D3 after it is dropped; the result lists the newest
		// first.
		assertEquals(Arrays.asList(D2, MARKER), data.readDrawsFile());
		seedDraws(BEFORE, D2);
		assertTrue(data.readDrawsFile().isEmpty()); // no marker
		context().deleteFile(data.DRAWS_TXT_FILE());
		try {
			data.readDrawsFile();
			fail();
		} catch (Exception e) {
			// A missing file raises an exception that names the file.
			assertEquals("Can't open file: powerball_draws.txt", e.getMessage());
		}
	}

	@Test
	public void oneDrawParsesLineAndPadsDate() {
		OneDraw d = new OneDraw(D3);
		assertEquals("01/06/2016", d.strDate);
		assertEquals(1, d.getMonth());
		assertEquals(6, d.getDay());
		assertEquals(2016, d.getYear());
		assertEquals(Arrays.asList(69, 3, 12, 45, 60), d.nrList);
		assertEquals(Arrays.asList(69, 3, 12, 45, 60, 26), d.nrListIncludePB);
		// Sorting places the main numbers ascending in nr1 to nr5; the PB number stays separate.
		d.orderByWinningNumbers();
		assertEquals("3 12 45 60 69 26", d.nr1 + " " + d.nr2 + " " + d.nr3 + " " + d.nr4 + " " + d.nr5 + " " + d.nrPB);
		assertEquals("10/10/2015", new OneDraw(D2).strDate);
		assertNull(new OneDraw("Powerball,1,6,2016,69,3,12,45,60").nrList); // too short: left unset
	}

	@Test
	public void winningNumbersCountOnlyTheNewestDrawsOfTheWindow() throws Exception {
		seedDraws(BEFORE, MARKER, D2, D3);
		start();
		WinningNumbers wn = AMainBase.winnigNumbers;
		// Worked over the window of D3 and D2: 6 odd and 4 even main numbers, 7 and 5 with PBs,
		// both draws at 2 even/3 odd, only D3 at 3/3, and averages (105+189)/2 = 147 and
		// (116+215)/2, truncated to 165.
		wn.setdrawsCountInStatictics(2);
		assertEquals("6 4 7 5 2 1 147 165", wn.getOddCount() + " " + wn.getEvenCount() + " " + wn.getOddCountIncludePB()
				+ " " + wn.getEvenCountIncludePB() + " " + wn.getEvenOddCount(2, 3) + " " + wn.getEvenOddCountPB(3, 3)
				+ " " + wn.getAverageSum() + " " + wn.getAverageSumIncludePB());
		wn.setdrawsCountInStatictics(10); // more than there are: all 3
		assertEquals(3, wn.getDrawsCountInStatictics());
		// All three draws count again, giving 9 even main numbers.
		assertEquals(9, wn.getEvenCount());
	}
}
