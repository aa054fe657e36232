/*
 * Drives the main screen's menu buttons under Robolectric. Each test clicks a button on AcMain and
 * checks the request code of the menu it starts. It then builds that menu from the captured
 * intent, picks an entry, and passes the menu's result code back into AcMain with receiveResult.
 * Afterwards it checks what AcMain starts, shows in a dialog or stores in Preferences. setUp must
 * run first, since the helpers use the controller and activity it stores. Because open pauses
 * AcMain, each test calls c.resume() before the next pick.
 */
package com.dortetia.baby.beach;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.TextView;
import com.dortetia.baby.beach.prefs.Preferences;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MenusTest {
	/**
	 * Package name treated as the app's own; skin package names are built by appending a suffix,
	 * and choosing the default skin stores this value itself.
	 */
	static final String OWN = "com.example.baby.beach";
	Application app = RuntimeEnvironment.getApplication();
	ActivityController<AcMain> c;
	AcMain m;

	@Before
	public void setUp() {
		// Gives every MediaPlayer data source a 200 ms duration so the app's sounds can be
		// prepared under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		// Seeded before AcMain is built, so its create step already finds a baby name and this
		// flag stored.
		Preferences.saveString(app, "EXTRA_BABY_NAME", "Bo");
		Preferences.saveBoolean(app, "EXTRA_RATE_ME_DONT_SHOW_2", true);
		shadowOf(app).checkActivities(true); // apps not in the package manager are not installed
		c = Robolectric.buildActivity(AcMain.class).create().start().postCreate(null).resume();
		m = c.get();
		m.animator.stop();
		c.visible();
		c.pause().resume();
	}

	/** Opens a menu from its button on the main screen, which then goes to the background. */
	Intent open(int button, int requestCode) {
		m.findViewById(button).performClick();
		AppLauncher.advance(300);
		// The for-result record supplies only the request code; the intent of the same launch is
		// taken from the plain started-activity queue below and is what the menu gets built with.
		assertEquals(requestCode, shadowOf(m).getNextStartedActivityForResult().requestCode);
		// Pausing here is why every caller has to resume the controller after a pick before
		// opening the next menu.
		c.pause();
		return shadowOf(m).getNextStartedActivity();
	}

	/** Picks a menu entry (0: back) and returns its result to the main screen. */
	int pick(int button, Class<? extends Activity> menu, int entry) {
		// The games menu is opened with request code 5 and every other menu with 3, so AcSkins
		// expects 3.
		Intent i = open(button, menu == AcGames.class ? 5 : 3);
		Activity a = Robolectric.buildActivity(menu, i).setup().get();
		// Entry 0 stands for the back key, so no view is clicked.
		if (entry == 0) a.onBackPressed();
		else a.findViewById(entry).performClick();
		// Runs the main looper a second ahead so a menu that finishes after a delay has done so
		// before isFinishing is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(a.isFinishing());
		// Hands the menu's code to AcMain with the launch intent and no data intent, as the system
		// would when the menu returns.
		shadowOf(m).receiveResult(i, shadowOf(a).getResultCode(), null);
		return shadowOf(a).getResultCode();
	}

	/**
	 * Registers a package with the shadow package manager; with a null activity the package has no
	 * activities, as the skin package below.
	 */
	void install(String pkg, String activity) {
		PackageInfo p = new PackageInfo();
		p.packageName = pkg;
		p.applicationInfo = new ApplicationInfo();
		p.applicationInfo.packageName = pkg;
		if (activity != null) {
			ActivityInfo a = new ActivityInfo();
			a.name = activity;
			a.packageName = pkg;
			a.applicationInfo = p.applicationInfo;
			p.activities = new ActivityInfo[] {a};
		}
		shadowOf(app.getPackageManager()).installPackage(p);
	}

	/**
	 * Takes the newest alert dialog, asserts it is showing and dismisses it before reading its
	 * title from the shadow.
	 */
	String dialogTitle() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		d.dismiss();
		return shadowOf(d).getTitle().toString();
	}

	@Test
	public void gamesMenuStartsTheChosenGame() {
		// Parallel to games; the sixth entry repeats the milk game to check that its hint is not
		// shown a second time.
		int[] entries = {R.id.tv_game_hit_the_milk, R.id.tv_game_tic_tac_toe, R.id.tv_game_brain_game,
				R.id.tv_game_snake, R.id.tv_games_slot_machine, R.id.tv_game_hit_the_milk};
		Class<?>[] games = {AcGameHitTheMilk.class, AcGameTicTacToe.class, AcGameBrainGame.class,
				AcGameSnake.class, AcGameSlotMachine.class, AcGameHitTheMilk.class};
		for (int k = 0; k < games.length; k++) {
			// Codes run 101 to 105 for the five games, and k % 5 makes the repeat at k = 5 expect
			// 101 again; the slot machine at k = 4 gives 105.
			assertEquals(101 + k % 5, pick(R.id.tv_baby_milk, AcGames.class, entries[k]));
			// AcMain starts the game only once it is resumed with the result.
			c.resume();
			Intent i = shadowOf(m).getNextStartedActivity();
			assertEquals(games[k].getName(), i.getComponent().getClassName());
			// EXTRA_LEVEL reads 1 for the first three games and 0 for snake and slot machine,
			// where the extra is 0 or absent.
			assertEquals(k % 5 < 3 ? 1 : 0, i.getIntExtra("EXTRA_LEVEL", 0));
			// the milk game's hint shows the first time only
			assertEquals(k == 0, ShadowToast.showedCustomToast(app.getString(R.string.hint_milk_game), R.id.toast_text));
			// Clears recorded toasts so the next round's hint check sees only its own.
			ShadowToast.reset();
		}
		// The view3 entry and back both return 100, and AcMain starts nothing for it.
		for (int entry : new int[] {R.id.view3, 0}) {
			assertEquals(100, pick(R.id.tv_baby_milk, AcGames.class, entry));
			c.resume();
			assertNull(shadowOf(m).getNextStartedActivity());
		}
	}

	@Test
	public void lastGameEntryLaunchesItsAppOrOffersTheDownload() {
		Map<String, Integer> codes = new HashMap<>();
		String[] labels = {"Dress-up game", "Farm game", "Dino game", "Princess game", "Space game"};
		// Fresh builds of AcGames are expected to show different labels on the last entry; up to
		// 200 builds are made until all five labels have been met.
		for (int k = 0; k < 200 && codes.size() < 5; k++) {
			AcGames g = Robolectric.buildActivity(AcGames.class).create().get();
			TextView last = g.findViewById(R.id.tv_airball);
			last.performClick();
			codes.put(last.getText().toString(), shadowOf(g).getResultCode());
		}
		for (int k = 0; k < 5; k++) {
			// Each label maps to 106 plus its index, so "Dino game" returns 108.
			assertEquals(106 + k, (int) codes.get(labels[k]));
			// With no matching package installed, each code shows a dialog titled with the game's
			// label and starts nothing.
			shadowOf(m).receiveResult(open(R.id.tv_baby_milk, 5), 106 + k, null);
			assertEquals(labels[k], dialogTitle());
			assertNull(shadowOf(m).getNextStartedActivity());
			c.resume();
		}
		// Once this package with an activity is installed, code 108 launches into it instead of
		// showing the dialog.
		install("com.sampledev.dino", "com.unity3d.player.UnityPlayerProxyActivity");
		shadowOf(m).receiveResult(open(R.id.tv_baby_milk, 5), 108, null);
		assertEquals("com.sampledev.dino", shadowOf(m).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void skinsMenuSwitchesTheBabysSkin() {
		String boy = OWN + ".boy";
		install(boy, null);
		Resources r = app.getResources();
		// the skin package holds the same frame names as this app
		Resources boyRes = new Resources(r.getAssets(), r.getDisplayMetrics(), r.getConfiguration()) {
			@Override
			public int getIdentifier(String name, String type, String pkg) {
				return super.getIdentifier(name, type, OWN);
			}
		};
		// Makes the package manager hand back boyRes for the skin package, which the assertSame
		// below relies on.
		ShadowPackageManager.resources.put(boy, boyRes);

		// An installed skin returns 8: AcMain switches to its resources and package and stores it.
		assertEquals(8, pick(R.id.b_baby_skins, AcSkins.class, R.id.tv_skin_baby_boy));
		assertSame(boyRes, m.resources);
		assertEquals(boy, m.packageName);
		assertEquals(boy, Preferences.getString(m, "EXTRA_SKINS"));
		c.resume();

		// The lady skin is not installed: code 7 opens the download dialog, keeps the boy skin
		// active, yet stores the lady package.
		assertEquals(7, pick(R.id.b_baby_skins, AcSkins.class, R.id.tv_skin_ladybaby));
		assertEquals(app.getString(R.string.dialog_download_title), dialogTitle());
		assertEquals(boy, m.packageName);
		assertEquals(OWN + ".lady", Preferences.getString(m, "EXTRA_SKINS"));
		c.resume();

		// The default skin returns 4 and brings back the app's own resources and package.
		assertEquals(4, pick(R.id.b_baby_skins, AcSkins.class, R.id.tv_skin_default));
		assertSame(m.getResources(), m.resources);
		assertEquals(OWN, m.packageName);
		assertEquals(OWN, Preferences.getString(m, "EXTRA_SKINS"));
		c.resume();

		// Code 6 opens a dialog and leaves the stored skin at OWN.
		assertEquals(6, pick(R.id.b_baby_skins, AcSkins.class, R.id.tv_skin_baby_2));
		assertEquals(app.getString(R.string.dialog_title_mybaby2), dialogTitle());
		assertEquals(OWN, Preferences.getString(m, "EXTRA_SKINS"));

		// skin 5 asked for by the launching intent is the room app, which is not installed
		Robolectric.buildActivity(AcMain.class, new Intent(app, AcMain.class).putExtra("EXTRA_SKINS", 5)).create();
		assertEquals(app.getString(R.string.dialog_title_mybaby3), dialogTitle());
	}
}
