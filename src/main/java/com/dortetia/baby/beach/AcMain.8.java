package com.dortetia.baby.beach;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.res.Resources;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.Toast;

import com.dortetia.baby.beach.animation.FramePlayer;
import com.dortetia.baby.beach.animation.FrameAction;
import com.dortetia.baby.beach.animation.BabyState;
import com.dortetia.baby.beach.frames.BabyFrameSetA;
import com.dortetia.baby.beach.frames.FrameHolder;
import com.dortetia.baby.beach.frames.FrameSets;
import com.dortetia.baby.beach.prefs.Preferences;
import com.dortetia.baby.beach.progress.ProgressTimer;
import com.dortetia.baby.beach.rewards.Reward;
import com.dortetia.baby.beach.storage.StoragePaths;
import com.dortetia.baby.beach.toast.CloudToast;

/**
 * 
 * Main activity of the game
 * 
 */
public class AcMain extends Activity implements View.OnClickListener,
		View.OnLongClickListener {

	public Resources resources;

	String packageName;

	ImageView babyImage;

	public FramePlayer animator = new FramePlayer();
	private FrameSets frameSets = new FrameSets();
	private FrameHolder frameHolder = new FrameHolder();
	BabyFrameSetA babyFrameSet = new BabyFrameSetA();
	public NotificationManager notificationManager;

	/** #### STATES AND AUDIO #### **/

	/**
	 * Stops the current animation. If nothing was playing, the listening
	 * sequence is started, otherwise the talking sequence.
	 */
	final void toggleAnimation(final ImageView babyImage, final Chronometer gameClock) {
		if(animator.isPlaying()){
			// Stopping first means the recording below never overlaps a still-running sequence.
			animator.stop();

			// The parameter babyImage shadows the field, so this.babyImage is the view being
			// animated while the parameter goes in as a separate argument. Keep both, because
			// callers may pass different views.
			animator.startRecording(this, this.babyImage,
					BabyFrameSetA.loadFramesFrom300(resources, packageName),
					BabyFrameSetA.loadFramesFrom000(resources, packageName),
					StoragePaths.getAudioFilePath(), babyImage, gameClock, BabyState.TALKING);
		}else{
			// This branch runs only when nothing is playing. The stop() call is kept for symmetry
			// with the branch above, so both paths begin from a stopped player.
			animator.stop();

			// The frame order matters: 0101 to 0109 lead in, 0110 carries START, 0111 to 0115 play
			// forward and then back down to 0111, and 0110 is repeated before the final JUMP.
			// Changing how many 0110 entries there are changes how long that last pose is held
			// before JUMP. If a name is missing from the drawables, getIdentifier returns 0 and
			// that frame gets resource id 0 rather than an error.
			animator.playRecording(this, this.babyImage, new Reward[] {
					new Reward(
							resources.getIdentifier("baby_0101", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0102", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0103", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0104", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0105", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0106", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0107", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0108", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0109", "drawable",
									packageName), FrameAction.NO_FLAG),

					new Reward(
							resources.getIdentifier("baby_0110", "drawable",
									packageName), FrameAction.START),
					new Reward(
							resources.getIdentifier("baby_0111", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0112", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0113", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0114", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0115", "drawable",
									packageName), FrameAction.NO_FLAG),

					new Reward(
							resources.getIdentifier("baby_0114", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0113", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0112", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0111", "drawable",
									packageName), FrameAction.NO_FLAG),

					new Reward(
							resources.getIdentifier("baby_0110", "drawable",
									packageName), FrameAction.NO_FLAG),

					new Reward(
							resources.getIdentifier("baby_0110", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0110", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0110", "drawable",
									packageName), FrameAction.NO_FLAG),

					new Reward(
							resources.getIdentifier("baby_0110", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0110", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0110", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0110", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0110", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0110", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0110", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0110", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0110", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0110", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0110", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0110", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0110", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0110", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0110", "drawable",
									packageName), FrameAction.NO_FLAG),
					new Reward(
							resources.getIdentifier("baby_0110", "drawable",
									packageName), FrameAction.JUMP),

			}, StoragePaths.getAudioFilePath(), babyImage, gameClock, BabyState.LISTEN);
		}
	}

	/**
	 * show hint to the user just once. For the entire
	 * playing period.
	 * @param prefKeyName unique preference key to indicate if the hint was shown
	 */
	private void showHintOnce(String prefKeyName) {
		// The flag is saved only after the toast is shown, so the hint appears once per key across
		// the whole playing period. Each distinct prefKeyName has its own once-only hint, while
		// every key shows the same food, bath and fun text.
		if (Preferences.getBoolean2(this, prefKeyName) == false) {
			CloudToast.showToast(this, R.string.hint_food_bath_fun,
					R.drawable.gesture_hold_on, Toast.LENGTH_LONG);
			Preferences.saveBoolean(this, prefKeyName, true);
		}
	}

	/**
	 * if the baby's energy is below 10 show
	 * hint to the user.
	 */
	private void checkEnergyHint() {
		// This reads the shared static ProgressTimer value at call time, so the result depends on
		// when the timer last updated it. It is a strict comparison: a value of exactly 10 shows
		// no hint.
		if (ProgressTimer.energyProgress < 10)  {
			CloudToast.showToast(this, R.string.hint_energy,
					R.drawable.icon_lamp, Toast.LENGTH_LONG);
		}
	}

	/**
	 * if the baby's fun is below 8 show
	 * hint to the user.
	 */
	public final void checkFunHint() {
		// This is a strict comparison against the shared static funProgress: 7 shows the hint, and
		// 8 does not. It is checked on every call, so repeated calls while fun stays low show the
		// toast again each time.
		if (ProgressTimer.funProgress < 8) {
			CloudToast.showToast(this, R.string.hint_fun,
					R.drawable.icon_fun, Toast.LENGTH_LONG);
		}
	}

}
