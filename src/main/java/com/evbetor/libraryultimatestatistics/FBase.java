/*
 * Common base for the statistics table pages, which keeps the current sort order of a table with
 * clickable header columns. The order is one integer: column index times two, plus one for the
 * second direction. Header clicks change it, then call the subclass's refresh to rebuild the rows.
 * The index is saved in the instance-state bundle, and subclasses read it back through
 * getDefaultColumnOrderIndex when they build their header.
 */
package com.evbetor.libraryultimatestatistics;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

public abstract class FBase extends Fragment implements View.OnClickListener
{
	protected String IS_DEFAULT_ORDER_BUNDLE = "IS_DEFAULT_ORDER_BUNDLE";
	protected int columnOrderIndex = 0;
	
	private TableRow tableHeaderRow = null;
	private TableRow getHeaderRow()
	{
		return tableHeaderRow;
	}
	
	protected void initColumnOrder()
	{
		TableRow tr = getHeaderRow();
		if(tr != null)
		{
			ColumnOrder o = new ColumnOrder(tr);
			// Passes the current order index to a ColumnOrder built on the stored header row; this
			// does nothing until initTableHeaderColumns has run.
			o.setArrowKey(columnOrderIndex);
		}
	}
	
	public void initTableHeaderColumns(TableRow trow, int defaultColumnOrderIndex)
	{
		tableHeaderRow = trow;
		columnOrderIndex = defaultColumnOrderIndex;
		
		for(int k = 0; k < trow.getChildCount(); k++)
		{
			TextView tv1 = (TextView) trow.getChildAt(k);
			// Each header cell is tagged with its column position, which onClick uses to tell
			// header clicks apart from other clicks.
			TagTableColumn nr = new TagTableColumn(k);
			tv1.setTag(nr);
			setClickListener(tv1);
		}
	}
	
	public void onClick(View v)
	{
		if(v.getTag() instanceof TagTableColumn)
			TableColumnClick(v);
	}
	
	private void TableColumnClick(View v)
	{
		TagTableColumn tag = (TagTableColumn) v.getTag();
		if(tag != null)
		{
			// Clicking the active column flips its direction, and clicking another column selects
			// it in the even direction. Example: on column 2, the index goes 4 to 5 and back to 4.
			if(tag.index * 2 == columnOrderIndex)
				columnOrderIndex ++;
			else if(tag.index * 2 + 1 == columnOrderIndex)
				columnOrderIndex --;
			else
				columnOrderIndex = tag.index * 2;
			
			refresh();
			AMainBase._main.showSelectedNumbersLine();
		}
	}
	
	@Override
	public void onStart()
	{	
		super.onStart();
	}
	
	@Override
	public void onResume()
	{
		// Rows are rebuilt each time the page resumes, so they reflect the latest shared data.
		refresh();
		AMainBase._main.showSelectedNumbersLine();
		super.onResume();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{		
		outState.putInt(IS_DEFAULT_ORDER_BUNDLE, columnOrderIndex);
		super.onSaveInstanceState(outState);
	}
	
	public int getDefaultColumnOrderIndex(int def, Bundle savedInstanceState)
	{
		if(savedInstanceState != null)
			return savedInstanceState.getInt(IS_DEFAULT_ORDER_BUNDLE);
		else
			return def;
	}
	
	public abstract void refresh();
	
	public abstract void setClickListener(TextView tv);
}
