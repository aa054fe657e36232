/*
 * A duck target worth -1 point that shows the same cherries image in both directions and swaps to
 * a shot image when hit.
 */
package com.dortetia.baby.beach.targets;

import android.content.Context;

import com.dortetia.baby.beach.R;

import java.util.Random;

public final class CherryDuckTarget extends TargetView {
    private Random random = new Random();
    /**
     * Holds one image, so the random pick in onShot always returns index 0.
     */
    private int[] shotImages = {
            R.drawable.duck_cherries_shoot1
    };

    public CherryDuckTarget(Context context) {
        super(context);
    }

    @Override
    public int getPoints() {
        return -1;
    }

    @Override
    public void showRightFrame() {
        setImageResource(R.drawable.duck_cherries);
    }

    @Override
    public void showLeftFrame() {
        setImageResource(R.drawable.duck_cherries);
    }

    @Override
    public void onShot() {
        setImageResource(shotImages[random.nextInt(shotImages.length)]);
        markShot();
    }
}
