/*
 * Shows one table row per power-ball number: its consecutive-drawing count, a bar scaled to the
 * largest such count, a second count, and the drawings since it was last seen. onCreateView
 * inflates the page, labels the first column with the power-ball name and hands the header row to
 * FBase with a default column order index of 2. refresh finds the page instance registered under
 * PAGE_ID. When that page has a view, it reapplies the column order and rebuilds the rows from the
 * shared winning-number data, sorting that shared table in place before reading it.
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

public class FConsecutiveDrawingsPB  extends FBase implements View.OnClickListener
{
    /**
     * The id embeds the power-ball name read from the main activity, so it can only be built once
     * AMainBase._main is set. The same string is the key refresh uses to find this page in the
     * adapter.
     */
    public static String PAGE_ID() { return "Consecutive " + AMainBase._main.getPowerBallName() + "s by drawings"; }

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
    public void setClickListener(TextView v) {
        // Header text views get this fragment as their click listener, which is how a header tap
        // reaches the column-order handling in FBase.
        v.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.f_consecutive_drawings_pb, container, false);

        TextView tvConsecutiveTableColumn1 = (TextView)view.findViewById(R.id.tvConsecutiveTableColumn1);
        tvConsecutiveTableColumn1.setText(AMainBase._main.getPowerBallNameWithSpace());

        // 2 is the default passed to getDefaultColumnOrderIndex together with the saved state; in
        // initTableRows index 2 sorts by consecutive count descending.
        initTableHeaderColumns(  (TableRow) view.findViewById(R.id.ConsecutiveHeaderRowPB)
                                    ,getDefaultColumnOrderIndex(2, savedInstanceState)  );

        return view;
    }

    @Override
    public void refresh() {
        // Works on the instance the adapter holds under PAGE_ID, not necessarily this object. A
        // null view means that page is not laid out yet, and then nothing is rebuilt.
        FConsecutiveDrawingsPB page = ((FConsecutiveDrawingsPB)AMainBase.mAdapter.getItem(PAGE_ID()));
        View v = page.getView();
        refresh(v);
    }

    public void refresh(View v) {
        if (v != null)
        {
            // Column order is read before the rows are built because initTableRows picks its sort
            // from columnOrderIndex.
            initColumnOrder();
            initTableRows();
        }
    }

    private void initTableRows()
    {
        // The table is looked up through the main activity, so it is null when this page is not in
        // the current layout, and then nothing changes.
        TableLayout tl = (TableLayout) AMainBase._main.findViewById(R.id.ConsecutiveBodyTablePB);
        if (tl != null)
        {
            // Old rows are cleared first so a refresh replaces the rows instead of appending to
            // them.
            tl.removeAllViews();
            WinningNumberConsecutiveDrawings table = AMainBase.winnigNumbers.getWinningNumberConsecutiveDrawings();

            // Even indexes sort a column descending and the next odd index sorts it ascending: 0/1
            // number, 2/3 consecutive count, 4/5 count, 6/7 since last drawing. Any other value
            // keeps the table's current order.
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
            // Every bar shares this maximum, so a number with a consecutive count of 3 fills half
            // its bar when the largest count is 6.
            int conMax = table.getPBMaxConsecutiveCount();
            int k;
            for(k=0; k<table.getPBConsecutiveList().size(); k++)
            {
                NumberConsecutiveDrawings _con = table.getPBConsecutiveList().get(k);
                TableRow tr = (TableRow) AMainBase._main.getLayoutInflater().inflate(R.layout.template_consecutive_drawings_row_pb, null);
                ButtonNumber nr = (ButtonNumber)tr.findViewById(R.id.bNumber);
                nr.setText(String.valueOf(_con.nr));
                // The button stores the number and a power-ball flag separately from its displayed
                // text.
                nr.nr = _con.nr;
                nr.isPB = true;

                TextView tvFreq = (TextView)tr.findViewById(R.id.tvFrequencyCount);
                tvFreq.setText(String.valueOf(_con.consecutiveCount));

                ProgressBar bar = (ProgressBar)tr.findViewById(R.id.progressBar);
                bar.setMax(conMax);
                bar.setProgress(_con.consecutiveCount);

                TextView tv2 = (TextView)tr.findViewById(R.id.tvLastDrawing);
                // The view named for the last drawing shows the entry's count field here, not a
                // date.
                tv2.setText(String.valueOf(_con.count));

                TextView tvSinceLastDrawing = (TextView)tr.findViewById(R.id.tvSinceLastDrawing);
                tvSinceLastDrawing.setText(String.valueOf(_con.sinceLastDrawing));

                tl.addView(tr);

            }
        }
    }

}
