/*
 * Drives the main activity through its pager, the footer of selected numbers, its dialogs and its
 * options menu, on 31 seeded draws, and checks the shared AMainBase.selectedNumbers against what
 * pages mark and what the footer shows. Helpers move between pages by navigation, swipe or button,
 * run the pager's scroll to its end, tap number buttons, find marked texts by background drawable,
 * and read or pick entries of the newest list dialog. The rules of SelectedNumbers and its random
 * generator are checked directly, and the analyze page's ratio scores are checked against a local
 * copy of the position bands.
 */
package com.evbetor.libraryultimatestatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Pages, selecting numbers, footer slots, random numbers, unselect all, the analyze page. */
@RunWith(RobolectricTestRunner.class)
public class SelectionTest extends RunningApp {
	/**
	 * Pager positions, as the page order checked in the first test shows: 1 is FAnalyzeSelected, 3
	 * FFrequencyTable, 5 FFrequencyTablePB.
	 */
	static final int ANALYZE = 1, FREQ = 3, FREQ_PB = 5;

	/** The marker draw and 30 made-up draws; the newest is 4,58,51,37,39 PB 5. */
	private void startWithDraws() throws Exception {
		// Draw i gets month 1+i%12, day 1+i%28, year 2016+i/12, five numbers spread over 1..69 and
		// Powerball i%26+1. For i = 30 that is 7/3/2018 with 210%69+1 = 4, 333%69+1 = 58, then 51,
		// 37, 39 and Powerball 5, the newest draw.
		String[] l = new String[31];
		l[0] = "Powerball,10,7,2015,52,40,48,18,30,9,3";
		for (int i = 1; i < 31; i++)
			l[i] = "Powerball," + (1 + i % 12) + "," + (1 + i % 28) + "," + (2016 + i / 12) + "," + (i * 7 % 69 + 1) + ","
					+ ((i * 11 + 3) % 69 + 1) + "," + ((i * 13 + 5) % 69 + 1) + "," + ((i * 17 + 9) % 69 + 1) + ","
					+ ((i * 19 + 20) % 69 + 1) + "," + (i % 26 + 1) + ",2";
		seedDraws(l);
		start();
	}

	private ViewPager pager() {
		return (ViewPager) main.findViewById(R.id.pagerID);
	}

	private View page(int i) {
		return AMainBase.mAdapter.getItem(i).getView();
	}

	/**
	 * Selecting the action bar's navigation item is what moves the pager; settle() then finishes
	 * the scroll so page and indicator are current.
	 */
	private void go(int i) {
		main.getSupportActionBar().setSelectedNavigationItem(i);
		idle();
		settle();
	}

	/** Runs the pager's scroll to its end, as the frames of a device would. */
	private void settle() {
		// Each sleep moves the clock 16 ms, like a display frame, so each computeScroll advances
		// the scroller; 60 frames give it about a second.
		for (int i = 0; i < 60; i++) {
			SystemClock.sleep(16);
			pager().computeScroll();
		}
		idle();
	}

