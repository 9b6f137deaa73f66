/*
 * Lists every number from the shared frequency table with its frequency, a percent bar, its last
 * drawing and the number of drawings since then. onCreateView hands the header row to FBase with
 * default order 2. refresh, run on the instance registered under PAGE_ID, reapplies the column
 * order, sorts the shared table in place and rebuilds the rows. The last-drawing and since-last
 * values are read per number from AMainBase.winnigNumbers rather than from the table entry.
 */
package com.evbetor.libraryultimatestatistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class FFrequencyTable extends FBase implements View.OnClickListener {
    public static String PAGE_ID() {
        return "Number frequency table";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setClickListener(TextView v)
    {
        // Header text views route their clicks to this fragment, which passes them to the
        // column-order handling in FBase.
        v.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_frequency_table, container, false);

        // With index 2 as the default, initTableRows sorts by frequency ascending.
        initTableHeaderColumns(  (TableRow) view.findViewById(R.id.FrequencyHeaderRow)
                ,getDefaultColumnOrderIndex(2, savedInstanceState)  );

        return view;
    }

    @Override
    public void refresh() {
        // Works on the adapter's instance for PAGE_ID; a null view means that page is not laid out
        // and nothing is rebuilt.
        FFrequencyTable page = ((FFrequencyTable)AMainBase.mAdapter.getItem(PAGE_ID()));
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
        // Found through the main activity; null when this page is not in the layout, and then
        // nothing happens.
        TableLayout tl = (TableLayout) AMainBase._main.findViewById(R.id.BodyTable);
        if (tl != null)
        {
            tl.removeAllViews();
            WinningNumberFrequencyTable table = AMainBase.winnigNumbers.getWinningNumbersFrequencyTable();

            // Every bar uses this maximum, so a number drawn 40 times fills half its bar when the
            // top frequency is 80.
            int maxFrequ = table.getMaxFrequencyCount();

            // 0 sorts number descending and 1 ascending, 2 frequency ascending and 3 descending, 4
            // and 6 last drawing descending, 5 and 7 ascending. Other values keep the current
            // order.
            switch (columnOrderIndex)
            {
                case 0: table.orderTableByNumberDESC(); break;
                case 1: table.orderTableByNumber(); break;
                case 2: table.orderTableByFrequency(); break;
                case 3: table.orderTableByFrequencyDESC(); break;
                case 4: table.orderTableByLastDrawingDESC(); break;
                case 5: table.orderTableByLastDrawing(); break;
                case 6: table.orderTableByLastDrawingDESC(); break;
                case 7: table.orderTableByLastDrawing(); break;
            }

            for(int k=0; k<table.getFrequencyList().size(); k++)
            {
                TableRow tr = (TableRow) AMainBase._main.getLayoutInflater().inflate(R.layout.template_table_row, null);

                int _number = table.getFrequencyList().get(k).number;
                int _freq = table.getFrequencyList().get(k).frequency;

                ButtonNumber nr = (ButtonNumber)tr.findViewById(R.id.bNumber);
                nr.setText(String.valueOf(_number));
                // The button keeps the number separately from its text; no power-ball flag is set
                // on this page.
                nr.nr = _number;

                TextView tvFreq = (TextView)tr.findViewById(R.id.tvFrequencyCount);
                tvFreq.setText(String.valueOf(_freq));

                ProgressBarShowPercent bar = (ProgressBarShowPercent)tr.findViewById(R.id.progressBar);
                bar.setMax(maxFrequ);
                bar.setProgress(_freq);
                // The shown percent comes from the table entry, not from the bar's
                // progress-to-maximum ratio.
                bar.setPercent(table.getFrequencyList().get(k).percent);

                TextView tv2 = (TextView)tr.findViewById(R.id.tvLastDrawing);
                tv2.setText(String.valueOf(AMainBase.winnigNumbers.getLastDrawingDate(_number)));

                TextView tvSinceLastDrawing = (TextView)tr.findViewById(R.id.tvSinceLastDrawing);
                int _sinceLastDrawing = AMainBase.winnigNumbers.getSinceLastDrawing(_number);
                // A negative since-last value shows as a dash, so -1 displays "-" while 0 displays
                // "0".
                tvSinceLastDrawing.setText(_sinceLastDrawing<0?"-":String.valueOf(_sinceLastDrawing));

                tl.addView(tr);
            }
        }
    }
}
