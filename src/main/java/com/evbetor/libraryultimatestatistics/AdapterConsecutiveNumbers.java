package com.evbetor.libraryultimatestatistics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of FConsecutiveNumbers: the run's numbers, run length with bar, count, drawings since.
 */
public class AdapterConsecutiveNumbers extends AdapterListPaging<NumberConsecutiveNumber>
{
    public AdapterConsecutiveNumbers(ArrayList<NumberConsecutiveNumber> list)
    {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row = rowView(convertView, parent, R.layout.adapter_consecutive_numbers_row);

        NumberConsecutiveNumber item = getItem(position);

        // A run has 2 to WINNING_NUMBER_COUNT numbers; each gets an equal slot, so the columns of
        // buttons line up from row to row.
        LinearLayout numbers = (LinearLayout) row.findViewById(R.id.llNumbers);
        numbers.removeAllViews();
        numbers.setWeightSum(AMainBase.WINNING_NUMBER_COUNT);
        for (int nr : item.getNumberList())
        {
            ButtonNumber b = new ButtonNumber(parent.getContext(), null);
            b.setPadding(0, 0, 0, 0);
            numbers.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            setNumber(b, nr, false);
        }

        ((TextView) row.findViewById(R.id.tvConsecutiveCount)).setText(String.valueOf(item.getConsecutiveCount()));
        setBar(row, AMainBase.winnigNumbers.getWinningNumberConsecutiveNumbers().getMaxConsecutiveCount(),
                item.getConsecutiveCount());

        ((TextView) row.findViewById(R.id.tvFrequencyCount)).setText(String.valueOf(item.count));
        ((TextView) row.findViewById(R.id.tvSinceLastDrawing)).setText(sinceText(item.sinceLastDrawing));

        return row;
    }
}
