/*
 * Builds the About screen from values held by the shared AMainBase._main instance: the app name,
 * the support address, the current subscription, and buttons that start a subscription purchase
 * through its billing helper. A purchase outcome comes back through purchaseFinishedListener. On
 * success it records the subscription type on the main instance and reruns showSubscription, so
 * the label and the subscribe buttons match the new state; on failure it shows the billing message
 * instead. The close button sets ACTIVITY_RESULT_CLOSE_APP as the result before finishing, so the
 * activity that started this one for a result decides what happens next.
 */
package com.evbetor.libraryultimatestatistics;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evbetor.libraryultimatestatistics.AMainBase.SubscribedType;
import com.evbetor.libraryultimatestatistics.util.IabHelper;
import com.evbetor.libraryultimatestatistics.util.IabResult;
import com.evbetor.libraryultimatestatistics.util.Purchase;

/**
 * Shows the app name, support e-mail and subscription, and offers the ad-free subscriptions to
 * users without one. Opened with KEY_EXTRA_APP_CLOSE_SHARE_INFO true, it also offers "Close app",
 * which returns ACTIVITY_RESULT_CLOSE_APP.
 */
public class AboutDialogBox extends Activity {

	public static final String KEY_EXTRA_APP_CLOSE_SHARE_INFO = "KEY_EXTRA_APP_CLOSE_SHARE_INFO";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById call below, or those lookups find
		// nothing.
		setContentView(R.layout.about_dialog_box);

		TextView tv = (TextView) findViewById(R.id.tvAboutAppName);
		tv.setText(AMainBase._main.GetAppEmailName());

		tv = (TextView) findViewById(R.id.tvAboutSupportEMail);
		tv.setText("Support: " + AMainBase._main.getSupportEMail());

		Button button = (Button) findViewById(R.id.btnAboutCloseApp);
		// A missing extra defaults to false, so a plain start from the menu hides the close
		// button; the listener is attached either way.
		if (getIntent().getBooleanExtra(KEY_EXTRA_APP_CLOSE_SHARE_INFO, false))
			button.setVisibility(View.VISIBLE);
		else
			button.setVisibility(View.GONE);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Go back finishes without calling setResult, so the caller receives the default
				// result code and can tell the two buttons apart.
				setResult(AMainBase.ACTIVITY_RESULT_CLOSE_APP);
				AboutDialogBox.this.finish();
			}
		});

		button = (Button) findViewById(R.id.btnAboutGoBack);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AboutDialogBox.this.finish();
			}
		});

		// Both buttons get listeners even though showSubscription may hide them right after.
		offerSubscription(R.id.btnAboutSubscribeMonthly, AMainBase.IN_APP_PRODUCTS_ID_MONTHLY);
		offerSubscription(R.id.btnAboutSubscribeYearly, AMainBase.IN_APP_PRODUCTS_ID_YEARLY);

		// Runs after the listeners are set and decides whether the subscribe buttons are visible.
		showSubscription();

		AMainBase._main.LogScreenToGoogleAnalytics("About");
	}

	/**
	 * The button starts the subscription purchase of sku through the main screen's billing helper.
	 */
	private void offerSubscription(int buttonId, final String sku) {
		findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// purchaseFinishedListener is a field initialized when the activity object is
				// constructed, so it is already set when this click happens.
				AMainBase._main.billHelper.launchSubscriptionPurchaseFlow(
						AboutDialogBox.this, sku, AMainBase.RC_REQUEST, purchaseFinishedListener);
			}
		});
	}

	private void showSubscription() {
		String type = "no subscription";
		// Monthly is checked first, so if both flags held, the label would say monthly.
		if (AMainBase._main.userHasMontlySubscription())
			type = "monthly subscription";
		else if (AMainBase._main.userHasYearlySubscription())
			type = "yearly subscription";
		((TextView) findViewById(R.id.tvAboutSubscription)).setText("Subscription: " + type);

		// The subscribe buttons are offered only while the user has no subscription.
		int visibility = AMainBase._main.isUserSubscribedToApp() ? View.GONE : View.VISIBLE;
		findViewById(R.id.btnAboutSubscribeMonthly).setVisibility(visibility);
		findViewById(R.id.btnAboutSubscribeYearly).setVisibility(visibility);
	}

	/**
	 * The billing helper calls this when a purchase ends; info is read only after the failure
	 * check.
	 */
	IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase info) {
			if (result.isFailure()) {
				TextView tv = (TextView) findViewById(R.id.tvAboutPurchaseResult);
				tv.setText("Purchase failed: " + result.getMessage());
				tv.setVisibility(View.VISIBLE);
				// Returning here leaves the stored subscription type and the subscribe buttons
				// unchanged.
				return;
			}

			// A sku matching neither id leaves the subscription type as it was, but the failure
			// line is still hidden and the screen refreshed.
			if (info.getSku().equals(AMainBase.IN_APP_PRODUCTS_ID_MONTHLY))
				AMainBase._main.setUserSubscriptionType(SubscribedType.MONTLY_SUBSCRIPTION);
			else if (info.getSku().equals(AMainBase.IN_APP_PRODUCTS_ID_YEARLY))
				AMainBase._main.setUserSubscriptionType(SubscribedType.YEARLY_SUBSCRIPTION);

			findViewById(R.id.tvAboutPurchaseResult).setVisibility(View.GONE);
			showSubscription();
		}
	};
}
