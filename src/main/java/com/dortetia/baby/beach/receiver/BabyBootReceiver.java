/*
 * Reschedules the service alarm through AlarmScheduler whenever this receiver gets a broadcast.
 */
package com.dortetia.baby.beach.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dortetia.baby.beach.alarm.AlarmScheduler;

public class BabyBootReceiver extends BroadcastReceiver {
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.content.BroadcastReceiver#onReceive(android.content.Context,
	 * android.content.Intent)
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Any intent triggers this, since the action is never checked.
		AlarmScheduler.scheduleService(context);
	}

}
