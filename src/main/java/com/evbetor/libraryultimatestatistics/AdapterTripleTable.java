/*
 * Binds each triple in the paged list to a row with three number buttons, a count, a bar scaled
 * against the largest triple count from AMainBase.winnigNumbers, and the drawings-since text.
 */
package com.evbetor.libraryultimatestatistics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of FTripleTable: the three numbers, count with bar, drawings since.
 */
public class AdapterTripleTable extends AdapterListPaging<NumberTriple>
{
    public AdapterTripleTable(ArrayList<NumberTriple> triples)
    {
        super(triples);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Rows are recycled, so every field is set on each call to overwrite values left from
        // another triple.
        View row = rowView(convertView, parent, R.layout.adapter_triple_row);

        NumberTriple triple = getItem(position);
        // Indexes 0 to 2 are read, so every triple's list must hold at least three numbers.
        ArrayList<Integer> numbers = triple.getNumberList();

        setNumber((ButtonNumber) row.findViewById(R.id.bNumber), numbers.get(0), false);
        setNumber((ButtonNumber) row.findViewById(R.id.bNumber2), numbers.get(1), false);
        setNumber((ButtonNumber) row.findViewById(R.id.bNumber3), numbers.get(2), false);

        ((TextView) row.findViewById(R.id.tvFrequencyCount)).setText(String.valueOf(triple.count));
        // With the largest count as the maximum, the most frequent triple shows a full bar.
        setBar(row, AMainBase.winnigNumbers.getWinningNumberTriples().getMaxCount(), triple.count);

        ((TextView) row.findViewById(R.id.tvSinceLastDrawing)).setText(sinceText(triple.sinceLastDrawing));

        return row;
    }
}
