/*
 * Runs the main screen of a pet-care game. It reads stored stats into the static ProgressTimer
 * fields, picks a frame sequence from them and hands it to one shared FramePlayer, which animates
 * babyImage. Every sprite is looked up by name through resources and packageName, so when
 * loadSkinResources or loadSkinPackage swaps those two fields, every later sequence uses the new
 * skin. Short clicks and long presses on the stat views stop the current animation, may start a
 * ProgressTimer run, and play a new sequence tagged with a BabyState. Listeners are registered in
 * onResume and removed in onPause, the StartApp and Vungle ad objects are resumed and paused
 * alongside them, and results from the skins and games screens return through onActivityResult
 * under request codes 3 and 5.
 */
package com.dortetia.baby.beach;

import static com.dortetia.baby.beach.animation.BabyState.NORMAL;
import static com.dortetia.baby.beach.animation.BabyState.SLEEPING;
import static com.dortetia.baby.beach.animation.FrameAction.JUMP;
import static com.dortetia.baby.beach.animation.FrameAction.NO_FLAG;
import static com.dortetia.baby.beach.animation.FrameAction.SOUND;
import static com.dortetia.baby.beach.animation.FrameAction.START;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dortetia.baby.beach.alarm.AlarmScheduler;
import com.dortetia.baby.beach.animation.AnimationHelper;
import com.dortetia.baby.beach.animation.BabyState;
import com.dortetia.baby.beach.animation.FrameAction;
import com.dortetia.baby.beach.animation.FramePlayer;
import com.dortetia.baby.beach.audio.SoundPlayer;
import com.dortetia.baby.beach.dialogs.AppDialogs;
import com.dortetia.baby.beach.frames.BabyFrameSetA;
import com.dortetia.baby.beach.frames.BabyFrameSetB;
import com.dortetia.baby.beach.frames.BabyFrames;
import com.dortetia.baby.beach.frames.EmptyLevel;
import com.dortetia.baby.beach.frames.FrameHolderC;
import com.dortetia.baby.beach.frames.FrameHolderD;
import com.dortetia.baby.beach.frames.FrameHolderF;
import com.dortetia.baby.beach.frames.FrameHolderG;
import com.dortetia.baby.beach.frames.FrameHolderH;
import com.dortetia.baby.beach.frames.FrameHolderI;
import com.dortetia.baby.beach.frames.FrameSets;
import com.dortetia.baby.beach.frames.FrameTable;
import com.dortetia.baby.beach.frames.LevelLoader;
import com.dortetia.baby.beach.gesture.GestureHandler;
import com.dortetia.baby.beach.prefs.Preferences;
import com.dortetia.baby.beach.progress.ProgressTimer;
import com.dortetia.baby.beach.progress.ProgressType;
import com.dortetia.baby.beach.rewards.Reward;
import com.dortetia.baby.beach.shake.ShakeDetector;
import com.dortetia.baby.beach.storage.StoragePaths;
import com.dortetia.baby.beach.targets.GameState;
import com.dortetia.baby.beach.toast.CloudToast;
import com.dortetia.baby.beach.util.AppUtils;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.vungle.publisher.VunglePub;

import java.io.File;
import java.util.Random;

/**
 * The activity is its own click and long-click listener. onClick and onLongClick tell views apart
 * only by comparing the passed view with the fields below, so each view must be stored in its
 * field before it is clicked. A registered view with no matching branch does nothing except what
 * the shared code at the end of a handler does.
 */
