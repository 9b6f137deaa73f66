/*
 * Progress bar that shows values below 10 in a red drawable, clamped to 9, and all others in
 * green.
 */
package com.evbetor.libraryultimatestatistics;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressBarRedGreen extends ProgressBar 
{
	public int MAX_VALUE = 100;  
	
	public ProgressBarRedGreen(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.setMax(MAX_VALUE);
	}
	
	@Override
	synchronized public void setProgress(int progress)
	{
		Resources res = getResources();
		// Max and progress are reset to 0 before the drawable is swapped and set back afterwards.
		this.setMax(0);
		
		super.setProgress(0);
		
		// Values below 10, including negatives, become 9: 3 is shown as 9 in red.
		if (progress < 10) 
		{
			progress = 9;
		}
		
		if (progress < 10)
		{
			this.setProgressDrawable(res.getDrawable(R.drawable.progress_bar_red));
		}
		else
		{
			this.setProgressDrawable(res.getDrawable(R.drawable.progress_bar_green));	
		}

		this.setMax(MAX_VALUE);
		
		super.setProgress(progress);
	}
}
