package com.evbetor.libraryultimatestatistics;

import android.os.AsyncTask;

/**
 * Shows the "Calculating" dialog while the task runs. Subclasses do their work in onPostExecute
 * and then call super.onPostExecute, which dismisses the dialog.
 */
public class AsyncProgressDialog extends AsyncTask<Void, Void, Void> {

	@Override
	protected void onPreExecute() {
		AMainBase.showCalculatingDialog();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void params) {
		AMainBase.dismissCalculatingDialog();
	}
}
