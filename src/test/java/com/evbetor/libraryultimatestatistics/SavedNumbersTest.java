/*
 * Checks saving the current selection, the screen of saved lines and the class that keeps them,
 * judging each step by the exact contents of my_numbers.txt in the app's private files. Helpers
 * build the main activity's and FMyNumbers' options menus as the activities do and select entries
 * by title, read and click the newest list dialog, and read a saved row's six buttons as text. A
 * test seeds the file with writeSaved before start(), and builds FMyNumbers by hand from the
 * intent the main activity starts for a result.
 */
package com.evbetor.libraryultimatestatistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.nio.file.Files;

/** Save / unsave the selection, and the My saved numbers screen. */
@RunWith(RobolectricTestRunner.class)
public class SavedNumbersTest extends RunningApp {
	private static final String SAVE = "Save numbers", UNSAVE = "Unsave numbers";

	/**
	 * A missing file reads as "", the same as an empty one, so an assert of "" holds whether
	 * deleting everything removed the file or emptied it.
	 */
	private static String saved() throws Exception {
		java.io.File f = context().getFileStreamPath("my_numbers.txt");
		return f.exists() ? new String(Files.readAllBytes(f.toPath())) : "";
	}

	/**
	 * MODE_PRIVATE replaces earlier contents rather than appending, so the file holds exactly
	 * these lines.
	 */
	private static void writeSaved(String lines) throws Exception {
		try (FileOutputStream out = context().openFileOutput("my_numbers.txt", Context.MODE_PRIVATE)) {
			out.write(lines.getBytes());
		}
	}

	/** The main menu item with this title, as the activity builds its menu, or null. */
	private MenuItem mainItem(String title) {
		// A new menu is filled on each call, so the result follows the selection as it is now:
		// there is no Save entry before the selection is complete.
		MenuBuilder menu = new MenuBuilder(main);
		main.onPrepareOptionsMenu(menu);
		for (int k = 0; k < menu.size(); k++)
			if (menu.getItem(k).getTitle().toString().equals(title))
				return menu.getItem(k);
		return null;
	}

	private void pickMain(String title) {
		main.onOptionsItemSelected(mainItem(title));
		idle();
	}

	private static void pickFm(FMyNumbers fm, String title) {
		// Unlike mainItem this fills the menu with onCreateOptionsMenu, and it selects every entry
		// whose title matches, not only the first.
		RoboMenu menu = new RoboMenu(fm);
		fm.onCreateOptionsMenu(menu);
		for (int k = 0; k < menu.size(); k++)
			if (menu.getItem(k).getTitle().toString().equals(title))
				fm.onOptionsItemSelected(menu.getItem(k));
		idle();
	}

	/** Items of the latest list dialog, joined by "|"; picks the one given (if any). */
	private static String dialogPick(String pick) {
		// Items are read before the click, so the text shows the dialog as opened, and a pick that
		// matches nothing clicks nothing. Example: items Select line and Delete line with pick
		// "Delete line" click index 1 and return "Select line|Delete line".
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Adapter items = shadowOf(dialog).getAdapter();
		String all = "";
		int at = -1;
		for (int k = 0; k < items.getCount(); k++) {
			all += (k > 0 ? "|" : "") + items.getItem(k);
			if (items.getItem(k).equals(pick))
				at = k;
		}
		if (at >= 0)
			shadowOf(dialog).clickOnItem(at);
		idle();
		return all;
	}

	private static LinearLayout rows(FMyNumbers fm) {
		return fm.findViewById(R.id.LVMySavedNumbers);
	}

