/*
 * A milk target worth 1 point whose frame methods also record the travel direction, unlike the
 * other targets; being shot only sets the shot flag and leaves the image as it is.
 */
package com.dortetia.baby.beach.targets;

import android.content.Context;

import com.dortetia.baby.beach.R;

import java.util.Random;

public final class FallingMilkTarget extends TargetView {
    private Random random = new Random();
    /**
     * Both arrays list the same drawable twice, so the random pick changes nothing visible.
     */
    private int[] rightImages = {
            R.drawable.milk,
            R.drawable.milk
    };

    private int[] leftImages = {
            R.drawable.milk,
            R.drawable.milk
    };

    public FallingMilkTarget(Context context) {
        super(context);
    }

    @Override
    public int getPoints() {
        return 1;
    }

    @Override
    public void showRightFrame() {
        setImageResource(rightImages[random.nextInt(rightImages.length)]);
        setMovingRight(true);
    }

    @Override
    public void showLeftFrame() {
        setImageResource(leftImages[random.nextInt(leftImages.length)]);
        setMovingRight(false);
    }

    @Override
    public void onShot() {
        markShot();
    }

}
