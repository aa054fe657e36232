/*
 * Drives the main activity through a full Robolectric lifecycle and lets about three seconds of
 * simulated time pass. It then writes a PNG of the window and prints every visible text, the texts
 * of any dialog still showing, and each activity the screen started. The other tests in this
 * package reuse the static advance helper to step the main looper one millisecond at a time.
 */
package com.dortetia.baby.beach;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Starts the app: runs AcMain as Android would for a few seconds, saves target/main-screen.png and
 * prints the texts on screen. Not part of the test run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

	@Test
	public void start() throws Exception {
		// Every media data source reports a 200 ms duration and no preparation delay, so sounds
		// the screen plays can finish in simulated time.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		ActivityController<AcMain> c = Robolectric.buildActivity(AcMain.class).create().start().postCreate(null).resume();
		c.get().animator.stop();
		c.visible();
		// The pause and resume after visible() run the resume path again, now that the window is
		// attached and laid out.
		c.pause().resume();
		advance(3000);
		View decor = c.get().getWindow().getDecorView();
		// With the configured qualifiers, 360dp at xhdpi (2x) gives a bitmap about 720 pixels
		// wide.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The path is relative to the working directory, which is the project root under Maven.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/main-screen.png");
		printTexts(decor);
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) printTexts(d.getWindow().getDecorView());
		// Each call removes one intent from the queue of started activities, so the loop drains
		// the queue until it returns null.
		for (Intent i; (i = shadowOf(c.get()).getNextStartedActivity()) != null; )
			System.out.println("Started: " + i.getComponent().getShortClassName());
	}

	/** Advances the clock in 1 ms steps, running a few due tasks each, so self-reposting tasks don't hang. */
	static void advance(long ms) {
		ShadowLooper l = shadowOf(Looper.getMainLooper());
		for (long i = 0; i < ms; i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(1));
			long now = SystemClock.uptimeMillis();
			// At most 20 tasks run per millisecond, and only those due by now. A task that reposts
			// itself with no delay therefore runs at most 20 times per step instead of looping
			// forever; 3000 ms allows at most 60000 tasks.
			for (int k = 0; k < 20 && !l.isIdle() && l.getNextScheduledTaskTime().toMillis() <= now; k++) l.runOneTask();
		}
	}

	/**
	 * Walks the tree depth first. A hidden ancestor makes isShown false for its whole subtree, so
	 * nothing under it is printed.
	 */
	static void printTexts(View v) {
		if (!v.isShown()) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println("Text: " + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
	}
}
