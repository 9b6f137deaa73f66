/*
 * Lists pairs of winning numbers with their frequency in a ListView that loads rows in steps.
 * onCreateView wires the sortable header and a scroll listener. refresh() resolves the registered
 * page and, if its view exists, applies the column order and rebuilds the list. initTableRows
 * takes all pairs, orders them through the common-pairs object by columnOrderIndex and installs a
 * new adapter. The scroll listener then extends that adapter as the user nears the end.
 */
package com.evbetor.libraryultimatestatistics;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

public class FMostCommonPairs extends FBase implements View.OnClickListener
{
    /**
     * Replaced on each rebuild and null until the first one. The scroll listener reads this field
     * on each call, so it uses the latest adapter.
     */
    AdapterMostCommonPairs adapter = null;
    ListView listview = null;

    public static String PAGE_ID()
	{
		return "Most common pairs";
	}

    @Override
    public void setClickListener(TextView tv)
    {
        tv.setOnClickListener(this);
    }


    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.f_most_common_pairs, container, false);

        // Default order index 4, which initTableRows maps to orderByFrequency.
        initTableHeaderColumns((TableRow) view.findViewById(R.id.CommonpairsHeaderRow), getDefaultColumnOrderIndex(4,savedInstanceState));


        listview = (ListView)view.findViewById(R.id.tableLayoutMostCommonPairs);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {}

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Fires when the last visible row is the last loaded one. With 40 loaded rows, a
                // first visible row of 30 and 10 rows on screen, 30 + 10 = 40, so the adapter is
                // asked for more and redrawn.
                if ((adapter != null) && (firstVisibleItem + visibleItemCount == adapter.getVisibleItemCount())) {
                    // end of the loaded rows reached: load more
                    adapter.reloadMoreRows();
                    adapter.notifyDataSetChanged();
                }
            }
        });


        return view;
	}

    @Override
	public void refresh()
	{
        FMostCommonPairs page =(FMostCommonPairs) AMainBase.mAdapter.getItem(PAGE_ID());
        View v = page.getView();

        refresh(v);
	} 
	
	public void refresh(View v)
	{
		// No view means nothing to fill. initColumnOrder runs ahead of the sort in initTableRows,
		// which reads columnOrderIndex.
		if (v == null) return;

        initColumnOrder();
        initTableRows();

    }

	private void initTableRows()
	{
 		// The adapter goes onto the list found in the activity's tree.
 		ListView lview = (ListView)AMainBase._main.findViewById(R.id.tableLayoutMostCommonPairs);
 		// Without the list in the activity no adapter is made, so the previous adapter, or null,
 		// stays in place.
 		if (lview == null) return;

		ArrayList<NumberPair> pairs;

        pairs = AMainBase.winnigNumbers.getWinningNumbersCommonPairs().getAllPairs();

        Log.i("FMostCommonPairs", "initTableRows() order BEGIN ...");

        // Each order method returns the list to use, so the result is assigned back. An index
        // outside 0 to 9 keeps the order from getAllPairs().
        switch (columnOrderIndex)
        {
            case 0:
                pairs = AMainBase.winnigNumbers.getWinningNumbersCommonPairs().orderByNumberDESC(pairs);
                break;
            case 1:
                pairs = AMainBase.winnigNumbers.getWinningNumbersCommonPairs().orderByNumber(pairs);
                break;
            case 2:
                pairs = AMainBase.winnigNumbers.getWinningNumbersCommonPairs().orderByNumber2DESC(pairs);
                break;
            case 3:
                pairs = AMainBase.winnigNumbers.getWinningNumbersCommonPairs().orderByNumber2(pairs);
                break;
            case 4:
                pairs = AMainBase.winnigNumbers.getWinningNumbersCommonPairs().orderByFrequency(pairs);
                break;
            case 5:
                pairs = AMainBase.winnigNumbers.getWinningNumbersCommonPairs().orderByFrequencyDESC(pairs);
                break;
            case 6:
                pairs = AMainBase.winnigNumbers.getWinningNumbersCommonPairs().orderBySinceLastDrawingDESC(pairs);
                break;
            case 7:
                pairs = AMainBase.winnigNumbers.getWinningNumbersCommonPairs().orderBySinceLastDrawing(pairs);
                break;
            case 8:
                pairs = AMainBase.winnigNumbers.getWinningNumbersCommonPairs().orderBySinceLastDrawingDESC(pairs);
                break;
            case 9:
                pairs = AMainBase.winnigNumbers.getWinningNumbersCommonPairs().orderBySinceLastDrawing(pairs);
                break;
        }
        Log.i("FMostCommonPairs", "initTableRows() order END");

        Log.i("FMostCommonpairs", "making TableRows BEGIN ...");

        // A new adapter is built from the ordered list each time and set on the list, replacing
        // the one the scroll listener used.
        adapter = new AdapterMostCommonPairs(pairs);
        lview.setAdapter(adapter);

        Log.i("FMostCommonpairs", "making TableRows END (pairs count " + String.valueOf(pairs.size()) + ")" );
	}

    private class RefreshAsync2 extends AsyncProgressDialog
    {

        @Override
        protected void onPostExecute(Void params)
        {
            // Applies the order and rebuilds the list when the task's post-execute step runs,
            // ahead of the base class's handling.
            initColumnOrder();
            initTableRows();
            super.onPostExecute(params);
        }
    }
	
}
