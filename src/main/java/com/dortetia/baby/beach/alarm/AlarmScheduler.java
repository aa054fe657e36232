/*
 * Makes AlarmManager start BabyService every 180000 ms (3 minutes), firing first at once and
 * waking the device. Because the request code 1711 and the intent are fixed, repeated calls
 * replace the same alarm instead of adding another.
 */
package com.dortetia.baby.beach.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dortetia.baby.beach.service.BabyService;

/**
 * The class is wrapper around {@link android.app.AlarmManager}
 */
public final class AlarmScheduler {

    public static void scheduleService(Context context) {
        final AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        final Intent serviceIntent = new Intent(context, BabyService.class);
        final PendingIntent alarmIntent = PendingIntent.getService(context, 1711, serviceIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 180000, alarmIntent);
    }

}
