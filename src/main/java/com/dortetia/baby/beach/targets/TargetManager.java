/*
 * Each spawn sets the target's direction image, adds it to a row and to the shared list, then
 * starts a five-second slide across the display width. spawnAll does one spawn per row on each
 * GameController tick, picking each row's target with a fresh random roll, and GameController
 * reads the list and the point total.
 */
package com.dortetia.baby.beach.targets;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Spawns targets into three rows and sums the positive points of every target that can be shot.
 * That sum is the denominator for the end-of-round percentage.
 */
public final class TargetManager {

    private Activity activity;

    private List<TargetView> targets = new ArrayList<TargetView>();

    private int points = 0;

    public List<TargetView> getTargets() {
        return targets;
    }

    public int getPoints() {
        return points;
    }

    /**
     * Counts every spawn, hidden ones included, and nothing resets it, so only this manager's
     * first three spawns are affected.
     */
    private int spawnCount = 0;

    private RelativeLayout topRow;

    private RelativeLayout midRow;

    private RelativeLayout bottomRow;

    public TargetManager(Activity activity,
            RelativeLayout topRow,
            RelativeLayout midRow,
            RelativeLayout bottomRow) {
        this.activity = activity;
        this.topRow = topRow;
        this.midRow = midRow;
        this.bottomRow = bottomRow;
    }

    public void spawn(final RelativeLayout viewGroup,
            final TargetView target,
            final boolean movingRight) {

        target.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        if (movingRight) {
            target.showRightFrame();
        } else {
            target.showLeftFrame();
        }

        viewGroup.addView(target);
        // Records the row's top edge at spawn time; if the row has not been laid out yet, this
        // is 0.
        target.setYPosition(viewGroup.getTop());

        targets.add(target);

        // define animation
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int displayWidth = metrics.widthPixels;

        // Needs the image set by showRightFrame or showLeftFrame above, as the width is read from
        // the current drawable.
        int targetWidth = target.getDrawable().getIntrinsicWidth();

        int right = displayWidth + targetWidth;
        int left = -targetWidth;

        Animation animation;
        // Offsets are relative to the view's laid-out spot; with a 1080-pixel display and a
        // 100-pixel drawable, right is 1180 and left is -100, so movingRight true travels from
        // 1180 to -100 and false from -100 to 1180.
        if (movingRight) {
            animation = new TranslateAnimation(right, left, 0, 0);
        } else {
            animation = new TranslateAnimation(left, right, 0, 0);
        }
        animation.setDuration(5000);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        // Holds the view at its end offset, past the display edge, instead of jumping back to its
        // start when the five seconds end.
        animation.setFillAfter(true);

        target.startAnimation(animation);
        // The first three targets this manager spawns are hidden and stopped at once; they stay in
        // the list, but as they cannot be shot their points do not count.
        if (spawnCount < 3) {
            target.setVisibility(View.INVISIBLE);
            target.cancelAnimation();
        }

        int score = target.getPoints();
        // Only positive values count, so the -1 ducks never lower the total; at level 1 the three
        // targets of the first spawnAll call never count.
        if (score > 0 && spawnCount >= 3) {
            points += score;
        }
        spawnCount++;
    }

    public void spawnAll() {
        // Top row: a roll of 2 out of 0 to 3, one time in four, gives an orange duck, otherwise
        // milk.
        if (new Random().nextInt(4) == 2) {
            spawn(topRow, new OrangeDuckTarget(activity), false);
        } else {
            spawn(topRow, new MilkTarget(activity), false);
        }

        // Middle row: 1 gives a cherry duck, 2 an egg duck, and 0 or 3 give milk, so milk comes
        // half the time.
        int midRoll = new Random().nextInt(4);
        if (midRoll == 1) {
            spawn(midRow, new CherryDuckTarget(activity), true);
        } else if (midRoll == 2) {
            spawn(midRow, new EggDuckTarget(activity), true);
        } else {
            spawn(midRow, new MilkTarget(activity), true);
        }

        int bottomRoll = new Random().nextInt(4);
        // Bottom row: 2 gives an orange duck, 3 an egg duck, and 0 or 1 give milk.
        if (bottomRoll == 2) {
            spawn(bottomRow, new OrangeDuckTarget(activity), false);
        } else if (bottomRoll == 3) {
            spawn(bottomRow, new EggDuckTarget(activity), false);
        } else {
            spawn(bottomRow, new MilkTarget(activity), false);
        }
    }
}
