/*
 * Fragment page that shows statistics for one main winning number at a time and lets the user step
 * through the numbers, pick one from a list, or toggle it in the shared selection. Each navigation
 * click changes activeNumber and then calls refresh, which finds this page through
 * AMainBase.mAdapter by PAGE_ID and fills the view's text fields from AMainBase.winnigNumbers. The
 * select button adds or removes the number in AMainBase.selectedNumbers and asks the main activity
 * to redraw the selected line.
 */
package com.evbetor.libraryultimatestatistics;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

public class FNumberStatistic extends FBase implements View.OnClickListener
{
	/**
	 * Current number, starting at 1 and kept between 1 and MAX_WINNING_NUMBER by the three setters
	 * below.
	 */
	private int	activeNumber = 1;
	
	/**
	 * Key used to look this page up in the adapter.
	 */
	public static String PAGE_ID() 
	{
	    return "Number statistic"; 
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

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
    	View view = inflater.inflate(R.layout.f_number_statistic, container, false);
    	
    	ImageButton bPrev =  (ImageButton) view.findViewById(R.id.bPreviousNumber);
    	ImageButton bNext =  (ImageButton) view.findViewById(R.id.bNextNumber);
    	ButtonNumber bCurr =  (ButtonNumber) view.findViewById(R.id.bCurrentNumber);
    	Button		 bSelect = (Button) view.findViewById(R.id.btnSelectStaticNumber);
    	
    	bPrev.setOnClickListener(this);
    	bNext.setOnClickListener(this);
    	bCurr.setOnClickListener(this);
    	bSelect.setOnClickListener(this);

    	return view;
    }
    
    @Override public void refresh()
	{
		// The page instance comes from the adapter and its view is passed on, while the number
		// shown is this object's activeNumber.
		FNumberStatistic page = (FNumberStatistic) AMainBase.mAdapter.getItem(PAGE_ID());
		
		View v = page.getView();
		
		refresh(v);
	}
    
    public void refresh(View v)
	{
		// A fragment has no view before onCreateView or after its view is destroyed, so nothing is
		// drawn then.
		if(v == null) return;
		
		ButtonNumber bCurr =  (ButtonNumber) v.findViewById(R.id.bCurrentNumber);
		bCurr.setText(String.valueOf(activeNumber));
		// nr is set before setBackGround so the button's background follows the new number.
		bCurr.nr = activeNumber;
		bCurr.setBackGround();
		
		TextView tv_lastDrawingDate =  (TextView) v.findViewById(R.id.number_tv_lastDrawingDate);
		tv_lastDrawingDate.setText(String.valueOf(AMainBase.winnigNumbers.getLastDrawingDate(activeNumber)));
		
		TextView tv_HighestSkipped =  (TextView) v.findViewById(R.id.number_tv_HighestSkipped);
		tv_HighestSkipped.setText(String.valueOf(AMainBase.winnigNumbers.getHighestNumberOfDrawsSkipped(activeNumber)));
		
		TextView tv_consecutive_draws =  (TextView) v.findViewById(R.id.number_tv_consecutive_draws);
		tv_consecutive_draws.setText(String.valueOf(AMainBase.winnigNumbers.getTimesConsecutiveDraws(activeNumber)));
		
		TextView tv_DrawnsCount =  (TextView) v.findViewById(R.id.number_tv_DrawnsCount);
		tv_DrawnsCount.setText(String.valueOf(AMainBase.winnigNumbers.getNumberDrawsCount(activeNumber)));
		
		TextView tv_PositionFrequencyTable =  (TextView) v.findViewById(R.id.number_tv_PositionFrequencyTable);
		// The position frequency field comes from the shared frequency table's entry for the
		// active number.
		WinningNumberFrequencyTable table = AMainBase.winnigNumbers.getWinningNumbersFrequencyTable(); 
		NumberFrequencyTable num = table.getFrequencyNumber(activeNumber);
		tv_PositionFrequencyTable.setText(String.valueOf(num.getFreqPos()));
	}
    
    @Override
    public void onClick( View _view )
    {
    	if(_view.getId() ==  R.id.bPreviousNumber)
		{
			setActiveNumberPrevious();
			refresh();
		}
    	else if(_view.getId() ==  R.id.bNextNumber)
		{
			setActiveNumberNext();
			refresh();
		}
    	else if(_view.getId() ==  R.id.bCurrentNumber)
		{
			// show() does not wait for a choice, so this refresh still shows the old number; the
			// dialog's own handler refreshes again after the user picks one.
			selectActiveNumber();
			refresh();
		}
    	else if(_view.getId() ==  R.id.btnSelectStaticNumber)
		{
			// When addNumber returns false, the number is removed instead, so one button serves
			// for both adding and removing.
			if(!AMainBase.selectedNumbers.addNumber(activeNumber))
				AMainBase.selectedNumbers.removeNumber(activeNumber);
			
			AMainBase._main.showSelectedNumbersLine();
		}
    }
    
    /**
     * Lists 1 to MAX_WINNING_NUMBER as strings; list positions start at 0, so tapping the tenth
     * entry gives which 9 and sets number 10.
     */
    private void selectActiveNumber()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(AMainBase._main);
		builder.setTitle("Select number");
		
		ArrayList<String> num_list = new ArrayList<String>();
		for (int k = 1; k <= AMainBase._main.MAX_WINNING_NUMBER(); k++)
			num_list.add(String.valueOf(k));    
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(AMainBase._main, android.R.layout.simple_list_item_1, num_list);     
		
		builder.setAdapter(adapter, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which) 
		    {            
				setActiveNumber(which + 1);
				refresh();
		    } 
		});
		
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}
    
    /**
     * Stops at MAX_WINNING_NUMBER rather than wrapping around to 1.
     */
    private void setActiveNumberNext()
    {
    	if(activeNumber < AMainBase._main.MAX_WINNING_NUMBER())
    		activeNumber++;
    }
    
    private void setActiveNumberPrevious()
    {
    	if(activeNumber > 1)
			activeNumber--;
    }

    /**
     * Out-of-range values such as 0 are ignored, leaving the current number unchanged.
     */
    private void setActiveNumber( int number )
    {
    	if(number > 0 && number <= AMainBase._main.MAX_WINNING_NUMBER())
    		activeNumber = number;
    }
    
    /**
     * Registers this page as the click handler for the given text view; views whose ids onClick
     * does not match are ignored there.
     */
    @Override 
    public void setClickListener(TextView tv)
	{
    	tv.setOnClickListener(this);
	}
}
