/*
 * Wraps one private SharedPreferences file as static helpers that store and read string, int and
 * boolean values by key. Writers open an editor, put one value and commit it, so each save is
 * written before the method returns. Readers supply a fallback when the key is absent. Other game
 * classes keep level, milk bottle and progress counters here.
 */
package com.dortetia.baby.beach.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Application Preferences
 */
public final class Preferences {

	public static void saveString(Context context, String key, String value) {
		// Every method reads and writes the same preferences file in private mode, so keys are
		// shared across all types.
		SharedPreferences settings = context.getSharedPreferences("preferences_my_baby_default_model", Context.MODE_PRIVATE);
		SharedPreferences.Editor preferencesEditor = settings.edit();
		preferencesEditor.putString(key, value);
		preferencesEditor.commit();

	}

	/**
	 * Returns the empty string when the key was never saved, so callers cannot tell an unset key
	 * from a stored empty value.
	 */
	public static String getString(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences("preferences_my_baby_default_model", Context.MODE_PRIVATE);
		return settings.getString(key, "");
	}

	/**
	 * The caller picks the fallback. LevelProgress passes 4 for the milk bottle count, so a first
	 * read yields 4.
	 */
	public static int getInt(Context context, String key, int defValue) {
		SharedPreferences settings = context.getSharedPreferences("preferences_my_baby_default_model", Context.MODE_PRIVATE);
		return settings.getInt(key, defValue);
	}

	public static void saveInt(Context context, String key, int value) {
		SharedPreferences settings = context.getSharedPreferences("preferences_my_baby_default_model", Context.MODE_PRIVATE);
		SharedPreferences.Editor preferencesEditor = settings.edit();
		preferencesEditor.putInt(key, value);
		preferencesEditor.commit();
	}

	public static void saveBoolean(Context context, String key, boolean value) {
		SharedPreferences settings = context.getSharedPreferences("preferences_my_baby_default_model", Context.MODE_PRIVATE);
		SharedPreferences.Editor preferencesEditor = settings.edit();
		preferencesEditor.putBoolean(key, value);
		preferencesEditor.commit();
	}

	public static boolean getBoolean(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences("preferences_my_baby_default_model", Context.MODE_PRIVATE);
		return settings.getBoolean(key, false);
	}

	/**
	 * Same as getInt with a fixed fallback of 1, so on a fresh install both the level and the
	 * level completion read as 1.
	 */
	public static int getIntDefaultOne(Context context, String key) {
		SharedPreferences settings = context.getSharedPreferences("preferences_my_baby_default_model", Context.MODE_PRIVATE);
		return settings.getInt(key, 1);
	}

}
