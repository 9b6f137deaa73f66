/*
 * Shows a single draw, chosen by activeDrawIndex, together with statistics over all stored draws.
 * Three buttons move the index: next steps down toward 0, previous steps up to size() - 1, and the
 * last-draw button jumps to 0. Each click then calls refresh(), which fetches the registered page
 * and rewrites its views. refresh(View) fills six number buttons from the sorted draw and fourteen
 * text views with even/odd counts, sums and averages, once including the power ball and once
 * without it.
 */
package com.evbetor.libraryultimatestatistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class FMain extends FBase implements View.OnClickListener
{
    public static String PAGE_ID()
    {
        return "MAIN";
    }

    /**
     * Position of the shown draw in winnigNumbers. 0 is what the last-draw button selects, and
     * each click on previous raises it by one.
     */
    private int activeDrawIndex = 0;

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
		View view = inflater.inflate(R.layout.f_main, container, false);
		
		ImageButton bPrev = (ImageButton)view.findViewById(R.id.bPrevious);
		ImageButton bNext = (ImageButton)view.findViewById(R.id.bNext);
		Button bLast = (Button) view.findViewById(R.id.bLastDraw);
		
		bPrev.setOnClickListener(this);
		bNext.setOnClickListener(this);
		bLast.setOnClickListener(this);

        // Passes the new view directly because getView() still returns null until onCreateView
        // returns, so refresh() would find nothing here.
        refresh(view);

        return view;
	}

    @Override
    public void setClickListener(TextView tv)
    {
        tv.setOnClickListener(this);
    }

    @Override
	public void refresh()
	{
		// Goes through the adapter's registered page, so clicks update that instance's view.
		FMain page = (FMain) AMainBase.mAdapter.getItem(PAGE_ID());
		View v = page.getView();

        refresh(v);
	}
	
	public void refresh(View v)
	{
		if (v == null) return;
	
		TextView textView = (TextView) v.findViewById(R.id.tvHeader);
		
		// When no draw is returned the whole block is skipped, and every view keeps its previous
		// text.
		OneDrawBase draw = AMainBase.winnigNumbers.getOneDraw(activeDrawIndex);
	
		if (draw != null)
		{
			// Sorting must come before nr1 to nr5 are read, so the buttons show the numbers in the
			// order the draw now holds.
			draw.orderByWinningNumbers(); //nr1,nr2..
			
			// The header shows the draw date and the index; for example, index 3 gives the date
			// followed by (3).
			textView.setText("Numbers " + draw.strDate + " (" + String.valueOf(activeDrawIndex) +")");
			
			ButtonNumber b1 = (ButtonNumber)v.findViewById(R.id.bNr1); b1.setText(String.valueOf(draw.nr1)); b1.nr = draw.nr1; b1.setBackGround();
			ButtonNumber b2 = (ButtonNumber)v.findViewById(R.id.bNr2); b2.setText(String.valueOf(draw.nr2)); b2.nr = draw.nr2; b2.setBackGround();
			ButtonNumber b3 = (ButtonNumber)v.findViewById(R.id.bNr3); b3.setText(String.valueOf(draw.nr3)); b3.nr = draw.nr3; b3.setBackGround();
			ButtonNumber b4 = (ButtonNumber)v.findViewById(R.id.bNr4); b4.setText(String.valueOf(draw.nr4)); b4.nr = draw.nr4; b4.setBackGround();
			ButtonNumber b5 = (ButtonNumber)v.findViewById(R.id.bNr5); b5.setText(String.valueOf(draw.nr5)); b5.nr = draw.nr5; b5.setBackGround();
			// The power-ball button gets isPB set before setBackGround runs, just as nr is set
			// first on every button, so the background call sees the final values.
			ButtonNumber bPB = (ButtonNumber)v.findViewById(R.id.bNrPB);bPB.isPB = true; bPB.setText(String.valueOf(draw.nrPB));bPB.nr = draw.nrPB;bPB.setBackGround();
			
			TextView tv1 = (TextView)v.findViewById(R.id.main_tv_OddNumbersDrawnIncludePB);
			tv1.setText(String.valueOf(AMainBase.winnigNumbers.getOddCountIncludePB()));
			
			TextView tv2 = (TextView)v.findViewById(R.id.main_tv_EvenNumbersDrawnIncludePB);
			tv2.setText(String.valueOf(AMainBase.winnigNumbers.getEvenCountIncludePB()));
			
			// The current draw's split is both written into the label and passed to
			// getEvenOddCountPB, so the label and the value beside it describe the same split. For
			// example, 2 even and 4 odd gives "2 Even / 4 Odd Drawings (current)".
			int evenIncludePB = draw.getEvenCountIncludePB();
			int oddIncludePB  = draw.getOddCountIncludePB();

            TextView tv3 = (TextView) v.findViewById(R.id.main_tv_Label_EvenOddDrawingsIncludePB);
            String str = String.valueOf(evenIncludePB) + " Even / " + String.valueOf(oddIncludePB) + " Odd Drawings (current)";
            tv3.setText(str);
			
			TextView tv4 = (TextView)v.findViewById(R.id.main_tv_EvenOddDrawingsIncludePB);
			tv4.setText(String.valueOf(AMainBase.winnigNumbers.getEvenOddCountPB(evenIncludePB,oddIncludePB)));
			
			TextView tv5 = (TextView)v.findViewById(R.id.main_tv_SumOfDrawnNumbersIncludePB);
			tv5.setText(String.valueOf(draw.getSumIncludePB()));

			TextView tv6 = (TextView)v.findViewById(R.id.main_tv_AverageSumOfDrawnNumbersIncludePB);
			tv6.setText(String.valueOf(AMainBase.winnigNumbers.getAverageSumIncludePB()));
			
			TextView tv7 = (TextView)v.findViewById(R.id.main_tv_OddNumbersDrawn);
			tv7.setText(String.valueOf(AMainBase.winnigNumbers.getOddCount()));
			
			TextView tv8 = (TextView)v.findViewById(R.id.main_tv_EvenNumbersDrawn);
			tv8.setText(String.valueOf(AMainBase.winnigNumbers.getEvenCount()));
			
			// Same pattern without the power ball, where the split covers the five main numbers,
			// for example 3 even and 2 odd.
			int even 	= draw.getEvenCount();
			int odd		= draw.getOddCount();

            TextView tv9 = (TextView)v.findViewById(R.id.main_tv_Label_EvenOddDrawings);
            str = String.valueOf(even) + " Even / " + String.valueOf(odd) + " Odd Drawings (current)";
            tv9.setText(str);
			
			TextView tv10 = (TextView)v.findViewById(R.id.main_tv_EvenOddDrawings);
			tv10.setText(String.valueOf(AMainBase.winnigNumbers.getEvenOddCount(even,odd)));
		
			TextView tv11 = (TextView)v.findViewById(R.id.main_tv_SumOfDrawnNumbers);
			tv11.setText(String.valueOf(draw.getSum()));

			TextView tv12 = (TextView)v.findViewById(R.id.main_tv_AverageSumOfDrawnNumbers);
			tv12.setText(String.valueOf(AMainBase.winnigNumbers.getAverageSum()));

            TextView tv13 = (TextView)v.findViewById(R.id.textViewIncludingThePowerball);
            tv13.setText("Including the " + AMainBase._main.getPowerBallName());

            TextView tv14 = (TextView)v.findViewById(R.id.textViewNotIncludingThePowerball);
            tv14.setText("NOT Including the " + AMainBase._main.getPowerBallName());
			
		}
	}
	
	@Override
	public void onClick(View v) 
	{
		// Each branch updates the index, redraws, refreshes the selected button circle and logs an
		// event. A click from any other view does nothing.
		if (v.getId() == R.id.bPrevious)
		{
	        setActivePreviousDraw();
	        refresh();
            AMainBase._main.updateSelectedButtonCircle();
            AMainBase._main.LogEventToGoogleAnalytics("Button::PreviousDraw");

         }
		 else
		 if (v.getId() == R.id.bNext)
		 {
			setActiveNextDraw();
			refresh();
            AMainBase._main.updateSelectedButtonCircle();
            AMainBase._main.LogEventToGoogleAnalytics("Button::NextDraw");
         }
		 else
		 if (v.getId() == R.id.bLastDraw)
		 {
			setActiveDrawIndex(0);
			refresh();
            AMainBase._main.updateSelectedButtonCircle();
            AMainBase._main.LogEventToGoogleAnalytics("Button::CurrentDraw");
         }
		
	}	
	
	/**
	 * Next moves toward index 0 and stops there, so repeated clicks at 0 leave the index
	 * unchanged.
	 */
	private void setActiveNextDraw()
	{
		if (activeDrawIndex>0) activeDrawIndex--;	
	}
	
	/**
	 * With 10 stored draws the index stops at 9. With none, size() - 1 is -1 and the index stays
	 * at 0.
	 */
	private void setActivePreviousDraw()
	{
		// Previous moves toward older draws and stops at the oldest.
		if (activeDrawIndex< AMainBase.winnigNumbers.size() - 1) activeDrawIndex++;
	}
	
	/**
	 * Stores the index without checking its range and without redrawing; callers refresh
	 * afterwards, as onClick does.
	 */
	public void setActiveDrawIndex(int index)
	{
		activeDrawIndex = index;
		
	}
}
