/*
 * Robolectric tests of the menu entries, the About screen's subscription flow and close-app
 * result, and the ad rules, all driven through the main screen from RunningApp. Menu entries are
 * found by building an ActionBarSherlock MenuBuilder, letting the main screen prepare it and
 * matching titles. Started activities are read back from the shadow and built with Robolectric.
 * Billing is driven either by replacing AMainBase._main.billHelper with an IabHelper subclass or
 * by calling billGotInventoryListener directly, and the interstitial counter is read by reflection
 * from countShowInterstitialAd.
 */
package com.evbetor.libraryultimatestatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.evbetor.libraryultimatestatistics.util.IabHelper;
import com.evbetor.libraryultimatestatistics.util.IabResult;
import com.evbetor.libraryultimatestatistics.util.Inventory;
import com.evbetor.libraryultimatestatistics.util.Purchase;
import com.evbetor.ultimatepowerballstatistics.APowerBallMain;
import com.example.android_powerball_statistics.MainActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Help, About and the Back key, upgrade ad-free, ads, the Flutter host activity. */
@RunWith(RobolectricTestRunner.class)
public class HelpAboutAdsTest extends RunningApp {
	/**
	 * A successful billing result shared by the stubbed purchase and the inventory call.
	 */
	private static final IabResult OK = new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK, "OK");

	/** The main menu as the user sees it; null if it has no entry with that title. */
	private MenuItem menuItem(int title) {
		Menu menu = new MenuBuilder(main);
		// The main screen fills the menu with the entries it currently offers, so a hidden entry
		// is not found.
		main.onPrepareOptionsMenu(menu);
		for (int k = 0; k < menu.size(); k++)
			if (menu.getItem(k).getTitle().toString().equals(main.getString(title)))
				return menu.getItem(k);
		return null;
	}

	private Intent pick(int title) {
		main.onOptionsItemSelected(menuItem(title));
		// The intent the menu action started, which open then uses to build the target activity.
		return shadowOf(main).getNextStartedActivity();
	}

	private static <T extends Activity> T open(Class<T> cls, Intent intent) {
		// setup drives the activity through create, start, resume and visible.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private int counter() {
		// The field is private on the main screen, so it is read by reflection.
		return ReflectionHelpers.getField(main, "countShowInterstitialAd");
	}

	/** Creates the main screen after that many earlier starts and returns its interstitial counter. */
	private int create(int earlierStarts) {
		// Stored before create, because AppStartCount reads this value during creation and saves
		// it plus one; 3 earlier starts make this the fourth.
		context().getSharedPreferences("AppStartCount", Context.MODE_PRIVATE).edit()
				.putInt("startCount", earlierStarts).commit();
		Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		// Only create runs here, so the counter can be read right after onCreate; finishStart runs
		// the rest of the lifecycle.
		controller = Robolectric.buildActivity(APowerBallMain.class, launch).create();
		main = controller.get();
		return counter();
	}

	private void finishStart() {
		controller.start().postCreate(null).resume().visible();
		idle();
	}

	@Test
	public void helpShowsBundledManualAndBackCloses() throws Exception {
		start();
		HelpDialogBox help = open(HelpDialogBox.class, pick(R.string.menu_help));
		WebView web = (WebView) help.findViewById(R.id.tvHelp2);
		assertEquals("file:///android_asset/manual.htm", shadowOf(web).getLastLoadedUrl());
		try (InputStream in = help.getAssets().open("manual.htm")) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h2>Powerball Statistics</h2>"));
		}
		help.findViewById(R.id.btnHelpGoBack).performClick();
		assertTrue(help.isFinishing());
	}

	@Test
	public void aboutAndBackKeyCloseAppOnlyFromAbout() {
		start();
		AboutDialogBox about = open(AboutDialogBox.class, pick(R.string.menu_about));
		assertEquals("Ultimate Powerball Statistics", text(about, R.id.tvAboutAppName));
		assertEquals("Support: support@mail.example", text(about, R.id.tvAboutSupportEMail));
		assertEquals("Subscription: no subscription", text(about, R.id.tvAboutSubscription));
		// Opened from the menu without the extra, so the close button is hidden.
		assertEquals(View.GONE, about.findViewById(R.id.btnAboutCloseApp).getVisibility());
		about.findViewById(R.id.btnAboutGoBack).performClick();
		assertTrue(about.isFinishing());

		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The back key does not finish the main screen; it starts About for a result with the
		// close extra set.
		assertFalse(main.isFinishing());
		IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		assertTrue(asked.intent.getBooleanExtra(AboutDialogBox.KEY_EXTRA_APP_CLOSE_SHARE_INFO, false));

		about = open(AboutDialogBox.class, asked.intent);
		about.findViewById(R.id.btnAboutGoBack).performClick();
		// Go back sets no result code, and the main screen keeps running.
		shadowOf(main).receiveResult(asked.intent, shadowOf(about).getResultCode(), null);
		assertFalse(main.isFinishing());

		about = open(AboutDialogBox.class, asked.intent);
		about.findViewById(R.id.btnAboutCloseApp).performClick();
		assertTrue(about.isFinishing());
		// The close-app result code reaches the main screen, which then finishes.
		shadowOf(main).receiveResult(asked.intent, shadowOf(about).getResultCode(), null);
		assertTrue(main.isFinishing());
	}

	@Test
	public void upgradeAdFreeSubscribesThroughBillHelper() {
		start();
		final List<String> purchases = new ArrayList<String>();
		// Stub billing: the first purchase reports a cancelled result and later ones succeed, with
		// a Purchase carrying the requested sku.
		AMainBase._main.billHelper = new IabHelper(main, "") {
			@Override
			public void launchSubscriptionPurchaseFlow(Activity act, String sku, int requestCode,
					OnIabPurchaseFinishedListener listener) {
				purchases.add(sku + " " + requestCode);
				listener.onIabPurchaseFinished(purchases.size() == 1 ? new IabResult(1, "User canceled.") : OK,
						new Purchase(sku));
			}
		};
		AboutDialogBox about = open(AboutDialogBox.class, pick(R.string.menu_upgrade_ad_free));
		about.findViewById(R.id.btnAboutSubscribeMonthly).performClick();
		assertEquals("Purchase failed: User canceled.", text(about, R.id.tvAboutPurchaseResult));
		assertFalse(main.isUserSubscribedToApp());
		about.findViewById(R.id.btnAboutSubscribeYearly).performClick();
		assertEquals(Arrays.asList(AMainBase.IN_APP_PRODUCTS_ID_MONTHLY + " " + AMainBase.RC_REQUEST,
				AMainBase.IN_APP_PRODUCTS_ID_YEARLY + " " + AMainBase.RC_REQUEST), purchases);
		// The second click bought the yearly sku, so the listener recorded a yearly subscription.
		assertTrue(main.userHasYearlySubscription());
		assertEquals("Subscription: yearly subscription", text(about, R.id.tvAboutSubscription));
		assertFalse(about.findViewById(R.id.tvAboutPurchaseResult).isShown());
		// Once subscribed, showSubscription hides the result line and the subscribe buttons.
		assertFalse(about.findViewById(R.id.btnAboutSubscribeMonthly).isShown());
	}

	@Test
	public void bannerAndInterstitialForUnpaidUser() {
		assertEquals(0, create(3)); // a fourth start counts from 0
		finishStart();
		LinearLayout ads = (LinearLayout) main.findViewById(R.id.AdLinearLayout);
		assertTrue(ads.isShown());
		assertTrue(ads.getChildAt(0) instanceof AdView);

		View random = main.findViewById(R.id.btnGenRandomNum);
		// Each click on the random-number button lowers the counter by one, so counter() clicks
		// bring it to zero.
		for (int k = counter(); k > 0; k--)
			random.performClick();
		assertEquals(0, counter());
		random.performClick();
		assertEquals(25, counter()); // shown below zero, closed at once
	}

	@Test
	public void flutterHostActivityStarts() {
		assertFalse(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
	}

	@Test
	public void subscriberGetsNoBannerNoInterstitialNoUpgradeEntry() {
		start();
		Inventory inventory = new Inventory();
		inventory.addPurchase(AMainBase.IN_APP_PRODUCTS_ID_MONTHLY);
		// An inventory holding the monthly purchase marks the user as subscribed, which hides the
		// banner and the upgrade entry.
		AMainBase._main.billGotInventoryListener.onQueryInventoryFinished(OK, inventory);
		assertTrue(main.userHasMontlySubscription());
		assertFalse(main.findViewById(R.id.AdLinearLayout).isShown());
		assertNull(menuItem(R.string.menu_upgrade_ad_free));
		assertNotNull(menuItem(R.string.menu_about));

		int count = counter();
		for (int k = 0; k < 40; k++)
			main.setShowInterstitialAdMinus3();
		// Worked: 40 calls at 3 each lower a subscriber's counter by exactly 120, with no reset.
		assertEquals(count - 120, counter());
	}

	@Test
	public void unpaidUserSeesWhyPurchaseFailed() {
		start();
		// A failed inventory query leaves the user unpaid; the following purchase then fails with
		// the helper's own message.
		AMainBase._main.billGotInventoryListener.onQueryInventoryFinished(new IabResult(6, "Error refreshing inventory"), null);
		AboutDialogBox about = open(AboutDialogBox.class, pick(R.string.menu_upgrade_ad_free));
		about.findViewById(R.id.btnAboutSubscribeMonthly).performClick();
		assertEquals("Purchase failed: Billing service unavailable on device.", text(about, R.id.tvAboutPurchaseResult));
		assertTrue(about.findViewById(R.id.tvAboutPurchaseResult).isShown());
		assertEquals("Subscription: no subscription", text(about, R.id.tvAboutSubscription));
		assertFalse(main.isUserSubscribedToApp());
		assertTrue(main.findViewById(R.id.AdLinearLayout).isShown());
		assertNotNull(menuItem(R.string.menu_upgrade_ad_free));
	}

	@Test
	public void firstThreeStartsCountFromHundred() {
		assertEquals(100, create(2)); // the third start counts from 100, and back to 100 after an ad
		finishStart();
		int count = counter();
		// Steps of 3 then 1 land exactly on zero; for example, 100 is 33 steps of 3 (99) and one
		// step of 1.
		for (int k = 0; k < count / 3; k++)
			main.setShowInterstitialAdMinus3();
		for (int k = 0; k < count % 3; k++)
			main.setShowInterstitialAdMinus1();
		assertEquals(0, counter());
		// One more drop below zero resets the counter to 100 for these early starts.
		main.setShowInterstitialAdMinus1();
		assertEquals(100, counter());
	}
}
