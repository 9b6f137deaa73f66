/*
 * Builds the same even/odd split table as the page without the power ball, but from the lists and
 * selection counts that include the power ball. onCreateView inflates this page's own layout and
 * hands its header row to FBase with default order 2. refresh, run on the instance found under
 * PAGE_ID, reapplies the column order, calls the table's sort, rebuilds the rows from the PB list
 * and then highlights the matching split. Each even and odd cell carries an EvenOddTag that
 * connects row building to the highlight pass.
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

public class FEvenOddStatisticPB extends FBase implements View.OnClickListener
{
    /**
     * Includes the power-ball name from the main activity, so it needs AMainBase._main set and
     * follows that name. refresh uses the result as the adapter key.
     */
    public static String PAGE_ID() { return "Even / Odd including " + AMainBase._main.getPowerBallName(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_even_odd_statistic_pb, container, false);

        initTableHeaderColumns(  (TableRow) view.findViewById(R.id.EvenOddHeaderRowPB)
                ,getDefaultColumnOrderIndex(2, savedInstanceState)  );

        return view;
    }

    @Override
    public void refresh() {
        // Uses the adapter's instance for PAGE_ID; with no view yet, nothing is rebuilt.
        FEvenOddStatisticPB page = ((FEvenOddStatisticPB)AMainBase.mAdapter.getItem(PAGE_ID()));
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
        // Found via the main activity; it is null when this page is not laid out, and then neither
        // rows nor highlights change.
        TableLayout tl = (TableLayout) AMainBase._main.findViewById(R.id.tableLayoutEvenOddPB);
        if (tl != null)
        {
            // Old rows are removed first so each refresh replaces them.
            tl.removeAllViews();

            WinningNumberEvenOdd table = AMainBase.winnigNumbers.getWinningNumberEvenOdd();

            // The same sort calls as the page without the power ball: 0/2 even and odd descending,
            // 1/3 ascending, 4 percent ascending, 5 descending, 6 count ascending, 7 descending.
            // Other values keep the current order.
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

            // The maximum comes from the PB data and is shared by every bar. For example, a 10
            // percent split fills a quarter of its bar when the maximum is 40.
            int percentMax = table.getEvenOddPercentMaxPB();
            for(int k=0; k<table.getEvenOddListPB().size(); k++)
            {

                NumberEvenOdd nr = table.getEvenOddListPB().get(k);

                TableRow tr = (TableRow) AMainBase._main.getLayoutInflater().inflate(R.layout.template_even_odd_row, null);

                TextView tvEven = (TextView)tr.findViewById(R.id.tvEven);
                tvEven.setText(String.valueOf(nr.even));
                // The tag holds the row's pair, so the highlight pass can compare this cell with
                // the selection's power-ball counts.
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

            // Runs only after every row is added because it walks the table's current children.
            initSelectedNumberCircles();
        }
    }

    /**
     * Value pair attached as a view tag; initSelectedNumberCircles casts every non-null text-view
     * tag in this table to this type.
     */
    private class EvenOddTag {
        public int even;
        public int odd;

        public EvenOddTag(int even, int odd) {
            this.even = even;
            this.odd = odd;
        }
    }

    @Override
    public void setClickListener(TextView v)
    {
        v.setOnClickListener(this);
    }

    /**
     * Highlight the selected even/odd
     */
    public void initSelectedNumberCircles()
    {
        // Compares against the selection counts that include the power ball. Every text view whose
        // tag pair matches gets the circle, and all others, tagged or not, get the plain border,
        // which also clears a previous highlight. For example, selection counts of 4 even and 2
        // odd circle both cells of the 4/2 row.
        TableLayout tl = (TableLayout) AMainBase._main.findViewById(R.id.tableLayoutEvenOddPB);
        if (tl != null) {
            SelectedNumbers sel = AMainBase.selectedNumbers;
            ListIterator<View> child = AMainBase.getAllChildren(tl).listIterator();
            while (child.hasNext()) {
                View _view = child.next();
                if (_view instanceof TextView) {
                    TextView tv = (TextView) _view;
                    EvenOddTag tag = (EvenOddTag)tv.getTag();
                    if (    (tag!=null)
                        && (tag.even==sel.getCountEvenPB())
                        && (tag.odd==sel.getCountOddPB())   )
                        tv.setBackgroundResource(R.drawable.even_odd_border_circle);
                    else
                        tv.setBackgroundResource(R.drawable.border);
                }
            }
        }
    }



}
