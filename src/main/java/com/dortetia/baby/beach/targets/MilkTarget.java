/*
 * A milk target worth 1 point that shows one image in both directions and, when shot, picks a shot
 * image at random before setting the shot flag.
 */
package com.dortetia.baby.beach.targets;

import android.content.Context;

import com.dortetia.baby.beach.R;

import java.util.Random;

public final class MilkTarget extends TargetView {
    private Random random = new Random();
    /**
     * Both entries name the same drawable, so either random pick looks the same.
     */
    private int[] shotImages = {
            R.drawable.milk_shooted,
            R.drawable.milk_shooted
    };

    public MilkTarget(Context context) {
        super(context);
    }

    @Override
    public int getPoints() {
        return 1;
    }

    @Override
    public void showRightFrame() {
        setImageResource(R.drawable.milk);
    }

    @Override
    public void showLeftFrame() {
        setImageResource(R.drawable.milk);
    }

    @Override
    public void onShot() {
        setImageResource(shotImages[random.nextInt(shotImages.length)]);
        markShot();
    }
}
