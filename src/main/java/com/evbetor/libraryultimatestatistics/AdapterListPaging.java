package com.evbetor.libraryultimatestatistics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Shows the list in its own order, AMainBase.DEFAULT_LISTVIEW_COUNT rows at first and that many
 * more on each reloadMoreRows(), up to the list's size.
 */
abstract class AdapterListPaging<T> extends BaseAdapter
{
    private ArrayList<T> list;
    private int visibleCount;

    AdapterListPaging(ArrayList<T> list)
    {
        this.list = list;
        visibleCount = Math.min(AMainBase.DEFAULT_LISTVIEW_COUNT, list.size());
    }

    public int getVisibleItemCount()
    {
        return visibleCount;
    }

    public void reloadMoreRows()
    {
        visibleCount = Math.min(visibleCount + AMainBase.DEFAULT_LISTVIEW_COUNT, list.size());
    }

    @Override
    public int getCount()
    {
        return visibleCount;
    }

    @Override
    public T getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Sets the button up like the table pages' number buttons; selected numbers show circled.
     */
    static void setNumber(ButtonNumber b, int nr, boolean isPB)
    {
        b.nr = nr;
        b.isPB = isPB;
        b.setText();
        b.setBackGround();
    }

    /**
     * The recycled row when there is one (each adapter has one row kind), else a new one.
     */
    static View rowView(View convertView, ViewGroup parent, int layout)
    {
        return convertView != null ? convertView
                : AMainBase._main.getLayoutInflater().inflate(layout, parent, false);
    }

    static void setBar(View row, int max, int progress)
    {
        ProgressBarShowPercent bar = (ProgressBarShowPercent) row.findViewById(R.id.progressBar);
        bar.setMax(max);
        bar.setProgress(progress);
    }

    static String sinceText(int sinceLastDrawing)
    {
        return sinceLastDrawing < 0 ? "-" : String.valueOf(sinceLastDrawing);
    }
}
