/*
 * Animates one of three progress bars toward 99 by reposting a single Runnable on a shared
 * Handler, and copies each step into Preferences. startProgress builds that Runnable and stores it
 * in tick so stopProgress can remove it; each call replaces tick. The counters, the tick timing
 * and bottleWon are static, so every started bar shares them. When a bar first reaches 99 while
 * bottleWon is clear, the runnable cancels a notification, plays a sound and adds level progress
 * through LevelProgress. stopProgress clears bottleWon for the next round.
 */
package com.dortetia.baby.beach.progress;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.dortetia.baby.beach.AcMain;
import com.dortetia.baby.beach.R;
import com.dortetia.baby.beach.prefs.Preferences;

/**
 * Progress Manager
 */
public final class ProgressTimer {

	private static MediaPlayer player;
	private static Handler handler = new Handler();
	private static Runnable tick;
	private static long lastTickTime = 0;
	/**
	 * Minimum milliseconds between increments: at 49 ms, a bar starting from 0 reaches 99 in about
	 * 99 × 49 ≈ 4.9 seconds.
	 */
	public static int tickIntervalMs = 49;
	public static Integer foodProgress = 0;
	public static Integer funProgress = 0;
	public static Integer bathroomProgress = 0;
	public static Integer energyProgress = 0;
	/**
	 * Shared by all bar types: once any bar pays out, no other bar pays out until stopProgress
	 * resets it.
	 */
	public static boolean bottleWon = false;

	public static void startProgress(final AcMain cont, final ProgressBar bar, final ProgressType type) {
		bar.setVisibility(View.VISIBLE);
		tick = new Runnable() {

			@Override
			public void run() {
				// The runnable reposts itself at once and steps the counter only when the interval
				// has passed, rather than posting with a delay.
				if (System.currentTimeMillis() - lastTickTime >= tickIntervalMs) {
					lastTickTime = System.currentTimeMillis();
					if (type == ProgressType.FOOD) {
						// Once the counter is at 99, the runnable stops reposting, which ends the
						// loop for this bar.
						if (foodProgress < 99) {
							foodProgress = foodProgress + 1;
							bar.setProgress(foodProgress);
							Preferences.saveInt(cont, "EXTRA_FOOD", foodProgress);
							// Only the food bar re-enables the sections, spends one milk bottle
							// and grants 2 level progress; the fun and bathroom bars grant 1.
							if (foodProgress.equals(99) && !bottleWon) {
								cont.setSectionsEnabled(true, true, true, true, true, true, true);
								cont.notificationManager.cancel(8771114);
								bottleWon = true;
								player = MediaPlayer.create(cont, R.raw.won_bottle_milk);
								player.start();
								player.setOnCompletionListener(new OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer mp) {
										// Reset and release run when playback completes, which
										// frees each player created here.
										mp.reset();
										mp.release();
									}

								});
								Preferences.saveInt(cont, "EXTRA_MILK_BOTTLES_COUNT", Preferences.getInt(cont, "EXTRA_MILK_BOTTLES_COUNT", 4) - 1);
								LevelProgress.addLevelProgress(cont, 2);
							}
							handler.post(this);
						}
					} else if (type == ProgressType.FUN) {
						if (funProgress < 99) {
							funProgress = funProgress + 1;
							bar.setProgress(funProgress);
							Preferences.saveInt(cont, "EXTRA_FUN", funProgress);
							if (funProgress.equals(99) && !bottleWon) {
								cont.notificationManager.cancel(8771114);
								bottleWon = true;
								player = MediaPlayer.create(cont, R.raw.won_bottle_milk);
								player.start();
								player.setOnCompletionListener(new OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer mp) {
										mp.reset();
										mp.release();
									}

								});
								LevelProgress.addLevelProgress(cont, 1);
							}
							handler.post(this);
						}
					} else if (type == ProgressType.BATHROOM) {
						if (bathroomProgress < 99) {
							bathroomProgress = bathroomProgress + 1;
							bar.setProgress(bathroomProgress);
							Preferences.saveInt(cont, "EXTRA_BATHROOM", bathroomProgress);
							if (bathroomProgress.equals(99) && !bottleWon) {
								cont.notificationManager.cancel(8771114);
								bottleWon = true;
								player = MediaPlayer.create(cont, R.raw.won_bottle_milk);
								player.start();
								player.setOnCompletionListener(new OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer mp) {
										mp.reset();
										mp.release();
									}

								});
								LevelProgress.addLevelProgress(cont, 1);
							}
							handler.post(this);
						}
					}
				} else {
					// Interval not yet elapsed: refresh and check again
					if (type == ProgressType.FOOD) {
						bar.setProgress(foodProgress);
						Preferences.saveInt(cont, "EXTRA_FOOD", foodProgress);
						handler.post(this);
					} else if (type == ProgressType.FUN) {
						bar.setProgress(funProgress);
						Preferences.saveInt(cont, "EXTRA_FUN", funProgress);
						handler.post(this);
					} else if (type == ProgressType.BATHROOM) {
						bar.setProgress(bathroomProgress);
						Preferences.saveInt(cont, "EXTRA_BATHROOM", bathroomProgress);
						handler.post(this);
					}
				}
			}
		};
		handler.post(tick);
	}

	public static void stopProgress() {
		if (tick != null) {
			bottleWon = false;
			handler.removeCallbacks(tick);
		}
	}
}
