/*
 * Runs the slot machine with its three wheels. One test clicks the spin button twenty times and
 * replays the payout rule itself. The other sets the wheel positions through spin and checks the
 * win label and the bottle and level counts in the game's preferences file. setUp has to build the
 * activity before the wheels are looked up.
 */
package com.dortetia.baby.beach;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;
import java.time.Duration;
import kankan.wheel.widget.WheelView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SlotMachineTest {
	AcGameSlotMachine a;
	WheelView[] w;

	@Before
	public void start() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		// as AcMain starts it for games menu result 105
		a = Robolectric.buildActivity(AcGameSlotMachine.class,
				new Intent(RuntimeEnvironment.getApplication(), AcGameSlotMachine.class)).setup().get();
		w = new WheelView[] { a.findWheel(R.id.slot_1), a.findWheel(R.id.slot_2), a.findWheel(R.id.slot_3) };
	}

	/**
	 * True when all three wheels show the same item.
	 */
	boolean match() {
		return w[0].getCurrentItem() == w[1].getCurrentItem() && w[0].getCurrentItem() == w[2].getCurrentItem();
	}

	String wins() {
		return ((TextView) a.findViewById(R.id.tv_slot_wins)).getText().toString();
	}

	/**
	 * Reads the game's preferences file; callers pass the value they expect when nothing has been
	 * stored yet.
	 */
	int pref(String key, int def) {
		SharedPreferences p = a.getSharedPreferences("preferences_my_baby_default_model", 0);
		return p.getInt(key, def);
	}

	@Test
	public void spinsScrollTheWheelsAndEveryThirdMatchWins() {
		// A match already on screen at launch counts as the first match; bottles start at the
		// default 4.
		int matches = match() ? 1 : 0, bottles = 4, first = w[0].getCurrentItem();
		boolean moved = false;
		for (int s = 1; s <= 20; s++) {
			a.spinButton.performClick();
			assertEquals("Spins: " + s, a.countText.getText().toString());
			// Three seconds of looper time let the spin's scroll come to rest before the wheels
			// are read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			moved |= w[0].getCurrentItem() != first;
			// Every third match is a win; symbol 3 pays three bottles and any other symbol one, so
			// reaching six matches on symbol 0 adds one.
			if (match() && ++matches % 3 == 0)
				bottles += w[0].getCurrentItem() == 3 ? 3 : 1;
			assertEquals("Wins: " + matches / 3, wins());
			assertEquals(bottles, pref("EXTRA_MILK_BOTTLES_COUNT", 4));
		}
		// At least one of the twenty spins must have changed the first wheel.
		assertTrue(moved);
	}

	/** Stops the wheels on these symbols: each makes a full turn of four items from it. */
	void spin(int... symbols) {
		for (int i = 0; i < 3; i++) w[i].setCurrentItem(symbols[i]);
		for (WheelView v : w) v.scroll(4);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void eachSpinCountsOneMatchAndTheSymbolSetsThePay() {
		int n = 0;
		// Spins onto symbol 3 until the first win, giving up after four spins.
		while (wins().equals("Wins: 0") && n < 4) {
			spin(3, 3, 3);
			n++;
		}
		// the match on launch counts, so the first win takes two or three matches
		assertTrue(n >= 2 && n <= 3);
		// After that win on symbol 3, both stored counts read 7.
		assertEquals(7, pref("EXTRA_MILK_BOTTLES_COUNT", 4));
		assertEquals(7, pref("EXTRA_LEVEL_COMPLETE", 1));
		// 0,1,0 is no match; the next two 0,0,0 spins are the fourth and fifth matches, so the
		// label stays at one win until the sixth.
		spin(0, 1, 0);
		spin(0, 0, 0);
		spin(0, 0, 0);
		assertEquals("Wins: 1", wins());
		spin(0, 0, 0);
		assertEquals("Wins: 2", wins());
		// The second win, on symbol 0, pays one bottle (7 to 8) and moves level progress from 7 to
		// 10.
		assertEquals(8, pref("EXTRA_MILK_BOTTLES_COUNT", 4));
		assertEquals(10, pref("EXTRA_LEVEL_COMPLETE", 1));
	}
}
