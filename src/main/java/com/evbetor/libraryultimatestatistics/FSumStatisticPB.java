/*
 * Builds the "sums with" page, which also counts the power ball: one table row per sum range, with
 * the range, a percent bar and a count. It repeats the flow of the page without the power ball but
 * reads the PB list, PB maximum percent and PB selected sum. refresh() finds the registered page
 * by PAGE_ID through AMainBase.mAdapter, re-reads the column order and rebuilds the rows into
 * tableLayoutSumPB, which it looks up through the main activity. Every rebuild ends by circling
 * the range that holds AMainBase.selectedNumbers.getSumPB(), and initSelectedNumberCircles can
 * redo only that highlight.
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

public class FSumStatisticPB extends FBase implements View.OnClickListener {

	/**
	 * The title depends on the current power ball name, and refresh() passes this same string to
	 * the adapter to find this page.
	 */
	public static String PAGE_ID(){
		return "Sums of Numbers with " + AMainBase._main.getPowerBallName();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.f_sum_statistic_pb, container, false);
		TableRow header = (TableRow) view.findViewById(R.id.SumStatisticPBHeaderRow);
		// The starting header order comes from getDefaultColumnOrderIndex, given 1 and the saved
		// state.
		initTableHeaderColumns(header, getDefaultColumnOrderIndex(1, savedInstanceState));
		return view;
	}
	
	@Override
	public void refresh() {
		// Looking the page up in the adapter means any instance's refresh() updates the page the
		// adapter holds.
		FSumStatisticPB page = (FSumStatisticPB)AMainBase.mAdapter.getItem(FSumStatisticPB.PAGE_ID());
		View v = page.getView();
		refresh(v);			
	}
	
	/**
	 * Nothing is built until the page has a view; the rows themselves are placed in the table
	 * found through the main activity.
	 */
	public void refresh(View v) {
		if (v!= null) {
			initColumnOrder();
			initTableRows();
		}
	}
	
	private void initTableRows(){
        TableLayout tl = (TableLayout) AMainBase._main.findViewById(R.id.tableLayoutSumPB);
        if (tl!=null){
	        // Clearing first keeps a refresh from appending a second set of rows.
	        tl.removeAllViews(); 
	        
	        WinningNumberSumBase table = AMainBase.winnigNumbers.getWinningNumberSum();
	        
			// The same six order calls as the page without the power ball run on the shared sum
			// table, and only indices 0 to 5 change the order.
			switch(columnOrderIndex){
				case 0: table.orderTableBySum(); break;
				case 1: table.orderTableBySumDESC(); break;
				case 2: table.orderTableByPercent(); break;
				case 3: table.orderTableByPercentDESC(); break;
				case 4: table.orderTableByCount(); break;
				case 5: table.orderTableByCountDESC(); break;
			}
	        
	        // Every bar is scaled to the PB list's largest percent, so with a maximum of 40 a row
	        // at 10 shows a quarter full.
	        int percentMax = table.getMaxPercentPB();
	        
	        for(int k=0; k < table.getSumListPB().size();k++){
	        	NumberSum nr = table.getSumListPB().get(k);
		        TableRow tr = (TableRow) AMainBase._main.getLayoutInflater().inflate(R.layout.template_sum_statistic_row_pb, null);
				
		        TextView tvEven = (TextView) tr.findViewById(R.id.tvSumStatistics);
		        tvEven.setText(String.valueOf(nr.beginSum) + "-" + String.valueOf(nr.endSum));
		        // The range tag lets initSelectedNumberCircles tell range cells apart from other
		        // text views.
		        tvEven.setTag(new SumTag(nr.beginSum, nr.endSum));
		        
				ProgressBarShowPercent progressBarEvenOdd = (ProgressBarShowPercent) tr.findViewById(R.id.progressSumStatistics);
				progressBarEvenOdd.setMax(percentMax);
				progressBarEvenOdd.setProgress(nr.percent);
				progressBarEvenOdd.setPercent(nr.percent);
		        
				TextView tvEvenOddCount = (TextView) tr.findViewById(R.id.tvSumStatisticsCount);
				tvEvenOddCount.setText(String.valueOf(nr.count));
				
		        tl.addView(tr);	        	
	        }
	        
	        // The highlight pass needs the new rows in place, so it runs after the loop.
	        initSelectedNumberCircles();
        }
	}
	
	public void initSelectedNumberCircles() {
        TableLayout tl = (TableLayout) AMainBase._main.findViewById(R.id.tableLayoutSumPB);
        if (tl!=null){
	        SelectedNumbers sel = AMainBase.selectedNumbers;
						
		    for(ListIterator<View> child = AMainBase.getAllChildren(tl).listIterator(); child.hasNext();) {
		    	View _view = child.next();
		    	if (_view instanceof TextView) {
		        	TextView tv = (TextView)_view;
		        
		        	// Cells without a tag, like the count cell, give null here and get the plain
		        	// border.
		        	SumTag tag = (SumTag)tv.getTag();
		        	// Inclusive on both ends: a PB sum of 150 circles the range 150-199.
		        	if ((tag!=null) && (sel.getSumPB()>=tag.startSum) && (sel.getSumPB()<=tag.endSum)){
		            	tv.setBackgroundResource(R.drawable.even_odd_border_circle);
		        	}else{
		        		tv.setBackgroundResource(R.drawable.border);
		        	}
		        }
		    }
        }
        
	}
	
    /**
     * Stores one row's inclusive sum bounds, so each cell can be compared with the selected PB sum
     * as numbers.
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
     * Registers this fragment to receive clicks from each header text view passed in.
     */
    @Override
    public void setClickListener(TextView tv) {
        tv.setOnClickListener(this);        
    }

	
}
