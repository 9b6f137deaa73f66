/*
 * Lists consecutive-number entries from the shared winning-number data in a ListView fed by
 * AdapterConsecutiveNumbers, which exposes rows in steps as the user scrolls. onCreateView hands
 * the header row to FBase with default order 2 and installs a scroll listener. refresh, run on the
 * instance found under PAGE_ID, reapplies the column order, sorts the shared table and installs a
 * new adapter. The adapter field is shared between the scroll listener and initTableRows, so
 * scrolling has no effect until the first refresh has built an adapter.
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

public class FConsecutiveNumbers extends FBase implements View.OnClickListener
{
    public static String PAGE_ID() { return "Consecutive numbers"; }

    /**
     * Null until initTableRows runs, then replaced by a fresh adapter on every refresh; the scroll
     * listener reads it.
     */
    AdapterConsecutiveNumbers adapter = null;
    ListView listview = null;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.f_consecutive_numbers,
                container, false);


        initTableHeaderColumns(  (TableRow) view.findViewById(R.id.ConsecutiveNumbersHeaderRow)
                ,getDefaultColumnOrderIndex(2, savedInstanceState)  );


        listview = (ListView)view.findViewById(R.id.ConsecutiveNumbersBodyTable);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // When the last visible position reaches the number of rows the adapter currently
                // exposes, the adapter is asked for more and told to redraw. For example, first
                // visible 10 plus 15 visible equals 25, which matches 25 exposed rows and triggers
                // a load. The null check makes scroll events before the first refresh do nothing.
                if(adapter != null && firstVisibleItem + visibleItemCount == adapter.getVisibleItemCount()) {
                    adapter.reloadMoreRows();
                    adapter.notifyDataSetChanged();
                }
            }

        });

        return view;
    }

    @Override
    public void setClickListener(TextView v)
    {
        v.setOnClickListener(this);
    }

    @Override
    public void refresh() {
        // Uses the adapter's instance for PAGE_ID; with no view yet, the column order and rows are
        // left alone.
        FConsecutiveNumbers page = ((FConsecutiveNumbers)AMainBase.mAdapter.getItem(PAGE_ID()));
        View v = page.getView();
        refresh(v);
    }

    public void refresh(View v) {
        if (v != null)
        {
            initColumnOrder();
            initTableRows();
        }
    }

    private void initTableRows()
    {
        // Found through the main activity, so it is null when this page is not in the layout, and
        // then no adapter is built.
        ListView lview = (ListView) AMainBase._main.findViewById(R.id.ConsecutiveNumbersBodyTable);
        if (lview != null)
        {
            WinningNumberConsecutiveNumbers table = AMainBase.winnigNumbers.getWinningNumberConsecutiveNumbers();

            // Even indexes sort descending and odd ones ascending: 0/1 number, 2/3 consecutive
            // count, 4/5 count, 6/7 since last drawing. Other values keep the table's current
            // order.
            switch (columnOrderIndex)
            {
                case 0: table.orderTableByNumberDESC(); break;
                case 1: table.orderTableByNumber(); break;
                case 2: table.orderTableByConsecutiveCountDESC(); break;
                case 3: table.orderTableByConsecutiveCount(); break;
                case 4: table.orderTableByCountDESC(); break;
                case 5: table.orderTableByCount(); break;
                case 6: table.orderTableBySinceLastDrawingDESC(); break;
                case 7: table.orderTableBySinceLastDrawing(); break;
            }

            Log.i("FConsecutiveNumbers", "creating rows BEGIN ...");

            // A new adapter replaces the old one instead of updating it, so rows loaded by
            // scrolling belong to the discarded instance.
            adapter = new AdapterConsecutiveNumbers(table.getConsecutiveList());
            lview.setAdapter(adapter);

            // Together with the BEGIN line, this brackets adapter creation in the log and records
            // how many entries the list holds.
            Log.i("FConsecutiveNumbers", "creating rows END (pairs count "+String.valueOf(table.getConsecutiveList().size())+")");
        }
    }



}
