/*
 * Builds the path of "audio.wav" inside a "Baby" folder on external storage.
 */
package com.dortetia.baby.beach.storage;

import android.os.Environment;

public final class StoragePaths {
	public static String getAudioFilePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath()
			.concat("/Baby/")
			.concat("audio.wav");
	}
}
