/*
 * Shared, mutable static defaults for a gray color, font size and drawing offsets.
 */
package com.dortetia.baby.beach.util;

import android.graphics.Color;

public final class Defaults {

	public static int grayColor = Color.rgb(106, 106, 106);
	public static float fontSize = 7;

	public static float offsetX = 0.0f;
	public static float offsetY = 0.0f;
}