	/**
	 * Ten moves at equal steps 10 ms apart, then the up at 120 ms: from 20 to 300 the x values run
	 * 48, 76, ... 300. Moving right shows the previous page, moving left the next.
	 */
	private void swipe(float from, float to) {
		long t = SystemClock.uptimeMillis();
		pager().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, 50, 0));
		for (int i = 1; i <= 10; i++)
			pager().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, from + (to - from) * i / 10, 50, 0));
		pager().dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, to, 50, 0));
		idle();
		settle();
	}

	private LinearLayout footer() {
		return (LinearLayout) main.findViewById(R.id.footerSelectedNumbers);
	}

	/**
	 * Each footer child is read as a TextView and followed by a space, so empty slots leave gaps:
	 * 33, 37, 41, two empty slots and Powerball 7 read "33 37 41   7".
	 */
	private String footerText() {
		String s = "";
		for (int i = 0; i < footer().getChildCount(); i++)
			s += ((TextView) footer().getChildAt(i)).getText() + " ";
		return s.trim();
	}

	/**
	 * Writes the shared selection directly, then redraws the footer; pb 0 means no Powerball, so
	 * select(0) with no numbers empties it.
	 */
	private void select(int pb, Integer... numbers) {
		AMainBase.selectedNumbers.removeAll();
		for (int n : numbers)
			AMainBase.selectedNumbers.addNumber(n);
		AMainBase.selectedNumbers.setNrPB(pb);
		main.showSelectedNumbersLine();
	}

	/** Taps the number button nr on page i. */
	private void tap(int i, int nr) {
		for (View v : AMainBase.getAllChildren(page(i)))
			if (v instanceof ButtonNumber && ((ButtonNumber) v).nr == nr) {
				v.performClick();
				idle();
				return;
			}
		throw new AssertionError("no button " + nr);
	}

	/** Texts (each once) on page i whose background is the drawable. */
	private List<String> marked(int i, int drawable) {
		List<String> res = new ArrayList<String>();
		for (View v : AMainBase.getAllChildren(page(i)))
			if (v instanceof TextView && v.getBackground() != null && shadowOf(v.getBackground()).getCreatedFromResId() == drawable
					&& !res.contains(((TextView) v).getText().toString()))
				res.add(((TextView) v).getText().toString());
		return res;
	}

	private List<String> dialogItems() {
		ListView lv = ShadowAlertDialog.getLatestAlertDialog().getListView();
		List<String> res = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			res.add(lv.getAdapter().getItem(i).toString());
		return res;
	}

	private void pick(String item) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		int i = dialogItems().indexOf(item);
		assertTrue(item, i >= 0);
		shadowOf(d).clickOnItem(i);
		idle();
	}

	private void slot(int id) {
		main.findViewById(id).performClick();
		idle();
	}

	private void longPress() {
		main.findViewById(R.id.bNr1Selected).performLongClick();
		idle();
	}

	/** Picks a menu entry from the options menu the activity builds. */
	private void menu(int title) {
		// Creates and prepares the menu as the window's options panel would, then selects every
		// entry whose title equals the string resource.
		RoboMenu m = new RoboMenu(main);
		main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, m);
		main.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, m);
		for (int i = 0; i < m.size(); i++)
			if (m.getItem(i).getTitle().toString().equals(main.getString(title)))
				main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, m.getItem(i));
		idle();
	}

	private LinearLayout cards() {
		return (LinearLayout) page(ANALYZE).findViewById(R.id.selectedNumberAnalyzeTable);
	}

	private int randomButton() {
		return page(ANALYZE).findViewById(R.id.btnGenerateRandomNumbers).getVisibility();
	}

	/**
	 * Expects five strictly ascending numbers in 1..69, a Powerball in 1..26 and a footer showing
	 * them with the Powerball last.
	 */
	private void assertCompleteRandomSelection() {
		SelectedNumbers sel = AMainBase.selectedNumbers;
		assertEquals(5, sel.countNr());
		for (int k = 0; k < 5; k++)
			assertTrue(sel.getNumbers().get(k) >= 1 && sel.getNumbers().get(k) <= 69 && (k == 0 || sel.getNumbers().get(k - 1) < sel.getNumbers().get(k)));
		assertTrue(sel.getNrPB() >= 1 && sel.getNrPB() <= 26);
		String shown = "";
		for (int n : sel.getNumbersIncludePB())
			shown += n + " ";
		assertEquals(shown.trim(), footerText());
	}

	private int indicator() {
		// The indicator's page is read from its private mCurrentPage field by reflection.
		return (Integer) ReflectionHelpers.getField(main.findViewById(R.id.indicator), "mCurrentPage");
	}

	@Test
	public void pagesFollowSwipeListNavigationAndAnalyzeButton() throws Exception {
		startWithDraws();
		Class<?>[] kinds = {FMain.class, FAnalyzeSelected.class, FNumberStatistic.class, FFrequencyTable.class,
				FNumberStatisticPB.class, FFrequencyTablePB.class, FSumStatistic.class, FSumStatisticPB.class,
				FEvenOddStatistic.class, FEvenOddStatisticPB.class, FRepeatingNumbers.class, FMostCommonPairs.class,
				FMostCommonPairsPB.class, FTripleTable.class, FConsecutiveDrawings.class, FConsecutiveDrawingsPB.class,
				FConsecutiveNumbers.class};
		assertEquals(17, pager().getAdapter().getCount());
		assertEquals(17, main.getSupportActionBar().getNavigationItemCount());
		for (int i = 0; i < 17; i++)
			assertSame(kinds[i], AMainBase.mAdapter.getItem(i).getClass());
		assertEquals(View.GONE, footer().getVisibility());

		// Pager, indicator and navigation stay in step: the analyze button reaches page 1 and
		// shows the footer, and swiping back to page 0 hides it.
		main.findViewById(R.id.btnAnalyze).performClick();
		idle();
		settle();
		assertEquals(ANALYZE, pager().getCurrentItem());
		assertEquals(ANALYZE, indicator());
		assertEquals(ANALYZE, main.getSupportActionBar().getSelectedNavigationIndex());
		assertEquals(View.VISIBLE, footer().getVisibility());
		swipe(20, 300);
		assertEquals(0, pager().getCurrentItem());
		assertEquals(0, indicator());
		assertEquals(0, main.getSupportActionBar().getSelectedNavigationIndex());
		assertEquals(View.GONE, footer().getVisibility());

		// A left swipe from page 9 reaches page 10, and the navigation list follows the swipe.
		go(9);
		assertEquals(9, pager().getCurrentItem());
		assertEquals(9, indicator());
		swipe(300, 20);
		assertEquals(10, pager().getCurrentItem());
		assertEquals(10, indicator());
		assertEquals(10, main.getSupportActionBar().getSelectedNavigationIndex());
	}

	@Test
	public void numberButtonsToggleTheSelectionAndCircleIt() throws Exception {
		startWithDraws();
		go(FREQ);
		// The tap on 60 is refused since five numbers are already chosen; the footer lists the
		// five ascending, whatever the tap order.
		for (int n : new int[] {41, 12, 4, 37, 33, 60})
			tap(FREQ, n);
		assertEquals("4 12 33 37 41", footerText());
		assertEquals(View.VISIBLE, footer().getVisibility());
		List<String> circled = marked(FREQ, R.drawable.number_button_border_layer);
		assertEquals(5, circled.size());
		assertTrue(circled.containsAll(Arrays.asList("4", "12", "33", "37", "41")));

		go(FREQ_PB);
		// A second tap on the chosen Powerball clears it to 0; a third sets it again.
		tap(FREQ_PB, 7);
		tap(FREQ_PB, 7);
		assertEquals(0, AMainBase.selectedNumbers.getNrPB());
		tap(FREQ_PB, 7);
		assertEquals("4 12 33 37 41 7", footerText());
		assertEquals(Arrays.asList("7"), marked(FREQ_PB, R.drawable.number_button_border_pb_layer));

		// 4+12+33+37+41 = 127, and with Powerball 7, 134; pages 6 and 7 each circle one sum range,
		// which must hold that sum.
		int[] sums = {127, 134};
		for (int i = 0; i < 2; i++) {
			go(6 + i);
			List<String> row = marked(6 + i, R.drawable.even_odd_border_circle);
			assertEquals(1, row.size());
			String[] range = row.get(0).split("-");
			assertTrue(row.get(0), Integer.parseInt(range[0].trim()) <= sums[i] && sums[i] <= Integer.parseInt(range[1].trim()));
		}
		go(8);
		// Page 8 circles 2 and 3, since 4 and 12 are even and 33, 37, 41 odd; page 9 counts
		// Powerball 7 too, giving 2 and 4.
		assertEquals(Arrays.asList("2", "3"), marked(8, R.drawable.even_odd_border_circle));
		go(9);
		assertEquals(Arrays.asList("2", "4"), marked(9, R.drawable.even_odd_border_circle));
		go(10);
		assertEquals(Arrays.asList("2"), marked(10, R.drawable.even_odd_border_circle));
		slot(R.id.bNr1Selected);
		pick("Unselect number 4");
		assertEquals(0, marked(10, R.drawable.even_odd_border_circle).size());

		go(FREQ);
		assertEquals(4, marked(FREQ, R.drawable.number_button_border_layer).size());
		// Unselecting 4 moved 12 into the first slot, so that slot now offers 12; two empty slots
		// and Powerball 7 follow the rest.
		slot(R.id.bNr1Selected);
		pick("Unselect number 12");
		assertEquals("33 37 41   7", footerText());
		circled = marked(FREQ, R.drawable.number_button_border_layer);
		assertTrue(circled.size() == 3 && circled.containsAll(Arrays.asList("33", "37", "41")));
		go(FREQ_PB);
		// Tapping the chosen Powerball and every chosen number again empties the selection, hiding
		// the footer on this page and removing every circle.
		tap(FREQ_PB, 7);
		go(FREQ);
		for (int n : new int[] {33, 37, 41})
			tap(FREQ, n);
		assertEquals("", footerText());
		assertEquals(View.GONE, footer().getVisibility());
		assertEquals(0, marked(FREQ, R.drawable.number_button_border_layer).size());
	}

	@Test
	public void footerSlotsPickUnselectAndLongPressEntries() throws Exception {
		startWithDraws();
		// With 4, 12, 33 and 37 chosen, slot 2 holds 12: its dialog offers Unselect number 12 and
		// the 66 numbers not held by the other slots (12 in, 33 out), 67 items.
		select(0, 4, 12, 33, 37);
		slot(R.id.bNr2Selected);
		assertEquals("Select number", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		List<String> items = dialogItems();
		assertEquals("Unselect number 12", items.get(0));
		assertEquals(67, items.size());
		assertTrue(items.contains("12") && items.contains("69") && !items.contains("33"));
		// 7 replaces 12; empty slot 5 has no Unselect entry, and after 12 goes there the sorted
		// slot 2 holds 7, whose removal leaves 4 12 33 37.
		pick("7");
		assertEquals("4 7 33 37", footerText());
		slot(R.id.bNr5Selected);
		assertFalse(dialogItems().get(0).startsWith("Unselect"));
		pick("12");
		slot(R.id.bNr2Selected);
		pick("Unselect number 7");
		assertEquals("4 12 33 37", footerText());

		// With no Powerball the dialog lists all 26; once one is chosen an Unselect entry makes
		// 27.
		slot(R.id.bNrPBSelected);
		assertEquals("Select PowerBall", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(26, dialogItems().size());
		pick("26");
		slot(R.id.bNrPBSelected);
		assertEquals(27, dialogItems().size());
		pick("Unselect PowerBall 26");
		assertEquals(0, AMainBase.selectedNumbers.getNrPB());

		// The long-press dialog starts with Unselect all and Generate random numbers; a complete
		// selection adds Save numbers, an empty one Hide, a partial one nothing.
		longPress();
		assertEquals(Arrays.asList("Unselect all", "Generate random numbers"), dialogItems());
		select(8, 4, 12, 33, 37, 41);
		longPress();
		assertEquals(Arrays.asList("Unselect all", "Generate random numbers", "Save numbers"), dialogItems());
		select(0);
		longPress();
		assertEquals(Arrays.asList("Unselect all", "Generate random numbers", "Hide"), dialogItems());
		pick("Generate random numbers");
		assertCompleteRandomSelection();
		longPress();
		pick("Unselect all");
		assertEquals(View.VISIBLE, footer().getVisibility());
		longPress();
		pick("Hide");
		assertEquals(View.GONE, footer().getVisibility());
	}

	@Test
	public void randomNumbersFromFooterButtonMenuAndAnalyzePage() throws Exception {
		startWithDraws();
		// The footer's random button, the menu entry and the analyze page's button each make a
		// complete selection; the analyze page then hides its button and shows nine cards.
		main.findViewById(R.id.btnGenRandomNum).performClick();
		idle();
		assertCompleteRandomSelection();
		select(0);
		menu(R.string.menu_generate_random_numbers);
		assertCompleteRandomSelection();

		menu(R.string.menu_unselect_all);
		go(ANALYZE);
		assertEquals(View.VISIBLE, randomButton());
		page(ANALYZE).findViewById(R.id.btnGenerateRandomNumbers).performClick();
		idle();
		assertCompleteRandomSelection();
		assertEquals(View.GONE, randomButton());
		assertEquals(9, cards().getChildCount());
	}

	@Test
	public void unselectAllFromMenuAndLongPressClearsTheAnalyzePage() throws Exception {
		startWithDraws();
		go(ANALYZE);
		// Clearing by the menu, then by long press, must each empty selection, footer and cards
		// and bring the random button back.
		for (int way = 0; way < 2; way++) {
			main.findViewById(R.id.btnGenRandomNum).performClick();
			idle();
			assertEquals(9, cards().getChildCount());
			assertEquals(View.GONE, randomButton());
			if (way == 0)
				menu(R.string.menu_unselect_all);
			else {
				longPress();
				pick("Unselect all");
			}
			assertEquals(0, AMainBase.selectedNumbers.countNr());
			assertEquals(0, AMainBase.selectedNumbers.getNrPB());
			assertEquals("", footerText());
			assertEquals(0, cards().getChildCount());
			assertEquals(View.VISIBLE, randomButton());
		}
	}

	@Test
	public void analyzePageShowsNineCardsThatOpenTheirPages() throws Exception {
		startWithDraws();
		select(8, 4, 12, 33, 37, 41);
		main.findViewById(R.id.btnAnalyze).performClick();
		idle();
		// Card i opens page opens[i]: both number frequency cards open page 3, both Powerball ones
		// page 5.
		String[] titles = {FSumStatistic.PAGE_ID(), FSumStatisticPB.PAGE_ID(), FEvenOddStatistic.PAGE_ID(),
				FEvenOddStatisticPB.PAGE_ID(), FRepeatingNumbers.PAGE_ID(), FFrequencyTable.PAGE_ID(),
				"Number frequency and since last drawing ratio", FFrequencyTablePB.PAGE_ID(),
				"PowerBall frequency and since last drawing ratio"};
		int[] opens = {6, 7, 8, 9, 10, FREQ, FREQ, FREQ_PB, FREQ_PB};
		assertEquals(9, cards().getChildCount());
		for (int i = 0; i < 9; i++) {
			// A card's click changes the page, so each pass first taps the analyze button to get
			// back to the cards.
			main.findViewById(R.id.btnAnalyze).performClick();
			idle();
			View card = cards().getChildAt(i);
			assertEquals(titles[i], ((TextView) card.findViewById(R.id.tvSelectedNumberHeader)).getText().toString());
			assertTrue(((TextView) card.findViewById(R.id.tvSelectedNumberBody)).getText().length() > 20);
			int bar = ((ProgressBarRedGreen) card.findViewById(R.id.progressSelectedNumber)).getProgress();
			assertTrue(bar >= 9 && bar <= 100);
			card.performClick();
			idle();
			assertEquals(titles[i], opens[i], pager().getCurrentItem());
		}
		// The first card's text starts with the sum 127; unselecting a number leaves the selection
		// incomplete and clears every card.
		assertTrue(((TextView) cards().getChildAt(0).findViewById(R.id.tvSelectedNumberBody)).getText().toString()
				.startsWith("Selection sum is 127 "));
		main.findViewById(R.id.btnAnalyze).performClick();
		idle();
		slot(R.id.bNr1Selected);
		pick("Unselect number 4");
		assertEquals(0, cards().getChildCount());
	}

	@Test
	public void selectedNumbersRules() throws Exception {
		startWithDraws();
		SelectedNumbers sel = new SelectedNumbers();
		// Zero, negatives, duplicates and a sixth number are refused; the sum is -1 until five
		// numbers are chosen and the save line "" until the Powerball is set too.
		assertFalse(sel.addNumber(0) || sel.addNumber(-3));
		assertTrue(sel.addNumber(40) && sel.addNumber(7) && sel.addNumber(66) && sel.addNumber(2));
		assertFalse(sel.addNumber(7));
		assertEquals(-1, sel.getSum());
		assertEquals("", sel.getSaveNumbersLine());
		assertTrue(sel.addNumber(13));
		assertFalse(sel.addNumber(14));
		assertEquals(Arrays.asList(2, 7, 13, 40, 66), sel.getNumbers());
		// 2+7+13+40+66 = 128, with 2, 40 and 66 even; Powerball 10 gives 138 and four even
		// numbers.
		assertEquals(128, sel.getSum());
		assertEquals(-1, sel.getSumPB());
		assertFalse(sel.isAllSelected());
		assertEquals("", sel.getSaveNumbersLine());
		assertEquals(3, sel.getCountEven());
		assertEquals(2, sel.getCountOdd());
		sel.setNrPB(10);
		assertTrue(sel.isAllSelected());
		assertEquals("2,7,13,40,66,10", sel.getSaveNumbersLine());
		assertEquals(138, sel.getSumPB());
		assertEquals(4, sel.getCountEvenPB());
		assertEquals(2, sel.getCountOddPB());
		assertFalse(sel.removeNumber(3));
		assertTrue(sel.removeNumber(40));
		assertEquals(Arrays.asList(2, 7, 13, 66), sel.getNumbers());
		assertTrue(sel.addNumber(1));
		assertEquals(Arrays.asList(1, 2, 7, 13, 66), sel.getNumbers());

		// Over 400 runs, 69 and Powerball 26 must each come up; the chance either never does is
		// about (64/69)^400 + (25/26)^400, under one in six million.
		boolean top = false, topPB = false;
		for (int i = 0; i < 400; i++) {
			sel.generateRandomNumbers();
			assertEquals(5, new java.util.HashSet<Integer>(sel.getNumbers()).size());
			for (int n : sel.getNumbers())
				assertTrue(n >= 1 && n <= 69);
			assertTrue(sel.getNrPB() >= 1 && sel.getNrPB() <= 26);
			top |= sel.hasNumber(69);
			topPB |= sel.getNrPB() == 26;
		}
		assertTrue(top && topPB);
	}

	/** Score of a ratio list position, from FAnalyzeSelected's bands. */
	private static int band(int pos, int count) {
		// p is the integer percent of the position: position 14 of 69 gives 1400/69 = 20 and
		// scores 20, position 15 gives 21 and scores 17; above 81 it scores 0.
		int p = pos * 100 / count;
		return p <= 20 ? 20 : p <= 40 ? 17 : p <= 60 ? 12 : p <= 81 ? 5 : 0;
	}

	private static int bandPB(int pos, int count) {
		int p = pos * 100 / count;
		// Java's division truncates toward zero, so positions 0 to 2 (p 0, 3, 7) score 100; 3 of
		// 26 gives p 11 and 90, 21 gives 80 and 30, 22 gives 84 and 20, 25 gives 96 and 0.
		return p <= 80 ? 100 - (p - 1) / 10 * 10 : p <= 95 ? 20 : 0;
	}

	private int bar(int card) {
		return ((ProgressBarRedGreen) cards().getChildAt(card).findViewById(R.id.progressSelectedNumber)).getProgress();
	}

	@Test
	public void ratioCardsScoreTheBandsOfTheRatioOrder() throws Exception {
		startWithDraws();
		go(ANALYZE);
		main.findViewById(R.id.btnGenRandomNum).performClick();
		idle();
		// The copies fix the order numbers are chosen from, while each position is looked up again
		// in the table's current list.
		WinningNumberFrequencyTable table = AMainBase.winnigNumbers.getWinningNumbersFrequencyTable();
		List<NumberFrequencyTable> list = new ArrayList<NumberFrequencyTable>(table.getFrequencyList());
		List<NumberFrequencyTable> listPB = new ArrayList<NumberFrequencyTable>(table.getPBFrequencyList());
		// Each of the 26 Powerballs is tried beside the top five numbers; card 8 must show bandPB
		// of its position, a score under 10 showing as 9.
		for (int k = 0; k < 26; k++) {
			select(listPB.get(k).number, list.get(0).number, list.get(1).number, list.get(2).number,
					list.get(3).number, list.get(4).number);
			int pos = 0;
			while (table.getPBFrequencyList().get(pos).number != listPB.get(k).number)
				pos++;
			int expected = bandPB(pos, 26);
			assertEquals("PB position " + pos, expected < 10 ? 9 : expected, bar(8));
		}
		// Groups of five neighboring positions, with the last start clamped to 64 so s+4 stays at
		// 68; positions 0..4 score 20 each, 100 in all.
		for (int start = 0; start < 69; start += 5) {
			int s = Math.min(start, 64);
			select(1, list.get(s).number, list.get(s + 1).number, list.get(s + 2).number, list.get(s + 3).number,
					list.get(s + 4).number);
			int expected = 0;
			for (int pos = 0; pos < 69; pos++)
				if (AMainBase.selectedNumbers.hasNumber(table.getFrequencyList().get(pos).number))
					expected += band(pos, 69);
			assertEquals("positions from " + s, expected < 10 ? 9 : expected, bar(6));
		}
	}

	@Test
	public void footerVisibilityRules() throws Exception {
		// Hidden on page 0 at first, shown on the analyze page, and still shown on another page
		// while a number is chosen.
		startWithDraws();
		assertEquals(View.GONE, footer().getVisibility());
		go(ANALYZE);
		assertEquals(View.VISIBLE, footer().getVisibility());
		select(0, 5);
		go(FREQ);
		assertEquals(View.VISIBLE, footer().getVisibility());

		// Clearing from the menu, then reaching page 0 via the analyze page, leaves the footer
		// shown; after Hide, the same empty selection on page 0 hides it.
		menu(R.string.menu_unselect_all);
		assertEquals(View.VISIBLE, footer().getVisibility());
		go(ANALYZE);
		go(0);
		assertEquals(View.VISIBLE, footer().getVisibility());

		longPress();
		pick("Hide");
		assertEquals(View.GONE, footer().getVisibility());
		go(ANALYZE);
		assertEquals(View.VISIBLE, footer().getVisibility());
		select(0, 5);
		slot(R.id.bNr1Selected);
		pick("Unselect number 5");
		assertEquals(View.VISIBLE, footer().getVisibility());
		go(0);
		assertEquals(View.GONE, footer().getVisibility());
		// On page 0 a Powerball alone shows the footer and an empty selection hides it again.
		select(7);
		assertEquals(View.VISIBLE, footer().getVisibility());
		select(0);
		assertEquals(View.GONE, footer().getVisibility());
	}
}
