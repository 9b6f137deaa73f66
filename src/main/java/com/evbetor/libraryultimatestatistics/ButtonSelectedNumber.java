/*
 * A slot in the footer line of currently selected numbers. A short click opens a picker. For a
 * normal slot it lists the numbers from 1 to MAX_WINNING_NUMBER() that are not yet in
 * AMainBase.selectedNumbers, plus this slot's own number. For a PB slot it lists every value from
 * 1 to MAX_PB_WINNING_NUMBER(). A choice writes the shared selection and redraws the line through
 * AMainBase._main. A long click opens a menu of actions on the whole selection: unselect all,
 * random numbers, save or unsave, and hiding the footer.
 */
package com.evbetor.libraryultimatestatistics;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class ButtonSelectedNumber extends Button implements View.OnClickListener, View.OnLongClickListener {

	public int nr=0;
	public boolean isPB=false;
	
	public ButtonSelectedNumber(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
		setOnLongClickListener(this);
	}
 
	public void onClickNormalNumber() {
		String s;
		   
        final ArrayList<String> menu_list = new ArrayList<String>();
        // A non-empty slot gets an unselect entry first. Its label is longer than two characters,
        // which is how the handler tells it apart from the number entries.
        if (nr!=0) 
        menu_list.add("Unselect number " + String.valueOf(nr));
        
        
        for (int k=1; k<=AMainBase._main.MAX_WINNING_NUMBER(); k++)
        {
        	// Numbers already chosen in other slots are left out, but this slot's own number stays
        	// so it can be picked again.
        	if ((k==nr) || (AMainBase.selectedNumbers.hasNumber(k)==false))
        	menu_list.add(String.valueOf(k));
        }
        
        ArrayAdapter<String> adapter =new ArrayAdapter<String>(AMainBase._main,
        android.R.layout.simple_list_item_1,  
        menu_list );
        	
        AlertDialog.Builder builder = new AlertDialog.Builder(AMainBase._main);
        s="Select number";
        
        
        builder.setTitle(s);
        
       
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
            String str = menu_list.get(item);
            
        	// The slot's old number is removed first, so choosing the unselect entry only removes
        	// it, while picking a number replaces it. The length test lets through entries of one
        	// or two digits, such as 7 or 42.
        	AMainBase.selectedNumbers.removeNumber(nr);
            if (str.length()<=2)
            AMainBase.selectedNumbers.addNumber(Integer.valueOf(str));
			AMainBase._main.showSelectedNumbersLine();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
	}
	public void onClickPowerBall() {
		String s;
		   
        final ArrayList<String> menu_list = new ArrayList<String>();
        if (nr!=0) 
        menu_list.add("Unselect " + AMainBase._main.getPowerBallName() + " " + String.valueOf(nr));
        
        // The PB list excludes nothing, since only one PB value is held.
        for (int k=1; k<=AMainBase._main.MAX_PB_WINNING_NUMBER(); k++)
        {
        	menu_list.add(String.valueOf(k));
        }
        
        ArrayAdapter<String> adapter =new ArrayAdapter<String>(AMainBase._main,
        android.R.layout.simple_list_item_1,  
        menu_list );
        	
        AlertDialog.Builder builder = new AlertDialog.Builder(AMainBase._main);
        s="Select " + AMainBase._main.getPowerBallName();
        
        
        builder.setTitle(s);
        
       
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
            String str = menu_list.get(item);
            
            // An entry longer than two characters can only be the unselect label, which clears the
            // PB value to 0.
            if (str.length()>2) 
			AMainBase.selectedNumbers.setNrPB(0);
			else
			AMainBase.selectedNumbers.setNrPB(Integer.valueOf(str));
			AMainBase._main.showSelectedNumbersLine();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
	}
	@Override
	public void onClick(View v) {
		
		if (isPB==true) 
		onClickPowerBall();
		else
		onClickNormalNumber();
	}
		
	
	public void setBackgroundNormal() {
		if (isPB==true)
		{
			this.setBackgroundResource(R.drawable.selected_number_button_border_pb);
		} else {
			this.setBackgroundResource(R.drawable.selected_number_button_border);
		}
	}


	public void setNumber(int nr) {
		this.nr=nr;
		
		if (nr!=0) 
		    this.setText(String.valueOf(nr));
		    else 
		    this.setText("");
		    
		setBackgroundNormal();
	}

	@Override
	public boolean onLongClick(View arg0) {
        final ArrayList<String> menu_list = new ArrayList<String>();
        menu_list.add(getResources().getString(R.string.menu_unselect_all));
        menu_list.add(getResources().getString(R.string.menu_generate_random_numbers));
        // Save or unsave is offered only for a complete selection. The label depends on whether
        // that line is already among the saved lines.
        if (AMainBase.selectedNumbers.isAllSelected())
        {
        	if (AMainBase.mySavedNumbers.hasLine(AMainBase.selectedNumbers.getSaveNumbersLine()))
        	{
        		menu_list.add(getResources().getString(R.string.menu_unsave_numbers));
        	} else
        	{
        		
        		menu_list.add(getResources().getString(R.string.menu_save_numbers));
        	}
        }
        // Hiding the footer is offered only when no number is selected.
        if (AMainBase.selectedNumbers.countNr()==0)
        menu_list.add(getResources().getString(R.string.menu_hide));
        
        
        ArrayAdapter<String> adapter =new ArrayAdapter<String>(AMainBase._main,
        android.R.layout.simple_list_item_1,  
        menu_list );
        	
        AlertDialog.Builder builder = new AlertDialog.Builder(AMainBase._main);
        
        AlertDialog alert;
       
        // As in the short-click menus, the chosen entry is matched by its label text against the
        // string resources, not by its position.
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                String str_item = menu_list.get(item);
				if (str_item.equals(getResources().getString(R.string.menu_unselect_all)))
                {
						AMainBase.unselectAllNumbers();
						
                } else
                if (str_item.equals(getResources().getString(R.string.menu_generate_random_numbers)))
                {
						AMainBase.generateRandomNumbers();
                } else
                if (str_item.equals(getResources().getString(R.string.menu_save_numbers))) 
                	{
                    AMainBase.mySavedNumbers.addNumbers(AMainBase.selectedNumbers);
                	}else
                if (str_item.equals(getResources().getString(R.string.menu_unsave_numbers))) 
                	{
					AMainBase.mySavedNumbers.deleteNumbers(AMainBase.selectedNumbers);
                	} else 
                if (str_item.equals(getResources().getString(R.string.menu_hide))) 
            	{
                
	               ((LinearLayout)AMainBase._main.findViewById(R.id.footerSelectedNumbers)).setVisibility(
	            				View.GONE);
            	}
              }
            });
            alert = builder.create();
            alert.show();
            // Returning true consumes the long press, so Android does not also fire the click
            // listener.
            return true;
    
	}

}
