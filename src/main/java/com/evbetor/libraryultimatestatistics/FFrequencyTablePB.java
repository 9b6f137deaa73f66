/*
 * Builds the power-ball frequency table. refresh() looks up the page registered under PAGE_ID() in
 * the shared adapter and, when its view exists, applies the column order and then rebuilds the
 * rows. initTableRows sorts the shared frequency table by columnOrderIndex. It then inflates one
 * row per entry with the number, its count, a bar scaled against the highest count, the last
 * drawing date and the draws since then. The header row wired in onCreateView sets which sort
 * runs.
 */
package com.evbetor.libraryultimatestatistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class FFrequencyTablePB extends FBase implements View.OnClickListener
{
	/**
	 * The key includes the name from getPowerBallName(), so it is built on each call, and the
	 * adapter lookup in refresh() depends on it.
	 */
	public static String PAGE_ID()
	{
		return AMainBase._main.getPowerBallName()  + " frequency table";	
	}
	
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
    public void setClickListener(TextView tv)
    {
        tv.setOnClickListener(this);
    }


    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.f_frequency_table_pb, container, false);

        // Passes 2 as the default order index; in initTableRows index 2 selects
        // orderTableByFrequency.
        initTableHeaderColumns((TableRow) view.findViewById(R.id.FrequencyHeaderRowPB), getDefaultColumnOrderIndex(2,savedInstanceState));

		
		return view;
	}

    @Override
    public void refresh()
    {
        // Fetches the page through the adapter instead of using this, so the rows are built for
        // whatever instance is registered under PAGE_ID().
        FFrequencyTablePB page =(FFrequencyTablePB) AMainBase.mAdapter.getItem(PAGE_ID());
        View v = page.getView();

        refresh(v);
    }

    public void refresh(View v)
    {
        if (v == null) return;

        initColumnOrder();
        initTableRows();
    }

	private void initTableRows()
	{
        TableLayout tl = (TableLayout)AMainBase._main.findViewById(R.id.BodyTablePBFrequency);
        if (tl == null) return;

        // Old rows are dropped first, or each refresh would append a second copy of the table.
        tl.removeAllViews();
		
		WinningNumberFrequencyTable table = AMainBase.winnigNumbers.getWinningNumbersFrequencyTable();

		// Read before sorting and used as each bar's maximum: with a top count of 40, a number
		// drawn 10 times fills a quarter of its bar.
		int maxFrequ = table.getPBMaxFrequencyCount();

        // The sorts reorder the table object itself, so they must run before the loop reads
        // getPBFrequencyList(). An index outside 0 to 7 keeps the current order.
        switch (columnOrderIndex)
        {
            case 0:
                table.orderTableByNumberDESC();
                break;
            case 1:
                table.orderTableByNumber();
                break;
            case 2:
                table.orderTableByFrequency();
                break;
            case 3:
                table.orderTableByFrequencyDESC();
                break;
            case 4:
                table.orderTableByLastDrawingDESC();
                break;
            case 5:
                table.orderTableByLastDrawing();
                break;
            case 6:
                table.orderTableByLastDrawingDESC();
                break;
            case 7:
                table.orderTableByLastDrawing();
                break;
        }
		
		for(int k=0;k<table.getPBFrequencyList().size();k++)
		{
			TableRow tr = (TableRow)AMainBase._main.getLayoutInflater().inflate(R.layout.template_table_row_pb, null);
		    
		    int _number       =  table.getPBFrequencyList().get(k).number ;
		    int _freq         =  table.getPBFrequencyList().get(k).frequency;
		    
		    ButtonNumber nr = (ButtonNumber) tr.findViewById(R.id.bNumber);
	    	nr.setText(String.valueOf(_number));
		    nr.nr = _number;
            nr.isPB = true;

		    TextView tvFreq = (TextView) tr.findViewById(R.id.tvFrequencyCount);
			tvFreq.setText(String.valueOf(_freq));
		    
		    ProgressBarShowPercent bar = (ProgressBarShowPercent) tr.findViewById(R.id.progressBar);
		    bar.setMax(maxFrequ);
		    bar.setProgress(_freq);
		    bar.setPercent(table.getPBFrequencyList().get(k).percent);
		    
		    TextView tvLastDrawing = (TextView)tr.findViewById(R.id.tvLastDrawing);
            tvLastDrawing.setText(String.valueOf(AMainBase.winnigNumbers.getPBLastDrawingDate(_number)));
		    
		    TextView tvSinceLastDrawing 	= (TextView)tr.findViewById(R.id.tvSinceLastDrawing);
		    int _sinceLastDrawing 			= AMainBase.winnigNumbers.getPBSinceLastDrawing(_number);
		    // A negative count is shown as a dash instead of a number.
		    tvSinceLastDrawing.setText(_sinceLastDrawing<0?"-":String.valueOf(_sinceLastDrawing));
			
			tl.addView(tr);
		}
	}

	private class RefreshAsync2 extends AsyncProgressDialog
	{
		@Override
		protected void onPostExecute(Void params)
		{
            // Runs the same two steps as refresh(View) once the task finishes, before the base
            // class's own post-execute work.
            initColumnOrder();
            initTableRows();
			
			super.onPostExecute(params);
        }
	}

}
