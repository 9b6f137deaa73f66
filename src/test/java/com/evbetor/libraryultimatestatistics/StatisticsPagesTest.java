/*
 * Checks the statistics pages and the models behind them on draws the test seeds: the
 * single-number pages' pickers and step buttons, the table pages' rows and header sorting, the
 * list pages' loading in blocks, and the counts, percents, positions and runs read through
 * AMainBase.winnigNumbers. Rows are read by walking each row's views into cell texts, a bar giving
 * its progress, after lists are laid out at screen size; sorting is judged by comparing
 * neighboring rows on the cell a header column maps to. The marker draw counts as one of the seven
 * DRAWS, so number 1, in four draws, is 57 percent.
 */
package com.evbetor.libraryultimatestatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;

/** The number pages, the table pages and the list pages, on draws the test writes. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsPagesTest extends RunningApp {
	/** Seven draws, newest last here (index 6 = the marker .. index 0 = 01/19/2016 in the app). */
	static final String[] DRAWS = { "Powerball,10,7,2015,52,40,48,18,30,9,3",
			"Powerball,1,2,2016,13,15,22,33,42,7,2", "Powerball,1,5,2016,1,12,22,32,41,7,2",
			"Powerball,1,9,2016,1,11,21,31,40,7,2", "Powerball,1,12,2016,2,3,11,21,30,6,2",
			"Powerball,1,16,2016,21,3,11,2,1,5,2", "Powerball,1,19,2016,1,2,3,4,20,5,2" };

	/** 14 draws twice over, so the list pages have more than DEFAULT_LISTVIEW_COUNT rows. */
	static String[] manyDraws() {
		// Draw k uses j = (k-1)%14 for numbers j+1, j+2, j+20, j+40, j+41 and Powerball j+1, dated
		// 1/k/2016, so draws 1 and 15 are both 1, 2, 20, 40, 41 with Powerball 1.
		String[] d = new String[29];
		d[0] = DRAWS[0];
		for (int k = 1; k <= 28; k++) {
			int j = (k - 1) % 14;
			d[k] = "Powerball,1," + k + ",2016," + (j + 1) + "," + (j + 2) + "," + (j + 20) + "," + (j + 40) + ","
					+ (j + 41) + "," + (j + 1) + ",2";
		}
		return d;
	}

	private View open(String pageId) {
		// Switches the pager to the page with this id and returns that adapter page's view.
		main.changeActivePage(pageId);
		idle();
		return AMainBase.mAdapter.getItem(pageId).getView();
	}

	private static void tap(View v) {
		// performClick returns false when no click listener ran, which fails the tap.
		assertTrue(v.performClick());
		idle();
	}

	/** Taps the number, picks list item `which` in the picker, taps `step` (if any), and reads the page. */
	private String pickAndStep(View page, int which, int step) {
		// The picker lists numbers in order, so item 29 is 30 and item 68 is 69; the result joins
		// number, last draw date, highest skip, consecutive draws, draw count and tied position
		// range.
		tap(page.findViewById(R.id.bCurrentNumber));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		idle();
		if (step != 0)
			tap(page.findViewById(step));
		return text(page, R.id.bCurrentNumber) + " " + text(page, R.id.number_tv_lastDrawingDate) + " "
				+ text(page, R.id.number_tv_HighestSkipped) + " " + text(page, R.id.number_tv_consecutive_draws) + " "
				+ text(page, R.id.number_tv_DrawnsCount) + " " + text(page, R.id.number_tv_PositionFrequencyTable);
	}

	@Test
	public void numberPagesStepPickAndToggleSelection() throws Exception {
		seedDraws(DRAWS);
		start();
		View page = open(FNumberStatistic.PAGE_ID());
		// 30 is in 01/12 and the marker, with three draws between, and ties with 22 and 40 at two
		// draws for positions 6 to 8.
		assertEquals("30 01/12/2016 3 0 2 6 - 8", pickAndStep(page, 29, 0));
		assertEquals("31 01/09/2016 3 0 1 9 - 21", pickAndStep(page, 29, R.id.bNextNumber));
		// skipped draws count up to the oldest draw: 69 is never drawn, 1 misses the two oldest
		assertEquals("69 - 7 0 0 22 - 69", pickAndStep(page, 68, R.id.bNextNumber));
		// Previous at 1, like Next at 69 before, leaves the number as it is, so stepping stops at
		// both ends.
		assertEquals("1 01/19/2016 2 2 4 1", pickAndStep(page, 0, R.id.bPreviousNumber));
		tap(page.findViewById(R.id.btnSelectStaticNumber));
		assertEquals("[1]", AMainBase.selectedNumbers.getNumbers().toString());
		tap(page.findViewById(R.id.btnSelectStaticNumber));
		assertEquals("[]", AMainBase.selectedNumbers.getNumbers().toString());

		page = open(FNumberStatisticPB.PAGE_ID());
		// Item 7 is 8 and Previous gives 7, drawn in 01/02, 01/05 and 01/09, three in a row; no
		// other Powerball has three, so it holds position 1.
		assertEquals("7 01/09/2016 3 3 3 1", pickAndStep(page, 7, R.id.bPreviousNumber));
		assertEquals("26 - 7 0 0 5 - 26", pickAndStep(page, 25, R.id.bNextNumber));
		tap(page.findViewById(R.id.btnSelectStaticNumberPB));
		assertEquals(26, AMainBase.selectedNumbers.getNrPB());
		tap(page.findViewById(R.id.btnSelectStaticNumberPB));
		assertEquals(0, AMainBase.selectedNumbers.getNrPB());
	}

	/** A row's cells: texts, and a bar's progress. */
	private static void cells(View v, List<String> out) {
		// Buttons extend TextView and read as text; other groups are walked depth first, keeping
		// the row's cell order.
		if (v instanceof TextView)
			out.add(((TextView) v).getText().toString());
		else if (v instanceof ProgressBar)
			out.add(String.valueOf(((ProgressBar) v).getProgress()));
		else if (v instanceof ViewGroup)
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++)
				cells(((ViewGroup) v).getChildAt(k), out);
	}

	/** A list is laid out 400 px high, as on a screen (which scrolls it), and read through all its loaded rows. */
	private static List<List<String>> rows(ViewGroup body) {
		// Measuring and laying out at 480 by 400 makes the list create its visible rows as a
		// screen would; then every row the adapter has loaded is read through getView without a
		// recycled view, off-screen rows included.
		ListView list = body instanceof ListView ? (ListView) body : null;
		if (list != null) {
			list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 480, 400);
			assertTrue(list.getChildCount() > 0);
		}
		List<List<String>> rows = new ArrayList<>();
		for (int k = 0; k < (list != null ? list.getAdapter().getCount() : body.getChildCount()); k++) {
			List<String> row = new ArrayList<>();
			cells(list != null ? list.getAdapter().getView(k, null, list) : body.getChildAt(k), row);
			rows.add(row);
		}
		return rows;
	}

	/** Dates as yyyymmdd ("-": never, which the pages sort with the newest), sum ranges by their start. */
	private static long key(String s, boolean date) {
		// Example: "01/19/2016" becomes 2016 + 01 + 19 = 20160119, "15-49" becomes 15, and "-"
		// becomes the largest value for dates and -1 otherwise.
		if (s.equals("-"))
			return date ? Long.MAX_VALUE : -1;
		if (s.contains("/"))
			return Long.parseLong(s.substring(6) + s.substring(0, 2) + s.substring(3, 5));
		return Long.parseLong(s.split("-")[0]);
	}

	/** 1 ascending, -1 descending, 0 all equal; fails when unsorted. */
	private static int direction(List<List<String>> rows, char cell, boolean date) {
		// The first unequal step sets the direction and a later step the other way fails; equal
		// neighbors pass, so keys 3, 3, 5, 4 fail at 4.
		int dir = 0;
		for (int k = 1; k < rows.size(); k++) {
			int c = Long.compare(key(cell(rows.get(k), cell), date), key(cell(rows.get(k - 1), cell), date));
			assertTrue("unsorted " + rows, c == 0 || dir == 0 || c == dir);
			dir = c != 0 ? c : dir;
		}
		return dir;
	}

	/** Cell '0'..'9' from the start, 'a'.. from the end ('a' = last). */
	private static String cell(List<String> row, char cell) {
		// In "0dba", 'd' is the fourth cell from the end, 'b' the second from the end and 'a' the
		// last.
		return cell >= 'a' ? row.get(row.size() - 1 - (cell - 'a')) : row.get(cell - '0');
	}

	/** Taps each header column twice: the arrow marks it alone, the rows sort by it, then the other way. */
	private static void sortsOnHeaderTaps(TableRow header, ViewGroup body, String cellOfColumn) {
		// Character c of cellOfColumn names the row cell header column c sorts by; the two taps
		// must give opposite directions unless all its cells are equal.
		for (int c = 0; c < header.getChildCount(); c++) {
			TextView column = (TextView) header.getChildAt(c);
			boolean date = column.getText().toString().startsWith("Last");
			int[] dir = new int[2];
			for (int t = 0; t < 2; t++) {
				tap(column);
				for (int k = 0; k < header.getChildCount(); k++) {
					String h = ((TextView) header.getChildAt(k)).getText().toString();
					assertEquals(h, k == c, h.endsWith(ColumnOrder.ARROW_UP) || h.endsWith(ColumnOrder.ARROW_DOWN));
				}
				dir[t] = direction(rows(body), cellOfColumn.charAt(c), date);
			}
			assertTrue(column.getText() + " sorts one way twice", dir[0] != dir[1] || dir[0] == 0);
		}
	}

	@Test
	public void tablePagesShowRowsAndSortOnHeaderTaps() throws Exception {
		seedDraws(DRAWS);
		start();
		WinningNumbers w = AMainBase.winnigNumbers;
		// Entries hold page id, header row, body, cell per header column, model row count and one
		// expected row. 01/19 (sum 30) and 01/16 (38) are 2 of 7 draws, 29 percent; only the
		// marker with its Powerball, 188 + 9 = 197, falls in 169-207; its 52, 40, 48, 18, 30 are
		// the one all-even draw, 14 percent.
		Object[][] pages = {
				{ FFrequencyTable.PAGE_ID(), R.id.FrequencyHeaderRow, R.id.BodyTable, "0134",
						w.getWinningNumbersFrequencyTable().getFrequencyList().size(), "1 4 4 01/19/2016 0" },
				{ FFrequencyTablePB.PAGE_ID(), R.id.FrequencyHeaderRowPB, R.id.BodyTablePBFrequency, "0134",
						w.getWinningNumbersFrequencyTable().getPBFrequencyList().size(), "7 3 3 01/09/2016 3" },
				{ FSumStatistic.PAGE_ID(), R.id.SumStatisticHeaderRow, R.id.tableLayoutSum, "012",
						w.getWinningNumberSum().getSumList().size(), "15-49 29 2" },
				{ FSumStatisticPB.PAGE_ID(), R.id.SumStatisticPBHeaderRow, R.id.tableLayoutSumPB, "012",
						w.getWinningNumberSum().getSumListPB().size(), "169-207 14 1" },
				{ FEvenOddStatistic.PAGE_ID(), R.id.EvenOddHeaderRow, R.id.tableLayoutEvenOdd, "0123",
						w.getWinningNumberEvenOdd().getEvenOddList().size(), "5 0 14 1" },
				{ FEvenOddStatisticPB.PAGE_ID(), R.id.EvenOddHeaderRowPB, R.id.tableLayoutEvenOddPB, "0123",
						w.getWinningNumberEvenOdd().getEvenOddListPB().size(), "3 3 43 3" },
				{ FRepeatingNumbers.PAGE_ID(), R.id.RepeatingNumberHeaderRow, R.id.tableLayoutRepeatingNumbers,
						"0123", w.getWinningNumberRepeatings().getRepeatingList().size(), "4 17 1 1" },
				{ FConsecutiveDrawings.PAGE_ID(), R.id.ConsecutiveHeaderRow, R.id.ConsecutiveBodyTable, "0134",
						w.getWinningNumberConsecutiveDrawings().getConsecutiveList().size(), "1 2 2 2 0" },
				{ FConsecutiveDrawingsPB.PAGE_ID(), R.id.ConsecutiveHeaderRowPB, R.id.ConsecutiveBodyTablePB, "0134",
						w.getWinningNumberConsecutiveDrawings().getPBConsecutiveList().size(), "7 3 3 1 3" } };
		for (Object[] p : pages) {
			View page = open((String) p[0]);
			ViewGroup body = (ViewGroup) page.findViewById((Integer) p[2]);
			List<List<String>> rows = rows(body);
			assertEquals(p[0].toString(), p[4], rows.size());
			List<String> shown = new ArrayList<>();
			for (List<String> row : rows)
				shown.add(String.join(" ", row));
			assertTrue(p[0] + " " + shown, shown.contains(p[5]));
			sortsOnHeaderTaps((TableRow) page.findViewById((Integer) p[1]), body, (String) p[3]);
		}
	}

	@Test
	public void listPagesSortAndLoadMoreRowsOnScroll() throws Exception {
		seedDraws(manyDraws());
		start();
		WinningNumbers w = AMainBase.winnigNumbers;
		Object[][] pages = {
				{ FMostCommonPairs.PAGE_ID(), R.id.CommonpairsHeaderRow, R.id.tableLayoutMostCommonPairs, "01245",
						w.getWinningNumbersCommonPairs().getAllPairs().size(), w.getWinningNumbersCommonPairs().getMaxFrequency() },
				{ FMostCommonPairsPB.PAGE_ID(), R.id.CommonpairsHeaderRowPB, R.id.tableLayoutMostCommonPairsPB, "01245",
						w.getWinningNumbersCommonPairs().getAllPairsPB().size(), w.getWinningNumbersCommonPairs().getMaxFrequencyPB() },
				{ FTripleTable.PAGE_ID(), R.id.TripleTableHeaderRow, R.id.TripleTableBodyTable, "035",
						w.getWinningNumberTriples().getTripleList().size(), w.getWinningNumberTriples().getMaxCount() },
				{ FConsecutiveNumbers.PAGE_ID(), R.id.ConsecutiveNumbersHeaderRow, R.id.ConsecutiveNumbersBodyTable,
						"0dba", w.getWinningNumberConsecutiveNumbers().getConsecutiveList().size(),
						w.getWinningNumberConsecutiveNumbers().getMaxConsecutiveCount() } };
		for (Object[] p : pages) {
			View page = open((String) p[0]);
			ListView list = (ListView) page.findViewById((Integer) p[2]);
			int size = (Integer) p[4];
			// Each list page has more rows than one load, so the first load shows exactly
			// DEFAULT_LISTVIEW_COUNT and the bar's maximum is the model's highest count.
			assertTrue(p[0] + " has " + size, size > AMainBase.DEFAULT_LISTVIEW_COUNT);
			List<List<String>> rows = rows(list);
			assertEquals(AMainBase.DEFAULT_LISTVIEW_COUNT, rows.size());
			assertEquals(p[5], ((ProgressBar) list.getChildAt(0).findViewById(R.id.progressBar)).getMax());
			for (List<String> row : rows)
				assertNotEquals(p[0] + " " + row, "-", cell(row, 'a'));
			sortsOnHeaderTaps((TableRow) page.findViewById((Integer) p[1]), list, (String) p[3]);

			// Selecting the last loaded row and laying out again loads another block, so the count
			// goes to two then three times DEFAULT_LISTVIEW_COUNT, capped at the model's size.
			for (int more = 1; more <= 2; more++) {
				list.setSelection(list.getAdapter().getCount() - 1);
				rows(list);
				assertEquals(Math.min((more + 1) * AMainBase.DEFAULT_LISTVIEW_COUNT, size), list.getAdapter().getCount());
			}
			assertTrue(list.getLastVisiblePosition() >= AMainBase.DEFAULT_LISTVIEW_COUNT);
			// a refresh from an instance other than the pager's page fills the shown list
			ListAdapter shown = list.getAdapter();
			((FBase) AMainBase.mAdapter.getItem((String) p[0]).getClass().getDeclaredConstructor().newInstance()).refresh();
			assertNotSame(shown, list.getAdapter());
		}
	}

	@Test
	public void frequencyCountsPercentsAndTiedPositions() throws Exception {
		seedDraws(DRAWS);
		start();
		WinningNumberFrequencyTable t = AMainBase.winnigNumbers.getWinningNumbersFrequencyTable();
		// 1 is in 4 of 7 draws, 57 percent; 2, 3, 11 and 21 are in 3 each and share positions 2 to
		// 5; 13 numbers drawn once share 9 to 21, and the 48 never drawn share 22 to 69.
		String[] expected = { "1 4 57 1", "2 3 43 2 - 5", "21 3 43 2 - 5", "30 2 29 6 - 8", "4 1 14 9 - 21",
				"69 0 0 22 - 69" };
		for (String e : expected) {
			NumberFrequencyTable n = t.getFrequencyNumber(Integer.parseInt(e.split(" ")[0]));
			assertEquals(e, n.number + " " + n.frequency + " " + n.percent + " " + n.getFreqPos());
		}
		// Powerballs 7 (3 draws), 5 (2), 6 and 9 (1 each) give 43 + 29 + 14 + 14 = 100.
		int pbPercents = 0;
		for (NumberFrequencyTable n : t.getPBFrequencyList())
			pbPercents += n.percent;
		assertEquals(100, pbPercents);
		assertEquals("7 3 1", t.getPBFrequencyNumber(7).number + " " + t.getPBFrequencyNumber(7).frequency + " "
				+ t.getPBFrequencyNumber(7).getFreqPos());
		// 6 and 9, one draw each, tie for positions 3 and 4.
		assertEquals("3 - 4", t.getPBFrequencyNumber(9).getFreqPos());
		assertEquals(4, t.getMaxFrequencyCount());
		// 68 and 69 (never drawn) have the same score, so they compare equal, as Collections.sort requires
		assertEquals(0, t.new FrequencyTableOrderByFreqAndLastDrawingRatioDESC().compare(t.getFrequencyNumber(68),
				t.getFrequencyNumber(69)));
	}

	@Test
	public void pairsTriplesAndRunsOfConsecutiveDrawsAndNumbers() throws Exception {
		seedDraws(DRAWS);
		start();
		WinningNumbers w = AMainBase.winnigNumbers;
		WinningNumberCommonPairs pairs = w.getWinningNumbersCommonPairs();
		WinningNumberConsecutiveDrawings draws = w.getWinningNumberConsecutiveDrawings();
		// The TreeMap sorts keys as strings, so "1+11" comes before "1+2" in the expected text.
		TreeMap<String, String> seen = new TreeMap<>();
		for (NumberPair p : pairs.getAllPairs())
			seen.put(p.nr1 + "+" + p.nr2, p.count + "/" + p.sinceLastDrawing);
		for (NumberPair p : pairs.getAllPairsPB())
			seen.put("PB" + p.nr1 + "+" + p.nr2, p.count + "/" + p.sinceLastDrawing);
		for (NumberTriple t : w.getWinningNumberTriples().getTripleList())
			seen.put(t.getNumberList().toString(), t.count + "/" + t.sinceLastDrawing);
		for (NumberConsecutiveDrawings r : draws.getConsecutiveList())
			seen.put(r.nr + "x" + r.consecutiveCount, r.count + "/" + r.sinceLastDrawing);
		for (NumberConsecutiveDrawings r : draws.getPBConsecutiveList())
			seen.put("PB" + r.nr + "x" + r.consecutiveCount, r.count + "/" + r.sinceLastDrawing);
		for (NumberConsecutiveNumber r : w.getWinningNumberConsecutiveNumbers().getConsecutiveList())
			seen.put("run" + r.getNumberList(), r.count + "/" + r.sinceLastDrawing);
		assertEquals("{1+11=2/1, 1+2=2/0, 1+21=2/1, 1+3=2/0, 11+21=3/1, 11x3=1/1, 1x2=2/0, 2+11=2/1, 2+21=2/1, "
				+ "2+3=3/0, 21x3=1/1, 22x2=1/4, 2x3=1/0, 3+11=2/1, 3+21=2/1, 3x3=1/0, PB5+1=2/0, PB5+2=2/0, "
				+ "PB5+3=2/0, PB5x2=1/0, PB7+1=2/3, PB7+22=2/4, PB7x3=1/3, [1, 11, 21]=2/1, [1, 2, 3]=2/0, "
				+ "[2, 11, 21]=2/1, [2, 3, 11]=2/1, [2, 3, 21]=2/1, [3, 11, 21]=2/1, "
				+ "run[1, 2, 3, 4]=1/0, run[1, 2, 3]=1/1, run[2, 3]=1/2}", seen.toString());
		// The maxima match the map: pairs 2+3 and 11+21 at 3, and the run 1, 2, 3, 4 of length 4.
		assertEquals("3 2 2 3 3 4", pairs.getMaxFrequency() + " " + pairs.getMaxFrequencyPB() + " "
				+ w.getWinningNumberTriples().getMaxCount() + " " + draws.getMaxConsecutiveCount() + " "
				+ draws.getPBMaxConsecutiveCount() + " " + w.getWinningNumberConsecutiveNumbers().getMaxConsecutiveCount());

		// runs into the window's oldest draw count: 1 and PB 7 in the last two of 5 draws; 2, 3, 11, 21 of 3 draws
		w.setdrawsCountInStatictics(5);
		draws = w.getWinningNumberConsecutiveDrawings();
		assertEquals("2 1 2", draws.getConsecutiveList().get(0).count + " " + draws.getPBConsecutiveList().get(1).count
				+ " " + w.getPBTimesConsecutiveDraws(7));
		w.setdrawsCountInStatictics(3);
		assertEquals("3 3 5", w.getTimesConsecutiveDraws(2) + " " + w.getWinningNumberConsecutiveDrawings().getMaxConsecutiveCount()
				+ " " + w.getWinningNumberConsecutiveDrawings().getConsecutiveList().size());
	}

	@Test
	public void percentsAddUpTo100AndRepeatingCounts() throws Exception {
		seedDraws(DRAWS);
		start();
		WinningNumbers w = AMainBase.winnigNumbers;
		// Ordering by even count and by same numbers makes these lists read from 0 upward.
		w.getWinningNumberEvenOdd().orderTableByEven();
		w.getWinningNumberRepeatings().orderTableBySameNumbers();
		List<List<Integer>> tables = Arrays.asList(
				w.getWinningNumberSum().getSumList().stream().map(x -> x.percent).collect(Collectors.toList()),
				w.getWinningNumberSum().getSumListPB().stream().map(x -> x.percent).collect(Collectors.toList()),
				w.getWinningNumberEvenOdd().getEvenOddList().stream().map(x -> x.percent).collect(Collectors.toList()),
				w.getWinningNumberEvenOdd().getEvenOddListPB().stream().map(x -> x.percent).collect(Collectors.toList()),
				w.getWinningNumberRepeatings().getRepeatingList().stream().map(x -> x.percent).collect(Collectors.toList()));
		// Percents total exactly 100: even counts 1, 2 and 3 each fill 2 of 7 draws, 28.57
		// percent, shown as one 28 and two 29s.
		for (List<Integer> t : tables)
			assertEquals(t.toString(), 100, t.stream().mapToInt(Integer::intValue).sum());
		// The six neighboring draw pairs: 01/19 and 01/16 share 1, 2, 3 at 0 back; 01/16 and 01/12
		// share four; the oldest pair shares none at 5 back; no pair shares five, hence -1.
		assertEquals("0:1/5 1:2/3 2:1/2 3:1/0 4:1/1 5:0/-1", w.getWinningNumberRepeatings().getRepeatingList().stream()
				.map(r -> r.countOfSameNumbers + ":" + r.count + "/" + r.lastDrawing).collect(Collectors.joining(" ")));
		// 0 and 4 even numbers never occur, and 5 occurs once, in the marker.
		assertEquals("[0, 28, 29, 29, 0, 14]", tables.get(2).toString());
	}
}
