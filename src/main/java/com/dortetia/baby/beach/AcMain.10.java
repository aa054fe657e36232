package com.dortetia.baby.beach;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dortetia.baby.beach.animation.AnimationHelper;
import com.dortetia.baby.beach.animation.BabyState;
import com.dortetia.baby.beach.animation.FrameAction;
import com.dortetia.baby.beach.animation.FramePlayer;
import com.dortetia.baby.beach.audio.SoundPlayer;
import com.dortetia.baby.beach.frames.BabyFrames;
import com.dortetia.baby.beach.frames.FrameTable;
import com.dortetia.baby.beach.frames.FunFrames;
import com.dortetia.baby.beach.prefs.Preferences;
import com.dortetia.baby.beach.progress.ProgressTimer;
import com.dortetia.baby.beach.progress.ProgressType;
import com.dortetia.baby.beach.sprite.Frame;
import com.dortetia.baby.beach.toast.CloudToast;

/**
 * Screen that switches the baby between drinking, fun and bathroom animations when a label is
 * long-pressed. Each branch stops the running animation and progress timer before starting new
 * ones.
 */
public class AcMain extends Activity implements View.OnClickListener, View.OnLongClickListener {

	/**
	 * Package used to resolve drawables by name through resources.getIdentifier.
	 */
	String packageName;
	public Resources resources;

	ImageView babyImage;
	public ProgressBar progressBar;
	public NotificationManager notificationManager;

	/**
	 * Created with the activity. All three branches reuse this one player and stop it before each
	 * play.
	 */
	public FramePlayer animator = new FramePlayer();

	private SoundPlayer soundPlayer;

	private TextView foodLabel;
	private TextView bathroomLabel;
	private TextView funLabel;

	@Override
	public boolean onLongClick(View v) {
		// Long-press handler for the three activity labels. Views are matched by identity, so a
		// view other than these three skips every branch but still plays the click sound.
		if (v == foodLabel) {
			AnimationHelper.playFadeIn(AcMain.this, foodLabel);
			AnimationHelper.playFadeIn(AcMain.this, foodButton);

			// no milk bottles left: tell the user and skip the click sound
			if (Integer.valueOf(Preferences.read(AcMain.this, "EXTRA_MILK_BOTTLES_COUNT", 4)).intValue() == 0) {
				CloudToast.show(AcMain.this, R.string.not_enough_milk_bottles,
						R.drawable.milk, 0);
				// Returning true consumes the long press and skips the menu click sound below, so
				// an empty milk supply gives only the cloud toast.
				return true;
			}

			// Stop the current animation before starting another on the same image, so two frame
			// sequences never drive babyImage at once.
			animator.stop();

			// The progress timer is static and shared. Stopping it first keeps only one progress
			// run feeding progressBar.
			ProgressTimer.stopProgress();
			ProgressTimer.startProgress(AcMain.this, progressBar,
					ProgressType.FOOD);

			animator.play(AcMain.this, babyImage,
					drinkingFrames.buildFrames(resources, packageName),
					BabyState.DRINKING_MILK);
		} else if (v == funLabel) {
			AnimationHelper.playFadeIn(AcMain.this, funLabel);
			AnimationHelper.playFadeIn(AcMain.this, funButton);

			animator.stop();

			ProgressTimer.stopProgress();

			ProgressTimer.startProgress(AcMain.this, progressBar,
					ProgressType.FUN);
			// Fun sequence of 60 frames. It runs 0141 to 0160, then 0021 up to 0030 and back down
			// to 0021, then 0141 to 0160 again. The ball sound is tied to frame 0150 and so plays
			// twice per run. Each id is looked up by name at play time, so a renamed drawable
			// makes getIdentifier return 0 rather than fail at compile time.
			animator.play(AcMain.this, babyImage, new Frame[] {
					new Frame(resources.getIdentifier("baby_0141", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0142", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0143", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0144", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0145", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0146", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0147", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0148", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0149", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0150", "drawable", packageName), R.raw.ball, FrameAction.SOUND),
					new Frame(resources.getIdentifier("baby_0151", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0152", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0153", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0154", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0155", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0156", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0157", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0158", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0159", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0160", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0021", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0022", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0023", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0024", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0025", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0026", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0027", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0028", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0029", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0030", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0029", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0028", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0027", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0026", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0025", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0024", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0023", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0022", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0021", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0141", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0142", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0143", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0144", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0145", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0146", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0147", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0148", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0149", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0150", "drawable", packageName), R.raw.ball, FrameAction.SOUND),
					new Frame(resources.getIdentifier("baby_0151", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0152", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0153", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0154", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0155", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0156", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0157", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0158", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0159", "drawable", packageName), FrameAction.NO_FLAG),
					new Frame(resources.getIdentifier("baby_0160", "drawable", packageName), FrameAction.NO_FLAG) },
					BabyState.FUN);
		} else if (v == bathroomLabel) {
			AnimationHelper.playFadeIn(AcMain.this, bathroomLabel);
			AnimationHelper.playFadeIn(AcMain.this, bathroomButton);
			// Only the bathroom branch fades the baby image as well as the label and button.
			AnimationHelper.playFadeIn(AcMain.this, babyImage);

			animator.stop();

			ProgressTimer.stopProgress();
			ProgressTimer.startProgress(AcMain.this, progressBar,
					ProgressType.BATHROOM);

			animator.play(AcMain.this, babyImage,
					bathroomImages.buildFrames(resources, packageName),
					BabyState.BATHROOM);
		}

		// Reached by all three branches and by unmatched views, but not by the no-milk early
		// return.
		soundPlayer.play(R.raw.menu_click);
		// Returning false leaves the long press unconsumed, so the view's own handling may also
		// run.
		return false;
	}

	/**
	 * Kept as a field but not read in onLongClick. The fun branch builds its frames inline
	 * instead.
	 */
	private FunFrames funFrames = new FunFrames();

	/**
	 * Supplies the frame list for the bathroom animation, built with the current resources and
	 * package name.
	 */
	private BabyFrames bathroomImages = new BabyFrames();

	/**
	 * Supplies the frame list for the drinking animation.
	 */
	private FrameTable drinkingFrames = new FrameTable();

	private Button foodButton;

	private Button bathroomButton;

	private Button funButton;

	private ImageView beanFaceImage;
}
