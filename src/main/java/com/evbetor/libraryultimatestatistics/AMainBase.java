/*
 * Abstract main activity for a lottery statistics app; each game-specific subclass supplies number
 * limits, the draw data source, billing key and ad and analytics IDs. On creation it builds a
 * ViewPager of statistic pages tied to an action bar list and a page indicator, loads draw data,
 * and starts a background update. Static fields (_main, winnigNumbers, selectedNumbers, mAdapter,
 * dlCalculating) are shared with the pages and static helpers, so onCreate must run before any of
 * them is used. User actions change the selected numbers, redraw the footer and the number circles
 * on all pages, and count down toward an interstitial ad. Billing results can remove ads after
 * startup.
 */
package com.evbetor.libraryultimatestatistics;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.evbetor.libraryultimatestatistics.util.IabHelper;
import com.evbetor.libraryultimatestatistics.util.IabResult;
import com.evbetor.libraryultimatestatistics.util.Inventory;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own listener for action bar navigation, the two footer buttons, pager page
 * changes and the draws-count spinner.
 */
public abstract class AMainBase extends SherlockFragmentActivity implements
		ActionBar.OnNavigationListener, View.OnClickListener,
		ViewPager.OnPageChangeListener, AdapterView.OnItemSelectedListener {

	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10001;
	/**
	 * Product IDs checked in billGotInventoryListener; the yearly ID is tested after the monthly
	 * one, so owning both ends as yearly.
	 */
	static final String IN_APP_PRODUCTS_ID_MONTHLY = "in_app_products_id_monthly";
	static final String IN_APP_PRODUCTS_ID_YEARLY = "in_app_products_id_yearly";
	// ============MENU DEFS===============
	private static final int MENU_GEN_RANDOM_NUMBERS = 1;
	/**
	 * Menu item IDs are given to menu.add in onPrepareOptionsMenu and matched in
	 * onOptionsItemSelected, so each must be distinct.
	 */
	private static final int MENU_UPDATE = 2;
	private static final int MENU_SAVED_NUMBERS = 3;
	private static final int MENU_ABOUT = 4;
	private static final int MENU_UNSELECT_ALL_NUMBERS = 5;
	private static final int MENU_SAVE_NUMBERS = 6;
	private static final int MENU_UNSAVE_NUMBERS = 7;
	private static final int MENU_HELP = 8;
	private static final int MENU_UPGRADE_AD_FREE = 9;

	// =============================
	public static int BUFFER_SIZE = 16 * 1024;
	/**
	 * Must stay at most 5, because the switch in showSelectedNumbersLine maps only indexes 0 to 4
	 * to footer buttons.
	 */
	public static int WINNING_NUMBER_COUNT = 5;
	
	/**
	 * Builds a new array on each call. Index k is pager position k in changeActivePage and
	 * onPageSelected, and list item k in the action bar adapter, so the order here fixes both.
	 */
	public static String[] APP_PAGE_LIST(){
		
		String[] res = new String[] {FMain.PAGE_ID(),
				FAnalyzeSelected.PAGE_ID(),
				FNumberStatistic.PAGE_ID(), FFrequencyTable.PAGE_ID(),
				FNumberStatisticPB.PAGE_ID(),
				FFrequencyTablePB.PAGE_ID(),
				FSumStatistic.PAGE_ID(), FSumStatisticPB.PAGE_ID(),
				FEvenOddStatistic.PAGE_ID(),
				FEvenOddStatisticPB.PAGE_ID(),
				FRepeatingNumbers.PAGE_ID(),
				FMostCommonPairs.PAGE_ID(), FMostCommonPairsPB.PAGE_ID(),
				FTripleTable.PAGE_ID(),
				FConsecutiveDrawings.PAGE_ID(),
				FConsecutiveDrawingsPB.PAGE_ID(),
				FConsecutiveNumbers.PAGE_ID()};
		return res;
	}
	
	public abstract int MAX_PB_WINNING_NUMBER();

	public abstract String GetAppEmailName();

	/**
	 * Called in onCreate to prepare the raw data file and in each AsyncHTTPDataThread to download
	 * draws; each call asks the subclass for a fresh object.
	 */
	public abstract DrawDataHTTPBase getDataHTTPClass(Context context);

	protected abstract String getPowerBallName();
	protected abstract String getPowerBallNameWithSpace();

	public abstract int MAX_WINNING_NUMBER();

	// ================globals============================
	public static AMainBase _main;
	/**
	 * Shared by the pages and static helpers; recreated in each onCreate.
	 */
	public static WinningNumbers winnigNumbers;
	public static SelectedNumbers selectedNumbers;
	public static ViewPagerAdapter mAdapter;
	public static String PACKAGE_NAME = "";
	/**
	 * Holds at most one progress dialog: showCalculatingDialog does nothing while this is
	 * non-null, and dismissCalculatingDialog clears it.
	 */
	public static ProgressDialog dlCalculating = null;
	public static int ACTIVITY_RESULT_CLOSE_APP = 1;
	public static int THEME = R.style.Theme_Sherlock_Light;
	/**
	 * Set while a download runs, so a second AsyncHTTPDataThread returns without downloading.
	 */
	public static boolean updateActive = false;
	/**
	 * Footer visibility saved when the analyze page is entered. View visibility values are 0, 4 or
	 * 8, so -1 cannot clash with a saved value.
	 */
	public static int beforeSelectedPageShowBottom = -1; // -1:empty

	public static int DEFAULT_LISTVIEW_COUNT = 25;
	public static int DEFAULT_DRAWS_IN_STATISTICS = 200;

	public static MySavedNumbers mySavedNumbers = null;
	/**
	 * Request codes 1 and 2 tell the two startActivityForResult callers apart in onActivityResult.
	 * ACTIVITY_RESULT_CLOSE_APP is a result code, not a request code.
	 */
	public static int ACTIVITY_REQUEST_SAVED_NUMBER_SELECTED = 1;
	public static int ACTIVITY_REQUEST_ABOUT_BEFORE_EXIT = 2;

	// ===============instances====================
	private ViewPager mPager;
	private AppStartCount mAppStartCount;
	protected AdView adView;
	protected InterstitialAd mInterstitialAd = null;
	/**
	 * Countdown to an interstitial. Actions subtract 1 or 3, and showInterstitialAd shows an ad
	 * only once this is below zero. It is reset after an ad closes.
	 */
	private int countShowInterstitialAd = 0;
	/**
	 * Time of the last failed interstitial load; null after a successful load or when no load has
	 * failed.
	 */
	private Time timeInterstitialAdLoadError = null;
	/**
	 * Counts spinner selections so that onItemSelected can skip the first one.
	 */
	private int spSpinnerRunCount = 0;

	IabHelper billHelper;
	protected Tracker tracker;

	/**
	 * MD5 of the selection last drawn in the footer; setting it to an empty string forces the next
	 * showSelectedNumbersLine to redraw.
	 */
	public String selectedNumberCalculatedMD5 = "";
	CirclePageIndicator circleIndicator = null;

	// Does the user have the premium upgrade?
	public SubscribedType userSubscriptionType = SubscribedType.NO_SUBSCRIPTION;

	public static enum SubscribedType {
		NO_SUBSCRIPTION, MONTLY_SUBSCRIPTION, YEARLY_SUBSCRIPTION
	}

	protected abstract String getAppRSAPublicKeyBase64();

	/**
	 * Step order matters: billing setup starts first, the theme is set before the layout is
	 * inflated, and _main and the shared models exist before the update task and ads use them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		log123("onCreate(Bundle savedInstanceState)");

		// The inventory result arrives asynchronously. If it reports a subscription after
		// initAddMobData has already created ads, setUserSubscriptionType removes them.
		initInAppBillingData();

		// Android applies a theme only if it is set before super.onCreate and setContentView.
		setTheme(THEME);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Static helpers such as showCalculatingDialog and the logging methods go through _main,
		// so it must be set before the update task below starts.
		_main = this;
		PACKAGE_NAME = getApplicationContext().getPackageName();
		setSupportProgressBarIndeterminateVisibility(false);
		setSupportProgressBarVisibility(false);

		// Each action bar list position matches a pager position; onNavigationItemSelected passes
		// it straight to mPager.
		ArrayAdapter<String> listAdapter = new ArrayAdapter<String>(
				this,
				R.layout.sherlock_spinner_item,
				AMainBase.this.APP_PAGE_LIST());
		listAdapter
				.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);

		getSupportActionBar().setListNavigationCallbacks(listAdapter, this);
		getSupportActionBar().setNavigationMode(
				ActionBar.NAVIGATION_MODE_LIST);

		DrawDataHTTPBase data = getDataHTTPClass(getApplicationContext());
		// A failure here is only printed, and startup goes on.
		try {
			data.initRawDataFile();
		} catch (Exception e) {
			e.printStackTrace();
		}
		selectedNumbers = new SelectedNumbers();
		winnigNumbers = new WinningNumbers();
		mySavedNumbers = new MySavedNumbers(getApplicationContext());

		mAppStartCount = new AppStartCount(getApplicationContext());
		countShowInterstitialAd = 0;
		// In the first three starts the countdown begins at 100, so about 34 actions that subtract
		// 3 are needed before an ad (100 - 102 = -2). Otherwise it starts at 0, and the first
		// action that subtracts 1 makes it -1.
		if (mAppStartCount.getStartCount() <= 3) {
			countShowInterstitialAd = 100;
		}

		mAdapter = new ViewPagerAdapter(getSupportFragmentManager());

		mPager = (ViewPager) findViewById(R.id.pagerID);
		mPager.setAdapter(mAdapter);
		mPager.setOnPageChangeListener(_main);

		Button btn = (Button) findViewById(R.id.btnGenRandomNum);
		btn.setOnClickListener(this);

		btn = (Button) findViewById(R.id.btnAnalyze);
		btn.setOnClickListener(this);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Footer height is one sixth of the screen width, using integer division first: a 720 px
		// wide screen gives 120 px.
		LinearLayout.LayoutParams prm = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, Math.round(
						dm.widthPixels / 6), 1.0f);

		LinearLayout ll = (LinearLayout) findViewById(R.id.footerSelectedNumbers);
		ll.setLayoutParams(prm);

		// Startup update: message 0 shows the "Calculating" dialog, and failures are silent
		// because showErrorDialog is off.
		AsyncHTTPDataThread updateData = new AsyncHTTPDataThread();
		updateData.showErrorDialog = false;
		updateData.execute();

		circleIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		circleIndicator.setViewPager(mPager);

		circleIndicator.setOnPageChangeListener(this);

		LogScreenToGoogleAnalytics("MAIN");

		// ===========INIT ADD MOB==================
		initAddMobData();

	}

	/**
	 * Creates the billing helper with the subclass key and starts setup. In the callback the
	 * inventory is queried only while billHelper is still set, which onDestroy clears.
	 */
	private void initInAppBillingData() {
		billHelper = new IabHelper(this, this.getAppRSAPublicKeyBase64());
		billHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

			@Override
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess())
					log123("initInAppBillingData()::Problem setting up In-app Billing: "
							+ result);

				log123("initInAppBillingData()::In-app Billing OK" + result);

				if (billHelper != null)
					billHelper.queryInventoryAsync(billGotInventoryListener);
			}
		});

	}

	/**
	 * On a failed query the subscription type stays as it was. On success, each owned product sets
	 * the type in turn, so the yearly check, which runs last, wins.
	 */
	IabHelper.QueryInventoryFinishedListener billGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {

		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inv) {
			if (result.isFailure()) {
				log123("QueryInventoryFinishedListener():Failed to query inventory: "
						+ result);
				return;
			} else {
				if (inv.hasPurchase(IN_APP_PRODUCTS_ID_MONTHLY))
					AMainBase.this
							.setUserSubscriptionType(SubscribedType.MONTLY_SUBSCRIPTION);
				if (inv.hasPurchase(IN_APP_PRODUCTS_ID_YEARLY))
					AMainBase.this
							.setUserSubscriptionType(SubscribedType.YEARLY_SUBSCRIPTION);
			}
		}
	};

	/**
	 * Stores the type, then lets disableAdView act; that method does nothing for NO_SUBSCRIPTION.
	 */
	public void setUserSubscriptionType(SubscribedType type) {
		log123("setUserSubscriptionType=" + type.toString());

		this.userSubscriptionType = type;
		this.disableAdView();
	}

	/**
	 * Acts only when a banner exists and the user is subscribed. It hides the ad container,
	 * destroys the banner and sets adView to null, so onResume, onPause and onDestroy skip it.
	 * invalidateOptionsMenu makes onPrepareOptionsMenu rebuild the menu without the upgrade item.
	 */
	private void disableAdView() {
		if (adView != null && isUserSubscribedToApp()) {
			adView.setEnabled(false);

			LinearLayout adLinearLayout = (LinearLayout) findViewById(R.id.AdLinearLayout);
			adLinearLayout.setEnabled(false);
			adLinearLayout.setVisibility(View.GONE);

			adView.destroy();
			adView = null;

			this.invalidateOptionsMenu(); // kutsub uuesti onPrepareOptionsMenu
											// meetodit
		}

	}

	/**
	 * Runs only for users not subscribed at creation. The analytics tracker is created only here,
	 * so for others tracker stays null and both logging methods send nothing.
	 */
	private void initAddMobData() {
		if (isUserSubscribedToApp() == false) {
			LinearLayout adLinearLayout = (LinearLayout) findViewById(R.id.AdLinearLayout);
			adLinearLayout.setVisibility(View.VISIBLE);

			// ===========INIT GOOGLE ANALYTICS==================
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			tracker = analytics.getTracker(getGoogleAnalyticsTrackerID());

			// ===========INIT ADD MOB==================
			this.adView = new AdView(this);
			this.adView.setAdSize(AdSize.BANNER);
			this.adView.setAdUnitId(this.getAddMobBannerID());
			adLinearLayout.addView(adView);
			AdRequest adRequest1 = new AdRequest.Builder().build();
			adView.loadAd(adRequest1);

			// ===========INIT INTERSTITIAL==================
			mInterstitialAd = new InterstitialAd(this);
			mInterstitialAd.setAdUnitId(this.getAddMobInterstitialID());

			// A closed ad resets the countdown and preloads the next one. A failed load records
			// its time, which showInterstitialAd uses to retry; a successful load clears that
			// time.
			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					AMainBase.this.setShowInterstitialAdDefault();

					requestNewInterstitialAd();
				}

				@Override
				public void onAdFailedToLoad(int error_code) {
					log123("InterstitialAd loading error: " + error_code);
					timeInterstitialAdLoadError = new Time();
					timeInterstitialAdLoadError.setToNow();

				}

				@Override
				public void onAdLoaded() {
					log123("InterstitialAd loaded OK");
					timeInterstitialAdLoadError = null;
				}
			});

			requestNewInterstitialAd();
		}
	}

	/**
	 * Does nothing when no interstitial was created, for example for subscribers.
	 */
	private void requestNewInterstitialAd() {
		if (mInterstitialAd != null) {
			log123("uus reklaam laadimine");

			AdRequest adRequest = new AdRequest.Builder().build();

			mInterstitialAd.loadAd(adRequest);
		}
	}

	/**
	 * With a recorded load error, this never shows an ad and only retries loading: for example, an
	 * error at 12:00:00 and a call at 12:00:45 gives 45 > 30, so it reloads. Otherwise it shows a
	 * loaded ad once the countdown is negative.
	 */
	private void showInterstitialAd() {
		// after a failed load, a new load is requested only once 30 s have passed
		if (isUserSubscribedToApp() == false && timeInterstitialAdLoadError != null) {
			log123("showInterstitialAd(). eelmine laadimine vigane. proovin uuesti laadida");
			Time cur_time = new Time();
			cur_time.setToNow();
			// Elapsed time in whole seconds, truncated toward zero.
			long difference = TimeUnit.MILLISECONDS.toSeconds(cur_time
					.toMillis(true) - timeInterstitialAdLoadError.toMillis(true));
			if (difference > 30) // 30 sec
				requestNewInterstitialAd();

		} else if (isUserSubscribedToApp() == false && mInterstitialAd != null
				&& mInterstitialAd.isLoaded()
				&& countShowInterstitialAd < 0) {
			mInterstitialAd.show();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	@Override
	public void onClick(View view) {
		// The random-number button counts as one action toward the interstitial; the analyze
		// button jumps to the analyze page.
		if (view.getId() == R.id.btnGenRandomNum) {
			AMainBase.this.setShowInterstitialAdMinus1();
			LogEventToGoogleAnalytics("Button::GenRandomNumbers");
			generateRandomNumbers();
		} else if (view.getId() == R.id.btnAnalyze) {
			changeActivePage(FAnalyzeSelected.PAGE_ID());
			LogEventToGoogleAnalytics("Button::GoPageAnalyseNumbers");
		}
	}

	/**
	 * Rebuilds the draws-count spinner, which onPostExecute does after each update. Item 0 covers
	 * all draws, item 1 the last draw, then 2 up to getWinningNumbersCount(): with a count of 4
	 * the list is all, 1, 2, 3, 4.
	 */
	public void initSpinnerDrawingsCount() {
		Spinner spSpinner = (Spinner) findViewById(R.id.drawingsCount);
		spSpinner.setOnItemSelectedListener(this);

		ArrayList list = new ArrayList();
		list.add(new SpinnerItemDrawsCount(WinningNumbers.MAX_WINNINGUMBER_COUNT,
				"Select all draws (" + AMainBase.winnigNumbers.size() + ")"));
		list.add(new SpinnerItemDrawsCount(1, "Select last draw"));
		for (int k = 2; k <= winnigNumbers.getWinningNumbersCount(); k++) {

			list.add(new SpinnerItemDrawsCount(k, "Select last " + String.valueOf(k)
					+ " draws"));

		}

		ArrayAdapter dataAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, list);
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spSpinner.setAdapter(dataAdapter);

		setSpinnerPosition(spSpinner, list);
	}

	/**
	 * When statistics use fewer than all draws, it selects the item whose count matches, leaving
	 * the default selection if none matches. Otherwise it selects item 0, "all draws".
	 */
	private void setSpinnerPosition(Spinner spSpinner, ArrayList list) {
		if (winnigNumbers.getDrawsCountInStatictics() != winnigNumbers.size()) {
			for (int k = 0; k < list.size(); k++) {
				SpinnerItemDrawsCount item = (SpinnerItemDrawsCount) list.get(k);
				if (item.countDraws == winnigNumbers.getDrawsCountInStatictics()) {
					spSpinner.setSelection(k);
					break;
				}

			}
		} else
			spSpinner.setSelection(0);
	}

	/**
	 * Every call subtracts 3 from the ad countdown, the skipped first call included. The chosen
	 * count is applied in the background by AsyncShowProgressMessage, which then refreshes the
	 * pages.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		AMainBase.this.setShowInterstitialAdMinus3();

		spSpinnerRunCount++;
		Spinner spinner = (Spinner) parent;

		// the first call comes right at app start and is skipped
		if (spinner.getId() == R.id.drawingsCount && spSpinnerRunCount > 1) {
			Spinner spSpinner = (Spinner) findViewById(R.id.drawingsCount);
			SpinnerItemDrawsCount itm = (SpinnerItemDrawsCount) spSpinner.getAdapter()
					.getItem(position);

			AsyncShowProgressMessage sync = new AsyncShowProgressMessage();
			sync.calcStatistics = itm.countDraws;
			sync.execute();

			LogEventToGoogleAnalytics("Spinner: " + itm.toString());
		}
	}

	/**
	 * ArrayAdapter shows each item through toString, so strDraws is the spinner label and
	 * countDraws is the value applied.
	 */
	private class SpinnerItemDrawsCount {
		public int countDraws;
		String strDraws;

		public SpinnerItemDrawsCount(int count, String str) {
			this.countDraws = count;
			this.strDraws = str;
		}

		public String toString() {
			return strDraws;
		}

	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {

		mPager.setCurrentItem(itemPosition, true);
		return true;
	}

	/**
	 * Linear search of APP_PAGE_LIST; an unknown ID falls back to position 0.
	 */
	public void changeActivePage(String page_ID) {
		int pos = 0;
		for (int k = 0; k < APP_PAGE_LIST().length; k++) {
			if (APP_PAGE_LIST()[k].equals(page_ID)) {
				pos = k;
				break;
			}
		}

		mPager.setCurrentItem(pos, true);

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * Keeps the action bar list in step with the pager and logs the screen. Entering the analyze
	 * page saves the footer visibility and shows the footer. Leaving it restores the saved value
	 * only if no main numbers are selected, then clears it to -1. Example: footer GONE, enter
	 * analyze, pick numbers, leave: countNr() > 0, so the footer stays visible.
	 */
	@Override
	public void onPageSelected(int position) {
		AMainBase.this.setShowInterstitialAdMinus3();
		getSupportActionBar().setSelectedNavigationItem(position);

		LinearLayout ll = (LinearLayout) _main
				.findViewById(R.id.footerSelectedNumbers);

		LogScreenToGoogleAnalytics(APP_PAGE_LIST()[position]);

		if (APP_PAGE_LIST()[position].equals(FAnalyzeSelected.PAGE_ID())) {
			beforeSelectedPageShowBottom = ll.getVisibility();
			ll.setVisibility(View.VISIBLE);
		} else {
			if (beforeSelectedPageShowBottom != -1) {
				if (selectedNumbers.countNr() == 0)
					ll.setVisibility(beforeSelectedPageShowBottom);
				beforeSelectedPageShowBottom = -1;
			}
		}

	}

	/**
	 * Refreshes the current page and its in-range neighbours, for example pages 0 and 1 when at
	 * position 0. These are the pages a ViewPager keeps alive with its default offscreen limit of
	 * one.
	 */
	public void updateActivePage() {

		final int pos = this.mPager.getCurrentItem(); // aktiivne leht
		FBase page = (FBase) this.mAdapter.getItem(pos);
		page.refresh();

		if (pos - 1 > -1) {
			FBase prev_page = (FBase) this.mAdapter.getItem(pos - 1);
			prev_page.refresh();
		}

		if (pos + 1 < mAdapter.getCount()) {
			FBase next_page = (FBase) this.mAdapter.getItem(pos + 1);
			next_page.refresh();
		}
	}

	/**
	 * The menu is cleared and rebuilt on each call. Save or unsave appears only when the selection
	 * is complete, depending on whether its line is already saved; the upgrade item appears only
	 * for non-subscribers.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		log123("onPrepareOptionsMenu(Menu menu)");
		menu.clear();

		menu.add(0, MENU_GEN_RANDOM_NUMBERS, 0, getResources().getString(
				R.string.menu_generate_random_numbers));
		menu.add(0, MENU_UNSELECT_ALL_NUMBERS, 0, getResources().getString(
				R.string.menu_unselect_all));

		if (AMainBase.selectedNumbers.isAllSelected()) {
			if (AMainBase.mySavedNumbers.hasLine(AMainBase.selectedNumbers
					.getSaveNumbersLine()))
				menu.add(0, MENU_UNSAVE_NUMBERS, 0, getResources().getString(
						R.string.menu_unsave_numbers));
			else
				menu.add(0, MENU_SAVE_NUMBERS, 0, getResources().getString(
						R.string.menu_save_numbers));
		}
		menu.add(0, MENU_SAVED_NUMBERS, 0, getResources().getString(
				R.string.menu_my_saved_numbers));

		menu.add(0, MENU_UPDATE, 0, getResources()
				.getString(R.string.menu_update));

		if (showHelp())
			menu.add(0, MENU_HELP, 0, getResources().getString(R.string.menu_help));

		if (isUserSubscribedToApp() == false)
			menu.add(0, MENU_UPGRADE_AD_FREE, 0, getResources().getString(
					R.string.menu_upgrade_ad_free));

		menu.add(0, MENU_ABOUT, 0, getResources().getString(R.string.menu_about));

		return super.onPrepareOptionsMenu(menu);
	}

	protected abstract Boolean showHelp();

	/**
	 * Each item logs its title. Random generation subtracts 1 from the ad countdown and all other
	 * handled items subtract 3. About and Upgrade both open AboutDialogBox, and Update uses
	 * message 1 with the error dialog on.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		LogEventToGoogleAnalytics("Menu::" + item.getTitle().toString());

		if (item.getItemId() == MENU_UPDATE) {
			AMainBase.this.setShowInterstitialAdMinus3();
			AsyncHTTPDataThread thread = new AsyncHTTPDataThread();
			thread.dialogMessageNumber = 1; // downloading update...
			thread.execute();

		} else if (item.getItemId() == MENU_ABOUT
				|| item.getItemId() == MENU_UPGRADE_AD_FREE) {
			AMainBase.this.setShowInterstitialAdMinus3();
			Intent i = new Intent(this, AboutDialogBox.class);
			startActivity(i);
		} else if (item.getItemId() == MENU_SAVED_NUMBERS) {
			AMainBase.this.setShowInterstitialAdMinus3();

			Intent i = new Intent(this, FMyNumbers.class);
			startActivityForResult(i, ACTIVITY_REQUEST_SAVED_NUMBER_SELECTED);
		} else if (item.getItemId() == MENU_GEN_RANDOM_NUMBERS) {
			AMainBase.this.setShowInterstitialAdMinus1();
			generateRandomNumbers();
		} else if (item.getItemId() == MENU_UNSAVE_NUMBERS) {
			AMainBase.this.setShowInterstitialAdMinus3();
			AMainBase.mySavedNumbers.deleteNumbers(AMainBase.selectedNumbers);

		} else if (item.getItemId() == MENU_SAVE_NUMBERS) {
			AMainBase.this.setShowInterstitialAdMinus3();
			AMainBase.mySavedNumbers.addNumbers(AMainBase.selectedNumbers);

		} else if (item.getItemId() == MENU_UNSELECT_ALL_NUMBERS) {
			AMainBase.this.setShowInterstitialAdMinus3();
			unselectAllNumbers();
		} else if (item.getItemId() == MENU_HELP) {
			AMainBase.this.setShowInterstitialAdMinus3();
			Intent i = new Intent(this, HelpDialogBox.class);
			startActivity(i);

		}
		return false; // If you return false it will allow the menu to
						// continue processing the event, and probably call your
						// callback for each available menu item in the next
						// method. if you return true the menu wont process the
						// item at all, nor will it call your methods next.
	}

	/**
	 * Two results are handled: a saved line chosen in FMyNumbers replaces the selection and
	 * redraws the footer, and a close result from the about box shown on Back finishes the
	 * activity.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		log123("onActivityResult():requestCode=" + requestCode + " resultCode="
				+ resultCode);
		super.onActivityResult(requestCode, resultCode, data);

		// This result from the saved numbers screen carries the chosen line in data.
		if (requestCode == ACTIVITY_REQUEST_SAVED_NUMBER_SELECTED
				&& resultCode == FMyNumbers.RESULT_SAVED_NUMBERS_SELECTED) {
			AMainBase.selectedNumbers.initSavedNumbersIntentData(data);
			showSelectedNumbersLine();
		}
		if (requestCode == ACTIVITY_REQUEST_ABOUT_BEFORE_EXIT
				&& resultCode == ACTIVITY_RESULT_CLOSE_APP) {
			finish();
		}
	}

	/**
	 * Shows the "Calculating" variant.
	 */
	public static void showCalculatingDialog() {
		showCalculatingDialog(0);
	}

	// ==============DIALOG BOXES========================
	public static void showCalculatingDialog(final int messageNR) { // 0-calculating,
																	// 1-downloading
																	// update
		if (dlCalculating == null)
			switch (messageNR) {
			// ProgressDialog.show is called with indeterminate true and cancelable false. A
			// messageNR other than 0 or 1 shows nothing and leaves dlCalculating null. While a
			// dialog is open, later calls reuse it, and the first dismiss closes it for all of
			// them.
			case 0:
				dlCalculating = ProgressDialog.show(_main, "Calculating",
						"please wait ...", true, false);
				break;
			case 1:
				dlCalculating = ProgressDialog.show(_main,
						"Downloading update", "please wait ...", true, false);
				break;
			}
	}

	// dlCalculating
	public static void dismissCalculatingDialog() {
		if (dlCalculating != null) {
			dlCalculating.dismiss();
			dlCalculating = null;
		}
	}

	/**
	 * Redraws only if the selection changed since the last draw.
	 */
	public void showSelectedNumbersLine() {
		showSelectedNumbersLine(false);
	}

	/**
	 * Redraws footer buttons, the analyze page and the circles on five statistic pages only when
	 * the selection's MD5 differs from the last drawn one. updateSelectedButtonCircle runs on
	 * every call. The footer is hidden only when nothing is selected, showEmptySelectionLine is
	 * false and the current page is not the analyze page.
	 */
	public void showSelectedNumbersLine(boolean showEmptySelectionLine) {
		Log.e("AMain", "showSelectedNumbersLine BEGIN ...");

		LinearLayout ll = (LinearLayout) _main
				.findViewById(R.id.footerSelectedNumbers);

		if (selectedNumberCalculatedMD5.equals(selectedNumbers.getUniqueMD5()) == false) { // selected
																							// numbers
																							// changed!

			for (int k = 0; k < WINNING_NUMBER_COUNT; k++) {
				ButtonSelectedNumber nr = null;
				switch (k) {
				case 0:
					nr = (ButtonSelectedNumber) findViewById(R.id.bNr1Selected);
					break;
				case 1:
					nr = (ButtonSelectedNumber) findViewById(R.id.bNr2Selected);
					break;
				case 2:
					nr = (ButtonSelectedNumber) findViewById(R.id.bNr3Selected);
					break;
				case 3:
					nr = (ButtonSelectedNumber) findViewById(R.id.bNr4Selected);
					break;
				case 4:
					nr = (ButtonSelectedNumber) findViewById(R.id.bNr5Selected);
					break;
				}
				// Filled slots show numbers and the rest show 0: with three selected, buttons 1 to
				// 3 get numbers and 4 and 5 get 0.
				if (selectedNumbers.countNr() > k) {
					int _nr = selectedNumbers.getNumbers().get(k);
					nr.setNumber(_nr);
				} else {
					nr.setNumber(0);
				}
			}

			ButtonSelectedNumber nrPB = (ButtonSelectedNumber) findViewById(R.id.bNrPBSelected);
			// isPB is set before setNumber, so the button is drawn as the powerball.
			nrPB.isPB = true;
			nrPB.setNumber(selectedNumbers.getNrPB());

			if (selectedNumbers.countNr() <= 0 && selectedNumbers.getNrPB() == 0
					&& showEmptySelectionLine == false
					&& APP_PAGE_LIST()[mPager.getCurrentItem()].equals(FAnalyzeSelected
							.PAGE_ID()) == false) {
				ll.setVisibility(View.GONE);

			} else {
				ll.setVisibility(View.VISIBLE);
			}

			FAnalyzeSelected page = (FAnalyzeSelected) mAdapter
					.getItem(FAnalyzeSelected.PAGE_ID());
			page.refresh();

			this.refreshFragmentSelectNumbersCircles();

			// Recorded only after the redraw, so a repeat call with the same selection skips all
			// of it.
			selectedNumberCalculatedMD5 = selectedNumbers.getUniqueMD5();
		}

		this.updateSelectedButtonCircle();

		Log.e("AMain", "showSelectedNumbersLine END");
	}

	public void refreshFragmentSelectNumbersCircles() {

		FEvenOddStatistic page1 = (FEvenOddStatistic) mAdapter
				.getItem(FEvenOddStatistic.PAGE_ID());
		page1.initSelectedNumberCircles();

		FEvenOddStatisticPB page2 = (FEvenOddStatisticPB) mAdapter
				.getItem(FEvenOddStatisticPB.PAGE_ID());
		page2.initSelectedNumberCircles();

		FSumStatistic page3 = (FSumStatistic) mAdapter
				.getItem(FSumStatistic.PAGE_ID());
		page3.initSelectedNumberCircles();

		FSumStatisticPB page4 = (FSumStatisticPB) mAdapter
				.getItem(FSumStatisticPB.PAGE_ID());
		page4.initSelectedNumberCircles();

		FRepeatingNumbers page5 = (FRepeatingNumbers) mAdapter
				.getItem(FRepeatingNumbers.PAGE_ID());
		page5.initSelectedNumberCircles();

	}

	/**
	 * Walks the view tree depth-first. A view that is not a ViewGroup yields a list holding just
	 * itself; a group yields the results gathered from its children, and a group with no children
	 * yields an empty list.
	 */
	public static ArrayList<View> getAllChildren(View v) {

		if (!(v instanceof ViewGroup)) {
			ArrayList<View> viewArrayList = new ArrayList<View>();
			viewArrayList.add(v);
			return viewArrayList;
		}

		ArrayList<View> result = new ArrayList<View>();

		ViewGroup vg = (ViewGroup) v;
		for (int i = 0; i < vg.getChildCount(); i++) {

			View child = vg.getChildAt(i);

			ArrayList<View> viewArrayList = new ArrayList<View>();
			viewArrayList.add(v);
			viewArrayList.addAll(getAllChildren(child));

			result.addAll(viewArrayList);
		}
		return result;
	}

	/**
	 * Collects the views of every page and circles each ButtonNumber that matches the selection.
	 * Main buttons are tested with hasNumber and powerball buttons are compared with getNrPB. Each
	 * call walks all pages.
	 */
	public void updateSelectedButtonCircle() {

		ArrayList<View> allViewsWithinMyTopView = new ArrayList<View>();

		Log.e("AMain", "getAllChildren BEGIN ...");

		for (int k = 0; k < APP_PAGE_LIST().length; k++) {
			// collect all views of every page
			allViewsWithinMyTopView.addAll(getAllChildren(mAdapter.getItem(
					APP_PAGE_LIST()[k]).getView()));

		}
		Log.e("AMain", "getAllChildren END");

		Log.e("AMain", "setBackground BEGIN ...");
		ListIterator<View> child = allViewsWithinMyTopView.listIterator();
		while (child.hasNext()) {
			View _view = child.next();
			if (_view instanceof ButtonNumber) {

				ButtonNumber nr = (ButtonNumber) _view;
				if ((nr.isPB == false && selectedNumbers.hasNumber(nr.nr))
						|| (nr.isPB == true && selectedNumbers.getNrPB() == nr.nr))
					nr.setBackgroundCircle();
				else
					nr.setBackgroundNormal();
			}
		}
		Log.e("AMain", "setBackground END");
	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread around the background download.
	 * dialogMessageNumber and showErrorDialog must be set before execute.
	 */
	private class AsyncHTTPDataThread extends AsyncTask<Void, Void, Void> {
		boolean upDateOK = false;
		public int dialogMessageNumber = 0;
		public boolean showErrorDialog = true;
		String strError = "";

		@Override
		protected void onPreExecute() {
			showCalculatingDialog(this.dialogMessageNumber);
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				// The early return still runs the finally block, so numbers are reloaded while
				// upDateOK stays false and strError stays empty.
				if (AMainBase.updateActive)
					return null;

				AMainBase.updateActive = true;

				DrawDataHTTPBase data = getDataHTTPClass(getApplicationContext());
				data.downloadDrawsFile();

				upDateOK = true;
				strError = "Winning numbers are updated.";

			} catch (InterruptedException e) {
				e.printStackTrace();
				strError = e.getMessage();

			} catch (Exception e) {
				e.printStackTrace();
				strError = e.getMessage();
			} finally {

				// Reloads in every case, including after a failed download, so the in-memory draws
				// match whatever file is present.
				AMainBase.winnigNumbers.reload();

			}
			AMainBase.updateActive = false;
			return null;
		}

		/**
		 * Shows strError in a dialog that can only be closed with its OK button; does nothing when
		 * showErrorDialog is false.
		 */
		private void showErrorDialog() {
			if (showErrorDialog) {
				AlertDialog.Builder ad = new AlertDialog.Builder(AMainBase._main);
				ad.setCancelable(false);
				ad.setTitle("Update error");
				ad.setMessage(strError);
				ad.setNeutralButton("OK", null);
				ad.create().show();

			}
		}

		/**
		 * Any failure with the error dialog on shows the error. Otherwise, after a success or a
		 * silent startup failure, the footer is forced to redraw. In every case the pages refresh,
		 * the spinner is rebuilt and the interstitial check runs.
		 */
		@Override
		protected void onPostExecute(Void params) {
			dismissCalculatingDialog();

			if (upDateOK == false && showErrorDialog) { // update error
				showErrorDialog();
			} else {

				AMainBase._main.selectedNumberCalculatedMD5 = ""; // need to
																	// refresh
																	// main
																	// balls
																	// counts
				// Redrawn now: a redraw left to a page that the pager creates would run before
				// onPageSelected and spoil the footer visibility it saves.
				AMainBase._main.showSelectedNumbersLine();

			}
			updateActivePage();
			initSpinnerDrawingsCount();
			showInterstitialAd();
		}
	}

	/**
	 * Applies a new draws count in the background while the progress dialog shows, then refreshes
	 * the pages on the UI thread.
	 */
	private class AsyncShowProgressMessage extends AsyncTask<Void, Void, Void> {
		/**
		 * -1 until onItemSelected sets the chosen count.
		 */
		public int calcStatistics = -1;

		@Override
		protected void onPreExecute() {
			AMainBase.showCalculatingDialog();
		}

		@Override
		protected Void doInBackground(Void... params) {
			AMainBase.winnigNumbers.setdrawsCountInStatictics(this.calcStatistics);

			return null;
		}

		@Override
		protected void onPostExecute(Void params) {
			AMainBase.this.updateActivePage();
			dismissCalculatingDialog();
		}
	}

	/**
	 * Static, so it needs onCreate to have set _main and mAdapter. After generating, the analyze
	 * page hides its random button.
	 */
	public static void generateRandomNumbers() {
		selectedNumbers.generateRandomNumbers();
		_main.showSelectedNumbersLine();
		FAnalyzeSelected page = (FAnalyzeSelected) mAdapter
				.getItem(FAnalyzeSelected.PAGE_ID());
		page.setBtnGenerateRandomGONE();
	}

	/**
	 * Passes true so the footer stays visible after clearing, then empties the analyze page and
	 * shows its random button again.
	 */
	public static void unselectAllNumbers() {

		selectedNumbers.removeAll();
		_main.showSelectedNumbersLine(true);
		FAnalyzeSelected page = (FAnalyzeSelected) mAdapter
				.getItem(FAnalyzeSelected.PAGE_ID());
		page.clearItems();
		page.setBtnGenerateRandomVISIBLE();
	}

	// ============ONBACK==============
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back opens the about box in close mode and is consumed, so the app finishes only when that
		// box returns ACTIVITY_RESULT_CLOSE_APP in onActivityResult.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(this, AboutDialogBox.class);
			i.putExtra(AboutDialogBox.KEY_EXTRA_APP_CLOSE_SHARE_INFO, true);
			startActivityForResult(i, ACTIVITY_REQUEST_ABOUT_BEFORE_EXIT);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// ==============Google Analytics===================

	abstract protected String getGoogleAnalyticsTrackerID();

	protected abstract String getAddMobBannerID();

	protected abstract String getAddMobInterstitialID();

	/**
	 * Null when initAddMobData did not run its ad branch.
	 */
	public Tracker getAnalyticsTracker() {
		return tracker;
	}

	/**
	 * Sends an app-view hit named by info; skipped while the tracker is null.
	 */
	public static void LogScreenToGoogleAnalytics(String info) {

		HashMap<String, String> hitParameters = new HashMap<String, String>();
		hitParameters.put("&t", "appview"); // hit type
		hitParameters.put("&cd", info); // Set the screen name
										// parameter
		if (_main.getAnalyticsTracker() != null)
			_main.getAnalyticsTracker().send(hitParameters);
	}

	/**
	 * Sends a ui_action/button_press event labelled btn_name, with no value; skipped while the
	 * tracker is null.
	 */
	public static void LogEventToGoogleAnalytics(String btn_name) {
		if (_main.getAnalyticsTracker() != null)
			_main.getAnalyticsTracker().send(
					MapBuilder.createEvent("ui_action", // category
							"button_press", // action
							btn_name, // label
							null) // value
							.build());
	}

	protected abstract OneDrawBase getOneDrawClass(String drawingLine);

	// ==============OnPause / onResume================

	@Override
	public void onResume() {
		log123("onResume()");

		super.onResume();

		// adView is null for subscribers and after disableAdView, so the banner is resumed only
		// when it exists.
		if (this.adView != null)
			this.adView.resume();
	}

	@Override
	public void onPause() {
		log123("onPause()");

		if (this.adView != null) {
			this.adView.pause();
		}

		super.onPause();
	}

	/*
	 * Called before the activity is destroyed
	 */
	@Override
	public void onDestroy() {
		log123("onDestroy()");
		// The banner is destroyed before super.onDestroy, and the billing helper after it.
		if (this.adView != null) {
			this.adView.destroy();
		}

		super.onDestroy();

		// dispose of in-app billing helper
		if (billHelper != null) {
			billHelper.dispose();
		}

		// Setting the helper to null also stops a late setup callback from querying the inventory.
		billHelper = null;
	}

	@Override
	public void onStart() {
		log123("onStart()");

		super.onStart();

		// EasyTracker is told when the activity starts and stops, and is used separately from
		// tracker.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		log123("onStop()");
		super.onStop();

		EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * True for either paid type; this decides whether ads, the upgrade menu item and analytics are
	 * used.
	 */
	public boolean isUserSubscribedToApp() {
		return this.userSubscriptionType == SubscribedType.MONTLY_SUBSCRIPTION
				|| this.userSubscriptionType == SubscribedType.YEARLY_SUBSCRIPTION;
	}

	public boolean userHasMontlySubscription() {
		return this.userSubscriptionType == SubscribedType.MONTLY_SUBSCRIPTION;
	}

	public boolean userHasYearlySubscription() {
		return this.userSubscriptionType == SubscribedType.YEARLY_SUBSCRIPTION;
	}

	/**
	 * Decrements the countdown and checks at once whether an ad can be shown.
	 */
	public void setShowInterstitialAdMinus1() {
		countShowInterstitialAd--;

		log123("setShowInterstitialAdMinus1()::countShowInterstitialAd="
				+ String.valueOf(countShowInterstitialAd));
		showInterstitialAd();
	}

	/**
	 * Same as the method above, but subtracts 3.
	 */
	public void setShowInterstitialAdMinus3() {
		countShowInterstitialAd -= 3;

		log123("setShowInterstitialAdMinus3()::countShowInterstitialAd="
				+ String.valueOf(countShowInterstitialAd));
		showInterstitialAd();
	}

	/**
	 * Called when an ad closes. With a start count of 5 it sets 25, after which 9 actions that
	 * subtract 3 (25 - 27 = -2) bring the next ad; in the first three starts it sets 100.
	 */
	protected void setShowInterstitialAdDefault() {
		countShowInterstitialAd = 25;

		if (mAppStartCount.getStartCount() <= 3)
			countShowInterstitialAd = 100;

		log123("setShowInterstitialAdDefault()::countShowInterstitialAd="
				+ String.valueOf(countShowInterstitialAd));
	}

	/**
	 * Writes a debug log under tag APPLOG, prefixed with the caller's source file and position
	 * taken from the current stack trace.
	 */
	public static void log123(String msg) {

		StackTraceElement trace = Thread.currentThread().getStackTrace()[3]; // [3]
																				// is
																				// the
																				// caller
		android.util.Log.d("APPLOG", trace.getFileName() + ":"
				+ trace.getLineNumber() + ":" + msg);
	}

	protected abstract String getSupportEMail();

	/**
	 * Subclass hook that builds the game's sum calculator from the given winning numbers.
	 */
	protected abstract WinningNumberSumBase getWinningNumberSumClass(
			WinningNumbers winningNumbers);
}
