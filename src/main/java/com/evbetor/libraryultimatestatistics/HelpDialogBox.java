/*
 * Shows the bundled help page manual.htm from the app assets in a zoomable WebView, with a button
 * that closes the screen, and logs the "Help" screen through the main activity.
 */
package com.evbetor.libraryultimatestatistics;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

public class HelpDialogBox extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        setContentView(R.layout.help_dialog_box);

	    Button button = (Button) findViewById(R.id.btnHelpGoBack);
	    button.setOnClickListener(new android.view.View.OnClickListener() { 
	    	public void onClick(View v) {
	    		// Finishing the activity returns to whatever screen opened it.
	    		HelpDialogBox.this.finish();
	        }
	    });
	    
	    WebView wb = (WebView)findViewById(R.id.tvHelp2);
	    wb.getSettings().setBuiltInZoomControls(true);
	    wb.getSettings().setSupportZoom(true);

	    wb.loadUrl("file:///android_asset/manual.htm");
		// This needs AMainBase._main to be set when help opens.
		AMainBase._main.LogScreenToGoogleAnalytics("Help");

	}
}
