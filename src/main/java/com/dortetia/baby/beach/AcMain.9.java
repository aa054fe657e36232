package com.dortetia.baby.beach;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dortetia.baby.beach.animation.BabyState;
import com.dortetia.baby.beach.animation.FrameAction;
import com.dortetia.baby.beach.animation.FramePlayer;
import com.dortetia.baby.beach.dialogs.AppDialogs;
import com.dortetia.baby.beach.frames.BabyFrameSetA;
import com.dortetia.baby.beach.frames.FrameHolderH;
import com.dortetia.baby.beach.frames.FrameTable;
import com.dortetia.baby.beach.frames.LevelLoader;
import com.dortetia.baby.beach.prefs.Preferences;
import com.dortetia.baby.beach.progress.ProgressTimer;
import com.dortetia.baby.beach.rewards.Reward;
import com.dortetia.baby.beach.toast.CloudToast;
import com.vungle.publisher.VunglePub;

/**
 * Main screen of the app. One click listener handles every button and label by comparing the
 * clicked view against the stored fields, so a view only reacts if it is assigned to one of these
 * fields and has this activity as its listener.
 */
public class AcMain extends Activity implements View.OnClickListener, View.OnLongClickListener {

	private TextView homeButton;

	private ImageView beanFaceImage;

	private TextView foodButton2;
	private Button foodButton;

	private TextView bathroomLabel;
	private Button bathroomButton;

	private Button playgroundButton;

	private Button funButton;
	private TextView funLabel;

	private TextView energyText;
	private Button energyButton;

	

	ImageView babyImage;

	private Button playButton;

	private Button applicationsButton;

	private Button adButton;

	

	private Button levelButton;
	ImageView recordButton;

	public ProgressBar progressBar;

	private Button milkButton;
	private Button videoButton;
	private com.dortetia.baby.beach.audio.SoundPlayer soundPlayer;
	public FramePlayer animator = new FramePlayer();
	private BabyFrameSetA bathroomFrames = new BabyFrameSetA();
	private LevelLoader frameSource = new LevelLoader();
	private FrameTable drinkingFrames = new FrameTable();
	private FrameHolderH eventHub = new FrameHolderH();
	/**
	 * Set to true just before games or skins is opened for a result, so other code can tell this
	 * screen is leaving for a screen of its own.
	 */
	private boolean launchingActivity = false;
	public NotificationManager notificationManager;
	public Resources resources;

	String packageName;
	
	private AlertDialog confirmDialog;

	private Button aboutButton;
	
	private TextView gamesButton;

