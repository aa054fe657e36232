/*
 * Static helpers for opening a store link, padding numbers for display and testing integer text.
 */
package com.dortetia.baby.beach.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.dortetia.baby.beach.R;

public final class AppUtils {

	private final static Integer MAX_VALUE = 99;

	public static void openMarket(Context context, String url) {
		try {
			Uri uri = Uri.parse(url);
			context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (Exception e) {
			// Shown when parsing or starting the view activity throws.
			Toast.makeText(context,
					context.getResources().getString(R.string.market_not_available),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Pads one-digit values and caps large ones, e.g. 7 gives "7 " and 150 gives "99".
	 */
	public static String formatNumber(Integer i) {
		return i < 10 ? (i.toString() + " ") : i > MAX_VALUE ? MAX_VALUE.toString() : i.toString();
	}

	/**
	 * Text that parseInt rejects, such as "1.5" or empty text, gives false.
	 */
	public static boolean isInteger(String stringToCheck) {
		boolean isInteger = false;
		try {
			Integer.parseInt(stringToCheck);
			isInteger = true;
		} catch (Exception e) {
		}

		return isInteger;
	}

}
