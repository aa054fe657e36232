/*
 * Base view for a target that slides across a row: subclasses choose the image for each direction
 * and the point value, while this class keeps the shot flag, a recorded row position and the hit
 * test against the running animation.
 */
package com.dortetia.baby.beach.targets;

import android.content.Context;
import android.graphics.Matrix;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;

public abstract class TargetView extends ImageView {

    /**
     * Reused on every hitTest call to receive the animation's current transform.
     */
    private Transformation transformation = new Transformation();

    private int yPosition;

    private boolean shot;

    private boolean movingRight;

    public final int getYPosition() {
        return yPosition;
    }

    public final void setYPosition(int yPosition) {
        this.yPosition = yPosition;
    }

    public final void cancelAnimation() {
        if (getAnimation() != null) {
            getAnimation().cancel();
        }
    }

    /**
     * Call only while an animation is attached, since getAnimation() is used directly. Left comes
     * from the animation's current X translation and top from the y argument, not yPosition;
     * bounds are half-open, so with translation 200 and a 100-pixel-wide drawable, x 200 to 299
     * hits and 300 misses.
     */
    public final boolean hitTest(int y, int x, int yPoint) {
        // current horizontal offset of the running translate animation
        getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
        float[] matrixValues = new float[9];
        transformation.getMatrix().getValues(matrixValues);
        int left = Math.round(matrixValues[Matrix.MTRANS_X]);
        int right = left + getDrawable().getIntrinsicWidth();
        int top = y;
        int bottom = top + getDrawable().getIntrinsicHeight();
        return (x >= left) && (x < right) && (yPoint >= top) && (yPoint < bottom);
    }

    public TargetView(Context context) {
        super(context);
    }

    public final boolean isShot() {
        return shot;
    }

    public final void markShot() {
        this.shot = true;
    }

    public abstract int getPoints();

    public final void setMovingRight(boolean movingRight) {
        this.movingRight = movingRight;
    }

    public abstract void showRightFrame();

    public abstract void showLeftFrame();

    public abstract void onShot();

}
