package com.dortetia.baby.beach.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of BabyService: runs updateStats() each time the service is started (AlarmScheduler starts
 * it every three minutes). Nothing binds to it.
 */
public abstract class AbstractBabyService extends Service {

	/**
	 * Set in onCreate, so it is null until the service has been created.
	 */
	NotificationManager notificationManager;

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// onStartCommand runs on the main thread on every start, so updateStats() must not block
		// it.
		updateStats();
		// The alarm starts it again; a killed service is not restarted on its own.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	abstract void updateStats();
}
