/*
 * A button standing for one number of a saved line on the saved numbers screen. A click opens a
 * list dialog built on the fMyNumbers activity. From it the user can return this saved_line,
 * delete it from AMainBase.mySavedNumbers and reload the screen, delete every line, or email all
 * numbers. fMyNumbers and saved_line must be assigned before the first click, since the dialog and
 * every action use them.
 */
package com.evbetor.libraryultimatestatistics;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;

import java.util.ArrayList;

public class ButtonSavedNumber extends Button implements View.OnClickListener {

	public int nr=0;
	public boolean isPB=false;
	/**
	 * Activity that hosts the dialog and carries out whichever action is chosen.
	 */
	public FMyNumbers fMyNumbers;
	public String saved_line;
	
	public ButtonSavedNumber(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}
 
	@Override
	public void onClick(View v) {
	        final ArrayList<String> menu_list = new ArrayList<String>();
	        menu_list.add(getResources().getString(R.string.menu_select_line));
	        menu_list.add(getResources().getString(R.string.menu_delete_line));
	        menu_list.add(getResources().getString(R.string.menu_delete_all_lines));
	        menu_list.add(getResources().getString(R.string.menu_e_mail_all_numbers));
	        ArrayAdapter<String> adapter =new ArrayAdapter<String>(fMyNumbers,
	        android.R.layout.simple_list_item_1,  
	        menu_list );
	        	
	        AlertDialog.Builder builder = new AlertDialog.Builder(fMyNumbers);
           
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    String str_item = menu_list.get(item);
					// The tapped entry is matched by its label text against the same string
					// resources, not by its position. Each branch therefore relies on the labels
					// being distinct.
					if (str_item.equals(getResources().getString(R.string.menu_select_line))) 
                	{
						fMyNumbers.closeActionAndReturnNumbers(saved_line);
                	} else
                	if (str_item.equals(getResources().getString(R.string.menu_delete_line))) 
                	{
    					AMainBase.mySavedNumbers.deleteNumbers(saved_line);
        				// Reloads the screen's data so the deleted line disappears from view.
        				fMyNumbers.initData();
                	} else
                	if (str_item.equals(getResources().getString(R.string.menu_delete_all_lines))) 
                	{
						fMyNumbers.menuDeleteAllLines();
                	} else
                	if (str_item.equals(getResources().getString(R.string.menu_e_mail_all_numbers))) 
                	{
						fMyNumbers.send_email();
                	}
                	
                }
            });
            AlertDialog alert = builder.create();
            alert.show();    
		
	}
		
	
	public void setBackgroundNormal() {
		if (isPB==true)
		{
			this.setBackgroundResource(R.drawable.selected_number_button_border_pb);
		} else {
			this.setBackgroundResource(R.drawable.selected_number_button_border);
		}
	}


	/**
	 * Stores the value, shows it (or blank text for 0), and resets the background according to
	 * isPB.
	 */
	public void setNumber(int nr) {
		this.nr=nr;
		
		if (nr!=0) 
		    this.setText(String.valueOf(nr));
		    else 
		    this.setText("");
		    
		setBackgroundNormal();
	}

}
