/*
 * Shows one table row per number with its consecutive-drawing count, a bar scaled to the largest
 * such count, an overall count and the number of drawings since it last appeared. The header
 * columns set the sort order through the index kept by FBase, which defaults to ascending by
 * number. Each refresh clears the table, sorts the shared consecutive-drawings table and then
 * rebuilds every row.
 */
package com.evbetor.libraryultimatestatistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class FConsecutiveDrawings extends FBase implements View.OnClickListener
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	public static String PAGE_ID()
	{
		return "Consecutive numbers by drawings";
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	public void setClickListener(TextView tv)
	{
		tv.setOnClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.f_consecutive_drawings, container, false);

		// A default of 1 means ascending by number; a saved index replaces it after recreation.
		initTableHeaderColumns(((TableRow) view.findViewById(R.id.ConsecutiveHeaderRow)), getDefaultColumnOrderIndex(1, savedInstanceState));
		return view;
	}

	public void refresh()
	{
		// Refreshes the instance registered in the adapter under PAGE_ID and does nothing while
		// that instance has no view.
		FConsecutiveDrawings page = (FConsecutiveDrawings) AMainBase.mAdapter.getItem(PAGE_ID());
		View v = page.getView();
		refresh(v);
	}

	public void refresh(View v)
	{
		if(v != null)
		{
			initColumnOrder();
			initTableRows();
		}
	}

	private void initTableRows()
	{
		// Found through the activity, so rows are built only while this layout is shown.
		TableLayout tl = (TableLayout) AMainBase._main.findViewById(R.id.ConsecutiveBodyTable);
		if(tl != null)
		{
			tl.removeAllViews();

			WinningNumberConsecutiveDrawings table = AMainBase.winnigNumbers.getWinningNumberConsecutiveDrawings();

			// Even cases sort descending and odd cases ascending, matching FBase's column * 2 +
			// direction scheme. Any other index leaves the shared table in its previous order.
			switch(columnOrderIndex)
			{
				case 0:
					table.orderTableByNumberDESC();
					break;
				case 1:
					table.orderTableByNumber();
					break;
				case 2:
					table.orderTableByConsecutiveCountDESC();
					break;
				case 3:
					table.orderTableByConsecutiveCount();
					break;
				case 4:
					table.orderTableByCountDESC();
					break;
				case 5:
					table.orderTableByCount();
					break;
				case 6:
					table.orderTableBySinceLastDrawingDESC();
					break;
				case 7:
					table.orderTableBySinceLastDrawing();
					break;
			}

			// Every bar shares this maximum, so lengths compare rows against the largest
			// consecutive count.
			final int conMax = table.getMaxConsecutiveCount();
			for(int k = 0; k < table.getConsecutiveList().size(); k++)
			{
				NumberConsecutiveDrawings _con = table.getConsecutiveList().get(k);

				TableRow tr = (TableRow) AMainBase._main.getLayoutInflater().inflate(R.layout.template_consecutive_drawings_row, null);

				ButtonNumber nr = (ButtonNumber) tr.findViewById(R.id.bNumber);
				nr.setText(String.valueOf(_con.nr));
				// The number is also kept on the button itself, in addition to its text.
				nr.nr = _con.nr;

				TextView tvFreq = (TextView) tr.findViewById(R.id.tvFrequencyCount);
				tvFreq.setText(String.valueOf(_con.consecutiveCount));

				ProgressBar bar = (ProgressBar) tr.findViewById(R.id.progressBar);
				bar.setMax(conMax);
				bar.setProgress(_con.consecutiveCount);

				TextView tvLastDrawing = (TextView) tr.findViewById(R.id.tvLastDrawing);
				// This view shows the entry's count field, whatever the view's ID suggests.
				tvLastDrawing.setText(String.valueOf(_con.count));

				TextView tvSinceLastDrawing = (TextView) tr.findViewById(R.id.tvSinceLastDrawing);
				tvSinceLastDrawing.setText(String.valueOf(_con.sinceLastDrawing));

				tl.addView(tr);
			}
		}
	}
}
