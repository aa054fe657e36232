/*
 * Covers the main baby screen end to end under Robolectric. The tests take in the name prompt on
 * first launch, the state chosen from stored stats by priority, tap and long-press care actions,
 * sleep toggling, gestures on the face, voice recording and playback, the level dialog and video
 * reward, store links, secondary screens and level-progress rules. Each test writes the shared
 * preferences file directly, then calls start(), which tears down any previous instance so only
 * one animator runs. Time mostly moves through AppLauncher.advance, while until() also caps
 * wall-clock time; the recording tests swap in a fake microphone and wait on real threads.
 */
package com.dortetia.baby.beach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioRecord;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortetia.baby.beach.animation.BabyState;
import com.dortetia.baby.beach.progress.LevelProgress;
import com.dortetia.baby.beach.service.BabyService;
import com.vungle.publisher.VunglePub;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	private SharedPreferences prefs() {
		// Mode 0 is private mode; the file name must match the one the app reads, or the seeded
		// stats are never seen.
		return context.getSharedPreferences("preferences_my_baby_default_model", 0);
	}

	/** A named baby whose rating screen was already answered, with the given stats. */
	private void known(int food, int bathroom, boolean sleeping) {
		// commit() writes synchronously, so the values are in place before the activity reads
		// them. The stored name skips the name prompt, the rate flag keeps the rate screen from
		// starting, and the hint flag keeps the first gesture from opening the help hint.
		prefs().edit().putString("EXTRA_BABY_NAME", "Lulu").putBoolean("EXTRA_RATE_ME_DONT_SHOW_2", true)
				.putBoolean("KEY_GLOBAL_HINT", true).putInt("EXTRA_FOOD", food).putInt("EXTRA_BATHROOM", bathroom)
				.putBoolean("EXTRA_IS_SLEEPING", sleeping).commit();
	}

	private ActivityController<AcMain> c;

	/** Starts the main screen as Android does, following ANDROID-BUILD.md's looper recipe. */
	private AcMain start() {
		// Several tests call start() more than once, so the previous screen's animator is stopped
		// and its activity destroyed before a new one is built.
		if (c != null) {
			c.get().animator.stop();
			c.pause().stop().destroy();
		}
		c = Robolectric.buildActivity(AcMain.class).create().start().postCreate(null).resume();
		c.get().animator.stop();
		c.visible();
		c.pause().resume();
		// Five milliseconds let the work posted during startup run.
		AppLauncher.advance(5);
		return c.get();
	}

	/** Runs the looper until done holds: ProgressTimer and FramePlayer count real time. */
	private static void until(java.util.function.BooleanSupplier done) {
		// Gives up after 30 seconds of real time without failing; callers assert the condition
		// again afterwards.
		long end = System.nanoTime() + 30_000_000_000L;
		while (!done.getAsBoolean() && System.nanoTime() < end) AppLauncher.advance(10);
	}

	private static String text(AcMain m, int id) {
		return ((TextView) m.findViewById(id)).getText().toString();
	}

	private static boolean enabled(AcMain m, int id) {
		return m.findViewById(id).isEnabled();
	}

	private static String toastText() {
		// Toasts here use a custom view, so the text is read from its toast_text child rather than
		// the toast's own text.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
	}

	private static void click(AcMain m, int id) {
		m.findViewById(id).performClick();
	}

	private static Intent nextStarted(AcMain m) {
		return shadowOf(m).getNextStartedActivity();
	}

	@Test
	public void startAsksForNameShowsStatsAndSchedulesService() {
		AcMain m = start();
		// No name is stored on a fresh install, so the name prompt is the latest dialog.
		AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(nameDialog.isShowing());
		findEdit(nameDialog.getWindow().getDecorView()).setText("Lulu");
		nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppLauncher.advance(1);
		assertEquals("Lulu", prefs().getString("EXTRA_BABY_NAME", null));
		assertEquals("Lulu", text(m, R.id.tv_baby_name));

		// The rating screen opens because it has not been answered yet.
		assertEquals(AcRateMeWith5Stars.class.getName(), nextStarted(m).getComponent().getClassName());
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(m.getSystemService(android.app.AlarmManager.class)).peekNextScheduledAlarm();
		// The service alarm repeats every 180000 ms, which is three minutes, and targets
		// BabyService.
		assertEquals(180000, alarm.interval);
		assertEquals(BabyService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		// A fresh install shows 40 for each stat, 4 bottles (the text keeps a trailing space) and
		// level 1.
		assertEquals("40", text(m, R.id.tv_baby_food_value));
		assertEquals("40", text(m, R.id.tv_baby_bathroom_value));
		assertEquals("40", text(m, R.id.tv_baby_fun_value));
		assertEquals("40", text(m, R.id.tv_baby_energy_value));
		assertEquals("4 ", text(m, R.id.tv_baby_milk));
		assertEquals("1", text(m, R.id.b_baby_level));
		assertEquals(BabyState.NORMAL, m.animator.getState());
	}

	@Test
	public void stateOnStartFollowsPriorityAndEnablesItsSections() {
		// Sleeping wins even with low food and bathroom. Awake, bathroom 20 gives DIRTY and
		// bathroom 29 with food 10 gives CRYING. Food 28 with bathroom 29 leaves the baby NORMAL
		// with every section enabled.
		known(10, 20, true);
		AcMain m = start();
		assertEquals(BabyState.SLEEPING, m.animator.getState());
		assertSections(m, false, false, false, false, true);
		known(10, 20, false);
		m = start();
		assertEquals(BabyState.DIRTY, m.animator.getState());
		assertSections(m, false, false, true, false, false);
		known(10, 29, false);
		m = start();
		assertEquals(BabyState.CRYING, m.animator.getState());
		assertSections(m, true, true, false, false, false);
		known(28, 29, false);
		m = start();
		assertEquals(BabyState.NORMAL, m.animator.getState());
		assertSections(m, true, true, true, true, true);
		assertNull(nextStarted(m));
	}

	/**
	 * A section counts as enabled only when both its label and its button are. The record and
	 * skins buttons follow the fun section.
	 */
	private static void assertSections(AcMain m, boolean games, boolean food, boolean bathroom, boolean fun, boolean energy) {
		assertEquals(games, enabled(m, R.id.tv_baby_milk) && enabled(m, R.id.b_baby_milk));
		assertEquals(food, enabled(m, R.id.tv_baby_food_value) && enabled(m, R.id.b_baby_food_value));
		assertEquals(bathroom, enabled(m, R.id.tv_baby_bathroom_value) && enabled(m, R.id.b_baby_bathroom_value));
		assertEquals(fun, enabled(m, R.id.tv_baby_fun_value) && enabled(m, R.id.b_baby_fun_value));
		assertEquals(energy, enabled(m, R.id.tv_baby_energy_value) && enabled(m, R.id.b_baby_energy_value));
		assertEquals(fun, enabled(m, R.id.b_baby_record) && enabled(m, R.id.b_baby_skins));
	}

	@Test
	public void tapsOnCareLabelsPlayTheirAnimations() {
		known(50, 50, false);
		AcMain m = start();
		click(m, R.id.tv_baby_food_value);
		assertEquals(BabyState.DRINKING_MILK, m.animator.getState());
		click(m, R.id.tv_baby_fun_value);
		assertEquals(BabyState.FUN, m.animator.getState());
		click(m, R.id.tv_baby_bathroom_value);
		// A tap on bathroom at 50 leaves the fun animation playing; after bathroom is set to 99,
		// the same tap plays the bathroom animation.
		assertEquals(BabyState.FUN, m.animator.getState());
		prefs().edit().putInt("EXTRA_BATHROOM", 99).putInt("EXTRA_MILK_BOTTLES_COUNT", 0).commit();
		click(m, R.id.tv_baby_bathroom_value);
		assertEquals(BabyState.BATHROOM, m.animator.getState());
		click(m, R.id.tv_baby_food_value);
		// With no bottles, tapping food shows the not-enough-bottles toast but still plays the
		// drinking animation.
		assertEquals(context.getString(R.string.not_enough_milk_bottles), toastText());
		assertEquals(BabyState.DRINKING_MILK, m.animator.getState());
	}

	@Test
	public void longPressFeedsToFullSpendsABottleAndReenablesSections() {
		known(90, 50, false);
		// Food 27 is written after known(), so the baby cries and only the games and food sections
		// start enabled.
		prefs().edit().putInt("EXTRA_FOOD", 27).commit();
		AcMain m = start();
		assertSections(m, true, true, false, false, false);
		m.findViewById(R.id.tv_baby_food_value).performLongClick();
		assertEquals(View.VISIBLE, m.progressBar.getVisibility());
		assertEquals(BabyState.DRINKING_MILK, m.animator.getState());
		// A long press fills food to 99 and spends one of the 4 bottles, which adds 3 level
		// progress.
		until(() -> prefs().getInt("EXTRA_FOOD", 0) == 99 && prefs().getInt("EXTRA_MILK_BOTTLES_COUNT", 0) == 3);
		AppLauncher.advance(200);
		assertEquals(99, prefs().getInt("EXTRA_FOOD", 0));
		assertEquals("99", text(m, R.id.tv_baby_food_value));
		assertEquals(3, prefs().getInt("EXTRA_MILK_BOTTLES_COUNT", 0));
		assertEquals(3, prefs().getInt("EXTRA_LEVEL_COMPLETE", 0));
		assertSections(m, true, true, true, true, true);

		// With no bottles, a long press shows the toast and leaves food at 20.
		prefs().edit().putInt("EXTRA_MILK_BOTTLES_COUNT", 0).putInt("EXTRA_FOOD", 20).commit();
		m.findViewById(R.id.tv_baby_food_value).performLongClick();
		assertEquals(context.getString(R.string.not_enough_milk_bottles), toastText());
		AppLauncher.advance(200);
		assertEquals(20, prefs().getInt("EXTRA_FOOD", 0));
	}

	@Test
	public void progressTimerStopsFunAndBathroomAt99WithoutSpendingBottles() {
		known(50, 97, false);
		prefs().edit().putInt("EXTRA_FUN", 97).commit();
		AcMain m = start();
		m.findViewById(R.id.tv_baby_fun_value).performLongClick();
		until(() -> prefs().getInt("EXTRA_FUN", 0) == 99);
		AppLauncher.advance(200);
		// Raising fun from 97 to 99 brings level progress to 2; the later bathroom fill leaves it
		// at 3 without touching the 4 bottles.
		assertEquals(2, prefs().getInt("EXTRA_LEVEL_COMPLETE", 0));
		assertEquals(99, prefs().getInt("EXTRA_FUN", 0));
		m.findViewById(R.id.tv_baby_bathroom_value).performLongClick();
		assertEquals(BabyState.BATHROOM, m.animator.getState());
		until(() -> prefs().getInt("EXTRA_BATHROOM", 0) == 99);
		AppLauncher.advance(200);
		assertEquals(99, prefs().getInt("EXTRA_BATHROOM", 0));
		assertEquals(4, prefs().getInt("EXTRA_MILK_BOTTLES_COUNT", 4));
		assertEquals(3, prefs().getInt("EXTRA_LEVEL_COMPLETE", 0));
	}

	@Test
	public void energyLabelPutsToSleepAndWakes() {
		known(50, 50, false);
		AcMain m = start();
		NotificationManager nm = m.getSystemService(NotificationManager.class);
		// A notification is posted so the test can check that putting the baby to sleep clears it.
		nm.notify(8771114, new Notification());
		click(m, R.id.tv_baby_energy_value);
		assertTrue(prefs().getBoolean("EXTRA_IS_SLEEPING", false));
		assertEquals(BabyState.SLEEPING, m.animator.getState());
		assertEquals(0, shadowOf(nm).size());
		assertSections(m, false, false, false, false, true);
		click(m, R.id.tv_baby_energy_value);
		assertFalse(prefs().getBoolean("EXTRA_IS_SLEEPING", true));
		assertEquals(BabyState.NORMAL, m.animator.getState());
		assertSections(m, true, true, true, true, true);
	}

	/**
	 * Sends down, one move at the midpoint and up, 40 ms apart in total; equal x values make a
	 * plain tap. y stays at 300.
	 */
	private static void touch(View v, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		if (fromX != toX)
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 300, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 300, 0));
		AppLauncher.advance(5);
	}

	private static int frame(AcMain m) {
		// Takes the entry name of the resource the baby image was inflated from, skips its first
		// five characters and parses the rest as the frame number.
		return Integer.parseInt(m.getResources().getResourceEntryName(shadowOf(m.babyImage.getDrawable()).getCreatedFromResId()).substring(5));
	}

	@Test
	public void gesturesOnTheBabyShowHintThenReactByState() {
		known(50, 50, false);
		// The hint flag is cleared so that the first gesture opens the help hint and sets the flag
		// again.
		prefs().edit().putBoolean("KEY_GLOBAL_HINT", false).commit();
		AcMain m = start();
		View face = m.findViewById(R.id.iv_bean_face);
		touch(face, 200, 200);
		assertEquals(AcHelpHint.class.getName(), nextStarted(m).getComponent().getClassName());
		assertTrue(prefs().getBoolean("KEY_GLOBAL_HINT", false));

		// A swipe from right to left shows frames 101 to 103, a swipe from left to right shows 81
		// to 83, and a tap on a calm baby shows one of the listed frames.
		touch(face, 400, 100);
		assertTrue(frame(m) >= 101 && frame(m) <= 103);
		touch(face, 100, 400);
		assertTrue(frame(m) >= 81 && frame(m) <= 83);
		touch(face, 200, 200);
		assertEquals(BabyState.NORMAL, m.animator.getState());
		int f = frame(m);
		assertTrue(f == 0 || f == 241 || f == 121 || f == 122);

		// Setting the static progress fields directly changes the state on the next touch: low
		// food makes the baby cry, and low bathroom then makes it dirty instead.
		com.dortetia.baby.beach.progress.ProgressTimer.foodProgress = 10;
		touch(face, 200, 200);
		assertEquals(BabyState.CRYING, m.animator.getState());
		com.dortetia.baby.beach.progress.ProgressTimer.bathroomProgress = 10;
		touch(face, 400, 100);
		assertEquals(BabyState.DIRTY, m.animator.getState());
		prefs().edit().putBoolean("EXTRA_IS_SLEEPING", true).commit();
		// With sleeping stored, a touch wakes the baby, clears the flag and moves to frames from
		// 58 up.
		touch(face, 200, 200);
		assertFalse(prefs().getBoolean("EXTRA_IS_SLEEPING", true));
		assertTrue(frame(m) >= 58);
	}

	/** The microphones read from; each delivers samples at its own pace, 11025 Hz stereo. */
	private static CopyOnWriteArrayList<AudioRecord> microphones() {
		// The list is copy-on-write because the source provider is called from recording threads
		// while the test reads it. addIfAbsent counts each recorder once.
		CopyOnWriteArrayList<AudioRecord> mics = new CopyOnWriteArrayList<>();
		ShadowAudioRecord.AudioRecordSource source = new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				// At 11025 Hz stereo, one short lasts about 1/22050 s, or roughly 45 µs. A
				// 1024-short read therefore blocks for about 46 ms, as a real microphone would.
				java.util.concurrent.locks.LockSupport.parkNanos(size * 45_000L);
				return size;
			}
		};
		ShadowAudioRecord.setSourceProvider(r -> {
			mics.addIfAbsent(r);
			return source;
		});
		return mics;
	}

	/** Waits for every microphone read from to be released. */
	private static void released(List<AudioRecord> mics) throws InterruptedException {
		// Polls up to 300 times at 10 ms, about 3 seconds of real time, then asserts each
		// recorder's state.
		for (int i = 0; i < 300 && !mics.stream().allMatch(r -> r.getState() == AudioRecord.STATE_UNINITIALIZED); i++)
			Thread.sleep(10);
		for (AudioRecord r : mics) assertEquals(AudioRecord.STATE_UNINITIALIZED, r.getState());
	}

	@Test
	public void recordingIsRepeatedByTheBaby() throws Exception {
		CopyOnWriteArrayList<AudioRecord> mics = microphones();
		known(50, 50, false);
		AcMain m = start();
		click(m, R.id.b_baby_record);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(BabyState.LISTEN, m.animator.getState());
		assertTrue(m.animator.isPlaying());
		java.io.File file = new java.io.File(com.dortetia.baby.beach.storage.StoragePaths.getAudioFilePath());
		// Waits up to 2 seconds of real time for the recording thread to create the audio file.
		for (int i = 0; i < 200 && !file.exists(); i++) Thread.sleep(10);
		assertTrue(file.exists());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppLauncher.advance(10);
		assertFalse(dialog.isShowing());
		assertEquals(BabyState.TALKING, m.animator.getState());
		assertFalse(m.animator.isPlaying());
		// Runs until the shown frame falls outside 300 to 499.
		until(() -> frame(m) >= 500 || frame(m) < 300);
		assertTrue(frame(m) >= 500 || frame(m) < 300);
		// Exactly one microphone must have been opened during the whole record-and-repeat cycle.
		assertEquals(1, mics.size());
		released(mics);
	}

	@Test
	public void stopRightAfterPlaybackStartsLeavesNoWorkerBehind() throws Exception {
		CopyOnWriteArrayList<AudioRecord> mics = microphones();
		List<Throwable> errors = new CopyOnWriteArrayList<>();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// Worker threads report uncaught exceptions here. The previous handler is restored in
		// finally so that later tests are unaffected.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> errors.add(e));
		try {
			known(50, 50, false);
			AcMain m = start();
			ImageView icon = new ImageView(m);
			Chronometer clock = new Chronometer(m);
			// record, then the baby repeats it and the screen pauses (animator.stop) before the
			// playback's thread has run
			m.toggleAnimation(icon, clock);
			// Waits up to 3 seconds for the first toggle to open a microphone before toggling
			// again.
			for (int i = 0; i < 300 && mics.isEmpty(); i++) Thread.sleep(10);
			m.toggleAnimation(icon, clock);
			m.animator.stop();
			// Gives any late worker 300 ms of real time to fail before the errors are checked.
			Thread.sleep(300);
			assertEquals(new ArrayList<Throwable>(), errors);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
	}

	@Test
	public void levelDialogAndVideoReward() {
		known(50, 50, false);
		// Level 3 with progress 40 should fill the dialog with "3" and "40 %".
		prefs().edit().putInt("EXTRA_LEVEL", 3).putInt("EXTRA_LEVEL_COMPLETE", 40).commit();
		AcMain m = start();
		click(m, R.id.b_baby_level);
		AlertDialog level = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(context.getString(R.string.dialog_level_text, "3", "40 %"),
				((TextView) level.findViewById(R.id.tv_level_text)).getText().toString());
		level.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppLauncher.advance(10);
		assertFalse(level.isShowing());

		click(m, R.id.b_baby_video);
		// With no ad playable, a toast is shown and the bottle count stays at its default of 4.
		assertEquals(context.getString(R.string.video_toast), ShadowToast.getTextOfLatestToast());
		assertEquals(4, prefs().getInt("EXTRA_MILK_BOTTLES_COUNT", 4));
		// The playable flag lives on a shared instance, so it is reset in finally; the rewarded
		// view adds one bottle, giving 5.
		VunglePub.getInstance().setAdPlayable(true);
		try {
			click(m, R.id.b_baby_video);
		} finally {
			VunglePub.getInstance().setAdPlayable(false);
		}
		assertEquals(context.getString(R.string.won_one_milk_bottle), toastText());
		assertEquals(5, prefs().getInt("EXTRA_MILK_BOTTLES_COUNT", 4));
	}

	@Test
	public void linkButtonsOpenTheirPagesOrSayMarketIsMissing() {
		known(50, 50, false);
		AcMain m = start();
		click(m, R.id.b_main_ad);
		AppLauncher.advance(500);
		Intent page = nextStarted(m);
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://market.android.com/details?id=com.example.kitty", page.getDataString());
		// Once activity checking is on, an intent that no activity resolves fails to start, so the
		// second link shows the market-not-available toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		click(m, R.id.b_baby_applications);
		AppLauncher.advance(500);
		assertEquals(context.getString(R.string.market_not_available), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menusAndInfoScreensOpenAndClose() {
		known(50, 50, false);
		AcMain m = start();
		click(m, R.id.tv_baby_milk);
		AppLauncher.advance(500);
		ShadowActivity.IntentForResult games = shadowOf(m).getNextStartedActivityForResult();
		assertEquals(AcGames.class.getName(), games.intent.getComponent().getClassName());
		// The games menu and the skins screen are started for results with request codes 5 and 3.
		assertEquals(5, games.requestCode);
		click(m, R.id.b_baby_skins);
		AppLauncher.advance(500);
		ShadowActivity.IntentForResult skins = shadowOf(m).getNextStartedActivityForResult();
		assertEquals(AcSkins.class.getName(), skins.intent.getComponent().getClassName());
		assertEquals(3, skins.requestCode);
		click(m, R.id.b_baby_about);
		AppLauncher.advance(500);
		assertEquals(AcAbout.class.getName(), nextStarted(m).getComponent().getClassName());
		// The main screen's animator is stopped before other activities are set up on the same
		// looper.
		m.animator.stop();
		assertNotNull(Robolectric.setupActivity(AcAbout.class).findViewById(android.R.id.content));

		AcHelpHint hint = Robolectric.setupActivity(AcHelpHint.class);
		hint.findViewById(R.id.iv_close_hint).performClick();
		AppLauncher.advance(500);
		assertTrue(hint.isFinishing());

		// Clears earlier intents so that the rating screen's own started intent is the first one
		// read.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		AcRateMeWith5Stars rate = Robolectric.setupActivity(AcRateMeWith5Stars.class);
		rate.findViewById(R.id.b_vote_rate).performClick();
		assertTrue(rate.isFinishing());
		assertTrue(prefs().getBoolean("EXTRA_RATE_ME_DONT_SHOW_2", false));
		assertEquals("http://market.android.com/details?id=com.example.baby.beach", shadowOf(rate).getNextStartedActivity().getDataString());
		prefs().edit().putBoolean("EXTRA_RATE_ME_DONT_SHOW_2", false).commit();
		rate = Robolectric.setupActivity(AcRateMeWith5Stars.class);
		rate.findViewById(R.id.b_vote_dont_show).performClick();
		assertTrue(rate.isFinishing());
		assertNull(shadowOf(rate).getNextStartedActivity());
		assertTrue(prefs().getBoolean("EXTRA_RATE_ME_DONT_SHOW_2", false));
		// Once the rating screen is answered, a fresh main screen starts nothing.
		assertNull(nextStarted(start()));
	}

	@Test
	public void levelProgressLevelsUpAtHundredAndCapsAtTheEnd() {
		AcAbout a = Robolectric.setupActivity(AcAbout.class);
		// 98 plus 2 moves level 4 up to 5, with progress restarting at 1 and a level-up toast.
		prefs().edit().putInt("EXTRA_LEVEL", 4).putInt("EXTRA_LEVEL_COMPLETE", 98).commit();
		LevelProgress.addLevelProgress(a, 2);
		assertEquals(5, prefs().getInt("EXTRA_LEVEL", 0));
		assertEquals(1, prefs().getInt("EXTRA_LEVEL_COMPLETE", 0));
		assertEquals(context.getString(R.string.level_up), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
		prefs().edit().putInt("EXTRA_LEVEL", 99).putInt("EXTRA_LEVEL_COMPLETE", 99).commit();
		// At level 99 with progress 99, adding 1 reaches level 100 with progress 100, and further
		// progress leaves the level at 100.
		LevelProgress.addLevelProgress(a, 1);
		assertEquals(100, prefs().getInt("EXTRA_LEVEL", 0));
		assertEquals(100, prefs().getInt("EXTRA_LEVEL_COMPLETE", 0));
		LevelProgress.addLevelProgress(a, 5);
		assertEquals(100, prefs().getInt("EXTRA_LEVEL", 0));
		prefs().edit().putInt("EXTRA_MILK_BOTTLES_COUNT", 97).commit();
		// 97 plus 5 bottles is capped at 99.
		LevelProgress.addMilkBottles(a, 5);
		assertEquals(99, prefs().getInt("EXTRA_MILK_BOTTLES_COUNT", 0));
	}

	/**
	 * Depth-first search that returns the first EditText in the dialog's tree, or null if there is
	 * none.
	 */
	private static EditText findEdit(View v) {
		if (v instanceof EditText) return (EditText) v;
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
				if (e != null) return e;
			}
		return null;
	}
}
