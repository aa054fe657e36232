/*
 * Exercises the number-guessing game and its win screen. The first test plays a binary search
 * through the on-screen keypad, checking the attempt list and the hint after each guess. It then
 * follows the won intent into the win screen and back to the game. The second test checks the
 * stars, milk bottles and level progress each attempt count earns.
 */
package com.dortetia.baby.beach;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import com.dortetia.baby.beach.prefs.Preferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class BrainGameTest {
	Activity a;

	/**
	 * Looks the id up by resource name so that digit keys can be built as "tv_number_" plus a
	 * digit.
	 */
	void tap(String id) {
		a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName())).performClick();
	}

	String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void guessesWithHintsUntilWon() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		Intent start = new Intent(RuntimeEnvironment.getApplication(), AcGameBrainGame.class).putExtra("EXTRA_LEVEL", 1);
		AcGameBrainGame game = Robolectric.buildActivity(AcGameBrainGame.class, start).setup().get();
		a = game;
		assertEquals("Guess a number from 1 to 99", text(R.id.tv_game_info_message));
		tap("tv_guess"); // an empty guess is not counted
		assertEquals("", text(R.id.tv_attempts));
		// A question mark stands in the crystal until a digit is typed, and backspace clears it to
		// empty.
		assertEquals("?", text(R.id.tv_crystal1));
		tap("tv_number_7");
		tap("tv_backspace");
		assertEquals("", text(R.id.tv_crystal1));
		int lo = 1, hi = 99, n = 0, guess;
		String tried = "";
		IntentForResult won;
		while (true) {
			// A binary search over 1 to 99 needs at most 7 guesses because 2^7 = 128 > 99, so an
			// eighth round means the hints are wrong.
			assertTrue(++n < 8);
			// For example, the first guess is (1+99)/2 = 50; after "too low" lo becomes 51 and the
			// next guess is (51+99)/2 = 75.
			guess = (lo + hi) / 2;
			for (char d : String.valueOf(guess).toCharArray()) tap("tv_number_" + d);
			tap("tv_guess");
			tried += (n > 1 ? "," : "") + guess;
			assertEquals(tried, text(R.id.tv_attempts));
			// The game starts the win screen for a result only on a correct guess, so a non-null
			// result ends the loop with guess holding the secret.
			if ((won = shadowOf(a).getNextStartedActivityForResult()) != null) break;
			String hint = "Your guess " + guess + " is too ";
			if (text(R.id.tv_message).equals(hint + "low.")) lo = guess + 1;
			else {
				assertEquals(hint + "high.", text(R.id.tv_message));
				hi = guess - 1;
			}
		}
		// The win intent carries request code 10, the attempt count and the comma-separated list
		// of guesses.
		assertEquals(10, won.requestCode);
		assertEquals(n, won.intent.getIntExtra("USER_ATTEMPTS", 0));
		assertEquals(tried, won.intent.getStringExtra("USER_NUMBERS"));
		a = Robolectric.buildActivity(AcGameBrainGameWon.class, won.intent).setup().get();
		assertTrue(text(R.id.tv_win_number).endsWith(String.valueOf(guess)));
		assertTrue(text(R.id.tv_win_attempts_info).endsWith(tried));
		tap("tv_win_new_game");
		assertTrue(a.isFinishing());
		// Passing the win screen's result code back to the game makes it start a new copy of
		// itself and finish.
		shadowOf(game).receiveResult(won.intent, shadowOf(a).getResultCode(), null);
		assertEquals(AcGameBrainGame.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void fewerAttemptsWinMoreStarsAndBottles() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		// Each pair is attempts then expected stars: 3 earns 3 stars, 4 or 5 earn 2, 6 or 7 earn
		// 1, and 8 earns none.
		int[][] attemptsStars = {{3, 3}, {4, 2}, {5, 2}, {6, 1}, {7, 1}, {8, 0}};
		for (int[] c : attemptsStars) {
			Intent won = new Intent(RuntimeEnvironment.getApplication(), AcGameBrainGameWon.class)
					.putExtra("USER_ATTEMPTS", c[0]).putExtra("USER_NUMBERS", "1").putExtra("MOBILE_CORRECT_NUMBER", 1);
			// These values are read before the win screen is built, because the screen awards on
			// creation. Preferences carry over between rounds, so they are read again each time.
			int bottles = Preferences.getInt(RuntimeEnvironment.getApplication(), "EXTRA_MILK_BOTTLES_COUNT", 4);
			int progress = Preferences.getIntDefaultOne(RuntimeEnvironment.getApplication(), "EXTRA_LEVEL_COMPLETE");
			a = Robolectric.buildActivity(AcGameBrainGameWon.class, won).setup().get();
			int stars = 0;
			for (int id : new int[] {R.id.iv_win_star_1, R.id.iv_win_star_2, R.id.iv_win_star_3}) {
				Drawable d = a.findViewById(id).getBackground();
				// A star counts only when its background was inflated from the full-star drawable.
				if (d != null && shadowOf(d).getCreatedFromResId() == R.drawable.star_full) stars++;
			}
			assertEquals(c[1], stars);
			// Each star adds one bottle and three progress points; for example, 2 stars add 2
			// bottles and 6 progress.
			assertEquals(bottles + c[1], Preferences.getInt(a, "EXTRA_MILK_BOTTLES_COUNT", 4));
			assertEquals(progress + 3 * c[1], Preferences.getIntDefaultOne(a, "EXTRA_LEVEL_COMPLETE"));
		}
	}
}
