/*
 * Runs one tick of the pet's needs on each updateStats call. It reads four counters and a sleep
 * flag from preferences, where each counter defaults to 40. It then raises or lowers the counters,
 * saves any that changed, and posts reminders.
 */
package com.dortetia.baby.beach.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import com.dortetia.baby.beach.AcMain;
import com.dortetia.baby.beach.R;
import com.dortetia.baby.beach.prefs.Preferences;

import java.util.Random;

public class BabyService extends AbstractBabyService {

	@Override
	final void updateStats() {

		int foodCount = Preferences.getInt(this, "EXTRA_FOOD", 40);
		int bathroomCount = Preferences.getInt(this, "EXTRA_BATHROOM", 40);
		int funCount = Preferences.getInt(this, "EXTRA_FUN", 40);
		int energyCount = Preferences.getInt(this, "EXTRA_SLEEPING", 40);
		boolean isSleeping = Preferences.getBoolean(this, "EXTRA_IS_SLEEPING");

		// Food stops falling at 2 and is no longer lowered, so the reminder repeats on every tick.
		if (foodCount > 2) {
			foodCount--;
			Preferences.saveInt(this, "EXTRA_FOOD", foodCount);
		}

		if (foodCount == 2) {
			showNotification(R.string.notify_food);
		}

		// Bathroom drops by two, e.g. 4 becomes 2 and 3 becomes 1.
		if (bathroomCount > 2) {
			bathroomCount--;
			bathroomCount--;
			Preferences.saveInt(this, "EXTRA_BATHROOM", bathroomCount);
		}

		// Fires at any value up to 2, but not while sleeping.
		if (bathroomCount <= 2 && !isSleeping) {
			showNotification(R.string.notify_bathroom);
		}

		if (funCount > 2) {
			Random lottery = new Random();
			int prob = lottery.nextInt(1);
			if (prob == 0) {
				funCount--;
				Preferences.saveInt(this, "EXTRA_FUN", funCount);
			}
		}

		// The sleep flag picks one branch: awake energy falls to a floor of 2, sleeping energy
		// climbs to at most 99.
		if (!isSleeping && energyCount > 2) {
			energyCount--;
			Preferences.saveInt(this, "EXTRA_SLEEPING", energyCount);
		}

		if (isSleeping && energyCount < 99) {
			energyCount++;
			Preferences.saveInt(this, "EXTRA_SLEEPING", energyCount);
		}

		if (energyCount == 2 && !isSleeping) {
			showNotification(R.string.notify_energy);
		}

		// Each start of the service does one pass only.
		stopSelf();
	}

	private void showNotification(int value) {
		Notification notification = new Notification(R.drawable.ic_launcher, getString(R.string.app_name),
				System.currentTimeMillis());

		// A fixed request code with FLAG_CANCEL_CURRENT replaces the earlier pending intent, and
		// the same notification id makes each reminder overwrite the last.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 8771114,
				new Intent(this, AcMain.class), PendingIntent.FLAG_CANCEL_CURRENT);
		notification.setLatestEventInfo(this, getString(R.string.app_name), getText(value), contentIntent);
		notificationManager.notify(8771114, notification);
	}
}
