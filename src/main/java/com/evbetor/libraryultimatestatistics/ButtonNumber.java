/*
 * A toggle button for one number on the pick grid. A click adds nr to, or removes it from, the
 * shared AMainBase.selectedNumbers. When isPB is set, the click instead makes nr the single PB
 * choice, or clears it. Either way the background then switches between the normal and circled
 * drawables, and AMainBase._main redraws the selected line.
 */
package com.evbetor.libraryultimatestatistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class ButtonNumber extends Button implements View.OnClickListener {

	/**
	 * Value this button shows and toggles. 0 shows as blank text, and as a PB value it means none
	 * is selected.
	 */
	public int nr=0;
	public boolean isPB=false;
	
	public ButtonNumber(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}
 
	public void onClick(View v) {
        ToggleSelect();
    }

	private void ToggleSelectNumber() {
		if (AMainBase.selectedNumbers.hasNumber(nr))
		{
			AMainBase.selectedNumbers.removeNumber(nr);   
			setBackgroundNormal();
		} else {
			// The circle is drawn only when addNumber reports success, so a refused add keeps the
			// normal look.
			if (AMainBase.selectedNumbers.addNumber(nr))
			{
	    		setBackgroundCircle();
			} 
		}
	}
	
	/**
	 * Rebuilds the look from the shared state, for use when the selection changed somewhere other
	 * than this button.
	 */
	public void setBackGround() {
		if (((isPB == false) && (AMainBase.selectedNumbers.hasNumber(nr)))
    	||
    	((isPB == true) && (AMainBase.selectedNumbers.getNrPB() == nr)))
		setBackgroundCircle();
		else
		setBackgroundNormal();
	}
	
	private void ToggleSelectPB() {
		if (AMainBase.selectedNumbers.getNrPB() == nr )
		{
			AMainBase.selectedNumbers.setNrPB(0);
    		setBackgroundNormal();
		} else {
			AMainBase.selectedNumbers.setNrPB(nr);
    		setBackgroundCircle();
		}
	}
	
	private void ToggleSelect(){
		if (isPB == true)
		{
			ToggleSelectPB();
		} else {
			ToggleSelectNumber();
		}			
		AMainBase._main.showSelectedNumbersLine();
	}

	public void setBackgroundNormal() {
		if (isPB==true)
		{
			this.setBackgroundResource(R.drawable.number_button_border_pb);
		} else {
			this.setBackgroundResource(R.drawable.number_button_border);
		}
	}

	public void setBackgroundCircle() {
		if (isPB==true)
		{
			this.setBackgroundResource(R.drawable.number_button_border_pb_layer);
		} else {
			this.setBackgroundResource(R.drawable.number_button_border_layer);
		}

	}

	public void setText() {
    if (nr==0) 
    this.setText("");
    else 
    this.setText(String.valueOf(nr));														 
	
	}

}
