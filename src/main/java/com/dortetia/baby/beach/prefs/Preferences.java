package com.dortetia.baby.beach.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Application Preferences
 */
public final class Preferences {

	public static void saveString(Context context, String mString, String idString) {
		// Every method reads and writes the same preferences file in private mode (0), so keys are
		// shared across all types.
		SharedPreferences settings = context.getSharedPreferences("preferences_my_baby_default_model", 0);
		SharedPreferences.Editor preferencesEditor = settings.edit();
		preferencesEditor.putString(mString, idString);
		// commit writes synchronously and blocks the calling thread until the file is saved.
		preferencesEditor.commit();

	}

	public static String getString(Context context, String mString) {
		SharedPreferences settings = context.getSharedPreferences("preferences_my_baby_default_model", 0);
		// A missing key reads as an empty string, not null.
		return settings.getString(mString, "");
	}

	public static int getInt(Context context, String mInt, int defInt) {
		SharedPreferences settings = context.getSharedPreferences("preferences_my_baby_default_model", 0);
		return settings.getInt(mInt, defInt);
	}

	public static void saveInt(Context context, String mInt, int anyInt) {
		SharedPreferences settings = context.getSharedPreferences("preferences_my_baby_default_model", 0);
		SharedPreferences.Editor preferencesEditor = settings.edit();
		preferencesEditor.putInt(mInt, anyInt);
		preferencesEditor.commit();
	}

	public static void saveBoolean(Context context, String mBoolean, boolean rightBool) {
		SharedPreferences settings = context.getSharedPreferences("preferences_my_baby_default_model", 0);
		SharedPreferences.Editor preferencesEditor = settings.edit();
		preferencesEditor.putBoolean(mBoolean, rightBool);
		preferencesEditor.commit();
	}

	public static boolean getBoolean(Context context, String mBoolean) {
		SharedPreferences settings = context.getSharedPreferences("preferences_my_baby_default_model", 0);
		// A missing key reads as false.
		return settings.getBoolean(mBoolean, false);
	}

	public static int getIntDefaultOne(Context context, String mInt) {
		SharedPreferences settings = context.getSharedPreferences("preferences_my_baby_default_model", 0);
		// A missing key reads as 1, which level tracking relies on as its starting value.
		return settings.getInt(mInt, 1);
	}

}
