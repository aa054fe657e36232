/*
 * Plays the milk-hitting game on a 360x640dp xhdpi screen. The test waits for a milk target to
 * cross the screen, taps it, then misses. It pauses and resumes through the pause screen, lets the
 * clock run out into the lose screen, and in a fresh game leaves through the pause screen's
 * change-level button. Moving targets are found by their running animation's translation, because
 * their layout position does not move. The pause helper passes the pause screen's result code back
 * to the game the way Android does.
 */
package com.dortetia.baby.beach;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;
import com.dortetia.baby.beach.targets.MilkTarget;
import com.dortetia.baby.beach.targets.ScoreThresholds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HitTheMilkTest {
	AcGameHitTheMilk a;

	/** A milk bottle crossing the screen, waiting for one if none is. */
	View milkOnScreen() {
		// 600 polls of 100 ms each give milk up to 60 simulated seconds to appear.
		for (int k = 0; k < 600; k++) {
			for (int row : new int[] {R.id.layout_top, R.id.layout_center, R.id.layout_bottom})
				for (int i = 0; i < ((ViewGroup) a.findViewById(row)).getChildCount(); i++) {
					View t = ((ViewGroup) a.findViewById(row)).getChildAt(i);
					// Requiring 0 < x < 600 keeps the tap inside the 720-pixel-wide screen.
					if (t instanceof MilkTarget && t.isShown() && left(t) > 0 && left(t) < 600) return t;
				}
			AppLauncher.advance(100);
		}
		throw new AssertionError("no milk");
	}

	/** Where the moving target is drawn. */
	static int left(View t) {
		Transformation tr = new Transformation();
		// Samples the attached animation at the current animation time and reads the x translation
		// from its matrix. This needs an animation on the view, because getAnimation is used
		// without a null check.
		t.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), tr);
		float[] v = new float[9];
		tr.getMatrix().getValues(v);
		return (int) v[Matrix.MTRANS_X];
	}

	void touch(int x, int y) {
		// Only a down event is sent; the score assertions show that it alone counts as a hit or a
		// miss.
		a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the pause screen, taps a button there and returns its result to the game. */
	int pause(ActivityController<AcGameHitTheMilk> c, int button) {
		a.findViewById(R.id.tv_level_pause).performClick();
		AppLauncher.advance(300);
		IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		// Request code 9 marks the pause screen; the game is paused as it would be while the pause
		// screen covers it.
		assertEquals(9, r.requestCode);
		c.pause();
		ActivityController<AcGameHitTheMilkPause> p = Robolectric.buildActivity(AcGameHitTheMilkPause.class, r.intent).setup();
		p.get().findViewById(button).performClick();
		AppLauncher.advance(500);
		assertTrue(p.get().isFinishing());
		p.pause().stop().destroy();
		shadowOf(a).receiveResult(r.intent, shadowOf(p.get()).getResultCode(), null);
		// The resume button yields 10 and the change-level button yields 11, as the test's calls
		// assert.
		return shadowOf(p.get()).getResultCode();
	}

	@Test
	public void hitsScoreUntilTheMinuteEnds() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		Intent start = new Intent(RuntimeEnvironment.getApplication(), AcGameHitTheMilk.class).putExtra("EXTRA_LEVEL", 1);
		ActivityController<AcGameHitTheMilk> c = Robolectric.buildActivity(AcGameHitTheMilk.class, start).setup();
		a = c.get();
		// Progress starts one point below the pass threshold, so the single hit crosses it and
		// shows the bottle toast.
		a.bottleProgress = ScoreThresholds.SCORE_LEVEL_PASS - 1;
		View milk = milkOnScreen();
		int[] at = new int[2];
		milk.getLocationInWindow(at);
		// x comes from the animation's translation, while y comes from the window location, since
		// the row does not move vertically.
		touch(left(milk) + 10, at[1] + 10);
		assertEquals("Score: 1", text(R.id.tv_level_score));
		assertTrue(ShadowToast.showedCustomToast(a.getString(R.string.won_one_milk_bottle), R.id.toast_text));
		// Touching the score bar counts as a miss and vibrates for 60 ms.
		touch(400, 20); // the score bar: a miss
		assertEquals(60, shadowOf((Vibrator) a.getSystemService("vibrator")).getMilliseconds());

		String left = text(R.id.tv_time);
		assertEquals(10, pause(c, R.id.tv_menu_resume));
		c.resume();
		AppLauncher.advance(20);
		// String order matches time order here only because both texts share one format.
		assertTrue(text(R.id.tv_time).compareTo(left) <= 0); // the clock goes on from where it stopped
		assertFalse(a.isFinishing());

		IntentForResult end = null;
		// Polls once per simulated second for up to 90 seconds until the game starts its end
		// screen.
		for (int s = 0; s < 90 && end == null; s++) {
			AppLauncher.advance(1000);
			end = shadowOf(a).getNextStartedActivityForResult();
		}
		assertEquals(AcGameHitTheMilkLose.class.getName(), end.intent.getComponent().getClassName());
		c.pause();
		AcGameHitTheMilkLose lose = Robolectric.buildActivity(AcGameHitTheMilkLose.class, end.intent).setup().get();
		// A score of 1 stays below the 60 points needed, so the lose screen opens.
		assertEquals("You need 60 points to win. Try again!", ((TextView) lose.findViewById(R.id.tv_hero_text)).getText().toString());
		lose.findViewById(R.id.tv_hero_ok).performClick();
		AppLauncher.advance(1000);
		assertTrue(lose.isFinishing());
		// Result code 0 from the lose screen makes the game finish.
		shadowOf(a).receiveResult(end.intent, 0, null);
		assertTrue(a.isFinishing());

		// A fresh game is built from the same start intent for the change-level path.
		c = Robolectric.buildActivity(AcGameHitTheMilk.class, start).setup();
		a = c.get();
		assertEquals(11, pause(c, R.id.tv_menu_change_level));
		assertTrue(a.isFinishing());
	}
}
