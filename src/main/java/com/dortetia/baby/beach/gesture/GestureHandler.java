/*
 * Turns taps and horizontal flings on the main screen into baby reactions. The first gesture only
 * opens the help hint and stores a preference flag, so later gestures skip the hint. After that,
 * each gesture hides the progress bar and picks one reaction in priority order: wake a sleeping
 * baby, show a dirty one, show a crying one, or load new images. The state comes from preferences
 * and the static progress values in ProgressTimer.
 */
package com.dortetia.baby.beach.gesture;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.dortetia.baby.beach.AcHelpHint;
import com.dortetia.baby.beach.AcMain;
import com.dortetia.baby.beach.animation.BabyState;
import com.dortetia.baby.beach.prefs.Preferences;
import com.dortetia.baby.beach.progress.ProgressTimer;

/**
 *
 *Handles the gestures for the main activity
 *
 */
public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {

    private AcMain activity;

    /**
     * Main constructor
     * @param activity the activity whose gestures are handled
     */
    public GestureHandler(AcMain activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        if (!Preferences.getBoolean(activity, "KEY_GLOBAL_HINT")) {
            Intent intent = new Intent(activity, AcHelpHint.class);
            activity.startActivity(intent);
            Preferences.saveBoolean(activity, "KEY_GLOBAL_HINT", true);
        } else {
            activity.progressBar.setVisibility(View.INVISIBLE);
            final boolean isSleeping = Preferences.getBoolean(activity, "EXTRA_IS_SLEEPING");
            // On a tap, the fun hint is checked only when the animator shows none of the sleeping,
            // dirty or crying states.
            if (activity.animator.getState() != BabyState.SLEEPING
                    && activity.animator.getState() != BabyState.DIRTY
                    && activity.animator.getState() != BabyState.CRYING) {
                activity.checkFunHint();
            }
            // Bathroom progress is tested before food, so bathroom 20 with food 10 shows the dirty
            // baby.
            if (isSleeping)
                activity.wakeUp();
            else if (ProgressTimer.bathroomProgress < 29)
                activity.showDirtyBaby();
            else if (ProgressTimer.foodProgress < 28) {
                activity.showCryingBaby();
            } else {
                activity.showRandomBaby();
            }
        }
        // The base listener returns false, so the tap is not reported as consumed.
        return super.onSingleTapUp(e);
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Any exception while a fling is handled is swallowed, and the fling reports false.
        try {
            if (!Preferences.getBoolean(activity, "KEY_GLOBAL_HINT")) {
                Intent intent = new Intent(activity, AcHelpHint.class);
                activity.startActivity(intent);
                Preferences.saveBoolean(activity, "KEY_GLOBAL_HINT", true);
            } else {
                // Mostly vertical swipes are ignored: a start y of 100 and an end y of 400 drift
                // 300 px, which is over the 250 limit.
                if (Math.abs(e1.getY() - e2.getY()) > 250) return false;
                // A move left of over 120 px at over 200 px/s, for example from x 500 to 300,
                // counts as a left swipe; here the fun hint is checked whatever the animator
                // state.
                if (e1.getX() - e2.getX() > 120 && Math.abs(velocityX) > 200) {
                    activity.checkFunHint();
                    activity.progressBar.setVisibility(View.INVISIBLE);
                    if (Preferences.getBoolean(activity, "EXTRA_IS_SLEEPING"))
                        activity.wakeUp();
                    else if (ProgressTimer.bathroomProgress < 29) {
                        activity.showDirtyBaby();
                    } else if (ProgressTimer.foodProgress < 28) {
                        activity.showCryingBaby();
                    } else {
                        activity.loadImages();
                    }
                } else if (e2.getX() - e1.getX() > 120 && Math.abs(velocityX) > 200) {
                    // A right swipe runs the same tests; only its last branch differs, calling
                    // loadBabyImages.
                    activity.checkFunHint();
                    activity.progressBar.setVisibility(View.INVISIBLE);
                    if (Preferences.getBoolean(activity, "EXTRA_IS_SLEEPING"))
                        activity.wakeUp();
                    else if (ProgressTimer.bathroomProgress < 29) {
                        activity.showDirtyBaby();
                    } else if (ProgressTimer.foodProgress < 28) {
                        activity.showCryingBaby();
                    } else {
                        activity.loadBabyImages();
                    }
                }
            }
        } catch (Exception ignore) {

        }
        return false;
    }
}
