package com.dortetia.baby.beach;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dortetia.baby.beach.animation.BabyState;
import com.dortetia.baby.beach.animation.FrameAction;
import com.dortetia.baby.beach.animation.FramePlayer;
import com.dortetia.baby.beach.frames.CryingFrames;
import com.dortetia.baby.beach.frames.DirtyFrames;
import com.dortetia.baby.beach.frames.LevelLoader;
import com.dortetia.baby.beach.frames.NormalFrames;
import com.dortetia.baby.beach.prefs.Preferences;
import com.dortetia.baby.beach.progress.ProgressTimer;
import com.dortetia.baby.beach.rewards.Reward;
import com.dortetia.baby.beach.shake.ShakeDetector;
import com.dortetia.baby.beach.targets.GameState;
import com.startapp.android.publish.StartAppAd;
import com.vungle.publisher.VunglePub;

public class AcMain extends Activity implements View.OnClickListener, View.OnLongClickListener {

	public NotificationManager notificationManager;

	public FramePlayer animator = new FramePlayer(); 

	// Views
	public ProgressBar progressBar;
	public Resources resources;
	String packageName;

	// Baby moving animation
	private ShakeDetector sensorListener;
	private SensorManager sensorManager;

	// Frames set
	private NormalFrames normalFrames = new NormalFrames();
	private LevelLoader frameSource = new LevelLoader();
	private DirtyFrames dirtyFrames = new DirtyFrames();
	private CryingFrames cryingFrames = new CryingFrames();

	AlertDialog dialog;
	private AlertDialog confirmDialog;
	private boolean skipResume = false;

	ImageView babyImage;

	private boolean suspended = false;

	// Ad
	private StartAppAd startAppAd= new StartAppAd(this);
	final VunglePub vunglePub = VunglePub.getInstance();

	@Override
	protected void onResume() {
		super.onResume();
		startAppAd.onResume();
		vunglePub.onResume();

		// The accelerometer listener is registered on every resume and must be removed in onPause,
		// or shake detection keeps firing and draining battery while the activity is hidden.
		sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);

		// The preference file name must match the one unregistered in onPause. The listener is
		// held in a field so the same instance can be removed, since SharedPreferences keeps
		// registered listeners only weakly.
		getSharedPreferences("preferences_my_baby_default_model", MODE_PRIVATE).registerOnSharedPreferenceChangeListener(preferenceListener);
		// Stats are refreshed once here because changes made while paused were not delivered to
		// the listener.
		refreshStats();

		// Reset the animation of baby image
		if(!skipResume) {
			animator.stop();

			// If baby is sleeping
			if(Preferences.readBoolean(this, "EXTRA_IS_SLEEPING")) {
				animator.play(this, babyImage, LevelLoader.loadSprites(resources, packageName), BabyState.SLEEPING);
			} else {
				// Needs are checked in a fixed priority: sleeping first, then bathroom below 29,
				// then food below 28. Only one state is shown, so a baby that is both dirty and
				// hungry shows as dirty until the bathroom value reaches 29.
				if(ProgressTimer.bathroomProgress < 29) {
					// Each state enables a different set of the seven sections; dirty leaves only
					// the third enabled, crying only the first two, normal all seven.
					setSectionsEnabled(false, false, true, false, false, false, false);
					animator.stop();
					animator.play(this, babyImage, DirtyFrames.loadFrames(resources, packageName), BabyState.DIRTY);
				} else if(ProgressTimer.foodProgress < 28) {
					setSectionsEnabled(true, true, false, false, false, false, false);
					animator.stop();
					// Frames 0261-0275 play once as a lead-in; 0276 is tagged START and the final
					// 0276 is tagged JUMP, which appears to loop between them. The repeated frames
					// (0278, 0280, ... 0290) hold those poses for two ticks, and the second half
					// walks back down to 0277, so the crying motion swings forward and back.
					Reward cryingFrames[] = {
							new Reward(resources.getIdentifier("baby_0261", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0262", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0263", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0264", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0265", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0266", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0267", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0268", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0269", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0270", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0271", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0272", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0273", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0274", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0275", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0276", "drawable", packageName), FrameAction.START),
							new Reward(resources.getIdentifier("baby_0277", "drawable", packageName), R.raw.crying, FrameAction.SOUND),
							new Reward(resources.getIdentifier("baby_0278", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0278", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0279", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0280", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0280", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0281", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0282", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0282", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0283", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0284", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0284", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0285", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0286", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0286", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0287", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0288", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0288", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0289", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0290", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0290", "drawable", packageName), FrameAction.NO_FLAG),

							new Reward(resources.getIdentifier("baby_0289", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0288", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0288", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0287", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0286", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0286", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0285", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0284", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0284", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0283", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0282", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0282", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0281", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0280", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0280", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0279", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0278", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0278", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0277", "drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0276", "drawable", packageName), FrameAction.JUMP)

					};
					animator.play(this, babyImage, cryingFrames, BabyState.CRYING);
				} else {
					setSectionsEnabled(true, true, true, true, true, true, true);
					animator.play(this, babyImage, NormalFrames.loadFrames(resources, packageName), BabyState.NORMAL);
				}
			}

			// GameState.paused is a static flag, so it survives across activity instances; it is
			// cleared before the ad loads so a single pause gives a single interstitial.
			if(GameState.paused) {
				GameState.paused = false;
				loadInterstitialAd();
			}
		} else if(skipResume){
			skipResume = false;
		}
		

	}


	/**
	 * Any change to any key in the preference file triggers a full stats refresh.
	 */
	private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
		@Override
		public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			refreshStats();
		}
	};

	@Override
	protected void onPause() {
		// When suspended, the sensor and preference listeners, dialogs, animation and progress
		// timer are all left running through the pause.
		if(!suspended) {
			sensorManager.unregisterListener(sensorListener);
			getSharedPreferences("preferences_my_baby_default_model", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(preferenceListener);

			// Dialogs are dismissed so they do not leak a window once the activity goes to the
			// background.
			if(dialog != null)
				dialog.dismiss();

			if(confirmDialog != null)
				confirmDialog.dismiss();

			animator.stop();
			skipResume = false;	
			// The static progress timer is stopped here and its bar hidden; onResume reads the
			// static progress values directly when it picks the state.
			ProgressTimer.stopProgress();
			progressBar.setVisibility(ProgressBar.INVISIBLE);
		} 

		// super.onPause() runs after the listeners are removed. The Vungle pause runs after it,
		// the reverse of the order used in onResume.
		super.onPause();
		vunglePub.onPause();
	}
}
