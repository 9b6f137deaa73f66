/*
 * Builds the "sums without" page: a table with one row per sum range of the winning numbers,
 * showing the range, a percent bar and a count. refresh() looks up the registered page through
 * AMainBase.mAdapter. It then re-reads the column order and rebuilds every row from
 * AMainBase.winnigNumbers. It works on the table found through the main activity AMainBase._main,
 * not on the fragment's own view. After the rows are rebuilt, the range that holds the sum from
 * AMainBase.selectedNumbers gets a circle background, and initSelectedNumberCircles can be called
 * alone to update only that highlight.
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

public class FSumStatistic extends FBase implements View.OnClickListener {

	/**
	 * The title includes the current power ball name, so it is built on each call, and refresh()
	 * uses this same string as the key to find the page.
	 */
	public static String PAGE_ID(){
		return "Sums of Numbers without " + AMainBase._main.getPowerBallName();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.f_sum_statistic, container, false);
		TableRow header = (TableRow) view.findViewById(R.id.SumStatisticHeaderRow);
		// The header columns start from the order that getDefaultColumnOrderIndex picks from 1 and
		// the saved state.
		initTableHeaderColumns(header, getDefaultColumnOrderIndex(1, savedInstanceState));
		return view;
	}
	
	@Override
	public void refresh() {
		// The instance is taken from the adapter, so calling refresh() on any instance refreshes
		// the page the adapter holds.
		FSumStatistic page = (FSumStatistic)AMainBase.mAdapter.getItem(FSumStatistic.PAGE_ID());
		View v = page.getView();
		refresh(v);			
	}
	
	/**
	 * The view is only checked for null, and the rows go into the table the main activity finds,
	 * so nothing is built before the page has a view.
	 */
	public void refresh(View v) {
		if (v!= null) {
			initColumnOrder();
			initTableRows();
		}
	}
	
	private void initTableRows(){
        TableLayout tl = (TableLayout) AMainBase._main.findViewById(R.id.tableLayoutSum);
        if (tl!=null){
	        // Old rows are removed first, so rebuilding never stacks a second copy of the table.
	        tl.removeAllViews(); 
	        
	        WinningNumberSumBase table = AMainBase.winnigNumbers.getWinningNumberSum();
	        
			// Only indices 0 to 5 reorder the table; any other value keeps its current order.
			switch(columnOrderIndex){
				case 0: table.orderTableBySum(); break;
				case 1: table.orderTableBySumDESC(); break;
				case 2: table.orderTableByPercent(); break;
				case 3: table.orderTableByPercentDESC(); break;
				case 4: table.orderTableByCount(); break;
				case 5: table.orderTableByCountDESC(); break;
			}
	        
	        // The largest percent becomes every bar's maximum, so the top row fills its bar: with
	        // a maximum of 20, a row at 10 shows half full.
	        int percentMax = table.getMaxPercent();
	        
	        for(int k=0; k < table.getSumList().size();k++){
	        	NumberSum nr = table.getSumList().get(k);
		        TableRow tr = (TableRow) AMainBase._main.getLayoutInflater().inflate(R.layout.template_sum_statistic_row, null);
				
		        TextView tvEven = (TextView) tr.findViewById(R.id.tvSumStatistics);
		        tvEven.setText(String.valueOf(nr.beginSum) + "-" + String.valueOf(nr.endSum));
		        // The range tag marks this cell for initSelectedNumberCircles, which finds range
		        // cells by it.
		        tvEven.setTag(new SumTag(nr.beginSum, nr.endSum));
		        
				ProgressBarShowPercent progressBarEvenOdd = (ProgressBarShowPercent) tr.findViewById(R.id.progressSumStatistics);
				progressBarEvenOdd.setMax(percentMax);
				progressBarEvenOdd.setProgress(nr.percent);
				progressBarEvenOdd.setPercent(nr.percent);
		        
				TextView tvEvenOddCount = (TextView) tr.findViewById(R.id.tvSumStatisticsCount);
				tvEvenOddCount.setText(String.valueOf(nr.count));
				
		        tl.addView(tr);	        	
	        }
	        
	        // Runs after all rows are added, because it walks the table's existing children.
	        initSelectedNumberCircles();
        }
	}
	
	public void initSelectedNumberCircles() {
        TableLayout tl = (TableLayout) AMainBase._main.findViewById(R.id.tableLayoutSum);
        if (tl!=null){
	        SelectedNumbers sel = AMainBase.selectedNumbers;
						
		    for(ListIterator<View> child = AMainBase.getAllChildren(tl).listIterator(); child.hasNext();) {
		    	View _view = child.next();
		    	if (_view instanceof TextView) {
		        	TextView tv = (TextView)_view;
		        
		        	// Cells with no tag, such as the count cell, read null here and get the plain
		        	// border in the else branch.
		        	SumTag tag = (SumTag)tv.getTag();
		        	// Both bounds are inclusive: a selected sum of 120 circles the range 100-149,
		        	// and so does a sum of exactly 100 or 149.
		        	if ((tag!=null) && (sel.getSum()>=tag.startSum) && (sel.getSum()<=tag.endSum)){
		            	tv.setBackgroundResource(R.drawable.even_odd_border_circle);
		        	}else{
		        		tv.setBackgroundResource(R.drawable.border);
		        	}
		        }
		    }
        }
        
	}
	
    /**
     * Holds the inclusive bounds of one row's sum range, so a cell can be matched to the selected
     * sum without parsing its text.
     */
    private class SumTag{
    	public int startSum;
    	public int endSum;
    	public SumTag(int startSum, int endSum){
    		this.startSum = startSum;
    		this.endSum = endSum;
    	}
    }

    /**
     * Makes this fragment the click listener for each header text view passed in.
     */
    @Override
    public void setClickListener(TextView tv) {
        tv.setOnClickListener(this);        
    }

	
}
