/*
 * Shows the triples of winning numbers in a ListView fed by AdapterTripleTable, which loads rows
 * in steps as the user scrolls. onCreateView sets up the header and a scroll listener that asks
 * the current adapter for more rows once the last loaded row comes into view. refresh() finds the
 * registered page through AMainBase.mAdapter. It re-reads the column order, sorts the triple table
 * and swaps in a new adapter, so scrolling and loading restart from the top. The adapter field is
 * shared between the listener and initTableRows and stays null until the first refresh.
 */
package com.evbetor.libraryultimatestatistics;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

public class FTripleTable extends FBase implements View.OnClickListener {

	public static String PAGE_ID(){
		return "Triple table";
	}

	/**
	 * Set only by initTableRows; the scroll listener checks it for null, because scrolling can
	 * start before the first refresh.
	 */
	AdapterTripleTable adapter = null;
    /**
     * Filled in onCreateView, while initTableRows finds the same list again through the main
     * activity.
     */
    ListView listview = null;
    
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.f_triple_table, container, false);
		TableRow header = (TableRow) view.findViewById(R.id.TripleTableHeaderRow);
		// The header always starts with order index 1, not from saved state as the sum pages do.
		initTableHeaderColumns(header, 1);

		listview = (ListView) view.findViewById(R.id.TripleTableBodyTable);
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
		    @Override
		    public void onScrollStateChanged(AbsListView view, int scrollState) {}
		    @Override
		    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		        // load the next rows once the last loaded row becomes visible
		        if (adapter!=null && firstVisibleItem + visibleItemCount == adapter.getVisibleItemCount()) {
		        	adapter.reloadMoreRows();
				    // The list only shows the added rows after this notification.
				    adapter.notifyDataSetChanged();
		        }
		    }
		});

		return view;
	}
	
	@Override
	public void refresh() {
		// The page comes from the adapter, so refresh() on any instance updates the page the
		// adapter holds.
		FTripleTable page = (FTripleTable)AMainBase.mAdapter.getItem(FTripleTable.PAGE_ID());
		View v = page.getView();
		refresh(v);			
	}
	
	/**
	 * Without a view there is no list to fill, so nothing is built.
	 */
	public void refresh(View v) {
		if (v!= null) {
			initColumnOrder();
			initTableRows();
		}
	}
	
	private void initTableRows(){
        ListView lview = (ListView) AMainBase._main.findViewById(R.id.TripleTableBodyTable);
        if (lview!=null){
	        
	        WinningNumberTriples table = AMainBase.winnigNumbers.getWinningNumberTriples();
	        
			// Here even indices sort descending and odd ones ascending, the reverse of the sum
			// pages; any index outside 0 to 5 keeps the current order.
			switch(columnOrderIndex){
                case 0: table.orderTableByNumberDESC(); break;
                case 1: table.orderTableByNumber(); break;
                case 2: table.orderTableByCountDESC(); break;
                case 3: table.orderTableByCount(); break;
                case 4: table.orderTableBySinceLastDrawingDESC(); break;
                case 5: table.orderTableBySinceLastDrawing(); break;
			}
	        

	        Log.e("FTripleTable", "creating rows BEGIN ...");
	        // Each refresh builds a new adapter, replacing the old one and the rows it had loaded.
	        adapter = new AdapterTripleTable(AMainBase.winnigNumbers.getWinningNumberTriples().getTripleList());
	        lview.setAdapter(adapter);
	        // Logs the size of the triple list as the end marker of the rebuild.
	        Log.e("FTripleTable", "creating rows END (pairs count " + String.valueOf(table.getTripleList().size()) + ")");
        }
	}

    /**
     * Makes this fragment the listener for header clicks on each text view passed in.
     */
    @Override
    public void setClickListener(TextView tv) {
        tv.setOnClickListener(this);        
    }

	
}
