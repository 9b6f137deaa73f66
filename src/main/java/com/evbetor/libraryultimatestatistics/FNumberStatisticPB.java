/*
 * Per-number statistics page for the separate sixth ball, whose name comes from getPowerBallName
 * and whose range ends at MAX_PB_WINNING_NUMBER. Each navigation click changes activeNumber and
 * calls refresh, which fetches this page from AMainBase.mAdapter by PAGE_ID and fills the fields
 * from the PB variants of the AMainBase.winnigNumbers queries. The select button sets or clears
 * the single PB slot of AMainBase.selectedNumbers and has the main activity redraw the selected
 * line.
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

public class FNumberStatisticPB extends FBase implements View.OnClickListener
{
	/**
	 * Current ball number, starting at 1 and kept between 1 and MAX_PB_WINNING_NUMBER by the
	 * setters below.
	 */
	private int	activeNumber = 1;
	
	/**
	 * Adapter key, rebuilt from the ball name on every call rather than fixed text.
	 */
	public static String PAGE_ID() 
	{
	    return AMainBase._main.getPowerBallName() + " statistic"; 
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
    	View view = inflater.inflate(R.layout.f_number_statistic_pb, container, false);
    	
    	ImageButton bPrev =  (ImageButton) view.findViewById(R.id.bPreviousNumber);
    	ImageButton bNext =  (ImageButton) view.findViewById(R.id.bNextNumber);
    	Button bCurr =  (Button) view.findViewById(R.id.bCurrentNumber);
    	Button bSelect =  (Button) view.findViewById(R.id.btnSelectStaticNumberPB);
    	
    	// The button label follows the ball name: "Select " followed by that name.
    	bSelect.setText("Select " + AMainBase._main.getPowerBallName());
    	
    	bPrev.setOnClickListener(this);
    	bNext.setOnClickListener(this);
    	bCurr.setOnClickListener(this);
    	bSelect.setOnClickListener(this);

    	return view;
    }
    
    @Override public void refresh()
	{
		// The adapter's instance supplies the view, while the number shown is this object's
		// activeNumber.
		FNumberStatisticPB page = (FNumberStatisticPB) AMainBase.mAdapter.getItem(PAGE_ID());
		
		View v = page.getView();
		
		refresh(v);
	}
    
    public void refresh(View v)
	{
		// Nothing is drawn while the fragment has no view.
		if(v == null) return;
		
		ButtonNumber bCurr =  (ButtonNumber) v.findViewById(R.id.bCurrentNumber);
		bCurr.setText(String.valueOf(activeNumber));
		bCurr.nr = activeNumber;
		// isPB is set before setBackGround so the button is styled as the separate ball rather
		// than a main number.
		bCurr.isPB = true;
		bCurr.setBackGround();
		
		TextView tv_lastDrawingDate =  (TextView) v.findViewById(R.id.number_tv_lastDrawingDate);
		tv_lastDrawingDate.setText(String.valueOf(AMainBase.winnigNumbers.getPBLastDrawingDate(activeNumber)));
		
		TextView tv_HighestSkipped =  (TextView) v.findViewById(R.id.number_tv_HighestSkipped);
		tv_HighestSkipped.setText(String.valueOf(AMainBase.winnigNumbers.getPBHighestNumberOfDrawsSkipped(activeNumber)));
		
		TextView tv_consecutive_draws =  (TextView) v.findViewById(R.id.number_tv_consecutive_draws);
		tv_consecutive_draws.setText(String.valueOf(AMainBase.winnigNumbers.getPBTimesConsecutiveDraws(activeNumber)));
		
		TextView tv_DrawnsCount =  (TextView) v.findViewById(R.id.number_tv_DrawnsCount);
		tv_DrawnsCount.setText(String.valueOf(AMainBase.winnigNumbers.getNumberPBDrawsCount(activeNumber)));
		
		TextView tv_PositionFrequencyTable =  (TextView) v.findViewById(R.id.number_tv_PositionFrequencyTable);
		WinningNumberFrequencyTable table = AMainBase.winnigNumbers.getWinningNumbersFrequencyTable(); 
		// Reads the PB entry of the frequency table, not the main-number entry.
		NumberFrequencyTable num = table.getPBFrequencyNumber(activeNumber);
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
			// The dialog does not block, so this refresh shows the old number; its own handler
			// refreshes after a choice.
			selectActiveNumber();
			refresh();
		}
    	else if(_view.getId() ==  R.id.btnSelectStaticNumberPB)
		{
			// Only one ball number can be selected: tapping select for the number already chosen
			// clears the slot by writing 0, and any other number replaces it.
			if(AMainBase.selectedNumbers.getNrPB() == activeNumber)
				AMainBase.selectedNumbers.setNrPB(0);
			else
				AMainBase.selectedNumbers.setNrPB(activeNumber);
			
			AMainBase._main.showSelectedNumbersLine();
		}
    }
    
    /**
     * Lists 1 to MAX_PB_WINNING_NUMBER; positions are 0-based, so the first entry (which 0)
     * selects number 1.
     */
    private void selectActiveNumber()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(AMainBase._main);
		builder.setTitle("Select number");
		
		ArrayList<String> num_list = new ArrayList<String>();
		for (int k = 1; k <= AMainBase._main.MAX_PB_WINNING_NUMBER(); k++)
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
    
    private void setActiveNumberNext()
    {
    	// Stops at MAX_PB_WINNING_NUMBER rather than wrapping around.
    	if(activeNumber < AMainBase._main.MAX_PB_WINNING_NUMBER())
    		activeNumber++;
    }
    
    private void setActiveNumberPrevious()
    {
    	if(activeNumber > 1)
			activeNumber--;
    }

    private void setActiveNumber( int number )
    {
    	// Out-of-range values such as 0 are ignored and leave the current number as it is.
    	if(number > 0 && number <= AMainBase._main.MAX_PB_WINNING_NUMBER())
    		activeNumber = number;
    }
    
    /**
     * Registers this page as the click handler for the given text view.
     */
    @Override 
    public void setClickListener(TextView tv)
	{
    	tv.setOnClickListener(this);
	}
}
