/*
 * Page listing the entries of the shared WinningNumberRepeatings table, one row each with its
 * same-number count, a percent bar, a count and a draws-since-last value, sorted by the column
 * chosen in the header. onCreateView sets up the header with a default order index. refresh reruns
 * initColumnOrder and initTableRows, which sort the table and rebuild every row.
 * initSelectedNumberCircles then marks the row whose same-number count equals how many of the
 * user's selected numbers appeared in the last draw.
 */
package com.evbetor.libraryultimatestatistics;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.ListIterator;

public class FRepeatingNumbers extends FBase implements View.OnClickListener
{
	public static String PAGE_ID() 
	{
	    return "Repeating numbers by drawings"; 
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
    	View view = inflater.inflate(R.layout.f_repeating_numbers, container, false);
    	
    	TableRow header = (TableRow) view.findViewById(R.id.RepeatingNumberHeaderRow);
		// 2 is passed as the default index; initTableRows maps index 2 to sorting by percent
		// descending.
		int default_idx = getDefaultColumnOrderIndex(2, savedInstanceState);
		initTableHeaderColumns(header, default_idx);
		
    	return view;
    }
    
    @Override
    public void setClickListener(TextView tv)
	{
    	tv.setOnClickListener(this);
	}
    
    @Override public void refresh()
	{
		FRepeatingNumbers page = (FRepeatingNumbers) AMainBase.mAdapter.getItem(PAGE_ID());
		
		View v = page.getView();
		refresh(v);
	}
    
    public void refresh(View v)
	{
		if(v == null) return;
		
		initColumnOrder();
		initTableRows();
	}

    /**
     * Marks a row's same-numbers cell with its count, so initSelectedNumberCircles can tell it
     * apart from the other text views and compare counts.
     */
    private class RepeatTag
    {
    	public int count;
    	public RepeatTag(int repeat)
    	{
    		count = repeat;
    	}
    }
    
    private void initTableRows()
	{
		LinearLayout tl = (LinearLayout) AMainBase._main.findViewById(R.id.tableLayoutRepeatingNumbers);
		if (tl == null) return;
		tl.removeAllViews();
		
		WinningNumberRepeatings table = AMainBase.winnigNumbers.getWinningNumberRepeatings(); 
		
		// Each even index sorts a column descending and the next odd index sorts the same column
		// ascending; any other value leaves the table in its current order.
		switch(columnOrderIndex)
		{
			case 0:
				table.orderTableBySameNumbersDESC();
				break;
			case 1:
				table.orderTableBySameNumbers();
				break;
			case 2:
				table.orderTableByPercentDESC();
				break;
			case 3:
				table.orderTableByPercent();
				break;
			case 4:
				table.orderTableByCountDESC();
				break;
			case 5:
				table.orderTableByCount();
				break;
			case 6:
				table.orderTableBySinceLastDrawingDESC();
				break;
			case 7:
				table.orderTableBySinceLastDrawing();
				break;
		}
		
		Log.e("FRepeatingNumbers", "creating rows BEGIN ...");
		
		// All bars share maxPercent as their maximum, so the highest row fills its bar; with a
		// maximum of 40, a row at 10 fills a quarter.
		int maxPercent = table.getMaxPercent();
		
		ListIterator<NumberRepeating> iter = table.getRepeatingList().listIterator();
		
		while (iter.hasNext())
		{
			NumberRepeating _repeat = iter.next();
			
			LinearLayout tr = (LinearLayout) AMainBase._main.getLayoutInflater().inflate(R.layout.template_repeating_numbers_row, null);

			TextView tv = (TextView)tr.findViewById(R.id.tvRepeatingSameNumbers);
			tv.setText(String.valueOf(_repeat.countOfSameNumbers));
			tv.setTag(new RepeatTag(_repeat.countOfSameNumbers));
			
			ProgressBarShowPercent bar = (ProgressBarShowPercent)tr.findViewById(R.id.progressBarRepeating);
			bar.setMax(maxPercent);
			bar.setProgress(_repeat.percent);
			bar.setPercent(_repeat.percent);
			
			tv = (TextView)tr.findViewById(R.id.tvRepeatingCount);
			tv.setText(String.valueOf(_repeat.count));
			
			tv = (TextView)tr.findViewById(R.id.tvRepeatingSinceLastDrawing);
			// A lastDrawing of -1 is shown as a dash.
			tv.setText((_repeat.lastDrawing == -1) ? "-" : String.valueOf(_repeat.lastDrawing));
			
			tl.addView(tr);
		}
		
		// Highlighting runs after all rows exist, since it searches the built views.
		initSelectedNumberCircles();
		Log.e("FRepeatingNumbers", "creating rows END");
	}

    public void initSelectedNumberCircles()
	{
		ListIterator<View> child;
		View _view;
		
		TableLayout tl = (TableLayout) AMainBase._main.findViewById(R.id.tableLayoutRepeatingNumbers);
		if (tl == null) return;
		
		SelectedNumbers sel = AMainBase.selectedNumbers;
		ArrayList<View> v_list = AMainBase.getAllChildren(tl);
		
		int count_same_num = 0;
		// Counts the selected numbers found in the last draw, e.g. 2 of 5 selected.
		for(int i=0; i<sel.getNumbers().size(); i++)
		{
			if(AMainBase.winnigNumbers.getLastDrawHasNumber(sel.getNumbers().get(i)))
				count_same_num++;
		}
		
		child = v_list.listIterator();
		while (child.hasNext())
		{
			_view = child.next();
    		if (_view instanceof TextView)
    		{
    			TextView tv = (TextView)_view;
    			
    			// Only same-numbers cells carry a RepeatTag; other text views return null here and
    			// get the plain border.
    			RepeatTag tag = (RepeatTag)tv.getTag();
    			
    			// Highlights only when a full set of WINNING_NUMBER_COUNT numbers is selected;
    			// e.g. with five selected and two in the last draw, the row tagged 2 gets the
    			// circle and every other cell is reset.
    			if(tag != null && sel.countNr() == AMainBase.WINNING_NUMBER_COUNT && tag.count == count_same_num)
    			{
    				tv.setBackgroundResource(R.drawable.even_odd_border_circle);
    			}
    			else
    			{
    				tv.setBackgroundResource(R.drawable.border);
    			}
    		}
		}
	}
}