public class AcMain extends Activity implements View.OnClickListener,
		View.OnLongClickListener {

	/**
	 * A single player shared by every state, created with the instance. Each state change stops it
	 * before starting the next sequence.
	 */
	public FramePlayer animator = new FramePlayer();

	/**
	 * Each of the four stat buttons sits beside its value label. setSectionsEnabled enables or
	 * disables a button together with its label and swaps the button background between a normal
	 * and a disabled icon, so the two must be changed as a group.
	 */
	private Button foodButton;
	private Button bathroomButton;
	private Button funButton;
	private Button energyButton;
	private Button adButton;
	private Button playgroundButton;
	private Button skinsButton;
	private Button facebookButton;
	private Button playButton;
	private Button aboutButton;
	private Button applicationsButton;
	private Button levelButton;
	private Button milkButton;
	/**
	 * Bound to tv_baby_milk. refreshStats writes the stored milk-bottle count into it,
	 * setSectionsEnabled treats it as part of the games group, and clicking it opens the games
	 * screen under request code 5.
	 */
	private TextView gamesButton;
	/**
	 * Opens the recording dialog when clicked. setSectionsEnabled switches its image between the
	 * on and disabled record drawables, and the dialog teardown code sets it to R.drawable.record.
	 */
	ImageView recordButton;
	/**
	 * Shows elapsed time in zero-padded HH:MM:SS form through the tick listener set in onCreate.
	 * This class reads its base but never sets the base or starts it.
	 */
	Chronometer ageChronometer;
	private Button videoButton;

	/**
	 * Supplies the NORMAL frames played in onCreate and after a skin change, and the BATHROOM
	 * frames played when the bathroom label is clicked at 99 or more. onResume calls loadFrames
	 * through the class name BabyFrameSetA, so the same method is reached from both places.
	 */
	private BabyFrameSetA bathroomFrames = new BabyFrameSetA();
	/**
	 * Builds the BATHROOM sequence played by a long press on the bathroom label while a BATHROOM
	 * ProgressTimer run drives the bar.
	 */
	private BabyFrames bathroomImages = new BabyFrames();
	/**
	 * Not read. Sleep frames go through the static LevelLoader.loadSprites
	 * instead.
	 */
	private LevelLoader frameSource = new LevelLoader();
	/**
	 * Builds the DRINKING_MILK sequence used by a long press on the food label and by a short
	 * click on it when the bottle count is zero.
	 */
	private FrameTable drinkingFrames = new FrameTable();
	private FrameHolderH frameHolderH = new FrameHolderH();
	private FrameHolderI frameHolderI = new FrameHolderI();

	/**
	 * Its class also provides the static loadFramesFrom300 and loadFramesFrom000, which
	 * toggleAnimation passes to the TALKING sequence.
	 */
	FrameSets frameLoader = new FrameSets();
	/**
	 * Frame source for showDirtyBaby. onResume reaches the same loadFrames through the class name
	 * BabyFrameSetB when it replays the dirty state.
	 */
	private BabyFrameSetB dirtyFrames = new BabyFrameSetB();
	private FrameHolderD frameHolderD = new FrameHolderD();

	/**
	 * Not read.
	 */
	private FrameHolderC frameHolderC = new FrameHolderC();
	private FrameHolderF frameHolderF = new FrameHolderF();
	private FrameHolderG frameHolderG = new FrameHolderG();
	private EmptyLevel levelTracker = new EmptyLevel();

	/**
	 * Built in onCreate around a GestureHandler that receives this activity. touchListener feeds
	 * it every touch on beanFaceImage.
	 */
	GestureDetector gestureDetector;
	private View.OnTouchListener touchListener;
	// Baby moving animation
	private SensorManager sensorManager;
	/**
	 * Shake detector whose callback is set in onCreate. It receives accelerometer events only
	 * between registerListener in onResume and unregisterListener in onPause.
	 */
	private ShakeDetector sensorListener;

	/**
	 * Resources of the active skin package, always used together with packageName. Every
	 * getIdentifier lookup and frame loader in this class takes the pair, and both skin loaders
	 * set the two fields together on success.
	 */
	public Resources resources;
	/** Theme context used for dialogs */
	private ContextThemeWrapper themeContext;
	/**
	 * Package that getIdentifier searches for drawables. When a name is absent from that package,
	 * getIdentifier returns 0, so a skin missing a frame produces a Reward with id 0 for that
	 * entry.
	 */
	String packageName;

	/**
	 * Set to true as the last step of onCreate, after every listener, the skin and the first
	 * animation are in place.
	 */
	private boolean created = false;
	/**
	 * Set when the skins screen returns any result other than 6, and whenever the games screen
	 * returns a result.
	 */
	private boolean resultReceived = false;
	/**
	 * Set to true just before the games or skins screen is started for a result, and cleared in
	 * onActivityResult when the games request returns or the skins request returns a code other
	 * than 6.
	 */
	private boolean launchingActivity = false;
	/**
	 * While false, onResume stops the player and rebuilds the animation from the stored state.
	 * onPause resets it to false.
	 */
	private boolean skipResume = false;
	/**
	 * While false, onPause removes the sensor and preference listeners and tears down the dialogs,
	 * the animation and the progress run.
	 */
	private boolean suspended = false;

	/**
	 * The single view that every sequence in this class is drawn into. onCreate also registers it
	 * as a click target.
	 */
	ImageView babyImage;
	/**
	 * Carries both the click listener and touchListener. Touches go to gestureDetector first, and
	 * only events the detector does not consume reach the normal click handling.
	 */
	private ImageView beanFaceImage;

	private TextView babyNameLabel;
	private TextView foodLabel;
	private TextView bathroomLabel;
	private TextView funLabel;
	private TextView energyText;
	/**
	 * Handed to ProgressTimer.startProgress on long presses. Short clicks on the food, bathroom or
	 * fun label, and onPause, stop the timer and hide the bar.
	 */
	public ProgressBar progressBar;
	/**
	 * The recording dialog. The chronometer tick listener dismisses it when the time limit is
	 * reached, and onPause dismisses it if it has been created.
	 */
	AlertDialog dialog;
	/**
	 * The level dialog, dismissed by onPause if it has been created.
	 */
	private AlertDialog confirmDialog;
	/* Used to play sounds */
	private SoundPlayer soundPlayer;
	/**
	 * goToSleep uses it to cancel a posted notification before the baby sleeps.
	 */
	public NotificationManager notificationManager;

	/**
	 * Built with the instance, using this activity. The lifecycle methods forward onResume and
	 * onPause to it, and loadInterstitialAd uses it to request interstitials.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);


	/**
	 * Sets up the layout, listeners, skin, ad libraries and the first animation, in an order that
	 * matters. resources and packageName must be set by the skin block before refreshStats and the
	 * first animator.play, and themeContext must exist before any AppDialogs dialog opens, because
	 * those dialogs are built on it.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Initialises the StartApp library during creation, before onStart calls
		// loadInterstitialAd, which asks startAppAd for an ad.
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID",false);
		// Keeps the display from timing out while this window is in front, so the animation stays
		// visible without touch input.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The layout must be set before the findViewById calls below. Before setContentView they
		// would find no views and return null.
		setContentView(R.layout.main);
		// vunglePub is declared further down, but as an instance field initialiser it has already
		// run when onCreate is called, so it is ready here.
		vunglePub.init(this, "YOUR_VUNGLE_APP_ID");
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		babyImage = (ImageView) findViewById(R.id.iv_motion);
		beanFaceImage = (ImageView) findViewById(R.id.iv_bean_face);

		facebookButton = (Button) findViewById(R.id.b_baby_facebook);
		aboutButton = (Button) findViewById(R.id.b_baby_about);
		applicationsButton = (Button) findViewById(R.id.b_baby_applications);
		levelButton = (Button) findViewById(R.id.b_baby_level);
		skinsButton = (Button) findViewById(R.id.b_baby_skins);
		adButton = (Button) findViewById(R.id.b_main_ad);
		playgroundButton = (Button) findViewById(R.id.b_playground);
		babyNameLabel = (TextView) findViewById(R.id.tv_baby_name);

		// tv_baby_milk is stored in gamesButton and b_baby_milk in milkButton. refreshStats writes
		// the bottle count into the first, and setSectionsEnabled swaps the icon of the second.
		gamesButton = (TextView) findViewById(R.id.tv_baby_milk);
		milkButton = (Button) findViewById(R.id.b_baby_milk);

		recordButton = (ImageView) findViewById(R.id.b_baby_record);
		foodLabel = (TextView) findViewById(R.id.tv_baby_food_value);
		bathroomLabel = (TextView) findViewById(R.id.tv_baby_bathroom_value);
		funLabel = (TextView) findViewById(R.id.tv_baby_fun_value);
		energyText = (TextView) findViewById(R.id.tv_baby_energy_value);

		foodButton = (Button) findViewById(R.id.b_baby_food_value);
		bathroomButton = (Button) findViewById(R.id.b_baby_bathroom_value);
		funButton = (Button) findViewById(R.id.b_baby_fun_value);
		energyButton = (Button) findViewById(R.id.b_baby_energy_value);

		videoButton = (Button) findViewById(R.id.b_baby_video);
		progressBar = (ProgressBar) findViewById(R.id.pb_status);

		// Plays short sounds by raw resource id. Most taps in this class play R.raw.menu_click
		// through it.
		soundPlayer = new SoundPlayer(this);
		// Created before the skin and name dialogs below, which need a themed context.
		themeContext = new ContextThemeWrapper(this, R.style.AppBaseTheme);

		// Every listener points back at this activity. onClick and onLongClick then compare the
		// passed view against the fields.
		babyNameLabel.setOnClickListener(this);
		{
			// Only the three stat labels get both listeners. A short click and a long press start
			// different sequences, and only the long press starts a ProgressTimer run.
			foodLabel.setOnClickListener(this);
			foodLabel.setOnLongClickListener(this);
			bathroomLabel.setOnClickListener(this);
			bathroomLabel.setOnLongClickListener(this);
			funLabel.setOnClickListener(this);
			funLabel.setOnLongClickListener(this);
		}
		skinsButton.setOnClickListener(this);
		foodButton.setOnClickListener(this);
		bathroomButton.setOnClickListener(this);
		funButton.setOnClickListener(this);
		energyButton.setOnClickListener(this);
		adButton.setOnClickListener(this);
		playgroundButton.setOnClickListener(this);
		energyText.setOnClickListener(this);
		babyImage.setOnClickListener(this);
		facebookButton.setOnClickListener(this);

		aboutButton.setOnClickListener(this);
		applicationsButton.setOnClickListener(this);
		levelButton.setOnClickListener(this);
		gamesButton.setOnClickListener(this);

		recordButton.setOnClickListener(this);
		videoButton.setOnClickListener(this);

		// skins
		String currentSkins = Preferences.getString(this, "EXTRA_SKINS");
		// An empty stored value and the base package name both load the base skin, and each other
		// known name loads itself. loadSkinResources falls back to this app's own resources and
		// the base name when a package is not installed, so a removed skin still gives a usable
		// pair.
		if (currentSkins.equals("")) {
			loadSkinResources("com.example.baby.beach");
		} else if (currentSkins.equals("com.example.baby.beach")) {
			loadSkinResources("com.example.baby.beach");
		} else if (currentSkins.equals("com.example.baby.beach.grandfather")) {
			loadSkinResources("com.example.baby.beach.grandfather");
		} else if (currentSkins.equals("com.example.baby.beach.lady")) {
			loadSkinResources("com.example.baby.beach.lady");
		} else if (currentSkins.equals("com.example.baby.beach.boy")) {
			loadSkinResources("com.example.baby.beach.boy");
		} else if (currentSkins.equals("com.example.baby.beach.santa")) {
			loadSkinResources("com.example.baby.beach.santa");
		} else if (currentSkins.equals("com.example.baby.beach.craft")) {
			loadSkinResources("com.example.baby.beach.craft");
		}

		// skin requested by the launching intent
		Bundle extras = getIntent().getExtras();
		// getExtras returns null when the intent has no extras. Bundle.getInt returns 0 for a
		// missing key, and 0 matches none of the branches, so a plain launch keeps the skin chosen
		// above.
		if (extras != null) {
			int skin = extras.getInt("EXTRA_SKINS");
			// Code 5 opens a dialog instead of loading a skin. Codes 7 to 10 load a skin for this
			// run without saving it to EXTRA_SKINS, unlike the same codes in onActivityResult, so
			// the next launch goes back to the stored skin.
			if (skin == 5) {
				AppDialogs.launchRoom(themeContext, AcMain.this);
			} else if (skin == 7) {
				loadSkinResources("com.example.baby.beach.lady");
			} else if (skin == 8) {
				loadSkinResources("com.example.baby.beach.boy");
			} else if (skin == 9) {
				loadSkinResources("com.example.baby.beach.santa");
			}else if (skin == 10) {
				loadSkinResources("com.example.baby.beach.craft");
			}
		}

		// Called on every run of onCreate, before the views that show stats are filled.
		AlarmScheduler.scheduleService(this);

		ageChronometer = (Chronometer) findViewById(R.id.chronometer_baby);
		ageChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			public void onChronometerTick(Chronometer chronometer) {
				// Elapsed milliseconds since the chronometer base, measured on
				// SystemClock.elapsedRealtime, the same clock Chronometer uses for its base.
				long time = SystemClock.elapsedRealtime() - ageChronometer.getBase();
				// The cast applies to time before the division. Worked example: time = 3,725,000
				// gives h = 1, m = (3,725,000 - 3,600,000) / 60,000 = 2 and s = (3,725,000 -
				// 3,600,000 - 120,000) / 1,000 = 5, which the lines below show as 01:02:05.
				int h = (int) time / 3600000;
				int m = (int) (time - h * 3600000) / 60000;
				int s = (int) (time - h * 3600000 - m * 60000) / 1000;
				// Values below 10 get a leading zero. Larger values print as they are, so 100
				// hours or more shows three hour digits.
				String hh = h < 10 ? "0" + h : h + "";
				String mm = m < 10 ? "0" + m : m + "";
				String ss = s < 10 ? "0" + s : s + "";
				// Replaces the chronometer's own text on every tick with the HH:MM:SS form built
				// above.
				chronometer.setText(hh + ":" + mm + ":" + ss);

			}
		});

		// background file
		File file = new File(Environment.getExternalStorageDirectory().toString().concat("/Baby/"));
		// Creates the Baby folder under external storage, along with any missing parent folders,
		// when it does not exist yet.
		if (!file.exists()) {
			file.mkdirs();
		}

		// Loads the stats before the state choice below, which reads
		// ProgressTimer.bathroomProgress and foodProgress and would otherwise see whatever values
		// those static fields held before.
		refreshStats();

		Boolean isSleeping = Preferences.getBoolean(this, "EXTRA_IS_SLEEPING");
		// A saved sleeping flag wins over the stats. Otherwise bathroom is checked before food and
		// the first match ends the chain: with bathroom 20 and food 10 the baby is shown dirty,
		// not crying.
		if (isSleeping == true) {
			goToSleep();
		} else {
			// Bathroom below 29 means dirty and food below 28 means crying. Both default to 40 in
			// refreshStats, so a first run with nothing saved plays the NORMAL frames.
			if (ProgressTimer.bathroomProgress < 29) {
				showDirtyBaby();
			} else if (ProgressTimer.foodProgress < 28) {
				showCryingBaby();
			} else {
				// Unlike showDirtyBaby and showCryingBaby, this branch does not call
				// setSectionsEnabled. onResume, which follows onCreate, sets every control group
				// for the normal state.
				animator.play(this, babyImage, bathroomFrames
						.loadFrames(resources, packageName), BabyState.NORMAL);
			}
		}

		// Uses the one-argument GestureDetector constructor. It binds to the calling thread's
		// Looper, which the main thread running onCreate has.
		gestureDetector = new GestureDetector(new GestureHandler(this));
		touchListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Returns true only when the detector consumes the event. Other touches return
				// false, so the view's own touch handling, and with it the click listener on
				// beanFaceImage, still runs.
				if (gestureDetector.onTouchEvent(event)) {
					return true;
				}
				return false;
			}
		};

		beanFaceImage.setOnClickListener(this);
		beanFaceImage.setOnTouchListener(touchListener);

		// The ShakeDetector gets its callback here but is attached to the accelerometer only in
		// onResume.
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sensorListener = new ShakeDetector();
		sensorListener.setListener(new AcMain$4(this));

		// With no saved name, a dialog asks for one and writes it to babyNameLabel. Otherwise the
		// saved name is shown directly.
		String babyName = Preferences.getString(this, "EXTRA_BABY_NAME");
		// The result is compared with equals, so an empty string, rather than null, must come back
		// for a missing name, as every stored-string check in this class assumes.
		if (babyName.equals("")) {
			AppDialogs.editBabyName(themeContext, babyNameLabel);
		} else {
			babyNameLabel.setText(babyName);
		}

		// Marks setup as finished once every listener, the skin and the first animation are in
		// place.
		created = true;

		// Opens the rating screen on every creation while EXTRA_RATE_ME_DONT_SHOW_2 is false. This
		// class never writes that flag.
		if (Preferences.getBoolean(this, "EXTRA_RATE_ME_DONT_SHOW_2") == false){
	        startActivity(new Intent(AcMain.this, AcRateMeWith5Stars.class));
		}
	}

	/**
	 * Static, so every instance of this activity shares it. onStart clears it and onStop sets it,
	 * which makes an ad callback that arrives after the activity has left the screen do nothing.
	 */
	private static boolean stopped;

	/**
	 * Requests an interstitial and shows it when it arrives, unless onStop has run in between.
	 * After showing, loadAd is called again without a listener to fetch the next ad. A failed
	 * request is ignored and nothing here retries it.
	 */
	private void loadInterstitialAd() {
		startAppAd.loadAd(new AdEventListener() {
			public void onReceiveAd(Ad ad) {
				if (stopped)
					return;
				startAppAd.showAd();
				startAppAd.loadAd();
			}

			public void onFailedToReceiveAd(Ad ad) {
			}
		});

	}

	/**
	 * Every start, including a return from another screen, clears stopped and requests a new
	 * interstitial.
	 */
	protected void onStart() {
		super.onStart();
		stopped = false;
		loadInterstitialAd();
	}
	/**
	 * Raising stopped before the superclass call makes any later onReceiveAd return without
	 * calling showAd.
	 */
	protected void onStop() {
		stopped = true;
		super.onStop();
	}

	/**
	 * The Vungle instance returned by getInstance. onCreate initialises it, onResume and onPause
	 * forward to it, and the video button checks isAdPlayable and calls playAd.
	 */
	final VunglePub vunglePub = VunglePub.getInstance();

	/**
	 * getResourcesForApplication throws NameNotFoundException when the package is not installed.
	 * In that case this method falls back to this app's own resources and the base package name,
	 * so both fields are set on either path.
	 */
	private void loadSkinResources(String skinName) {
		try {
			resources = this.getPackageManager().getResourcesForApplication(
					skinName);
			packageName = skinName;
		} catch (PackageManager.NameNotFoundException e) {
			resources = this.getResources();
			packageName = "com.example.baby.beach";
		}
	}


	/**
	 * Copies the stored stats into the static ProgressTimer fields that the state checks read,
	 * then shows them in the labels. Missing keys fall back to 40 for each stat, 4 for milk
	 * bottles and 1 for the level. With nothing saved, the four stat labels show
	 * AppUtils.formatNumber(40) and the level label shows 1. Energy is stored under the key
	 * EXTRA_SLEEPING.
	 */
	private void refreshStats() {
		ProgressTimer.foodProgress = Preferences.getInt(this, "EXTRA_FOOD", 40);
		ProgressTimer.bathroomProgress = Preferences.getInt(this, "EXTRA_BATHROOM", 40);
		ProgressTimer.funProgress = Preferences.getInt(this, "EXTRA_FUN", 40);
		ProgressTimer.energyProgress = Preferences.getInt(this, "EXTRA_SLEEPING", 40);
		Integer milkCount = Preferences.getInt(this,
				"EXTRA_MILK_BOTTLES_COUNT", 4);
		Integer currentLevel = Preferences.getIntDefaultOne(this,
				"EXTRA_LEVEL");

		String foodProgress = AppUtils.formatNumber(ProgressTimer.foodProgress);
		String bathroomProgress = AppUtils.formatNumber(ProgressTimer.bathroomProgress);
		String funProgress = AppUtils.formatNumber(ProgressTimer.funProgress);
		String energyProgress = AppUtils.formatNumber(ProgressTimer.energyProgress);
		String milkProgress = AppUtils.formatNumber(milkCount);

		foodLabel.setText(foodProgress);
		bathroomLabel.setText(bathroomProgress);
		funLabel.setText(funProgress);
		energyText.setText(energyProgress);
		// The milk-bottle count goes into the tv_baby_milk view held in gamesButton, formatted
		// like the stats.
		gamesButton.setText(milkProgress);
		levelButton.setText(currentLevel.toString());
	}


	/**
	 * Registers the accelerometer and preference listeners, reloads the stats and, unless
	 * skipResume is set, rebuilds the animation from the stored state. onPause undoes the
	 * registrations while suspended is false.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		startAppAd.onResume();
		vunglePub.onResume();

		// SENSOR_DELAY_UI asks for a sampling rate suited to user-interface updates, which is
		// enough for shake detection.
		sensorManager.registerListener(sensorListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);

		// Any change in this preference file calls refreshStats through preferenceListener, so
		// values written while the screen is visible update the labels at once.
		getSharedPreferences("preferences_my_baby_default_model", MODE_PRIVATE).registerOnSharedPreferenceChangeListener(preferenceListener);
		// Reloaded here as well as in onCreate, so stats changed while another screen was in front
		// are shown and the threshold checks below see them.
		refreshStats();

		// Reset the animation of baby image
		if(!skipResume) {
			// Stops whatever sequence is running before choosing a new one, because one player
			// serves every state.
			animator.stop();

			// If baby is sleeping
			if(Preferences.getBoolean(this, "EXTRA_IS_SLEEPING")) {
				// The sleep branch does not call setSectionsEnabled, so the controls keep the
				// flags last set by goToSleep or any later call.
				animator.play(this, babyImage, LevelLoader.loadSprites(resources, packageName), BabyState.SLEEPING);
			} else {
				// Same order and thresholds as onCreate: bathroom below 29 first, then food below
				// 28.
				if(ProgressTimer.bathroomProgress < 29) {
					// The dirty state leaves only the bathroom group enabled. The argument order
					// is games, food, bathroom, fun, energy, record, skins.
					setSectionsEnabled(false, false, true, false, false, false, false);
					animator.stop();
					animator.play(this, babyImage, BabyFrameSetB.loadFrames(resources, packageName), BabyState.DIRTY);
				} else if(ProgressTimer.foodProgress < 28) {
					// The crying state enables the games and food groups and disables the rest, so
					// feeding stays possible.
					setSectionsEnabled(true, true, false, false, false, false, false);
					animator.stop();
					// Frames 261 to 275 lead in. 276 carries START, 277 carries the crying sound,
					// and the list climbs to 290 and back down to 276, which carries JUMP. Several
					// frames appear twice in a row, so they stay on screen for two entries. The
					// list in showCryingBaby differs: its START sits on a second copy of 275 and
					// its JUMP on 275.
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
					// Plays directly instead of calling showCryingBaby, so it runs even when the
					// player's state is already CRYING.
					animator.play(this, babyImage, cryingFrames, BabyState.CRYING);
				} else {
					// The normal state enables every group.
					setSectionsEnabled(true, true, true, true, true, true, true);
					animator.play(this, babyImage, BabyFrameSetA.loadFrames(resources, packageName), BabyState.NORMAL);
				}
			}

			// A raised GameState.paused flag causes one extra interstitial request on return. The
			// flag is cleared first, so the request is made once per raise.
			if(GameState.paused) {
				GameState.paused = false;
				loadInterstitialAd();
			}
		} else if(skipResume){
			skipResume = false;
		}
		

	}


	/**
	 * Ignores which key changed and reloads every stat. It is kept in a field so that onPause can
	 * unregister the same object. SharedPreferences keeps only a weak reference to its listeners,
	 * and the field also keeps this one alive.
	 */
	private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
		@Override
		public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			refreshStats();
		}
	};

	/**
	 * While suspended is false, this tears down what onResume and the click handlers set up. It
	 * also resets skipResume, so the next onResume rebuilds the animation.
	 */
	@Override
	protected void onPause() {
		if(!suspended) {
			sensorManager.unregisterListener(sensorListener);
			getSharedPreferences("preferences_my_baby_default_model", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(preferenceListener);

			// Either dialog field can still be null if the level or recording dialog was never
			// opened, hence the checks.
			if(dialog != null)
				dialog.dismiss();

			if(confirmDialog != null)
				confirmDialog.dismiss();

			animator.stop();
			skipResume = false;	
			// Stops any running ProgressTimer run before the bar it drives is hidden on the next
			// line.
			ProgressTimer.stopProgress();
			progressBar.setVisibility(ProgressBar.INVISIBLE);
		} 

		// super.onPause() runs after the listeners are removed. The ad pauses run after it, in the
		// reverse of their order in onResume.
		super.onPause();
		vunglePub.onPause();
		startAppAd.onPause();
	}

	/* Handles results of activities started for a result */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 3 comes from the skins button and request 5 from the games button, both started
        // through fadeOutAndStartActivityForResult. This class does not start request 99 itself.
        super.onActivityResult(requestCode, resultCode, data);

        switch(requestCode) {
            case 99:
                // A cancelled request 99 closes this activity.
                if (resultCode == RESULT_CANCELED) {
                    finish();
                }
                break;
            
            case 3:
                // Result 6 only opens a dialog. The skin, the animation, resultReceived and
                // launchingActivity stay as they were.
                if (resultCode == 6) {
                	AppDialogs.launchMyBaby2(themeContext, AcMain.this);
                } else {
                	resultReceived = true;
                    // Result 4 restores the base skin through loadSkinResources, which sets
                    // resources on both paths. Results 7 to 10 go through loadSkinPackage, which
                    // offers a download and keeps the old skin if the package is missing. In every
                    // case the name is saved to EXTRA_SKINS, and onCreate loads it again on the
                    // next launch.
                    if (resultCode == 4) {
                        loadSkinResources("com.example.baby.beach");
                        // The fade-in plays on babyImage while the new frames are started further
                        // down, after the skin fields have changed.
                        AnimationHelper.playFadeIn(AcMain.this, babyImage);
                        Preferences.saveString(AcMain.this, "EXTRA_SKINS", "com.example.baby.beach");
                    } else if (resultCode == 5) {
                    	AppDialogs.launchRoom(themeContext, AcMain.this);                
                    } else if (resultCode == 7) {
                        loadSkinPackage("com.example.baby.beach.lady");
                        AnimationHelper.playFadeIn(AcMain.this, babyImage);
                        Preferences.saveString(AcMain.this, "EXTRA_SKINS", "com.example.baby.beach.lady");
                    } else if (resultCode == 8) {
                        loadSkinPackage("com.example.baby.beach.boy");
                        AnimationHelper.playFadeIn(AcMain.this, babyImage);
                        Preferences.saveString(AcMain.this, "EXTRA_SKINS", "com.example.baby.beach.boy");
                    } else if (resultCode == 9) {
                        loadSkinPackage("com.example.baby.beach.santa");
                        AnimationHelper.playFadeIn(AcMain.this, babyImage);
                        Preferences.saveString(AcMain.this, "EXTRA_SKINS", "com.example.baby.beach.santa");
                    } else if (resultCode == 10) {
                        loadSkinPackage("com.example.baby.beach.craft");
                        AnimationHelper.playFadeIn(AcMain.this, babyImage);
                        Preferences.saveString(AcMain.this, "EXTRA_SKINS", "com.example.baby.beach.craft");
                    }

                    // Restore mode after themes have been changed
                    if (Preferences.getBoolean(AcMain.this, "EXTRA_IS_SLEEPING")) {
                        goToSleep();
                    } else {
                        // Restoring baby state
                        if (ProgressTimer.bathroomProgress < 29) {
                            // showDirtyBaby and showCryingBaby return early when the player
                            // already holds that state. onResume, which runs after this callback,
                            // plays those states directly with the current skin fields.
                            showDirtyBaby();
                        } else {
                            if (ProgressTimer.foodProgress < 28) {
                                showCryingBaby();
                            } else {
                                animator.play(AcMain.this, babyImage, bathroomFrames.loadFrames(resources, packageName), BabyState.NORMAL);
                            }
                        }
                    }
                    launchingActivity = false;
                }
                break;
            
            case 5:
                resultReceived = true;
                // Results 101 to 105 start a mini-game: 101 to 103 pass level 1 in EXTRA_LEVEL,
                // while 104 and 105 pass no extras. Results 106 to 110 open dialogs through
                // AppDialogs. Each code has its own if, but one result can match only one of them.
                if (resultCode == 101) {
                    // The milk-game hint is shown once. Its flag is saved right after the toast,
                    // so later results from code 101 skip it.
                    if (!Preferences.getBoolean(AcMain.this, "EXTRA_HINT_MILK_GAME1")) {
                        CloudToast.showToast(AcMain.this, R.string.hint_milk_game, R.drawable.milk_shooted, Toast.LENGTH_LONG);
                        Preferences.saveBoolean(AcMain.this, "EXTRA_HINT_MILK_GAME1", true);
                    }
                    soundPlayer.play(R.raw.menu_click);
                    Intent gameIntent = new Intent(AcMain.this, AcGameHitTheMilk.class);
                    gameIntent.putExtra("EXTRA_LEVEL", 1);
                    startActivity(gameIntent);
                }
                if (resultCode == 102) {
                    soundPlayer.play(R.raw.menu_click);
                    Intent gameIntent = new Intent(AcMain.this, AcGameTicTacToe.class);
                    gameIntent.putExtra("EXTRA_LEVEL", 1);
                    startActivity(gameIntent);
                }
                if (resultCode == 103) {
                    soundPlayer.play(R.raw.menu_click);
                    Intent gameIntent = new Intent(AcMain.this, AcGameBrainGame.class);
                    gameIntent.putExtra("EXTRA_LEVEL", 1);
                    startActivity(gameIntent);
                }
                if (resultCode == 104) {
                    soundPlayer.play(R.raw.menu_click);
                    Intent gameIntent = new Intent(AcMain.this, AcGameSnake.class);
                    startActivity(gameIntent);
                }
                if (resultCode == 105) {
                    soundPlayer.play(R.raw.menu_click);
                    Intent gameIntent = new Intent(AcMain.this, AcGameSlotMachine.class);
                    startActivity(gameIntent);
                }
                if (resultCode == 106) {
                	AppDialogs.launchLadyBaby(themeContext, AcMain.this);
                }
                if (resultCode == 107) {
                	AppDialogs.launchCowFarm(themeContext, AcMain.this);
                }
                if (resultCode == 108) {
                	AppDialogs.launchDino(themeContext, AcMain.this);
                }
                if (resultCode == 109) {
                	AppDialogs.launchMyPrincess(themeContext, AcMain.this);
                }
                if (resultCode == 110) {
                	AppDialogs.launchSpaceBaby(themeContext, AcMain.this);
                }
                launchingActivity = false;
                break;
        }
    }
    
    /** Loads resources of the given skin package, or offers to download it if it is missing */
    private void loadSkinPackage(String name) {
        // Unlike loadSkinResources, a missing package leaves resources and packageName unchanged,
        // so the current skin stays in use while the download prompt is shown.
        try {
            resources = getPackageManager().getResourcesForApplication(name);
            packageName = name;
        } catch (PackageManager.NameNotFoundException e) {
            AppDialogs.showDownloadPrompt(themeContext, name);
        } 
	}

	/** Switches the baby to the dirty animation */
	public final void showDirtyBaby() {
		// While DIRTY is already playing, the controls and the animation are left untouched, so
		// repeated calls do not restart the sequence.
		if (animator.getState() != BabyState.DIRTY) {
			setSectionsEnabled(false, false, true, false, false, false, false);
			animator.stop();
			
			animator.play(AcMain.this, babyImage, dirtyFrames.loadFrames(resources, packageName), BabyState.DIRTY);
		}
	}

	/** Switches the baby to the crying animation */
	public final void showCryingBaby() {
		// Same guard for CRYING. The crying layout enables games and food so the user can feed the
		// baby.
		if (animator.getState() != BabyState.CRYING) {
			setSectionsEnabled(true, true, false, false, false, false, false);
			animator.stop();
			
			// This crying list puts START on a second copy of 275 and JUMP on 275, with the crying
			// sound on 277 and the climb to 290 and back in between. Frames listed twice stay on
			// screen for two entries.
			animator.play(AcMain.this, babyImage, 
					new Reward[]{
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
					new Reward(resources.getIdentifier("baby_0275", "drawable", packageName), FrameAction.START),
					new Reward(resources.getIdentifier("baby_0276", "drawable", packageName), FrameAction.NO_FLAG),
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
					new Reward(resources.getIdentifier("baby_0276", "drawable", packageName), FrameAction.NO_FLAG),

					new Reward(resources.getIdentifier("baby_0275", "drawable", packageName), FrameAction.JUMP)},
					BabyState.CRYING);
		}
	}

    /**
     * Enables every group, plays a wake-up sequence and saves the awake flag. Frames count down
     * from 60 to 41, then run 501 to 520 and back to 500 with the laughing sound on 505. START on
     * 0000 then begins the idle section, which ends with JUMP on 0021.
     */
    public final void wakeUp() {
        setSectionsEnabled(true, true, true, true, true, true, true);

        animator.stop();
        animator.play(this, babyImage, new Reward[]{
                new Reward(resources.getIdentifier("baby_0060", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0059", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0058", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0057", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0056", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0055", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0054", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0053", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0052", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0051", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0050", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0049", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0048", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0047", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0046", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0045", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0044", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0043", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0042", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0041", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0501", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0502", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0503", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0504", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0505", "drawable", packageName), R.raw.child_laughing, SOUND),
                new Reward(resources.getIdentifier("baby_0506", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0507", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0508", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0509", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0510", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0511", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0512", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0513", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0514", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0515", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0516", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0517", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0518", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0519", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0520", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0519", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0518", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0517", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0516", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0515", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0514", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0513", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0512", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0511", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0510", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0509", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0508", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0507", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0506", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0505", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0504", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0503", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0502", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0501", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0500", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0000", "drawable", packageName), START),
                new Reward(resources.getIdentifier("baby_0001", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0002", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0003", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0004", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0005", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0006", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0007", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0008", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0009", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0010", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0009", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0008", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0007", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0006", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0005", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0004", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0003", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0002", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0001", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0000", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0021", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0022", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0023", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0024", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0025", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0026", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0027", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0028", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0029", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0030", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0029", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0028", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0027", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0026", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0025", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0024", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0023", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0022", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0021", "drawable", packageName), JUMP)
        }, NORMAL);

        // Saving false makes onResume, onActivityResult and interruptSleep treat the baby as awake
        // and pick a state from the stats on their next run.
        Preferences.saveBoolean(this, "EXTRA_IS_SLEEPING", false);
    }

    /**
     * Called from onCreate, onActivityResult and the energy click whenever the stored flag or the
     * user asks for sleep.
     */
    private void goToSleep() {
        // Removes the notification posted under this id before the sleep animation starts.
        notificationManager.cancel(8771114);

        // Of the seven groups, only energy stays enabled, so the energy label and button are the
        // controls left to wake the baby.
        setSectionsEnabled(false, false, false, false, true, false, false);

        animator.stop();
        animator.play(this, babyImage, LevelLoader.loadSprites(resources, packageName), SLEEPING);

        // onCreate, onResume, onActivityResult, interruptSleep and the energy click read this flag
        // to decide whether the baby is asleep.
        Preferences.saveBoolean(this, "EXTRA_IS_SLEEPING", true);
    }

    /**
     * Wakes a sleeping baby, so that the animation started next never plays over its sleep.
     */
    private void interruptSleep() {
        // The food and fun clicks call this before their own sequence. wakeUp starts its sequence
        // and clears the flag, and the caller's stop and play then replace that sequence.
        if (Preferences.getBoolean(this, "EXTRA_IS_SLEEPING"))
            wakeUp();
    }

	// Stops the running animation and starts one of two frame sequences at random.
	public final void showRandomBaby() {
		// Stops the current sequence first because the player is shared.
		animator.stop();

		// nextInt(2) returns 0 or 1 with equal odds, and 1 takes the resize branch.
		boolean doResize = new Random().nextInt(2) != 0;

		// Plain branch: frame 0000, then 241 to 250 and back to 241 with the touched sound on 244.
		// START on 0000 then begins the idle section, which runs 0 to 10 and back and 21 to 30 and
		// back, ending with JUMP on 0021.
		if (!doResize)
			animator.play(
					this,
					babyImage,
					new Reward[] {
							new Reward(resources.getIdentifier("baby_0000",
									"drawable", packageName), FrameAction.NO_FLAG),

							new Reward(resources.getIdentifier("baby_0241",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0242",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0243",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0244",
									"drawable", packageName), R.raw.touched, FrameAction.SOUND),
							new Reward(resources.getIdentifier("baby_0245",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0246",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0247",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0248",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0249",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0250",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0249",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0248",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0247",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0246",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0245",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0244",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0243",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0242",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0241",
									"drawable", packageName), FrameAction.NO_FLAG),

							new Reward(resources.getIdentifier("baby_0000",
									"drawable", packageName), FrameAction.START),
							new Reward(resources.getIdentifier("baby_0001",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0002",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0003",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0004",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0005",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0006",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0007",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0008",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0009",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0010",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0009",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0008",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0007",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0006",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0005",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0004",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0003",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0002",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0001",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0000",
									"drawable", packageName), FrameAction.NO_FLAG),

							new Reward(resources.getIdentifier("baby_0021",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0022",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0023",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0024",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0025",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0026",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0027",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0028",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0029",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0030",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0029",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0028",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0027",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0026",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0025",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0024",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0023",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0022",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0021",
									"drawable", packageName), FrameAction.JUMP) }, BabyState.NORMAL);
		else {

			// Resize branch: 121 to 135 with the kiss sound on 133, then 135 held for nine entries
			// with STOP_RESIZE_BACKGROUND on the fifth, then back down to 121. The same idle
			// section as the plain branch follows, from START on 0000 to JUMP on 0021.
			animator.playWithResize(
					this,
					babyImage,
					new Reward[] {
							new Reward(resources.getIdentifier("baby_0121",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0122",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0123",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0124",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0125",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0126",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0127",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0128",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0129",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0130",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0131",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0132",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0133",
									"drawable", packageName), R.raw.kiss, FrameAction.SOUND),
							new Reward(resources.getIdentifier("baby_0134",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0135",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0135",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0135",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0135",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0135",
									"drawable", packageName), FrameAction.STOP_RESIZE_BACKGROUND),
							new Reward(resources.getIdentifier("baby_0135",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0135",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0135",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0135",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0134",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0133",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0132",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0131",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0130",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0129",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0128",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0127",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0126",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0125",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0124",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0123",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0122",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0121",
									"drawable", packageName), FrameAction.NO_FLAG),

							new Reward(resources.getIdentifier("baby_0000",
									"drawable", packageName), FrameAction.START),
							new Reward(resources.getIdentifier("baby_0001",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0002",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0003",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0004",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0005",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0006",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0007",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0008",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0009",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0010",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0009",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0008",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0007",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0006",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0005",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0004",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0003",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0002",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0001",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0000",
									"drawable", packageName), FrameAction.NO_FLAG),

							new Reward(resources.getIdentifier("baby_0021",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0022",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0023",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0024",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0025",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0026",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0027",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0028",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0029",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0030",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0029",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0028",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0027",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0026",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0025",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0024",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0023",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0022",
									"drawable", packageName), FrameAction.NO_FLAG),
							new Reward(resources.getIdentifier("baby_0021",
									"drawable", packageName), FrameAction.JUMP) },
					BabyState.NORMAL);

		}
	}

    // Plays the baby's looping idle animation on the main image
    public final void loadImages() {
        // Stops first, like every other sequence change, because one player serves every state.
        animator.stop();
        // Frames 101 to 115 and back, then START on 0000, then 0 to 10 and back and 21 to 30 and
        // back. Its last entry, 0021, carries NO_FLAG, so this list has a START entry and no JUMP
        // entry.
        animator.play(this, babyImage, new Reward[] {
                new Reward(resources.getIdentifier("baby_0101", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0102", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0103", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0104", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0105", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0106", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0107", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0108", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0109", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0110", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0111", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0112", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0113", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0114", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0115", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0114", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0113", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0112", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0111", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0110", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0109", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0108", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0107", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0106", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0105", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0104", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0103", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0102", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0101", "drawable", packageName), FrameAction.NO_FLAG),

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
                new Reward(resources.getIdentifier("baby_0021", "drawable", packageName), FrameAction.NO_FLAG)

        }, BabyState.NORMAL);

    }

	// Stops the current animation and plays the baby frame sequence
	public final void loadBabyImages() {

		// Stops the shared player before the new list is handed over.
		animator.stop();

		// Frames 81 to 95 and back, then 0 to 10 and back, then 21 to 30 and back. No entry
		// carries START, JUMP or SOUND, so this list has no marked section and plays no sound.
		animator.play(this, babyImage, new Reward[] {
				new Reward(resources.getIdentifier("baby_0081", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0082", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0083", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0084", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0085", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0086", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0087", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0088", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0089", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0090", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0091", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0092", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0093", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0094", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0095", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0094", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0093", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0092", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0091", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0090", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0089", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0088", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0087", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0086", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0085", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0084", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0083", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0082", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0081", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0000", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0001", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0002", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0003", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0004", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0005", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0006", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0007", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0008", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0009", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0010", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0009", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0008", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0007", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0006", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0005", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0004", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0003", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0002", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0001", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0000", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0021", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0022", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0023", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0024", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0025", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0026", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0027", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0028", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0029", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0030", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0029", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0028", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0027", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0026", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0025", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0024", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0023", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0022", "drawable",
						packageName), FrameAction.NO_FLAG),
				new Reward(resources.getIdentifier("baby_0021", "drawable",
						packageName), FrameAction.NO_FLAG), }, BabyState.NORMAL);

	}

	/**
	 * Each flag switches one control group on or off and swaps its drawable to the normal or
	 * disabled icon. The two ifs for a group are complementary, so exactly one of them runs and
	 * every call sets all seven groups. Example: goToSleep passes false, false, false, false,
	 * true, false, false, which leaves only the energy label and button enabled with the sleep
	 * icon.
	 */
	public final void setSectionsEnabled(boolean games, boolean food,
			boolean bathroom, boolean fun, boolean energy, boolean record,
			boolean skins) {

		// Enable-Disable games control group
		if (games) {
			// The games group covers the milk count label and the milk icon button.
			gamesButton.setEnabled(true);
			milkButton.setEnabled(true);
			milkButton.setBackgroundResource(R.drawable.icon_milk);
		}
		if (!games) {
			gamesButton.setEnabled(false);
			milkButton.setEnabled(false);
			milkButton.setBackgroundResource(R.drawable.icon_milk_games_disable);
		}
		// Enable-Disable food control group (button + text)
		if (food) {
			// The food group enables the label as well as the button, because the label carries
			// the click and long-press handlers that feed the baby.
			foodLabel.setEnabled(true);
			foodButton.setEnabled(true);
			foodButton
					.setBackgroundResource(R.drawable.icon_graphic_food);
		}
		if (!food) {
			foodLabel.setEnabled(false);
			foodButton.setEnabled(false);
			foodButton
					.setBackgroundResource(R.drawable.icon_graphic_food_disable);
		}
		// Enable-Disable bathroom control group (button + text)
		if (bathroom) {
			bathroomLabel.setEnabled(true);
			bathroomButton.setEnabled(true);
			bathroomButton
					.setBackgroundResource(R.drawable.icon_graphic_bathroom);
		}
		if (!bathroom) {
			bathroomLabel.setEnabled(false);
			bathroomButton.setEnabled(false);
			bathroomButton
					.setBackgroundResource(R.drawable.icon_graphic_bathroom_disable);
		}
		// Enable-Disable fun control group (button + text)
		if (fun) {
			funLabel.setEnabled(true);
			funButton.setEnabled(true);
			funButton.setBackgroundResource(R.drawable.icon_graphic_fun);
		}
		if (!fun) {
			funLabel.setEnabled(false);
			funButton.setEnabled(false);
			funButton
					.setBackgroundResource(R.drawable.icon_graphic_fun_disable);
		}
		// Enable-Disable energy control group (button + text)
		if (energy) {
			energyText.setEnabled(true);
			energyButton.setEnabled(true);
			energyButton
					.setBackgroundResource(R.drawable.icon_graphic_sleep);
		}
		if (!energy) {
			energyText.setEnabled(false);
			energyButton.setEnabled(false);
			energyButton
					.setBackgroundResource(R.drawable.icon_graphic_sleep_disable);
		}
		// Enable-Disable record control
		if (record) {
			// The record control is an ImageView, so its image is changed rather than its
			// background.
			recordButton.setEnabled(true);
			recordButton.setImageResource(R.drawable.menu_icon_record_on);
		}
		if (!record) {
			recordButton.setEnabled(false);
			recordButton
					.setImageResource(R.drawable.menu_icon_record_on_disable);
		}
		// Enable-Disable skins control
		if (skins) {
			skinsButton.setEnabled(true);
			skinsButton.setBackgroundResource(R.drawable.baby_skin);
		}
		if (!skins) {
			skinsButton.setEnabled(false);
			skinsButton.setBackgroundResource(R.drawable.baby_skin_disable);
		}

	}

	/** #### STATES AND AUDIO #### **/

	/**
	 * Stops the current animation. If nothing was playing, the listening
	 * sequence is started, otherwise the talking sequence.
	 */
	final void toggleAnimation(final ImageView recordIcon, final Chronometer chronometer) {
		// isPlaying picks the branch. While a sequence runs, it is replaced by the TALKING
		// sequence built from two frame sets. Otherwise the LISTEN sequence starts. Both calls
		// receive the same audio file path, the record icon and the chronometer.
		if(animator.isPlaying()){
			animator.stop();

			// this.babyImage is the view being animated, while recordIcon goes in as a separate
			// argument. Keep both, because callers may pass different views.
			animator.playRecording(this, this.babyImage,
					FrameSets.loadFramesFrom300(resources, packageName),
					FrameSets.loadFramesFrom000(resources, packageName),
					StoragePaths.getAudioFilePath(), recordIcon, chronometer, BabyState.TALKING);
		}else{
			animator.stop();

			// Listen frames: 101 to 109, START on 110, up to 115 and back to 110, then 110
			// repeated with JUMP on the last copy, so the section from START to JUMP ends on a
			// held image.
			animator.startRecording(this, this.babyImage, new Reward[] {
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

			}, StoragePaths.getAudioFilePath(), recordIcon, chronometer, BabyState.LISTEN);
		}
	}

	/**
	 * show hint to the user just once. For the entire
	 * playing period.
	 * @param prefKeyName unique preference key to indicate if the hint was shown
	 */
	private void markHintShown(String prefKeyName) {
		// The toast text and icon are the same for every key; only the key decides whether the
		// hint has been shown. The keys used are EXTRA_HINT_FOOD, EXTRA_HINT_BARHROOM and
		// EXTRA_HINT_FUN, spelled as they stand. Changing a key shows that hint again to users who
		// already saw it.
		if (Preferences.getBoolean(this, prefKeyName) == false) {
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
		// Shows on every call while energy is below 10 and keeps no once-only flag. For example,
		// energy 9 shows the toast and energy 10 does not.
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
		// Shows on every call while fun is below 8 and keeps no once-only flag. For example, fun 7
		// shows the toast and fun 8 does not.
		if (ProgressTimer.funProgress < 8) {
			CloudToast.showToast(this, R.string.hint_fun,
					R.drawable.icon_fun, Toast.LENGTH_LONG);
		}
	}

	/**
	 * Each branch compares v with a field. The facebookButton test stands apart from the else-if
	 * chain that follows, but one view matches only one field, so the result is the same as a
	 * single chain.
	 */
	@Override
	public void onClick(View v) {
		if (v == facebookButton) {
			soundPlayer.play(R.raw.menu_click);
			// External pages open through fadeOutAndStartActivity, which takes the intent and the
			// view to fade out.
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/u/0/100000000000000000000/posts"));
			com.dortetia.baby.beach.animation.AnimationHelper.fadeOutAndStartActivity(this, i, facebookButton);
		}
		if (v == babyNameLabel) {
			com.dortetia.baby.beach.animation.AnimationHelper.playFadeIn(this, babyNameLabel);
			// The name dialog is built on themeContext, so it gets the app theme, and it writes
			// the new name into babyNameLabel.
			AppDialogs.editBabyName(themeContext, babyNameLabel);
			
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
			// The market scheme opens a store search for the publisher name in the query.
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"Sample Studio\""));
			com.dortetia.baby.beach.animation.AnimationHelper.fadeOutAndStartActivity(this, i, applicationsButton);

		}
		
		else if (v == levelButton) {
			soundPlayer.play(R.raw.menu_click);
			com.dortetia.baby.beach.animation.AnimationHelper.playFadeIn(this, levelButton);
			// Level dialog. Its text reads the level and the completion value, both defaulting to
			// 1. For level 3 with 45 stored, the format receives "3" and "45 %".
			AlertDialog.Builder builder = new AlertDialog.Builder(themeContext);
			builder.setTitle(R.string.dialog_level_title);
			View dialogView = getLayoutInflater().inflate(R.layout.level_dialog, null);
			TextView levelText = (TextView) dialogView.findViewById(R.id.tv_level_text);
			Integer level = com.dortetia.baby.beach.prefs.Preferences.getIntDefaultOne(this, "EXTRA_LEVEL");
			Integer levelComplete = com.dortetia.baby.beach.prefs.Preferences.getIntDefaultOne(this, "EXTRA_LEVEL_COMPLETE");
			
			
			levelText.setText(getString(R.string.dialog_level_text, level.toString(), levelComplete.toString()+" %"));
			builder.setView(dialogView);
			// The OK button only closes the dialog. With setCancelable(false) below, it is the
			// only way to close it.
			builder.setPositiveButton(R.string.dialog_level_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {

				}
			});

			builder.setCancelable(false);
			// Stored in confirmDialog so onPause can dismiss it.
			confirmDialog = builder.create();
			confirmDialog.show();
		}
		
		else if(v == videoButton){
			com.dortetia.baby.beach.animation.AnimationHelper.playFadeIn(this, videoButton);
			// Checks Wi-Fi, then mobile, then the active network, and any connected one counts.
			// getNetworkInfo returns null for a network type the device lacks, which the null
			// checks allow for.
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			boolean isConnected = false;
			if (wifi != null && wifi.isConnected()) {
				isConnected = true;
			} else {
				NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (mobile != null && mobile.isConnected()) {
					isConnected = true;
				} else {
					NetworkInfo active = connectivityManager.getActiveNetworkInfo();
					if (active != null && active.isConnected()) {
						isConnected = true;
					}
				}
			}
			// When the device is online and an ad is ready, one milk bottle is added, with a toast
			// and a sound. Otherwise a toast explains that a video is needed.
			if (isConnected && vunglePub.isAdPlayable()) {
				CloudToast.showToast(AcMain.this, R.string.won_one_milk_bottle, R.drawable.milk, Toast.LENGTH_SHORT);
				com.dortetia.baby.beach.audio.SoundEffects.playOnce(AcMain.this, R.raw.won_bottle_milk);
				com.dortetia.baby.beach.progress.LevelProgress.addMilkBottles(this, 1);
			} else {
				Toast.makeText(this, R.string.video_toast, Toast.LENGTH_LONG).show();
			}

			
				// Play an ad
			       vunglePub.playAd();

			
		}
		

		else if (v == foodLabel) {
			// Below 99 food, only games and food stay enabled. At 99 or more, the controls keep
			// the flags they had.
			if (com.dortetia.baby.beach.progress.ProgressTimer.foodProgress < 99) {
				setSectionsEnabled(true, true, false, false, false, false, false);
			}
			soundPlayer.play(R.raw.menu_click);
			com.dortetia.baby.beach.animation.AnimationHelper.playFadeIn(this, foodLabel);
			com.dortetia.baby.beach.animation.AnimationHelper.playFadeIn(this, foodButton);
			// Shown once for this key, as markHintShown explains.
			markHintShown("EXTRA_HINT_FOOD");
			// Clears a saved sleep before feeding, so onResume and onCreate no longer restore the
			// sleep state.
			interruptSleep();

			Integer milkBottles;
			// Reads the bottle count with a default of 4, the same default refreshStats uses.
			milkBottles = com.dortetia.baby.beach.prefs.Preferences.getInt(this, "EXTRA_MILK_BOTTLES_COUNT", 4);
			// The count is compared after auto-unboxing. getInt returns a value, so the Integer
			// is not null here.
			if (milkBottles == 0) {

				CloudToast.showToast(AcMain.this, R.string.not_enough_milk_bottles, R.drawable.milk, Toast.LENGTH_SHORT);
				// A short click stops the player, cancels any progress run and hides the bar
				// before playing. It does not start a ProgressTimer run; only the long press does.
				animator.stop();
				ProgressTimer.stopProgress();
				progressBar.setVisibility(View.INVISIBLE);
				animator.play(this, babyImage, drinkingFrames.buildFrames(resources, packageName), BabyState.DRINKING_MILK);

			}

			else {
				animator.stop();
				ProgressTimer.stopProgress();
				progressBar.setVisibility(View.INVISIBLE);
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

			

			// Above 29, every group is enabled again, undoing the dirty layout in which only
			// bathroom was enabled. At exactly 29 the stat is neither dirty, which needs below 29,
			// nor high enough to re-enable the groups here.
			if (ProgressTimer.bathroomProgress > 29) {
				setSectionsEnabled(true, true, true, true, true, true, true);
			}
			markHintShown("EXTRA_HINT_BARHROOM");
			soundPlayer.play(R.raw.menu_click);
			com.dortetia.baby.beach.animation.AnimationHelper.playFadeIn(this, bathroomLabel);
			com.dortetia.baby.beach.animation.AnimationHelper.playFadeIn(this, bathroomButton);
			com.dortetia.baby.beach.animation.AnimationHelper.playFadeIn(this, babyImage);
			// Cancels any progress run left from an earlier long press and hides its bar.
			ProgressTimer.stopProgress();
			progressBar.setVisibility(View.INVISIBLE);
			if (ProgressTimer.bathroomProgress < 99) {

			}

			else {
				// At 99 or more, the BATHROOM frames replace the current animation.
				animator.stop();
				animator.play(this, babyImage, bathroomFrames.loadFrames(resources, packageName), BabyState.BATHROOM);
			}

		} else if (v == funLabel) {
			
			soundPlayer.play(R.raw.menu_click);

			com.dortetia.baby.beach.animation.AnimationHelper.playFadeIn(this, funLabel);
			com.dortetia.baby.beach.animation.AnimationHelper.playFadeIn(this, funButton);
			markHintShown("EXTRA_HINT_FUN");
			// Fun first wakes a sleeping baby, then stops the wake-up sequence that wakeUp started
			// and plays its own.
			interruptSleep();
			animator.stop();
			ProgressTimer.stopProgress();
			progressBar.setVisibility(View.INVISIBLE);

			// Fun sequence: 501 to 520 and back to 501 with the laughing sound on 505, then 500.
			// START on 0000 then begins the idle section, which ends with JUMP on 0021.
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

			// Toggles sleep based on the stored flag, not on the player state.
			if (Preferences.getBoolean(this, "EXTRA_IS_SLEEPING")) {
				wakeUp();
			} else {
				goToSleep();
			}
		}

		else if (v == recordButton) {
			soundPlayer.play(R.raw.menu_click);
			
			com.dortetia.baby.beach.animation.AnimationHelper.playFadeIn(this, recordButton);
			// Recording dialog: the icon and chronometer come from record_dialog. Recording begins
			// at once through toggleAnimation and ends through the Done button, a cancel or the
			// length limit.
			AlertDialog.Builder builder = new AlertDialog.Builder(themeContext);
			builder.setTitle(R.string.dialog_recordig_title);
			View dialogView = getLayoutInflater().inflate(R.layout.record_dialog, null);
			final ImageView b_dialog_recorder = (ImageView) dialogView.findViewById(R.id.b_dialog_record);
			final Chronometer chronometer = (Chronometer) dialogView.findViewById(R.id.chronometer_dialog);
			// The tick listener checks the length only on Jelly Bean or later. When the shown text
			// reaches 8 characters, it closes the dialog and runs the same teardown as the Done
			// button.
			chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {

				@Override
				public void onChronometerTick(Chronometer ticked) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						if (chronometer.getText().toString().length() == 8) {
							// Here dialog is the activity field, because this listener's parameter
							// is named ticked. In the Done listener below, the parameter named
							// dialog hides the field.
							dialog.dismiss();
							toggleAnimation(b_dialog_recorder, chronometer);
							chronometer.setBase(SystemClock.elapsedRealtime());
							Preferences.saveBoolean(AcMain.this, "EXTRA_BUTTON_RECORDING_PRESSED", false);
							recordButton.setImageResource(R.drawable.record);
							chronometer.stop();
							b_dialog_recorder.setVisibility(View.INVISIBLE);
							// animate() is available only from API 12, so this call is placed
							// inside the Jelly Bean check.
							b_dialog_recorder.animate().cancel();
							Toast.makeText(AcMain.this, R.string.j_maximum_recording_time, Toast.LENGTH_LONG).show();
							
						}
					}

				}
			});

			// Called before the dialog is built, so recording is already running when the dialog
			// appears.
			toggleAnimation(b_dialog_recorder, chronometer);

			builder.setView(dialogView);
			builder.setPositiveButton(R.string.dialog_recordig_done, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {

					// The second toggle ends the recording. The chronometer base is then reset,
					// the pressed flag saved as false and the record icon restored.
					toggleAnimation(b_dialog_recorder, chronometer);
					chronometer.setBase(SystemClock.elapsedRealtime());
					Preferences.saveBoolean(AcMain.this, "EXTRA_BUTTON_RECORDING_PRESSED", false);
					recordButton.setImageResource(R.drawable.record);
					chronometer.stop();
					b_dialog_recorder.setVisibility(View.INVISIBLE);
					// Below Jelly Bean the view animation is cleared; from Jelly Bean on, the
					// property animation is cancelled.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						b_dialog_recorder.clearAnimation();
					} else {
						b_dialog_recorder.animate().cancel();
					}
				}
			});
			// Same teardown as Done, for a cancel made in code. setCancelable(false) below keeps
			// the back key and outside taps from cancelling the dialog.
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				            @Override
				public void onCancel(DialogInterface dialogInterface) {
					toggleAnimation(b_dialog_recorder, chronometer);
					chronometer.setBase(SystemClock.elapsedRealtime());
					Preferences.saveBoolean(AcMain.this, "EXTRA_BUTTON_RECORDING_PRESSED", false);
					recordButton.setImageResource(R.drawable.record);
					chronometer.stop();
					b_dialog_recorder.setVisibility(View.INVISIBLE);
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						b_dialog_recorder.clearAnimation();
					} else {
						b_dialog_recorder.animate().cancel();
					}

				}
			});
			builder.setCancelable(false);
			// Stored in the field so that onPause and the tick listener can dismiss it.
			dialog = builder.create();

			dialog.show();

		} else if (v == gamesButton) {
			
			// Set before launching. onActivityResult clears it when request 5 returns.
			launchingActivity = true;
			soundPlayer.play(R.raw.menu_click);
			com.dortetia.baby.beach.animation.AnimationHelper.playFadeIn(this, milkButton);
			// Request code 5 sends the games screen's result to the case 5 branch of
			// onActivityResult.
			com.dortetia.baby.beach.animation.AnimationHelper.fadeOutAndStartActivityForResult(this, new Intent(this, AcGames.class), 5, gamesButton);
		}
		else if (v == skinsButton) {
			
			launchingActivity = true;
			soundPlayer.play(R.raw.menu_click);
			// Request code 3 sends the skins screen's result to the case 3 branch, which reloads
			// the skin and restarts the animation.
			com.dortetia.baby.beach.animation.AnimationHelper.fadeOutAndStartActivityForResult(this, new Intent(this, AcSkins.class), 3, skinsButton);
		}

		else if (v == adButton) {
			// Opens a store page for another app. No sound is played before this branch.
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=com.example.kitty"));
			com.dortetia.baby.beach.animation.AnimationHelper.fadeOutAndStartActivity(this, i, adButton);

		} else if (v == playgroundButton) {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=com.example.room"));
			com.dortetia.baby.beach.animation.AnimationHelper.fadeOutAndStartActivity(this, i, playgroundButton);

		}
	}

	/**
	 * A long press starts a timed ProgressTimer run for food, fun or bathroom and plays the
	 * matching sequence. The click sound then plays and false is returned, leaving the press
	 * unconsumed. The exception is food with no bottles left, which returns true straight away.
	 */
	@Override
	public boolean onLongClick(View v) {
		if (v == foodLabel) {
			AnimationHelper.playFadeIn(AcMain.this, foodLabel);
			AnimationHelper.playFadeIn(AcMain.this, foodButton);

			// no milk bottles left: tell the user and skip the click sound
			if (Preferences.getInt(AcMain.this, "EXTRA_MILK_BOTTLES_COUNT", 4) == 0) {
				CloudToast.showToast(AcMain.this, R.string.not_enough_milk_bottles,
						R.drawable.milk, Toast.LENGTH_SHORT);
				return true;
			}

			animator.stop();

			// Stopping before starting clears any earlier run before the FOOD run takes over the
			// bar.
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

			// Same stop-before-start as the food branch, here for the FUN run.
			ProgressTimer.stopProgress();

			ProgressTimer.startProgress(AcMain.this, progressBar,
					ProgressType.FUN);
			// Fun long-press frames: 141 to 160 with the ball sound on 150, then 21 to 30 and
			// back, then 141 to 160 again with the sound. No entry carries START or JUMP.
			animator.play(AcMain.this, babyImage, new Reward[] {
					new Reward(resources.getIdentifier("baby_0141", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0142", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0143", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0144", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0145", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0146", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0147", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0148", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0149", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0150", "drawable", packageName), R.raw.ball, FrameAction.SOUND),
					new Reward(resources.getIdentifier("baby_0151", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0152", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0153", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0154", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0155", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0156", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0157", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0158", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0159", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0160", "drawable", packageName), FrameAction.NO_FLAG),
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
					new Reward(resources.getIdentifier("baby_0021", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0141", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0142", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0143", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0144", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0145", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0146", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0147", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0148", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0149", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0150", "drawable", packageName), R.raw.ball, FrameAction.SOUND),
					new Reward(resources.getIdentifier("baby_0151", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0152", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0153", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0154", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0155", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0156", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0157", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0158", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0159", "drawable", packageName), FrameAction.NO_FLAG),
					new Reward(resources.getIdentifier("baby_0160", "drawable", packageName), FrameAction.NO_FLAG) },
					BabyState.FUN);
		} else if (v == bathroomLabel) {
			AnimationHelper.playFadeIn(AcMain.this, bathroomLabel);
			AnimationHelper.playFadeIn(AcMain.this, bathroomButton);
			AnimationHelper.playFadeIn(AcMain.this, babyImage);

			animator.stop();

			ProgressTimer.stopProgress();
			ProgressTimer.startProgress(AcMain.this, progressBar,
					ProgressType.BATHROOM);

			// Uses bathroomImages.buildFrames, a different frame source from the bathroomFrames
			// that the short click plays.
			animator.play(AcMain.this, babyImage,
					bathroomImages.buildFrames(resources, packageName),
					BabyState.BATHROOM);
		}

		// Reached by every branch except the empty-bottle return, which skips the click sound.
		soundPlayer.play(R.raw.menu_click);
		return false;
	}
}
