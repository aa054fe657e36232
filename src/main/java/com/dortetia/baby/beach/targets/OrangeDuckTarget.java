/*
 * A duck target worth -1 point using the orange image in both directions; onShot swaps in the only
 * shot image and sets the shot flag.
 */
package com.dortetia.baby.beach.targets;

import android.content.Context;

import com.dortetia.baby.beach.R;

import java.util.Random;

public final class OrangeDuckTarget extends TargetView {
    private Random random = new Random();
    private int[] shotImages = {
            R.drawable.duck_orange_shooted1
    };

    public OrangeDuckTarget(Context context) {
        super(context);
    }

    @Override
    public int getPoints() {
        // Negative, so TargetManager leaves this target out of the total it uses as the percentage
        // denominator.
        return -1;
    }

    @Override
    public void showRightFrame() {
        setImageResource(R.drawable.duck_orange);
    }

    @Override
    public void showLeftFrame() {
        setImageResource(R.drawable.duck_orange);
    }

    @Override
    public void onShot() {
        setImageResource(shotImages[random.nextInt(shotImages.length)]);
        markShot();
    }
}
