/*
 * Shows the pairs returned by getAllPairsPB() in the same sortable, step-loading list used for the
 * main-number pairs. onCreateView labels the first column with the power-ball name and wires the
 * header with default order 4. It also adds a scroll listener that asks the adapter for more rows
 * near the end. refresh() looks up the registered page and, when its view exists, applies the
 * column order. It then rebuilds the list, sorted by the shared common-pairs object.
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

public class FMostCommonPairsPB extends FBase implements View.OnClickListener
{
    /**
     * Null until initTableRows first runs. The scroll listener checks it before use and picks up
     * each replacement.
     */
    AdapterMostCommonPairsPB    adapter = null;
    ListView                    listview = null;

	public static String PAGE_ID()
	{
		// Built from the current power-ball name on every call, so lookups by this key follow that
		// name.
		return "Most common " + AMainBase._main.getPowerBallName() + " pairs";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.f_most_common_pairs_pb, container, false);

        TextView textViewCol1 = (TextView)view.findViewById(R.id.textViewCol1);
        // The first column's header text comes from getPowerBallNameWithSpace() rather than from
        // the layout.
        textViewCol1.setText(AMainBase._main.getPowerBallNameWithSpace());

        // Index 4 is the default order, which maps to orderByFrequency below.
        initTableHeaderColumns((TableRow) view.findViewById(R.id.CommonpairsHeaderRowPB), getDefaultColumnOrderIndex(4,savedInstanceState));


        listview = (ListView)view.findViewById(R.id.tableLayoutMostCommonPairsPB);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {}

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // For example, with 25 loaded rows, a first visible row of 17 and 8 rows on
                // screen, 17 + 8 = 25, so one more batch is loaded and the list is notified.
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
        // Refreshes the adapter's instance for this key, which need not be this object.
        FMostCommonPairsPB page =(FMostCommonPairsPB) AMainBase.mAdapter.getItem(PAGE_ID());
        View v = page.getView();

        refresh(v);
	} 
	

	@Override
    public void setClickListener(TextView tv)
    {
        tv.setOnClickListener(this);
    }

    public void refresh(View v)
	{
		if (v == null) return;

        // The order is settled before initTableRows reads columnOrderIndex to pick a sort.
        initColumnOrder();

        initTableRows();
	}
	
	private void initTableRows()
	{
 		// The rows go to the list found in the activity's tree.
 		ListView lview = (ListView)AMainBase._main.findViewById(R.id.tableLayoutMostCommonPairsPB);
 		// If the list is not in the activity's view tree, nothing is rebuilt and the field keeps
 		// its old adapter.
 		if (lview == null) return;

        ArrayList<NumberPair> pairs;


 		pairs = AMainBase.winnigNumbers.getWinningNumbersCommonPairs().getAllPairsPB();

        Log.i("FMostCommonPairsPB", "initTableRows() order BEGIN ...");

        // Sorting uses the same methods as the main-number pairs. Each returns the list that
        // replaces pairs, and any other index leaves the getAllPairsPB() order.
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
        Log.i("FMostCommonPairsPB", "initTableRows() order END");

        Log.i("FMostCommonpairsPB", "making TableRows BEGIN ...");
        // The new adapter replaces the old one on both the list and the field, so later scrolling
        // loads from this ordered list.
        adapter = new AdapterMostCommonPairsPB(pairs);
        lview.setAdapter(adapter);

        Log.i("FMostCommonpairsPB", "making TableRows END");
    }

}
