/*
 * Shows the even/odd splits from the shared winning-number data, one table row per split with its
 * even and odd counts, a percent bar and a count. It circles the split that matches the user's
 * current selection. onCreateView hands the header row to FBase with default order 2. refresh, run
 * on the instance registered under PAGE_ID, reapplies the column order, sorts the shared
 * WinningNumberEvenOdd table in place and rebuilds the rows. Row building and highlighting are
 * linked by an EvenOddTag stored on each even and odd cell, which initSelectedNumberCircles later
 * reads to pick each cell's background.
 */
package com.evbetor.libraryultimatestatistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ListIterator;

public class FEvenOddStatistic extends FBase implements View.OnClickListener
{
    public static String PAGE_ID() { return "Even / Odd"; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_even_odd_statistic, container, false);

        initTableHeaderColumns(  (TableRow) view.findViewById(R.id.EvenOddHeaderRow)
                ,getDefaultColumnOrderIndex(2, savedInstanceState)  );

        return view;
    }

    @Override
    public void refresh() {
        // Acts on the adapter's instance for PAGE_ID; a null view means that page is not laid out
        // yet, and nothing is rebuilt.
        FEvenOddStatistic page = ((FEvenOddStatistic)AMainBase.mAdapter.getItem(PAGE_ID()));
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
        // Null when the table is not in the current activity layout; then neither the rows nor the
        // highlights change.
        TableLayout tl = (TableLayout) AMainBase._main.findViewById(R.id.tableLayoutEvenOdd);
        if (tl != null)
        {
            // Cleared first so each refresh replaces the rows rather than adding to them.
            tl.removeAllViews();

            WinningNumberEvenOdd table = AMainBase.winnigNumbers.getWinningNumberEvenOdd();

            // Indexes 0 and 2 sort even and odd counts descending, and 1 and 3 sort them
            // ascending. Index 4 sorts percent ascending and 5 descending; 6 sorts count ascending
            // and 7 descending. Any other value keeps the current order, and the sort mutates the
            // shared table.
            switch (columnOrderIndex)
            {
                case 0: table.orderTableByEvenDESC(); break;
                case 1: table.orderTableByEven(); break;
                case 2: table.orderTableByOddDESC(); break;
                case 3: table.orderTableByOdd(); break;
                case 4: table.orderTableByPercent(); break;
                case 5: table.orderTableByPercentDESC(); break;
                case 6: table.orderTableByCount(); break;
                case 7: table.orderTableByCountDESC(); break;
            }

            // All bars share one maximum, so a split at 12 percent fills half its bar when the
            // maximum is 24, while the bar also shows its own percent.
            int percentMax = table.getEvenOddPercentMax();
            for(int k=0; k<table.getEvenOddList().size(); k++)
            {

                NumberEvenOdd nr = table.getEvenOddList().get(k);

                TableRow tr = (TableRow) AMainBase._main.getLayoutInflater().inflate(R.layout.template_even_odd_row, null);

                TextView tvEven = (TextView)tr.findViewById(R.id.tvEven);
                tvEven.setText(String.valueOf(nr.even));
                // Both cells of a row carry a tag with the row's pair, so the highlight pass can
                // match either cell against the selection.
                tvEven.setTag(new EvenOddTag(nr.even, nr.odd));

                TextView tvOdd = (TextView)tr.findViewById(R.id.tvOdd);
                tvOdd.setText(String.valueOf(nr.odd));
                tvOdd.setTag(new EvenOddTag(nr.even, nr.odd));

                ProgressBarShowPercent progressBarEvenOdd = (ProgressBarShowPercent)tr.findViewById(R.id.progressBarEvenOdd);
                progressBarEvenOdd.setMax(percentMax);
                progressBarEvenOdd.setProgress(nr.percent);
                progressBarEvenOdd.setPercent(nr.percent);

                TextView tvEvenOddCount = (TextView)tr.findViewById(R.id.tvEvenOddCount);
                tvEvenOddCount.setText(String.valueOf(nr.count));

                tl.addView(tr);
            }

            // Highlighting runs after every row is added because it walks the table's current
            // children.
            initSelectedNumberCircles();
        }
    }

    /**
     * Plain value pair attached as a view tag; the highlight pass casts every non-null text-view
     * tag in the table to this type.
     */
    private class EvenOddTag {
        public int even;
        public int odd;

        public EvenOddTag(int even, int odd) {
            this.even = even;
            this.odd = odd;
        }
    }

    public void initSelectedNumberCircles()
    {
        // Walks every descendant of the table. A text view whose tag pair equals the selection's
        // even and odd counts gets the circle background; every other text view, tagged or not,
        // gets the plain border, so one call also clears an earlier highlight. For example, a
        // selection with 3 even and 2 odd circles both cells of the 3/2 row.
        TableLayout tl = (TableLayout) AMainBase._main.findViewById(R.id.tableLayoutEvenOdd);
        if (tl != null) {
            SelectedNumbers sel = AMainBase.selectedNumbers;
            ListIterator<View> child = AMainBase.getAllChildren(tl).listIterator();
            while (child.hasNext()) {
                View _view = child.next();
                if (_view instanceof TextView) {
                    TextView tv = (TextView) _view;
                    EvenOddTag tag = (EvenOddTag)tv.getTag();
                    if (    (tag!=null)
                        &&  (tag.even==sel.getCountEven())
                        &&  (tag.odd==sel.getCountOdd()) )
                        tv.setBackgroundResource(R.drawable.even_odd_border_circle);
                    else
                        tv.setBackgroundResource(R.drawable.border);
                }
            }
        }
    }

    @Override
    public void setClickListener(TextView v)
    {
        v.setOnClickListener(this);
    }

}
