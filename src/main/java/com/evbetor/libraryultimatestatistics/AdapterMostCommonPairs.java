/*
 * Fills each pair row from the list held by AdapterListPaging, and reads the maxima and
 * last-drawing dates from the shared AMainBase.winnigNumbers statistics. The pb flag picks which
 * data applies: a PB-marked first button, the PB maximum for the bar, and
 * getLastDrawingDatePairPB; otherwise the plain pair values are used.
 */
package com.evbetor.libraryultimatestatistics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of FMostCommonPairs: number, number, count with bar, last drawing date, drawings since.
 */
public class AdapterMostCommonPairs extends AdapterListPaging<NumberPair>
{
    /**
     * True for the ball pairs, where nr1 is the ball number and nr2 the main number.
     */
    private boolean pb;

    public AdapterMostCommonPairs(ArrayList<NumberPair> pairs)
    {
        // Plain main-number pairs; the PB subclass uses the two-argument constructor with true.
        this(pairs, false);
    }

    AdapterMostCommonPairs(ArrayList<NumberPair> pairs, boolean pb)
    {
        super(pairs);
        this.pb = pb;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row = rowView(convertView, parent, R.layout.adapter_pairs_row);

        NumberPair pair = getItem(position);
        WinningNumberCommonPairs pairs = AMainBase.winnigNumbers.getWinningNumbersCommonPairs();

        // Only the first button can carry the PB marking; the second is always a main number.
        setNumber((ButtonNumber) row.findViewById(R.id.bNumber), pair.nr1, pb);
        setNumber((ButtonNumber) row.findViewById(R.id.bNumber2), pair.nr2, false);

        ((TextView) row.findViewById(R.id.tvFrequencyCount)).setText(String.valueOf(pair.count));
        // The bar is scaled against the maximum of the same kind, so the pair with the highest
        // count fills it completely.
        setBar(row, pb ? pairs.getMaxFrequencyPB() : pairs.getMaxFrequency(), pair.count);

        ((TextView) row.findViewById(R.id.tvLastDrawing)).setText(pb
                ? AMainBase.winnigNumbers.getLastDrawingDatePairPB(pair.nr1, pair.nr2)
                : AMainBase.winnigNumbers.getLastDrawingDatePair(pair.nr1, pair.nr2));
        ((TextView) row.findViewById(R.id.tvSinceLastDrawing)).setText(sinceText(pair.sinceLastDrawing));

        return row;
    }
}
