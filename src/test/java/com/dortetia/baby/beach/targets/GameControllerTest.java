/*
 * Exercises the hit-the-milk target and round logic on a bare Activity with three RelativeLayout
 * rows. The TargetManager test checks which spawned targets add points and how spawnAll fills the
 * rows. The GameController tests check that start, pause and start leave a single timer and spawn
 * message, and that reset removes them. They also check how the score's share of spawned points
 * picks the lose or won screen, its stars and its level score. end forces a nearly finished round
 * by setting score and timeLeft directly.
 */
package com.dortetia.baby.beach.targets;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dortetia.baby.beach.AcGameHitTheMilkLose;
import com.dortetia.baby.beach.AcGameHitTheMilkWon;
import com.dortetia.baby.beach.R;
import com.dortetia.baby.beach.prefs.Preferences;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedMessageQueue;

@RunWith(RobolectricTestRunner.class)
public class GameControllerTest {
	Activity a = Robolectric.buildActivity(Activity.class).create().get();
	RelativeLayout top = new RelativeLayout(a), mid = new RelativeLayout(a), low = new RelativeLayout(a);

	@Test
	public void onlyPositivePointsAreCounted() {
		TargetManager m = new TargetManager(a, top, mid, low);
		m.spawn(top, new MilkTarget(a), false);
		m.spawn(mid, new OrangeDuckTarget(a), true);
		m.spawn(low, new CherryDuckTarget(a), false);
		m.spawn(low, new EggDuckTarget(a), false);
		m.spawn(top, new FallingMilkTarget(a), false);
		// the first three are hidden and cannot be shot, so their points do not count
		assertEquals(1, m.getPoints());
		assertEquals(View.INVISIBLE, m.getTargets().get(2).getVisibility());
		assertEquals(View.VISIBLE, m.getTargets().get(3).getVisibility());
		m.spawnAll(); // one target a row
		// Each row gains one child: top goes from two to three, mid from one to two, low from two
		// to three.
		assertEquals(3, top.getChildCount());
		assertEquals(2, mid.getChildCount());
		assertEquals(3, low.getChildCount());
	}

	/**
	 * Number of messages waiting in the paused main looper's queue.
	 */
	static int queued() {
		return ((ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue())).internalGetSize();
	}

	@Test
	public void resumingAfterPauseKeepsOneSpawnLoopThatResetStops() {
		// level 2 spawns nothing, so the timer and the spawn loop are all that the game queues
		GameController g = new GameController(a, top, mid, low, new TextView(a), 2);
		shadowOf(Looper.getMainLooper()).idle();
		// Baseline taken after idling, before the game queues anything.
		int none = queued();
		g.start();
		g.pause();
		g.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Exactly two extra messages, the timer and the spawn loop, even though start ran twice.
		assertEquals(none + 2, queued());
		g.reset();
		assertEquals(none, queued());
	}

	/** Plays a round of the level to its end with the given score; returns the result screen started. */
	IntentForResult end(GameController g, int score) {
		g.score = score;
		// A timeLeft this low lets two seconds of idling end the round.
		g.timeLeft = 1000;
		g.start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Resetting afterwards empties the queue so the next call starts a clean round.
		g.reset();
		return shadowOf(a).getNextStartedActivityForResult();
	}

	@Test
	public void passScoreAndStarsFromTheShareOfPoints() {
		// level 2 spawns nothing, so the points stay as spawned here
		GameController g = new GameController(a, top, mid, low, new TextView(a), 2);
		for (int i = 0; i < 103; i++) g.getTargetManager().spawn(top, new MilkTarget(a), false); // 100 points
		// 59 of 100 points loses and starts the lose screen with request code 23 + 1 = 24.
		IntentForResult r = end(g, 59);
		assertEquals(AcGameHitTheMilkLose.class.getName(), r.intent.getComponent().getClassName());
		assertEquals(24, r.requestCode);
		// Rows of score, stars and level score against 100 points: 60 to 72 give one or two stars,
		// 73 and up three, and 120 raises the level score to 2.
		int[][] scoreStars = {{60, 1, 1}, {69, 1, 1}, {70, 2, 1}, {72, 2, 1}, {73, 3, 1}, {120, 3, 2}};
		for (int[] s : scoreStars) {
			r = end(g, s[0]);
			assertEquals(AcGameHitTheMilkWon.class.getName(), r.intent.getComponent().getClassName());
			assertEquals(23, r.requestCode);
			assertEquals(s[1], r.intent.getIntExtra("EXTRA_LEVEL_TOTAL_SCORE", -1));
			assertEquals(s[2], r.intent.getIntExtra("LEVEL_SCORE", -1));
		}
		// 25 more milk targets bring the points to 125, so 64 is 51% and 65 is 52%.
		for (int i = 0; i < 25; i++) g.getTargetManager().spawn(top, new MilkTarget(a), false);
		assertEquals(0, end(g, 64).intent.getIntExtra("EXTRA_LEVEL_TOTAL_SCORE", -1)); // 51%
		assertEquals(1, end(g, 65).intent.getIntExtra("EXTRA_LEVEL_TOTAL_SCORE", -1)); // 52%

		// the won screen shows the stars and awards a bottle a LEVEL_SCORE and three times that in progress
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		// The kill count is what the won screen shows as Hits.
		g.kills = 7;
		Intent won = end(g, 125).intent;
		Activity w = Robolectric.buildActivity(AcGameHitTheMilkWon.class, won).setup().get();
		// 125 of 125 points gives three stars and level score 2, shown as "Score: 2".
		assertEquals(3f, ((RatingBar) w.findViewById(R.id.rating_winner)).getRating(), 0);
		assertEquals("Score: 2\nHits: 7", ((TextView) w.findViewById(R.id.tv_menu_winner_score)).getText().toString());
		assertEquals(4 + 2, Preferences.getInt(w, "EXTRA_MILK_BOTTLES_COUNT", 4));
		assertEquals(1 + 6, Preferences.getIntDefaultOne(w, "EXTRA_LEVEL_COMPLETE"));
	}
}
