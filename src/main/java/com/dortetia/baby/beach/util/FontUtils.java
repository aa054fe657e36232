/*
 * Builds a typeface from a font file stored in the activity's assets.
 */
package com.dortetia.baby.beach.util;

import android.app.Activity;
import android.graphics.Typeface;

public final class FontUtils {

	public static Typeface loadFont(Activity activity) {
		return Typeface.createFromAsset(activity.getAssets(), "COOPBL.TTF");
	}
}
