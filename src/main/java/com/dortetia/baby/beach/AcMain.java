package com.dortetia.baby.beach;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.SensorManager;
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

import com.dortetia.baby.beach.audio.SoundPlayer;
import com.dortetia.baby.beach.alarm.AlarmScheduler;
import com.dortetia.baby.beach.animation.BabyState;
import com.dortetia.baby.beach.animation.FramePlayer;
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
import com.dortetia.baby.beach.frames.FrameTable;
import com.dortetia.baby.beach.frames.LevelLoader;
import com.dortetia.baby.beach.frames.FrameSets;
import com.dortetia.baby.beach.gesture.GestureHandler;
import com.dortetia.baby.beach.prefs.Preferences;
import com.dortetia.baby.beach.progress.ProgressTimer;
import com.dortetia.baby.beach.shake.ShakeDetector;
import com.dortetia.baby.beach.util.AppUtils;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.vungle.publisher.VunglePub;

import java.io.File;

/**
 * Main screen of the baby game. One instance handles clicks and long clicks for all the stat
 * buttons and labels it wires up in onCreate.
 */
public class AcMain extends Activity implements View.OnClickListener,
		View.OnLongClickListener {

	public FramePlayer animator = new FramePlayer();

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
	private TextView gamesButton;
	ImageView recordButton;
	Chronometer ageChronometer;
	private Button videoButton;

	private BabyFrameSetA bathroomFrames = new BabyFrameSetA();
	private BabyFrames bathroomImages = new BabyFrames();
	private LevelLoader frameSource = new LevelLoader();
	private FrameTable drinkingFrames = new FrameTable();
	private FrameHolderH eventHub = new FrameHolderH();
	private FrameHolderI gameClock = new FrameHolderI();

	FrameSets frameLoader = new FrameSets();
	private BabyFrameSetB dirtyFrames = new BabyFrameSetB();
	private FrameHolderD cryingFrames = new FrameHolderD();

	private FrameHolderC dialogHelper = new FrameHolderC();
	private FrameHolderF settings = new FrameHolderF();
	private FrameHolderG slideshowState = new FrameHolderG();
	private EmptyLevel levelTracker = new EmptyLevel();

	GestureDetector gestureDetector;
	private View.OnTouchListener touchListener;
	private SensorManager sensorManager;
	private ShakeDetector sensorListener;

	public Resources resources;
	private ContextThemeWrapper themeContext;
	String packageName;

	private boolean created = false;
	private boolean launchingActivity = false;

	ImageView babyImage;
	private ImageView beanFaceImage;

	private TextView homeButton;
	private TextView foodButton2;
	private TextView bathroomLabel;
	private TextView funLabel;
	private TextView energyText;
	public ProgressBar progressBar;
	AlertDialog dialog;
	private AlertDialog confirmDialog;
	private SoundPlayer soundPlayer;
	public NotificationManager notificationManager;

	/**
	 * Built at field initialization with this activity as context, before onCreate runs. The SDK
	 * itself is initialized in onCreate, which comes before onStart triggers the first ad load.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any StartAppAd load. loadInterstitialAd is only called from onStart,
		// which always follows onCreate.
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID",false);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.main);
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
		homeButton = (TextView) findViewById(R.id.tv_baby_name);

		gamesButton = (TextView) findViewById(R.id.tv_baby_milk);
		milkButton = (Button) findViewById(R.id.b_baby_milk);

		recordButton = (ImageView) findViewById(R.id.b_baby_record);
		foodButton2 = (TextView) findViewById(R.id.tv_baby_food_value);
		bathroomLabel = (TextView) findViewById(R.id.tv_baby_bathroom_value);
		funLabel = (TextView) findViewById(R.id.tv_baby_fun_value);
		energyText = (TextView) findViewById(R.id.tv_baby_energy_value);

		foodButton = (Button) findViewById(R.id.b_baby_food_value);
		bathroomButton = (Button) findViewById(R.id.b_baby_bathroom_value);
		funButton = (Button) findViewById(R.id.b_baby_fun_value);
		energyButton = (Button) findViewById(R.id.b_baby_energy_value);

		videoButton = (Button) findViewById(R.id.b_baby_video);
		progressBar = (ProgressBar) findViewById(R.id.pb_status);

		soundPlayer = new SoundPlayer(this);

		homeButton.setOnClickListener(this);
		{
			foodButton2.setOnClickListener(this);
			foodButton2.setOnLongClickListener(this);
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
		String currentSkins = Preferences.getString2(this, "EXTRA_SKINS");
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
		if (extras != null) {
			int skin = extras.getInt("EXTRA_SKINS");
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

		AlarmScheduler.scheduleService(this);

		ageChronometer = (Chronometer) findViewById(R.id.chronometer_baby);
		ageChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			public void onChronometerTick(Chronometer chronometer) {
				// Elapsed time since the chronometer base, shown as hh:mm:ss. For example,
				// 3,723,000 ms gives h=1, m=2, s=3 and prints "01:02:03". Hours do not wrap at 24,
				// so 100 hours or more prints three hour digits.
				long time = SystemClock.elapsedRealtime() - ageChronometer.getBase();
				int h = (int) time / 3600000;
				int m = (int) (time - h * 3600000) / 60000;
				int s = (int) (time - h * 3600000 - m * 60000) / 1000;
				String hh = h < 10 ? "0" + h : h + "";
				String mm = m < 10 ? "0" + m : m + "";
				String ss = s < 10 ? "0" + s : s + "";
				chronometer.setText(hh + ":" + mm + ":" + ss);

			}
		});

		// background file
		File file = new File(Environment.getExternalStorageDirectory().toString().concat("/Baby/"));
		if (!file.exists()) {
			file.mkdirs();
		}

		// Created before the name dialog below, which needs a themed context.
		themeContext = new ContextThemeWrapper(this, R.style.AppBaseTheme);

		// Must run before the state check below, because that check reads the ProgressTimer values
		// this call loads from preferences.
		refreshStats();

		// The states are checked in priority order: sleeping wins, then a low bathroom value, then
		// low food. Only when none applies does the normal animation play.
		Boolean isSleeping = Preferences.getBoolean2(this, "EXTRA_IS_SLEEPING");
		if (isSleeping == true) {
			goToSleep();
		} else {
			if (ProgressTimer.bathroomProgress < 29) {
				showDirtyBaby();
			} else if ((ProgressTimer.foodProgress < 28 % 30)) {
				showCryingBaby();
			} else {
				// Uses the resources and package chosen by loadSkinResources, so the skin must be
				// resolved before this point.
				animator.play(this, babyImage, bathroomFrames
						.loadFrames(resources, packageName), BabyState.NORMAL);
			}
		}

		gestureDetector = new GestureDetector(new GestureHandler(this));
		touchListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Returns whatever the detector reports, so unrecognized touches are not consumed
				// and the click listener on the same view can still fire.
				if (gestureDetector.onTouchEvent(event)) {
					return true;
				}
				return false;
			}
		};

		beanFaceImage.setOnClickListener(this);
		beanFaceImage.setOnTouchListener(touchListener);

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sensorListener = new ShakeDetector();
		sensorListener.setListener(new ShakeDetector.Listener() {
			public void hearShake() {
			}
		});

		// With no saved name, a dialog asks for one and writes it to homeButton. Otherwise the
		// saved name is shown directly.
		String babyName = Preferences.getString2(this, "EXTRA_BABY_NAME");
		if (babyName.equals("")) {
			AppDialogs.editBabyName(themeContext, homeButton);
		} else {
			homeButton.setText(babyName);
		}

		created = true;

		// The rating screen opens on every creation until this preference is set to true.
		if (Preferences.getBoolean2(this, "EXTRA_RATE_ME_DONT_SHOW_2") == false){
			Intent inte = new Intent(AcMain.this, AcRateMeWith5Stars.class);
	        startActivity(inte);
		}
	}

	/**
	 * Static, so it is shared by every instance of this activity. It is set false in onStart and
	 * true in onStop.
	 */
	private static boolean stopped;

	/**
	 * Requests an interstitial and shows it as soon as it arrives, unless the activity has stopped
	 * in the meantime. A failed request is ignored, and no retry happens until the next onStart.
	 */
	private void loadInterstitialAd() {
		startAppAd.loadAd(new AdEventListener() {
			public void onReceiveAd(Ad ad) {
				if (stopped)
					return;
				startAppAd.showAd();
				// Preloads the next ad after showing one.
				startAppAd.loadAd();
			}

			public void onFailedToReceiveAd(Ad ad) {
			}
		});

	}

	protected void onStart() {
		super.onStart();
		stopped = false;
		loadInterstitialAd();
	}
	protected void onStop() {
		stopped = true;
		super.onStop();
	}

	final VunglePub vunglePub = VunglePub.getInstance();

	/**
	 * Points resources and packageName at an installed skin package. If that package is not
	 * installed, both fall back to this app's own resources and the base package name, so they are
	 * never left pointing at a missing package.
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
	 * Any preference change triggers a full refresh of the displayed stats, whichever key changed.
	 */
	private SharedPreferences.OnSharedPreferenceChangeListener mPreferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
		public final void onSharedPreferenceChanged(SharedPreferences prefs,
				String key) {
			refreshStats();
		}
	};

	/**
	 * Loads the four stats into the shared ProgressTimer fields and updates their labels. A
	 * missing stat defaults to 40, the milk bottle count to 4, and the level to one.
	 */
	private void refreshStats() {
		ProgressTimer.foodProgress = Preferences.getInt2(this, "EXTRA_FOOD", 40);
		ProgressTimer.bathroomProgress = Preferences.getInt2(this, "EXTRA_BATHROOM", 40);
		ProgressTimer.funProgress = Preferences.getInt2(this, "EXTRA_FUN", 40);
		ProgressTimer.energyProgress = Preferences.getInt2(this, "EXTRA_SLEEPING", 40);
		Integer milkCount = Preferences.getInt2(this,
				"EXTRA_MILK_BOTTLES_COUNT", 4);
		Integer currentLevel = Preferences.getIntDefaultOne(this,
				"EXTRA_LEVEL");

		String foodProgress = AppUtils.formatNumber(ProgressTimer.foodProgress);
		String bathroomProgress = AppUtils.formatNumber(ProgressTimer.bathroomProgress);
		String funProgress = AppUtils.formatNumber(ProgressTimer.funProgress);
		String energyProgress = AppUtils.formatNumber(ProgressTimer.energyProgress);
		String milkProgress = AppUtils.formatNumber(milkCount);

		foodButton2.setText(foodProgress);
		bathroomLabel.setText(bathroomProgress);
		funLabel.setText(funProgress);
		energyText.setText(energyProgress);
		gamesButton.setText(milkProgress);
		levelButton.setText(currentLevel.toString());
	}

}
