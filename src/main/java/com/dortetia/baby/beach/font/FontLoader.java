/*
 * Builds a Typeface from the bundled Calculator.ttf asset and creates a new one on every call.
 */
package com.dortetia.baby.beach.font;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

/**
 * Loads a custom font
 *
 */
public final class FontLoader {
    public static Typeface loadFont(Context context) {
        final AssetManager assets = context.getAssets();
        return Typeface.createFromAsset(assets, "Calculator.ttf");
    }
}