	private ContextThemeWrapper themeContext;
	final VunglePub vunglePub = VunglePub.getInstance();
	/**
	 * Kept as a field, not a local, so the chronometer tick listener can dismiss the recording
	 * dialog. The listener reads the field when it ticks, not when it is created.
	 */
	AlertDialog dialog;
	private Button skinsButton;
	private Button facebookButton;
	@Override
	public void onClick(View v) {
		// Each external link or screen is opened through the fade helper, which starts the intent
		// after the clicked view fades.
		if (v == facebookButton) {
			soundPlayer.play(R.raw.menu_click);
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/u/0/100000000000000000000/posts"));
			com.dortetia.baby.beach.animation.AnimationHelper.fadeOutAndStartActivity(this, i, facebookButton);
		}
		// Renaming is done in a dialog built on themeContext, so it takes that theme instead of
		// the activity's own.
		if (v == homeButton) {
			com.dortetia.baby.beach.animation.AnimationHelper.playFadeIn(this, homeButton);
			AppDialogs.editBabyName(themeContext, homeButton);
			
		}

		else if (v == playButton) {
			soundPlayer.play(R.raw.menu_click);
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://mobile.twitter.com/example_user"));
			com.dortetia.baby.beach.animation.AnimationHelper.fadeOutAndStartActivity(this, i, playButton);
		}
		else if (v == aboutButton ) {
			soundPlayer.play(R.raw.menu_click);
			Intent i = new Intent(this, AcAbout.class);
			com.dortetia.baby.beach.animation.AnimationHelper.fadeOutAndStartActivity(this, i, aboutButton);

		}
		else if (v == applicationsButton ) {
			soundPlayer.play(R.raw.menu_click);
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"Sample Studio\""));
			com.dortetia.baby.beach.animation.AnimationHelper.fadeOutAndStartActivity(this, i, applicationsButton);

		}
		
		else if (v == levelButton) {
			soundPlayer.play(R.raw.menu_click);
			com.dortetia.baby.beach.animation.AnimationHelper.playFadeIn(this, levelButton);
			AlertDialog.Builder builder = new AlertDialog.Builder(themeContext);
			builder.setTitle(R.string.dialog_level_title);
			LayoutInflater li = getLayoutInflater();
			View view2 = li.inflate(R.layout.level_dialog, null);
			TextView level_text = (TextView) view2.findViewById(R.id.tv_level_text);
			// Both values read as 1 when never saved. The completion value is shown with a percent
			// sign added.
			Integer levelTrue = com.dortetia.baby.beach.prefs.Preferences.getIntDefaultOne(this, "EXTRA_LEVEL");
			Integer levelComplete = com.dortetia.baby.beach.prefs.Preferences.getIntDefaultOne(this, "EXTRA_LEVEL_COMPLETE");
			
			
			level_text.setText(getString(R.string.dialog_level_text, levelTrue.toString(), levelComplete.toString()+" %"));
			builder.setView(view2);
			// The OK button only closes the dialog. It is the only way out because the dialog
			// cannot be cancelled.
			builder.setPositiveButton(R.string.dialog_level_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {

				}
			});

			builder.setCancelable(false);
			confirmDialog = builder.create();
			confirmDialog.show();
		}
		
		else if(v == videoButton){
			com.dortetia.baby.beach.animation.AnimationHelper.playFadeIn(this, videoButton);
			// Tries Wi-Fi first, then mobile, then whatever network is active. Each lookup may
			// return null, so each one is null-checked before isConnected.
			ConnectivityManager netinfo = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo Wifi = netinfo.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			boolean isConnected = false;
			if (Wifi != null && Wifi.isConnected()) {
				isConnected = true;
			} else {
				NetworkInfo mobile = netinfo.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (mobile != null && mobile.isConnected()) {
					isConnected = true;
				} else {
					NetworkInfo active = netinfo.getActiveNetworkInfo();
					if (active != null && active.isConnected()) {
						isConnected = true;
					}
				}
			}
			// Connectivity and ad readiness are checked before the ad plays. A bottle is awarded
			// only when both are true at the moment of the click.
			if (isConnected && vunglePub.isAdPlayable()) {
				CloudToast.showToast(AcMain.this, R.string.won_one_milk_bottle, R.drawable.milk, 0);
				com.dortetia.baby.beach.audio.SoundEffects.playOnce(AcMain.this, R.raw.won_bottle_milk);
				com.dortetia.baby.beach.progress.LevelProgress.addMilkBottles(this, 1);
			} else {
				Toast.makeText(this, R.string.video_toast, Toast.LENGTH_LONG).show();
			}

			
				// Play an ad
			       vunglePub.playAd();

			
		}
		

		else if (v == foodButton2) {
			// Sections are re-enabled only while food is below 99. At 99 or more the enable flags
			// stay as they were.
			if (com.dortetia.baby.beach.progress.ProgressTimer.foodProgress < 99) {
				setSectionsEnabled(true, true, false, false, false, false, false);
			}
			soundPlayer.play(R.raw.menu_click);
			com.dortetia.baby.beach.animation.AnimationHelper.playFadeIn(this, foodButton2);
			com.dortetia.baby.beach.animation.AnimationHelper.playFadeIn(this, foodButton);
			// Records that the food hint was seen, so it is not shown again. The key spelling must
			// match wherever the hint is read, including "BARHROOM" for the bathroom hint.
			markHintShown("EXTRA_HINT_FOOD");
			interruptSleep();

			Integer milkBottles;
			// When the count was never saved, it reads as 4. A stored 0 means no bottles, and then
			// the table's drinking frames play instead of the inline sequence.
			milkBottles = com.dortetia.baby.beach.prefs.Preferences.getInt2(this, "EXTRA_MILK_BOTTLES_COUNT", 4);
			// The count is compared after auto-unboxing. getInt2 returns a value, so the Integer
			// is not null here.
			if (milkBottles == 0) {

				CloudToast.showToast(AcMain.this, R.string.not_enough_milk_bottles, R.drawable.milk, 0);
				// The running animation and the progress timer are stopped before a new sequence
				// starts, so two sequences never drive babyImage at once.
				animator.stop();
				ProgressTimer.stopProgress();
				progressBar.setVisibility(View.INVISIBLE);
				animator.play(this, babyImage, drinkingFrames.buildFrames(resources, packageName), BabyState.DRINKING_MILK);

			}

			else {
				animator.stop();
				ProgressTimer.stopProgress();
				progressBar.setVisibility(View.INVISIBLE);
				// Inline drinking sequence. Frames 0000 to 0010 play forward and back down to
				// 0000, then 0021 to 0030 forward and back to 0021. This is 42 frames in all, and
				// every one has NO_FLAG. getIdentifier returns 0 for a missing drawable name, so
				// renaming a drawable breaks one frame without any compile error.
				animator.play(this, babyImage, new Reward[] { new Reward(resources.getIdentifier("baby_0000", "drawable", packageName), FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0001", "drawable", packageName), FrameAction.NO_FLAG), new Reward(
						resources.getIdentifier("baby_0002", "drawable", packageName), FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0003", "drawable", packageName), FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0004", "drawable", packageName),
						FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0005", "drawable", packageName), FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0006", "drawable", packageName), FrameAction.NO_FLAG), new Reward(
						resources.getIdentifier("baby_0007", "drawable", packageName), FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0008", "drawable", packageName), FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0009", "drawable", packageName),
						FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0010", "drawable", packageName), FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0009", "drawable", packageName), FrameAction.NO_FLAG), new Reward(
						resources.getIdentifier("baby_0008", "drawable", packageName), FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0007", "drawable", packageName), FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0006", "drawable", packageName),
						FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0005", "drawable", packageName), FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0004", "drawable", packageName), FrameAction.NO_FLAG), new Reward(
						resources.getIdentifier("baby_0003", "drawable", packageName), FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0002", "drawable", packageName), FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0001", "drawable", packageName),
						FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0000", "drawable", packageName), FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0021", "drawable", packageName), FrameAction.NO_FLAG), new Reward(
						resources.getIdentifier("baby_0022", "drawable", packageName), FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0023", "drawable", packageName), FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0024", "drawable", packageName),
						FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0025", "drawable", packageName), FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0026", "drawable", packageName), FrameAction.NO_FLAG), new Reward(
						resources.getIdentifier("baby_0027", "drawable", packageName), FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0028", "drawable", packageName), FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0029", "drawable", packageName),
						FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0030", "drawable", packageName), FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0029", "drawable", packageName), FrameAction.NO_FLAG), new Reward(
						resources.getIdentifier("baby_0028", "drawable", packageName), FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0027", "drawable", packageName), FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0026", "drawable", packageName),
						FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0025", "drawable", packageName), FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0024", "drawable", packageName), FrameAction.NO_FLAG), new Reward(
						resources.getIdentifier("baby_0023", "drawable", packageName), FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0022", "drawable", packageName), FrameAction.NO_FLAG), new Reward(resources.getIdentifier("baby_0021", "drawable", packageName),
						FrameAction.NO_FLAG), }, BabyState.DRINKING_MILK);
			}

		} else if (v == bathroomLabel) {

			

			// Above 29, every section is enabled again. This check runs before the bathroom
			// animation is chosen.
			if (ProgressTimer.bathroomProgress > 29) {
				setSectionsEnabled(true, true, true, true, true, true, true);
			}
			markHintShown("EXTRA_HINT_BARHROOM");
			soundPlayer.play(R.raw.menu_click);
			com.dortetia.baby.beach.animation.AnimationHelper.playFadeIn(this, bathroomLabel);
			com.dortetia.baby.beach.animation.AnimationHelper.playFadeIn(this, bathroomButton);
			com.dortetia.baby.beach.animation.AnimationHelper.playFadeIn(this, babyImage);
			ProgressTimer.stopProgress();
			progressBar.setVisibility(View.INVISIBLE);
			// The bathroom frames replace the current animation only when progress is 99 or more.
			// Below that, only the timer and progress bar are stopped.
			if (ProgressTimer.bathroomProgress < 99) {

			}

			else {
				animator.stop();
				animator.play(this, babyImage, bathroomFrames.loadFrames(resources, packageName), BabyState.BATHROOM);
			}

		} else if (v == funLabel) {
			
			soundPlayer.play(R.raw.menu_click);

			com.dortetia.baby.beach.animation.AnimationHelper.playFadeIn(this, funLabel);
			com.dortetia.baby.beach.animation.AnimationHelper.playFadeIn(this, funButton);
			markHintShown("EXTRA_HINT_FUN");
			// Any sleep is interrupted first, so the fun animation never plays over a sleeping
			// baby.
			interruptSleep();
			animator.stop();
			ProgressTimer.stopProgress();
			progressBar.setVisibility(View.INVISIBLE);

			// Fun sequence. Frames 0501 to 0520 play and back to 0500, then the same loop as the
			// drinking sequence follows. Only the first pass of 0505 carries the laugh sound.
			// START marks 0000 and JUMP marks the final 0021, and FramePlayer acts on these flags,
			// so moving them changes where the loop restarts.
			animator.play(this, babyImage, new Reward[] { new Reward(resources.getIdentifier("baby_0501", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0502", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0503", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0504", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0505", "drawable", packageName), R.raw.child_laughing ,FrameAction.SOUND),
					new Reward(resources.getIdentifier("baby_0506", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0507", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0508", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0509", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0510", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0511", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0512", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0513", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0514", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0515", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0516", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0517", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0518", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0519", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0520", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0519", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0518", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0517", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0516", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0515", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0514", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0513", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0512", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0511", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0510", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0509", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0508", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0507", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0506", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0505", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0504", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0503", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0502", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0501", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0500", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0000", "drawable", packageName), FrameAction.START),
					new Reward(resources.getIdentifier("baby_0001", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0002", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0003", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0004", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0005", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0006", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0007", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0008", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0009", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0010", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0009", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0008", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0007", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0006", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0005", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0004", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0003", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0002", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0001", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0000", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0021", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0022", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0023", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0024", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0025", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0026", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0027", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0028", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0029", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0030", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0029", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0028", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0027", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0026", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0025", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0024", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0023", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0022", "drawable", packageName), FrameAction.NO_FLAG), 
					new Reward(resources.getIdentifier("baby_0021", "drawable", packageName), FrameAction.JUMP), 
					},

			BabyState.FUN);

		} else if (v == energyText) {
			soundPlayer.play(R.raw.menu_click);

			com.dortetia.baby.beach.animation.AnimationHelper.playFadeIn(this, energyText);
			com.dortetia.baby.beach.animation.AnimationHelper.playFadeIn(this, energyButton);

			// Toggles sleep from the stored flag. The flag is the source of truth, not the button
			// state.
			if (Preferences.getBoolean2(this, "EXTRA_IS_SLEEPING")) {
				wakeUp();
			} else {
				goToSleep();
			}
		}

		else if (v == recordButton) {
			soundPlayer.play(R.raw.menu_click);
			
			com.dortetia.baby.beach.animation.AnimationHelper.playFadeIn(this, recordButton);
			AlertDialog.Builder builder = new AlertDialog.Builder(themeContext);
			builder.setTitle(R.string.dialog_recordig_title);
			LayoutInflater li = getLayoutInflater();
			View view2 = li.inflate(R.layout.record_dialog, null);
			final ImageView b_dialog_recorder = (ImageView) view2.findViewById(R.id.b_dialog_record);
			final Chronometer chronometer = (Chronometer) view2.findViewById(R.id.chronometer_dialog);
			chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

				@Override
				public void onChronometerTick(Chronometer ticked) {
					// The maximum-length check only runs on API 16 and above. On older devices,
					// recording stops only through the Done button or cancel.
					if (Build.VERSION.SDK_INT >= 16) {
						// Fires once the chronometer text reaches eight characters, the longest
						// form its elapsed-time display takes here. It then repeats the same
						// shutdown as the Done button and adds a toast. The tick listener keeps
						// this cap working while the dialog stays open.
						if (chronometer.getText().toString().length() == 8) {
							// Dismiss goes through the dialog field, which is assigned further
							// down before show(). Ticks only begin after toggleAnimation starts
							// the chronometer, so the field is set by then.
							dialog.dismiss();
							com.dortetia.baby.beach.audio.SoundsRecorder.stopRecordingSound();
							chronometer.setBase(SystemClock.elapsedRealtime());
							Preferences.putBoolean2(AcMain.this, "EXTRA_BUTTON_RECORDING_PRESSED", false);
							recordButton.setImageResource(R.drawable.record);
							chronometer.stop();
							b_dialog_recorder.setVisibility(View.INVISIBLE);
							b_dialog_recorder.animate().cancel();
							Toast.makeText(AcMain.this, R.string.j_maximum_recording_time, Toast.LENGTH_LONG).show();
							
						}
					}

				}
			});

			// Starts the chronometer and the blinking record icon as soon as the dialog is built.
			// Recording is already running when the dialog appears.
			toggleAnimation(b_dialog_recorder, chronometer);

			builder.setView(view2);
			builder.setPositiveButton(R.string.dialog_recordig_done, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {

					com.dortetia.baby.beach.audio.SoundsRecorder.stopRecordingSound();
					chronometer.setBase(SystemClock.elapsedRealtime());
					Preferences.putBoolean2(AcMain.this, "EXTRA_BUTTON_RECORDING_PRESSED", false);
					recordButton.setImageResource(R.drawable.record);
					chronometer.stop();
					b_dialog_recorder.setVisibility(View.INVISIBLE);
					// Below API 16 the icon is stopped with clearAnimation, and from 16 up with
					// animate().cancel(). The two cases are kept apart so each API level gets a
					// matching call.
					if (Build.VERSION.SDK_INT < 16) {
						b_dialog_recorder.clearAnimation();
					} else {
						b_dialog_recorder.animate().cancel();
					}
				}
			});
			// The Done button and this listener each reset the same state: recorder stopped,
			// chronometer rebased, pressed flag cleared and icon restored. Keep all three close
			// paths in step when one of them changes.
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				            @Override
				public void onCancel(DialogInterface dialogInterface) {
					com.dortetia.baby.beach.audio.SoundsRecorder.stopRecordingSound();
					chronometer.setBase(SystemClock.elapsedRealtime());
					Preferences.putBoolean2(AcMain.this, "EXTRA_BUTTON_RECORDING_PRESSED", false);
					recordButton.setImageResource(R.drawable.record);
					chronometer.stop();
					b_dialog_recorder.setVisibility(View.INVISIBLE);
					if (Build.VERSION.SDK_INT < 16) {
						b_dialog_recorder.clearAnimation();
					} else {
						b_dialog_recorder.animate().cancel();
					}

				}
			});
			// Back and touches outside the dialog do not close it, so recording normally ends
			// through Done or the time limit.
			builder.setCancelable(false);
			dialog = builder.create();

			dialog.show();

		} else if (v == gamesButton) {
			
			launchingActivity = true;
			soundPlayer.play(R.raw.menu_click);
			com.dortetia.baby.beach.animation.AnimationHelper.playFadeIn(this, milkButton);
			// Request code 5 marks a return from the games screen, and 3 marks a return from
			// skins. The fade plays on milkButton here, not on gamesButton.
			com.dortetia.baby.beach.animation.AnimationHelper.fadeOutAndStartActivityForResult(this, new Intent(this, AcGames.class), 5, gamesButton);
		}
		else if (v == skinsButton) {
			
			launchingActivity = true;
			soundPlayer.play(R.raw.menu_click);
			com.dortetia.baby.beach.animation.AnimationHelper.fadeOutAndStartActivityForResult(this, new Intent(this, AcSkins.class), 3, skinsButton);
		}

		else if (v == adButton) {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=com.example.kitty"));
			com.dortetia.baby.beach.animation.AnimationHelper.fadeOutAndStartActivity(this, i, adButton);

		} else if (v == playgroundButton) {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=com.example.room"));
			com.dortetia.baby.beach.animation.AnimationHelper.fadeOutAndStartActivity(this, i, playgroundButton);

		}
	}

}
