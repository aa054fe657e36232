/*
 * Updates the stored milk bottle count and level counters in Preferences; addLevelProgress also
 * signals a level-up with a toast and a sound.
 */
package com.dortetia.baby.beach.progress;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.dortetia.baby.beach.R;
import com.dortetia.baby.beach.audio.SoundEffects;
import com.dortetia.baby.beach.prefs.Preferences;
import com.dortetia.baby.beach.toast.CloudToast;

/**
 * Progress in Levels Manager
 */
public final class LevelProgress {

	public static void addMilkBottles(Context context, int bottles) {
		// A missing count starts from 4, and the sum is capped at 99, so 97 plus 5 stores 99.
		int number = Preferences.getInt(context, "EXTRA_MILK_BOTTLES_COUNT", 4) + bottles;
		if (number < 99) {
			Preferences.saveInt(context, "EXTRA_MILK_BOTTLES_COUNT", number);
		} else {
			Preferences.saveInt(context, "EXTRA_MILK_BOTTLES_COUNT", 99);
		}
	}

	public static void addLevelProgress(Activity activity, int addLevel) {
		int levelProgress = Preferences.getIntDefaultOne(activity, "EXTRA_LEVEL_COMPLETE");
		int level = Preferences.getIntDefaultOne(activity, "EXTRA_LEVEL");
		// Level 100 with completion 100 is the final state, so further calls change nothing.
		if (!(level == 100 && levelProgress == 100)) {
			levelProgress = levelProgress + addLevel;
			// Reaching 100 raises the level and restarts completion at 1, dropping any excess: 99
			// plus 2 gives the next level with completion 1.
			if (levelProgress >= 100) {
				level = level + 1;
				Preferences.saveInt(activity, "EXTRA_LEVEL", level);
				CloudToast.showToast(activity, R.string.level_up, R.drawable.level_up, Toast.LENGTH_LONG);
				SoundEffects.playOnce(activity, R.raw.won_bottle_milk);
				levelProgress = 1;
			}
			// At level 100, completion is stored as 100, which puts the final-state check into
			// effect.
			if (level == 100) {
				Preferences.saveInt(activity, "EXTRA_LEVEL_COMPLETE", 100);
			} else {
				Preferences.saveInt(activity, "EXTRA_LEVEL_COMPLETE", levelProgress);
			}
		}
	}
}
