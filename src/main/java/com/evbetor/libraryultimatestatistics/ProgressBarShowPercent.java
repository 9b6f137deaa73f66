/*
 * Progress bar that overlays its percent as centered orange text once setPercent gives it a value
 * of 0 or more.
 */
package com.evbetor.libraryultimatestatistics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressBarShowPercent extends ProgressBar 
{
	/**
	 * -1 means no text is drawn.
	 */
	private int percent = -1;
	
	public ProgressBarShowPercent(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public void setPercent(int percent)
	{
		this.percent = percent;
	}

	private int textColor = Color.rgb(255, 128, 0);
	
	private float MY_DIP_SIZE = 20;
	
	@Override
	synchronized protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (percent > -1)
		{
			Paint textPaint = new Paint();
			textPaint.setAntiAlias(true);
			textPaint.setColor(textColor);
			
			// Text size is 20 density-independent pixels scaled by screen density; at density 2 it
			// is 40 pixels.
			float scale = getContext().getResources().getDisplayMetrics().density;		
			float textSize = MY_DIP_SIZE * scale;
			
	        textPaint.setTextSize(textSize);
	        Rect bounds = new Rect();
	        String text = String.valueOf(this.percent) + "%";
	        textPaint.getTextBounds(text, 0, text.length(), bounds);
	        // Bounds are measured from the text origin on the baseline, so subtracting their
	        // center puts the glyphs' center at the view's center on both axes.
	        int x = getWidth() / 2 - bounds.centerX();
	        int y = getHeight() / 2 - bounds.centerY();
	        
	        
	        canvas.drawText(text, x, y, textPaint);
		}
	}
}
