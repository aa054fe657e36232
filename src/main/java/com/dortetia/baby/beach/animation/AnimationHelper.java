package com.dortetia.baby.beach.animation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.dortetia.baby.beach.R;

/**
 * Contains animations that can be applied to different views. It's just a helper to keep UI code clean
 */
public final class AnimationHelper {

    /**
     * Play the fade animation on the view
     * @param context Context
     * @param view View to animate
     */
	public static void playFadeIn(Context context, View view) {
		// Reset rewinds the loaded animation so it starts from its first frame.
		final Animation anim = AnimationUtils.loadAnimation(context, R.anim.fade);
		anim.reset();
		view.startAnimation(anim);
	}

    /**
     * Start animation
     * @param context Context
     * @param view View to animate
     * @param animationResource Animation ID
     */
	public static void playAnimation(Context context, View view, int animationResource) {
		final Animation anim = AnimationUtils.loadAnimation(context, animationResource);
		anim.reset();
		view.startAnimation(anim);
	}

    /**
     * Play the fade animation and finish the activity when it ends
     * @param activity Activity to finish
     * @param view View to animate
     */
	public static void fadeOutAndFinish(final Activity activity, View view) {
		final Animation anim = AnimationUtils.loadAnimation(activity, R.anim.fade);
		anim.reset();
		view.startAnimation(anim);
		// The listener is attached after startAnimation; the end callback still fires because the
		// animation ends on a later frame.
		anim.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public final void onAnimationStart(Animation animation) {
			}

			@Override
			public final void onAnimationRepeat(Animation animation) {
			}

			@Override
			public final void onAnimationEnd(Animation animation) {
				// The activity finishes only after the fade ends, so the fade stays visible.
				activity.finish();
			}
		});
	}

    /**
     * Animate view and finish activity
     * @param act Activity to finish
     * @param view View to animate
     * @param anim Animation ID
     */
	public static void animateAndFinish(final Activity act, View view, int anim) {
		// Despite the variable name, any animation resource can be passed in.
		final Animation fade = AnimationUtils.loadAnimation(act, anim);
		fade.reset();
		view.startAnimation(fade);
		fade.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public final void onAnimationStart(Animation animation) {
			}

			@Override
			public final void onAnimationRepeat(Animation animation) {
			}

			@Override
			public final void onAnimationEnd(Animation animation) {
				act.finish();
			}
		});
	}

    /**
     * Play the fade animation and start the activity when it ends
     * @param activity Activity to call
     * @param intent Intent to start
     * @param view View to animate
     */
    public static void fadeOutAndStartActivity(final Activity activity, final Intent intent, View view) {
        final Animation anim = AnimationUtils.loadAnimation(activity, R.anim.fade);
        anim.reset();
        view.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
            	// Any failure to start the activity, not only a missing one, shows the
            	// market-not-available message.
            	try {
            		activity.startActivity(intent);
            	} catch(Exception e) {
            		 Toast.makeText(activity, R.string.market_not_available, Toast.LENGTH_LONG).show();
            	}
            }
        });
    }

    /**
     * Play the fade animation and start the activity for result when it ends
     * @param activity Activity to call
     * @param intent Intent to start
     * @param requestCode Requested activity code
     * @param view Calling view
     */
    public static void fadeOutAndStartActivityForResult(final Activity activity, final Intent intent, final int requestCode, View view) {
        final Animation anim = AnimationUtils.loadAnimation(activity, R.anim.fade);
        anim.reset();
        view.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                try {
                	activity.startActivityForResult(intent, requestCode);
                } catch (ActivityNotFoundException e) {
            		 Toast.makeText(activity, R.string.activity_not_found, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