	/**
	 * Buttons are read nr1 to nr5, then the Powerball, joined by spaces, so the saved line
	 * "3,14,22,40,51,7" reads "3 14 22 40 51 7".
	 */
	private static String row(FMyNumbers fm, int k) {
		View r = rows(fm).getChildAt(k);
		int[] ids = { R.id.bNr1MySavedNumber, R.id.bNr2MySavedNumber, R.id.bNr3MySavedNumber,
				R.id.bNr4MySavedNumber, R.id.bNr5MySavedNumber, R.id.bNrPBMySavedNumber };
		String s = "";
		for (int id : ids)
			s += (s.isEmpty() ? "" : " ") + ((ButtonSavedNumber) r.findViewById(id)).getText();
		return s;
	}

	@Test
	public void saveAndUnsaveTheCompleteSelection() throws Exception {
		// A random selection is complete, so Save appears, while Unsave stays absent until the
		// line is stored.
		start();
		assertNull(mainItem(SAVE));
		assertNull(mainItem(UNSAVE));
		pickMain("Generate random numbers");
		String line = AMainBase.selectedNumbers.getSaveNumbersLine();
		assertNull(mainItem(UNSAVE));
		pickMain(SAVE);
		assertEquals(line + "\n", saved());
		assertNull(mainItem(SAVE));

		// The long-press dialog of the first footer slot ends with Unsave or Save, whichever fits
		// the file, and picking it toggles the same line as the menu does.
		View slot = main.findViewById(R.id.bNr1Selected);
		slot.performLongClick();
		assertEquals("Unselect all|Generate random numbers|" + UNSAVE, dialogPick(UNSAVE));
		assertEquals("", saved());
		slot.performLongClick();
		assertEquals("Unselect all|Generate random numbers|" + SAVE, dialogPick(SAVE));
		assertEquals(line + "\n", saved());
		pickMain(UNSAVE);
		assertEquals("", saved());
	}

