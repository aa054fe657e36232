/*
 * Turns accelerometer events into a shake callback. A change of more than 10 in the summed axes
 * counts as a movement. Three movements, each within 200 ms of the previous one and all inside 400
 * ms of the first, call the listener's onTrigger.
 */
package com.dortetia.baby.beach.shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.dortetia.baby.beach.callback.Callback;

/**
 * Shake detection for input devices
 */
public final class ShakeDetector implements SensorEventListener {

	private long firstShakeTime = 0;
	private long lastShakeTime;
	private int shakeCount = 0;
	private float lastX = 0, lastY = 0, lastZ = 0;
	private Callback listener;

	public final void setListener(Callback listener) {
		this.listener = listener;
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		if (Math.abs(x + y + z - lastX - lastY - lastZ) > 10) {
			long currentTime = System.currentTimeMillis();
			if (firstShakeTime == 0) {
				firstShakeTime = currentTime;
				lastShakeTime = currentTime;
			}
			// A gap of 200 ms or more, or a trigger, falls through to the reset below; for
			// example, movements at 0, 150 and 300 ms trigger.
			if (currentTime - lastShakeTime < 200) {
				lastShakeTime = currentTime;
				shakeCount = shakeCount + 1;
				lastX = x;
				lastY = y;
				lastZ = z;
				// Keep counting until three quick movements within 400 ms
				if (shakeCount < 3 || currentTime - firstShakeTime >= 400)
					return;
				listener.onTrigger();
			}
			firstShakeTime = 0;
			shakeCount = 0;
			lastShakeTime = 0;
			lastX = 0;
			lastY = 0;
			lastZ = 0;
		}
	}

}
