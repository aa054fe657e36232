/*
 * A duck target worth -1 point showing the egg image for either direction; being shot switches it
 * to its shot image and sets the shot flag.
 */
package com.dortetia.baby.beach.targets;

import android.content.Context;

import com.dortetia.baby.beach.R;

import java.util.Random;

public final class EggDuckTarget extends TargetView {
    private Random random = new Random();
    /**
     * With a single entry, nextInt(1) always yields 0, so this image is always chosen.
     */
    private int[] shotImages = {
            R.drawable.duck_egg_shooted1
    };

    public EggDuckTarget(Context context) {
        super(context);
    }

    @Override
    public int getPoints() {
        return -1;
    }

    @Override
    public void showRightFrame() {
        setImageResource(R.drawable.duck_egg);
    }

    @Override
    public void showLeftFrame() {
        setImageResource(R.drawable.duck_egg);
    }

    @Override
    public void onShot() {
        setImageResource(shotImages[random.nextInt(shotImages.length)]);
        markShot();
    }
}