	@Test
	public void mySavedNumbersScreen() throws Exception {
		writeSaved("3,14,22,40,51,7\n5,10,15,20,25,1\n1,2,3,4,5,6\n");
		start();
		pickMain("My saved numbers");
		// Robolectric doesn't run the started activity, so the test builds FMyNumbers from the
		// same intent.
		IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(FMyNumbers.class.getName(), started.intent.getComponent().getClassName());
		FMyNumbers fm = Robolectric.buildActivity(FMyNumbers.class, started.intent).setup().get();
		assertEquals(3, rows(fm).getChildCount());
		assertEquals("3 14 22 40 51 7", row(fm, 0));

		// delete line, from the dialog of a row's Powerball
		rows(fm).getChildAt(1).findViewById(R.id.bNrPBMySavedNumber).performClick();
		// Any number button of a row opens this dialog; Delete line on row 1 removes
		// 5,10,15,20,25,1 and keeps the other lines in order, on screen and in the file.
		assertEquals("Select line|Delete line|Delete all lines|E-mail all numbers", dialogPick("Delete line"));
		assertEquals(2, rows(fm).getChildCount());
		assertEquals("1 2 3 4 5 6", row(fm, 1));
		assertEquals("3,14,22,40,51,7\n1,2,3,4,5,6\n", saved());

		// e-mail all: no mail app gives the toast; with one, ACTION_SEND with subject and lines
		shadowOf(fm.getApplication()).checkActivities(true);
		// With activity checking on, an intent that no registered activity resolves can't start,
		// so this first try ends in the toast.
		pickFm(fm, "E-mail all numbers");
		assertEquals("No E-mail App found!", ShadowToast.getTextOfLatestToast());
		ComponentName mailApp = new ComponentName("org.mail", "org.mail.Compose");
		shadowOf(fm.getPackageManager()).addActivityIfNotPresent(mailApp);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("*/*");
		shadowOf(fm.getPackageManager()).addIntentFilterForActivity(mailApp, filter);
		rows(fm).getChildAt(0).findViewById(R.id.bNr3MySavedNumber).performClick();
		dialogPick("E-mail all numbers");
		Intent mail = shadowOf(fm).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Ultimate Powerball Statistics saved numbers", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// Each saved line becomes its five numbers joined by "-", then " / " and the Powerball.
		assertEquals("3-14-22-40-51 / 7\n1-2-3-4-5 / 6\n", mail.getStringExtra(Intent.EXTRA_TEXT));

		// select line: the main screen shows it as the selection
		rows(fm).getChildAt(1).findViewById(R.id.bNr1MySavedNumber).performClick();
		dialogPick("Select line");
		// The result code and intent of the finished screen are handed to the main activity by
		// hand, which then takes the picked line as the selection.
		assertTrue(fm.isFinishing());
		shadowOf(main).receiveResult(started.intent, shadowOf(fm).getResultCode(), shadowOf(fm).getResultIntent());
		idle();
		assertEquals("1,2,3,4,5,6", AMainBase.selectedNumbers.getSaveNumbersLine());
		View foot = main.findViewById(R.id.footerSelectedNumbers);
		assertEquals("1 2 3 4 5 6", text(foot, R.id.bNr1Selected) + " " + text(foot, R.id.bNr2Selected) + " "
				+ text(foot, R.id.bNr3Selected) + " " + text(foot, R.id.bNr4Selected) + " "
				+ text(foot, R.id.bNr5Selected) + " " + text(foot, R.id.bNrPBSelected));

		// delete all asks first; Back closes the screen
		pickMain("My saved numbers");
		fm = Robolectric.buildActivity(FMyNumbers.class, shadowOf(main).getNextStartedActivityForResult().intent)
				.setup().get();
		pickFm(fm, "Delete all lines");
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you really want to delete all saved numbers?", shadowOf(ask).getMessage());
		assertEquals(2, rows(fm).getChildCount());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, rows(fm).getChildCount());
		assertEquals("", saved());
		fm.findViewById(R.id.btnSavedNumbersGoBack).performClick();
		assertTrue(fm.isFinishing());
	}

	@Test
	public void savedLinesAreKeptOnceAndNeverEmptyOrShort() throws Exception {
		MySavedNumbers my = new MySavedNumbers(context());
		my.addNumbers(new SelectedNumbers()); // incomplete selection: empty line
		my.addNumbers("");
		assertEquals("", saved());
		// The seed holds a short line and a blank one beside a full line; adding the full line
		// again doesn't duplicate it, so the count of 3 is that line plus the two new ones.
		writeSaved("1,2,3\n\n1,2,3,4,5,6\n");
		my.addNumbers("1,2,3,4,5,6");
		my.addNumbers("7,8,9,10,11,12");
		my.addNumbers("21,22,23,24,25,26");
		assertEquals(3, my.getSavedNumbers().size());
		assertTrue(my.hasLine("7,8,9,10,11,12"));
		// The file is rewritten from the kept lines only, so the short and blank seed lines vanish
		// too; deleting a line that isn't stored changes nothing.
		my.deleteNumbers("7,8,9,10,11,12");
		assertEquals("1,2,3,4,5,6\n21,22,23,24,25,26\n", saved());
		my.deleteNumbers("9,9,9,9,9,9");
		assertEquals("1,2,3,4,5,6\n21,22,23,24,25,26\n", saved());
	}

	@Test
	public void savedLineParsing() {
		OneDrawMySavedNumber n = new OneDrawMySavedNumber("3,14,22,40,51,7");
		assertEquals("3 14 22 40 51 7", n.nr1 + " " + n.nr2 + " " + n.nr3 + " " + n.nr4 + " " + n.nr5 + " " + n.nrPB);
		assertEquals("[3, 14, 22, 40, 51, 7]", n.nrListIncludePB.toString());
		assertEquals("3,14,22,40,51,7", n.getDrawLine());
		// With only five values nothing is filled: nr1 and nrPB sum to 0 and nrList stays null.
		OneDrawMySavedNumber bad = new OneDrawMySavedNumber("3,14,22,40,51");
		assertEquals(0, bad.nr1 + bad.nrPB);
		assertNull(bad.nrList);
	}
}
