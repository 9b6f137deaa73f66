/*
 * Marks the sort column of a table header row by appending an arrow to one cell's text. One int
 * encodes both the column and the direction. The column index is half the value rounded down, and
 * an even value means ARROW_UP while an odd one means ARROW_DOWN. For example, 5 puts ARROW_DOWN
 * on cell 2 and 4 puts ARROW_UP on it. All cells are stripped of arrows first, so only one cell
 * shows an arrow.
 */
package com.evbetor.libraryultimatestatistics;

import android.widget.TableRow;
import android.widget.TextView;

public class ColumnOrder {

	private TableRow row;
	public static String ARROW_UP = "\u21E7";
	public static String ARROW_DOWN = "\u21E9";
	public ColumnOrder(TableRow row) {
		this.row = row;
	}
	
	public void setArrowKey(int columnOrder) {
		TextView tv = (TextView) row.getChildAt(getColumnIndex(columnOrder));
		removeAllArrowsFromRow();
		if (columnOrder % 2 == 0 ) {
			setArrowUp(tv);
		} else {
			setArrowDown(tv);
		}
	}
	
	private int getColumnIndex(int columnOrder) {
		int columnIndex;
		if (columnOrder % 2 == 0) {
			columnIndex = columnOrder / 2;
		} else {
			columnIndex = (columnOrder - 1) / 2;
		}
		return columnIndex;
	}

	private boolean hasArrowKeyUp(TextView t) {
		String str = t.getText().toString();
		return str.endsWith(ARROW_UP);
	}

	private boolean hasArrowKeyDown(TextView t) {
		String str = t.getText().toString();
		return str.endsWith(ARROW_DOWN);
	}

	/**
	 * Strips every occurrence of either arrow anywhere in the text, not just a trailing one.
	 */
	private void removeArrowAtEnd(TextView tv) {
		String res = tv.getText().toString();
		res = res.replace(ARROW_UP, "");
		res = res.replace(ARROW_DOWN, "");
		tv.setText(res);
	}

	private void setArrowUp(TextView tv) {
		removeArrowAtEnd(tv);
		tv.setText("" + tv.getText() + ARROW_UP);
		

	}

	private void setArrowDown(TextView tv) {
		removeArrowAtEnd(tv);
		tv.setText("" + tv.getText() + ARROW_DOWN);

	}
	
	private void removeAllArrowsFromRow() {
		for (int k =0; k< row.getChildCount(); k++) {
			removeArrowAtEnd((TextView) row.getChildAt(k));
		}
	}

}
