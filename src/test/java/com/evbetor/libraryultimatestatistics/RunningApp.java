/*
 * Base class for the Robolectric tests. Before each test it fixes the clock and makes AsyncTasks
 * run inline on the calling thread; after each test it pauses, stops and destroys the started main
 * screen and clears AMainBase.dlCalculating. Subclasses call seedDraws before start so that the
 * app reads that file.
 */
package com.evbetor.libraryultimatestatistics;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.evbetor.ultimatepowerballstatistics.APowerBallMain;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/** Test helper: starts the app from its launcher intent, as Android does, and ends it after each test. */
public abstract class RunningApp {
	protected ActivityController<APowerBallMain> controller;
	protected APowerBallMain main;

	@Before
	public void setUpClockAndTasks() {
		SystemClock.setCurrentTimeMillis(1797500000000L); // Dec 2026
		// Runnable::run executes background work at once, so task results are ready once idle()
		// returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void endApp() {
		if (controller != null)
			controller.pause().stop().destroy();
		// The static dialog field would otherwise carry over into the next test.
		AMainBase.dlCalculating = null;
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Writes the private draws file that the app keeps on start. */
	protected static void seedDraws(String... lines) throws Exception {
		try (FileOutputStream out = context().openFileOutput("powerball_draws.txt", Context.MODE_PRIVATE)) {
			// Lines are joined by newlines and end with one, so an empty string argument becomes a
			// blank line.
			out.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
		}
	}

	protected APowerBallMain start() {
		Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		// setup runs the whole lifecycle up to visible before the posted work is drained.
		controller = Robolectric.buildActivity(APowerBallMain.class, launch).setup();
		idle();
		main = controller.get();
		return main;
	}

	protected static void idle() {
		// Runs all work queued on the main looper, including callbacks that tasks posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
