/*
 * Builds a page of cards that rate the user's current selection against statistics of past winning
 * numbers, using the shared selection, winning-number tables and main activity held statically on
 * AMainBase. Each refresh clears the card container and, when the selection is complete, appends
 * one card per statistic with a title, explanatory text and a progress value. Tapping a card opens
 * the page whose ID is stored in its tag. Card views are looked up through the activity, not
 * through this fragment's own view. The scroll position is kept in fields when state is saved and
 * reapplied after the cards are rebuilt.
 */
package com.evbetor.libraryultimatestatistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

public class FAnalyzeSelected extends FBase implements View.OnClickListener
{
	ScrollView mScrollView = null;
	int scrollX = 0;
	int scrollY = 0;

	/**
	 * Used both as the key for finding this fragment in AMainBase.mAdapter and as a page name;
	 * other pages' PAGE_ID values serve here as card titles and click targets.
	 */
	public static String PAGE_ID()
	{
		return "Analyze selected numbers";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.f_analyze_selected, container, false);
		mScrollView = (ScrollView) view.findViewById(R.id.selectedNumberAnalyzeScrollView);

		Button btnGen = (Button) view.findViewById(R.id.btnGenerateRandomNumbers);
		btnGen.setOnClickListener(this);

		return view;
	}

	public void refresh()
	{
		// Refreshes the instance registered in the adapter, which may differ from this object, and
		// uses that instance's view.
		FAnalyzeSelected page = (FAnalyzeSelected) AMainBase.mAdapter.getItem(PAGE_ID());
		View v = page.getView();
		refresh(v);
	}

	public void refresh(View v)
	{
		// Before the view exists nothing is rebuilt, because the card container cannot be found
		// yet.
		if(v != null)
			initData();
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// The position is stored in fields rather than in outState, so it is only restored while
		// this object lives on.
		scrollX = mScrollView.getScrollX();
		scrollY = mScrollView.getScrollY();
	}

	private void initData()
	{
		clearItems();
		// Cards are built only for five numbers plus a nonzero power ball; otherwise the page shows
		// no cards and the button is left as it is.
		if(AMainBase.selectedNumbers.countNr() == AMainBase.WINNING_NUMBER_COUNT && AMainBase.selectedNumbers.getNrPB() != 0)
		{
			setBtnGenerateRandomGONE();

			// Cards appear in the order they are appended, so the order of these calls sets the
			// order on screen.
			genSumStatistics();
			genSumStatisticsPB();

			genEvenOddData();
			genEvenOddIncPowerBall();

			genRepeatingNumbers();
			genFrequencyTable();
			genFreqAndSinceLastDrawing();
			genPBFrequencyTable();
			genFreqAndSinceLastDrawingPB();

			setScrollViewPosition();
		}
	}

	public void setScrollViewPosition()
	{
		if(mScrollView != null)
		{
			// Posted so the scroll runs after the newly added cards are laid out; scrolling at
			// once could be limited by the old, shorter content.
			mScrollView.post(new Runnable()
			{
				@Override
				public void run()
				{
					mScrollView.scrollTo(scrollX, scrollY);
				}
			});
		}
	}

	private void genPBFrequencyTable()
	{
		WinningNumberFrequencyTable table = AMainBase.winnigNumbers.getWinningNumbersFrequencyTable();
		int nrPB = AMainBase.selectedNumbers.getNrPB();

		String title = FFrequencyTablePB.PAGE_ID();

		int tableMin = table.getPBMinPercent();
		int tableMax = table.getPBMaxPercent();
		int avgPercent = table.getPBAveragePercent();
		int selPercent = table.getPBFrequencyNumber(nrPB).percent;

		String body = "Selected " + AMainBase._main.getPowerBallName() + " frequency is " + selPercent + "%. Frequency table MIN percent is " + String.valueOf(tableMin) + "%, average percent is " + avgPercent + "% and MAX percent " + tableMax + "%.";

		// The range is shifted to start at zero so the bar shows where the selection lies between
		// the table's minimum and maximum. For example, min 10, max 30 and selected 20 become max
		// 20 and selected 10. The body text above was built before this shift, so it still shows
		// the raw percentages.
		if(tableMin > 0)
		{
			tableMax -= tableMin;
			selPercent -= tableMin;
		}

		// Continuing the example, 100 / 20 gives a factor of 5, so 10 * 5 = 50. Results below 10
		// are shown as 0, and results above 80 are shown as 100.
		float _percent = (float) 100 / tableMax;
		int percent_100 = 0;

		if(selPercent * _percent < 10)
			percent_100 = 0;
		else if(selPercent * _percent > 80)
			percent_100 = 100;
		else
			percent_100 = Math.round(selPercent * _percent);
		insertItem(title, body, percent_100, FFrequencyTablePB.PAGE_ID());
	}

	private void genFreqAndSinceLastDrawing()
	{
		String title = "Number frequency and since last drawing ratio";

		WinningNumberFrequencyTable table = AMainBase.winnigNumbers.getWinningNumbersFrequencyTable();
		// This sorts the shared frequency table in place, so later readers of the table see this
		// order.
		table.orderTableByFreqAndLastDrawingRatio();

		String body = "";
		// Lists the first ten entries of the sorted list, so the list must hold at least ten
		// numbers.
		for(int k = 0; k < 10; k++)
			body += ((body.length() > 0) ? ", " : "") + table.getFrequencyList().get(k).number;

		body = "First 10 numbers from ratio beginning: " + body;

		SelectedNumbers sel = AMainBase.selectedNumbers;
		int percent = 0;
		for(int k = 0; k < table.getFrequencyList().size(); k++)
		{
			// Each selected number adds the score for its position, so a selection whose numbers
			// all rank near the start of the ratio order gets the highest total.
			if(sel.hasNumber(table.getFrequencyList().get(k).number))
				percent += genFreqAndSincePercent(k, table.getFrequencyList().size());
		}

		insertItem(title, body, percent, FFrequencyTable.PAGE_ID());
	}

	/**
	 * Returns 20 when the share is at most 20; every larger share falls through to the range
	 * checks.
	 */
	private int genFreqAndSincePercent(int position, int count)
	{
		// Integer position share. Example: position 20 of 69 gives 28, scored 17. Scores: 0-20
		// gives 20, 21-40 gives 17, 41-60 gives 12, 61-81 gives 5, above 81 gives 0.
		int percent = position * 100 / count;
		return (percent > 20) ? ((percent >= 20 && percent <= 40) ? 17 : (percent >= 41 && percent <= 60) ? 12 : (percent >= 61 && percent <= 81) ? 5 : 0) : 20;
	}

	private void genFreqAndSinceLastDrawingPB()
	{
		String title = AMainBase._main.getPowerBallName() + " frequency and since last drawing ratio";

		WinningNumberFrequencyTable table = AMainBase.winnigNumbers.getWinningNumbersFrequencyTable();
		table.orderTableByFreqAndLastDrawingRatio();

		String body = "";
		for(int k = 0; k < 10; k++)
			body += ((body.length() > 0) ? ", " : "") + table.getPBFrequencyList().get(k).number;

		body = "First 10 numbers from ratio beginning: " + body;

		SelectedNumbers sel = AMainBase.selectedNumbers;
		int percent = 0;
		for(int k = 0; k < table.getPBFrequencyList().size(); k++)
		{
			// Only one power ball can match, so the score is assigned rather than added.
			if(sel.getNrPB() == table.getPBFrequencyList().get(k).number)
				percent = genFreqAndSincePercentPB(k, table.getPBFrequencyList().size());
		}

		insertItem(title, body, percent, FFrequencyTablePB.PAGE_ID());
	}

	private int genFreqAndSincePercentPB(int position, int count)
	{
		// Integer share of the list in steps of ten, from 100 down to 20, and 0 above 95. Example:
		// position 5 of 26 gives 500 / 26 = 19, which scores 90.
		int percent = position * 100 / count;
		return (percent <= 10) ? 100 : (percent >= 11 && percent <= 20) ? 90 : (percent >= 21 && percent <= 30) ? 80 : (percent >= 31 && percent <= 40) ? 70 : (percent >= 41 && percent <= 50) ? 60 : (percent >= 51 && percent <= 60) ? 50 : (percent >= 61 && percent <= 70) ? 40 : (percent >= 71 && percent <= 80) ? 30
				: (percent >= 81 && percent <= 95) ? 20 : 0;
	}

	private void genSumStatisticsPB()
	{
		String title = FSumStatisticPB.PAGE_ID();
		WinningNumberSumBase table = AMainBase.winnigNumbers.getWinningNumberSum();

		SelectedNumbers sel = AMainBase.selectedNumbers;
		int sum = sel.getSumPB();
		// The table's percent is used directly as the bar value, with no rescaling.
		int percent = table.getSumPercentPB(sum);
		String body = "Selection sum is " + sum + " and percent is " + percent + "%.";
		insertItem(title, body, percent, FSumStatisticPB.PAGE_ID());
	}

	private void genSumStatistics()
	{
		String title = FSumStatistic.PAGE_ID();
		WinningNumberSumBase table = AMainBase.winnigNumbers.getWinningNumberSum();

		SelectedNumbers sel = AMainBase.selectedNumbers;
		int sum = sel.getSum();
		int percent = table.getSumPercent(sum);
		String body = "Selection sum is " + sum + " and percent is " + percent + "%.";
		insertItem(title, body, percent, FSumStatistic.PAGE_ID());
	}

	public void clearItems()
	{
		// Looked up through the activity, so nothing is cleared if that layout is not currently
		// shown.
		LinearLayout tl = (LinearLayout) AMainBase._main.findViewById(R.id.selectedNumberAnalyzeTable);
		if(tl != null)
			tl.removeAllViews();
	}

	public void onClick(View v)
	{
		// Card roots made in insertItem carry the ID llSelectedNumber and hold their target page
		// ID in a tag.
		if(v.getId() == R.id.llSelectedNumber)
		{
			// findViewById also matches the view itself, so this returns the clicked card.
			LinearLayout tv = (LinearLayout) v.findViewById(R.id.llSelectedNumber);
			String page = (String) tv.getTag(R.id.SELECTED_NUMBERS_TAG_ID);
			AMainBase._main.changeActivePage(page);
		}
		else if(v.getId() == R.id.btnGenerateRandomNumbers)
		{
			AMainBase._main.setShowInterstitialAdMinus1();
			// The new numbers are picked up by the refresh that follows the change to the
			// selection line; the button is hidden at once so it cannot be pressed again.
			AMainBase.selectedNumbers.generateRandomNumbers();
			setBtnGenerateRandomGONE();
			AMainBase._main.showSelectedNumbersLine();
		}
	}

	public void setBtnGenerateRandomGONE()
	{
		Button btnGen = (Button) AMainBase._main.findViewById(R.id.btnGenerateRandomNumbers);
		if(btnGen != null)
			btnGen.setVisibility(View.GONE);
	}

	public void setBtnGenerateRandomVISIBLE()
	{
		Button btnGen = (Button) AMainBase._main.findViewById(R.id.btnGenerateRandomNumbers);
		if(btnGen != null)
			btnGen.setVisibility(View.VISIBLE);
	}

	private void genFrequencyTable()
	{
		WinningNumberFrequencyTable table = AMainBase.winnigNumbers.getWinningNumbersFrequencyTable();
		ArrayList<Integer> sel = AMainBase.selectedNumbers.getNumbers();

		String _str = "";
		int sumPercent = 0;
		for(int k = 0; k < sel.size(); k++)
		{
			int _per = table.getFrequencyNumber(sel.get(k)).percent;
			sumPercent += _per;
			_str += ((_str.length() > 0) ? ", " : "") + String.valueOf(sel.get(k)) + "(" + String.valueOf(_per) + "%)";
		}

		// Rounded mean of the selected numbers' frequency percentages; sel is not empty because
		// initData checks the count first.
		int avgPercent = Math.round((float) sumPercent / sel.size());
		int tableAvgPercent = table.getAveragePercent();
		int table5MaxAvg = table.get5MaxAvg();
		int table5MinAvg = table.get5MinAvg();

		String title = FFrequencyTable.PAGE_ID();
		String body = "Selection numbers frequency: " + _str + ". Statistical average percent is " + avgPercent + "%. Frequency table average MIN percent is " + table5MinAvg + "%, average percent is " + tableAvgPercent + "% and average MAX percent " + table5MaxAvg + "%.";

		// Same zero-based rescale as in genPBFrequencyTable, but against the averages of the
		// table's five lowest and five highest values. Example: selected average 16 with min 10
		// and max 30 gives 6 * (100 / 20) = 30.
		if(table5MinAvg > 0)
		{
			table5MaxAvg -= table5MinAvg;
			avgPercent -= table5MinAvg;
			tableAvgPercent -= table5MinAvg;
		}

		float _percent = (float) 100 / table5MaxAvg;
		int percent_100 = 0;

		if(avgPercent * _percent < 10)
			percent_100 = 0;
		else if(avgPercent * _percent > 80)
			percent_100 = 100;
		else
			percent_100 = Math.round(avgPercent * _percent);

		insertItem(title, body, percent_100, FFrequencyTable.PAGE_ID());
	}

	private void genRepeatingNumbers()
	{
		WinningNumberRepeatings rep = AMainBase.winnigNumbers.getWinningNumberRepeatings();
		ArrayList<Integer> sel = AMainBase.selectedNumbers.getNumbers();
		// Counts how many selected numbers also appeared in the last draw; that count is the key
		// for the repetition percentage.
		int last_draw_repeating = AMainBase.winnigNumbers.getCountRepatingNumbersByLastDrawing(sel);
		int percent = rep.getPercentCountOfSameNumbers(last_draw_repeating);

		String title = FRepeatingNumbers.PAGE_ID();
		String same_num = "";
		for(int i = 0; i < sel.size(); i++)
		{
			if(AMainBase.winnigNumbers.getLastDrawHasNumber(sel.get(i)))
				same_num += (((same_num.length() > 0) ? ", " : "") + String.valueOf(sel.get(i)));
		}

		// The list of repeated numbers is wrapped in parentheses only when there is one; otherwise
		// the text keeps an empty slot.
		if(same_num.length() > 0)
			same_num = "(" + same_num + ")";

		String body = "Selection has " + last_draw_repeating + " repeating number of last draw " + same_num + ". Statistical percent is " + percent + "%.";
		insertItem(title, body, percent, FRepeatingNumbers.PAGE_ID());
	}

	private void genEvenOddIncPowerBall()
	{
		ArrayList<Integer> sel = AMainBase.selectedNumbers.getNumbers();
		// A fresh draw object is filled with the first five selected numbers and the power ball,
		// so these even and odd counts include the power ball.
		OneDrawBase nr = AMainBase._main.getOneDrawClass("");

		nr.setNumbers(sel.get(0), sel.get(1), sel.get(2), sel.get(3), sel.get(4), AMainBase.selectedNumbers.getNrPB());

		String title = FEvenOddStatisticPB.PAGE_ID();
		int percent = AMainBase.winnigNumbers.getEvenOddPercentPB(nr.getEvenCountIncludePB(), nr.getOddCountIncludePB());

		String body = "Selection has " + nr.getEvenCountIncludePB() + " even and " + nr.getOddCountIncludePB() + " odd numbers. Statistical percent is " + percent + "%.";
		insertItem(title, body, percent, FEvenOddStatisticPB.PAGE_ID());
	}

	private void genEvenOddData()
	{
		ArrayList<Integer> sel = AMainBase.selectedNumbers.getNumbers();
		// Same five numbers plus power ball as above, but the counts read here leave the power
		// ball out.
		OneDrawBase nr = AMainBase._main.getOneDrawClass("");

		nr.setNumbers(sel.get(0), sel.get(1), sel.get(2), sel.get(3), sel.get(4), AMainBase.selectedNumbers.getNrPB());

		String title = FEvenOddStatistic.PAGE_ID();
		int percent = AMainBase.winnigNumbers.getEvenOddPercent(nr.getEvenCount(), nr.getOddCount());

		String body = "Selection has " + nr.getEvenCount() + " even and " + nr.getOddCount() + " odd numbers. Statistical percent is " + percent + "%.";
		insertItem(title, body, percent, FEvenOddStatistic.PAGE_ID());
	}

	private void insertItem(String title, String body, int progress, String strClickPageID)
	{
		LinearLayout tl = (LinearLayout) AMainBase._main.findViewById(R.id.selectedNumberAnalyzeTable);

		// Inflated without a parent and then added to the container, so each call appends one new
		// card.
		LinearLayout tr = (LinearLayout) AMainBase._main.getLayoutInflater().inflate(R.layout.template_selected_numbers_analyze, null);

		TextView tvHeader = (TextView) tr.findViewById(R.id.tvSelectedNumberHeader);
		tvHeader.setText(title);

		TextView tvBody = (TextView) tr.findViewById(R.id.tvSelectedNumberBody);
		tvBody.setText(body);

		ProgressBarRedGreen bar = (ProgressBarRedGreen) tr.findViewById(R.id.progressSelectedNumber);
		bar.setProgress(progress);
		
		// The tag holds the page to open when the card is tapped, which onClick reads back.
		tr.setTag(R.id.SELECTED_NUMBERS_TAG_ID, strClickPageID);
		tr.setOnClickListener(this);
		
		tl.addView(tr);
	}

	@Override
	public void setClickListener(TextView tv)
	{
		tv.setOnClickListener(this);
	}
}
