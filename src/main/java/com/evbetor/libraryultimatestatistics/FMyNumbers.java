/*
 * Shows the user's saved number lines as rows of six number buttons, lets the user mail them or
 * delete them all, and hands one chosen line back to the calling activity as a result. onCreate
 * wires the back button and calls initData, which reads the saved lines through MySavedNumbers and
 * rebuilds the whole list. The delete confirmation calls initData again so the screen matches what
 * is stored. Each number button keeps its row's line and a reference to this activity, and
 * closeActionAndReturnNumbers turns such a line into six extras keyed by the INTENT_NR constants
 * before finishing.
 */
package com.evbetor.libraryultimatestatistics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;

public class  FMyNumbers extends Activity implements android.view.View.OnClickListener
{
	/**
	 * Extra keys under which closeActionAndReturnNumbers stores the five main numbers and, under
	 * INTENT_NRPB, the separate sixth number of the chosen line.
	 */
	public final static String INTENT_NR1 = "INTENT_NR1";
	public final static String INTENT_NR2 = "INTENT_NR2";
	public final static String INTENT_NR3 = "INTENT_NR3";
	public final static String INTENT_NR4 = "INTENT_NR4";
	public final static String INTENT_NR5 = "INTENT_NR5";
	public final static String INTENT_NRPB = "INTENT_NRPB";
	
