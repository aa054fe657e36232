/*
 * Checks the baby service. AcMain schedules an alarm whose pending intent starts BabyService, and
 * the boot broadcast arms a repeating RTC_WAKEUP alarm every 180000 ms. Each service run reads
 * food, bathroom, fun and energy from preferences and writes updated values. It may also post a
 * notification. run seeds the four stats and the sleeping flag, clears notifications and sends one
 * start command. stats reads everything back, with "-" when no notification is shown.
 */
package com.dortetia.baby.beach.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;
import com.dortetia.baby.beach.AcMain;
import com.dortetia.baby.beach.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class BabyServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The same preferences file the app and the service use.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("preferences_my_baby_default_model", 0);
	private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	/**
	 * Peeks at the earliest scheduled alarm without removing it.
	 */
	private ScheduledAlarm alarm() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
	}

	private String text(Notification n) {
		// "-" marks a missing notification so whole stats strings can be compared.
		return n == null ? "-" : n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	@Test
	public void alarmFromMainScreenRunsServiceAndLabelsRefresh() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		prefs.edit().putInt("EXTRA_FOOD", 3).commit();
		AcMain main = Robolectric.buildActivity(AcMain.class).create().start().postCreate(null).resume().get();
		main.animator.stop();
		ServiceController<BabyService> s = Robolectric.buildService(BabyService.class,
				shadowOf(alarm().operation).getSavedIntent()).create().startCommand(0, 1);
		// Food seeded at 3 gives the same stats and food notification as the rules case seeded
		// with 3, 40, 40, 40.
		assertEquals("2 38 39 39 " + app.getString(R.string.notify_food), stats());
		Notification n = shadowOf(nm).getNotification(8771114);
		// Tapping the notification opens AcMain as an activity.
		assertEquals(AcMain.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		assertTrue(shadowOf(n.contentIntent).isActivity());
		assertTrue(shadowOf(s.get()).isStoppedBySelf());
		// The main screen's labels show the new values; the food label keeps a trailing space.
		assertEquals("2 ", ((TextView) main.findViewById(R.id.tv_baby_food_value)).getText().toString());
		assertEquals("38", ((TextView) main.findViewById(R.id.tv_baby_bathroom_value)).getText().toString());
	}

	@Test
	public void bootReArmsRepeatingAlarm() {
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		ScheduledAlarm a = alarm();
		assertEquals(AlarmManager.RTC_WAKEUP, a.type);
		assertEquals(180000, a.interval);
		assertTrue(shadowOf(a.operation).isService());
		assertEquals(BabyService.class.getName(), shadowOf(a.operation).getSavedIntent().getComponent().getClassName());
	}

	private String run(int food, int bath, int fun, int energy, boolean sleeping) {
		prefs.edit().putInt("EXTRA_FOOD", food).putInt("EXTRA_BATHROOM", bath).putInt("EXTRA_FUN", fun)
				.putInt("EXTRA_SLEEPING", energy).putBoolean("EXTRA_IS_SLEEPING", sleeping).commit();
		// Clears notifications so a run that posts none reads "-" rather than an earlier one.
		nm.cancelAll();
		Robolectric.buildService(BabyService.class).create().startCommand(0, 1);
		return stats();
	}

	private String stats() {
		return prefs.getInt("EXTRA_FOOD", 0) + " " + prefs.getInt("EXTRA_BATHROOM", 0) + " " + prefs.getInt("EXTRA_FUN", 0)
				+ " " + prefs.getInt("EXTRA_SLEEPING", 0) + " " + text(shadowOf(nm).getNotification(8771114));
	}

	@Test
	public void rules() {
		String food = app.getString(R.string.notify_food), bath = app.getString(R.string.notify_bathroom),
				energy = app.getString(R.string.notify_energy);
		// Stats at 2 stay at 2, and with all of them low the notification shown is the energy one.
		assertEquals("2 2 2 2 " + energy, run(2, 2, 2, 2, false));
		assertEquals("2 38 39 39 " + food, run(3, 40, 40, 40, false));
		// Bathroom falls by two per run, 4 to 2; a value already below that, 1, stays where it is.
		assertEquals("39 2 39 39 " + bath, run(40, 4, 40, 40, false));
		assertEquals("39 1 39 39 " + bath, run(40, 1, 40, 40, false));
		// Energy falls by one while awake, 3 to 2, and brings the energy notification.
		assertEquals("39 38 39 2 " + energy, run(40, 40, 40, 3, false));
		// While asleep, energy rises by one and no notification appears even with bathroom at 2.
		assertEquals("39 2 39 3 -", run(40, 2, 40, 2, true));
		// Asleep energy stops at 99: both 98 and 99 end at 99.
		assertEquals("39 38 39 99 -", run(40, 40, 40, 98, true));
		assertEquals("39 38 39 99 -", run(40, 40, 40, 99, true));
	}
}