	/**
	 * Result code sent only when a line is picked; leaving by the back button finishes without
	 * setResult, so the caller then receives RESULT_CANCELED.
	 */
	public final static int RESULT_SAVED_NUMBERS_SELECTED = 1;
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.f_saved_numbers);
    	
    	Button btn = (Button) findViewById(R.id.btnSavedNumbersGoBack);
    	btn.setOnClickListener(this);
    	
    	initData();
    	
		//log to google analytics
    	AMainBase.LogScreenToGoogleAnalytics("My saved numbers");
    }
	
	/**
	 * Item ids for the two options-menu entries; onOptionsItemSelected dispatches on these same
	 * values.
	 */
	private static final int MENU_DELETE_ALL_LINES = 1; 
	private static final int MENU_E_MAIL_ALL_NUMBERS = 2;
	
	@Override public boolean onCreateOptionsMenu(Menu menu) 
	{
		menu.addSubMenu(0, MENU_DELETE_ALL_LINES, 0, getResources().getString(R.string.menu_delete_all_lines));
		menu.addSubMenu(0, MENU_E_MAIL_ALL_NUMBERS, 0, getResources().getString(R.string.menu_e_mail_all_numbers));
		
	    return super.onCreateOptionsMenu(menu);
	}
	
	@Override public boolean onOptionsItemSelected(MenuItem item) 
	{
	    if (item.getItemId() == MENU_DELETE_ALL_LINES) 
	    {
	    	menuDeleteAllLines();
	    }
	    else if (item.getItemId() == MENU_E_MAIL_ALL_NUMBERS) 
	    {
	    	send_email();
	    }
	    
	    return false;
	}
	
	public void initData()
	{
		// A new reader is built on every call, so each rebuild reflects what is stored at that
		// moment.
		MySavedNumbers _mySavedNumbers = new MySavedNumbers(this);
		ArrayList<OneDrawMySavedNumber> numbers = _mySavedNumbers.getSavedNumbers(); 
		
	    LinearLayout tl = (LinearLayout) this.findViewById(R.id.LVMySavedNumbers);
	    // Old rows are dropped first; without this, a second call, such as the one after deleting
	    // all lines, would append a duplicate list below the old one.
	    tl.removeAllViews();
	    
		for(int k = 0; k < numbers.size(); k++)
		{
			OneDrawMySavedNumber num = numbers.get(k); 
			LinearLayout ll = (LinearLayout) AMainBase._main.getLayoutInflater().inflate(R.layout.template_my_numbers_row, null);
			
			//calculate and set row height from display metrics
			final DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Row height is tied to a sixth of the screen width, matching the six buttons per row;
			// a 1080-pixel-wide display gives 180-pixel rows.
			LinearLayout.LayoutParams prm = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, Math.round(dm.widthPixels/6), 1.0f);
			ll.setLayoutParams(prm);	//6 numbers
			
			ButtonSavedNumber nr1 = (ButtonSavedNumber) ll.findViewById(R.id.bNr1MySavedNumber);
			nr1.setNumber(num.nr1);
			nr1.saved_line = num.getDrawLine();
			nr1.fMyNumbers = this;
			
			ButtonSavedNumber nr2 = (ButtonSavedNumber) ll.findViewById(R.id.bNr2MySavedNumber);
			nr2.setNumber(num.nr2);
			nr2.saved_line = num.getDrawLine();
			nr2.fMyNumbers = this;
			
			ButtonSavedNumber nr3 = (ButtonSavedNumber) ll.findViewById(R.id.bNr3MySavedNumber);
			nr3.setNumber(num.nr3);
			nr3.saved_line = num.getDrawLine();
			nr3.fMyNumbers = this;
			
			ButtonSavedNumber nr4 = (ButtonSavedNumber) ll.findViewById(R.id.bNr4MySavedNumber);
			nr4.setNumber(num.nr4);
			nr4.saved_line = num.getDrawLine();
			nr4.fMyNumbers = this;
			
			ButtonSavedNumber nr5 = (ButtonSavedNumber) ll.findViewById(R.id.bNr5MySavedNumber);
			nr5.setNumber(num.nr5);
			nr5.saved_line = num.getDrawLine();
			nr5.fMyNumbers = this;
			
			ButtonSavedNumber nrPB = (ButtonSavedNumber) ll.findViewById(R.id.bNrPBMySavedNumber);
			// The sixth button is flagged as the separate ball before its number is set.
			nrPB.isPB = true;
			nrPB.setNumber(num.nrPB);
			nrPB.saved_line = num.getDrawLine();
			nrPB.fMyNumbers = this;
			
			tl.addView(ll);
		}
	}

	public void onClick( View _view )
	{
		if(_view.getId() == R.id.btnSavedNumbersGoBack)
		{
			finish();
		}
	}
	
	/**
	 * Rebuilds the six numbers from a saved line string through the OneDrawMySavedNumber
	 * constructor, returns them as extras with RESULT_SAVED_NUMBERS_SELECTED and closes the
	 * screen.
	 */
	public void closeActionAndReturnNumbers(String selected_numbers_line)
	{
		Intent i = new Intent();
		
		OneDrawMySavedNumber nr = new OneDrawMySavedNumber(selected_numbers_line);
		
		i.putExtra(INTENT_NR1, nr.nr1);
		i.putExtra(INTENT_NR2, nr.nr2);
		i.putExtra(INTENT_NR3, nr.nr3);
		i.putExtra(INTENT_NR4, nr.nr4);
		i.putExtra(INTENT_NR5, nr.nr5);
		i.putExtra(INTENT_NRPB, nr.nrPB);

		this.setResult(RESULT_SAVED_NUMBERS_SELECTED, i);
		finish();
	}
	
	/**
	 * Builds one text line per saved entry, with five numbers joined by dashes and the sixth after
	 * a slash, e.g. 3-12-25-40-51 / 7, and offers the text to any app that handles plain-text
	 * ACTION_SEND; an empty list still sends an empty body.
	 */
	public void send_email()
	{
		MySavedNumbers _mySavedNumbers = new MySavedNumbers(this);
		ArrayList<OneDrawMySavedNumber> numbers = _mySavedNumbers.getSavedNumbers(); 
		String body = "";
		
		for(int k = 0; k < numbers.size(); k++)
		{
			OneDrawMySavedNumber num = numbers.get(k);
			body += num.nr1 + "-" + num.nr2 + "-" + num.nr3 + "-" + num.nr4 + "-" + num.nr5 + " / " + num.nrPB + System.getProperty("line.separator");
		}
		
		Intent emailIntent = new Intent(Intent.ACTION_SEND);      
		emailIntent.setType("text/plain");  
		
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, AMainBase._main.GetAppEmailName() + " saved numbers");
		emailIntent.putExtra(Intent.EXTRA_TEXT, body);  
		
		try
		{
			startActivity(emailIntent);
		}
		catch (Exception e)
		{
			// startActivity throws when no installed app accepts the intent; the toast is shown
			// instead of letting the screen crash.
			Toast.makeText(this, "No E-mail App found!", Toast.LENGTH_LONG).show();
		} 
	}
	
	/**
	 * Asks for confirmation first; only the Yes button deletes all saved numbers and rebuilds the
	 * list, while No just closes the dialog.
	 */
	public void menuDeleteAllLines()
	{
	    final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener()
	    {
	        public void onClick(DialogInterface dialog, int which)
	        {
	            switch (which)
	            {
	                case DialogInterface.BUTTON_POSITIVE:
	                    //Yes button clicked
	                	AMainBase.mySavedNumbers.deleteAllNumbers();
	                	initData();
	                    break;

	                case DialogInterface.BUTTON_NEGATIVE:
	                    //No button clicked
	                    break;
	            }
	        }
	    };

	    AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setMessage("Do you really want to delete all saved numbers?").setPositiveButton("Yes", dialogClickListener)
	        .setNegativeButton("No", dialogClickListener).show();
	}
}
