package com.dortetia.baby.beach;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.dortetia.baby.beach.animation.AnimationHelper;
import com.dortetia.baby.beach.animation.BabyState;
import com.dortetia.baby.beach.animation.FrameAction;
import com.dortetia.baby.beach.animation.FramePlayer;
import com.dortetia.baby.beach.dialogs.AppDialogs;
import com.dortetia.baby.beach.frames.CryingFrames;
import com.dortetia.baby.beach.frames.DirtyFrames;
import com.dortetia.baby.beach.frames.LevelLoader;
import com.dortetia.baby.beach.frames.NormalFrames;
import com.dortetia.baby.beach.rewards.Reward;
import com.dortetia.baby.beach.prefs.Preferences;
import com.dortetia.baby.beach.progress.ProgressTimer;
import com.dortetia.baby.beach.audio.SoundPlayer;
import com.dortetia.baby.beach.toast.CloudToast;

/**
 * This is an Baby animation main play Ac
 *
 */
public class AcMain extends Activity implements View.OnClickListener, View.OnLongClickListener {

    /** Runs animation cycle */
    public FramePlayer animator = new FramePlayer();
	private NormalFrames bathroomFrames = new NormalFrames();
	private LevelLoader levelFrames = new LevelLoader();
	private DirtyFrames dirtyFrames = new DirtyFrames();
    private CryingFrames cryingFrames = new CryingFrames();
    
    private boolean resultReceived = false;
    private boolean launchingActivity = false;

    /** Used to update baby image */
    ImageView babyImage;

    /* Used to play sounds */
    private SoundPlayer soundPlayer;

    public NotificationManager notificationManager;

    /** Theme context used for dialogs */
    private ContextThemeWrapper themeContext;

    /* Contains package name for skin package */
    String packageName;
    public Resources resources;

	/* Handles results of activities started for a result */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes handled here: 99 closes this screen if its activity was cancelled, 3 is
        // the skin/room menu, 5 is the games menu. Any other request code falls through and is
        // ignored.
        super.onActivityResult(requestCode, resultCode, data);

        switch(requestCode) {
            case 99:
                if (resultCode == RESULT_CANCELED) {
                    finish();
                }
                break;
            
            case 3:
                // Result 6 only opens a dialog and leaves resultReceived and launchingActivity
                // untouched, unlike every other result of request 3.
                if (resultCode == 6) {
                	AppDialogs.launchMyBaby2(themeContext, AcMain.this);
                } else {
                	resultReceived = true;
                    if (resultCode == 4) {
                        // Result 4 goes through loadSkinResources, while 7 to 10 go through
                        // loadSkinPackage, which keeps the old resources and packageName if the
                        // package is not installed.
                        loadSkinResources("com.example.baby.beach");
                        AnimationHelper.playFadeIn(AcMain.this, babyImage);
                        // The skin name is saved even when loading failed, so the saved preference
                        // can name a package that is not installed.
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
                    if (Preferences.getBoolean2(AcMain.this, "EXTRA_IS_SLEEPING")) {
                        goToSleep();
                    } else {
                        // Restoring baby state
                        if (ProgressTimer.bathroomProgress < 29) {
                            showDirtyBaby();
                        } else {
                            if (ProgressTimer.foodProgress < 28) {
                                showCryingBaby();
                            } else {
                                // Frames are reloaded from the current resources and packageName
                                // so the normal animation uses the skin chosen above.
                                animator.play(AcMain.this, babyImage, bathroomFrames.loadFrames(resources, packageName), BabyState.NORMAL);
                            }
                        }
                    }
                    // Cleared after every result of request 3 except 6, so a new activity can be
                    // launched from the menus.
                    launchingActivity = false;
                }
                break;
            
            case 5:
                resultReceived = true;
                // Result codes 101 to 110 are tested one after another; each code matches only one
                // branch, so at most one game or dialog starts.
                if (resultCode == 101) {
                    // The milk hint is shown only once; the flag saved below keeps it from showing
                    // on later launches.
                    if (!Preferences.getBoolean2(AcMain.this, "EXTRA_HINT_MILK_GAME1")) {
                        CloudToast.showMilkToast(AcMain.this, R.string.hint_milk_game, R.drawable.milk_shooted, Toast.LENGTH_LONG);
                        Preferences.saveBoolean(AcMain.this, "EXTRA_HINT_MILK_GAME1", true);
                    }
                    soundPlayer.play(R.raw.menu_click);
                    Intent gameIntent = new Intent(AcMain.this, AcGameHitTheMilk.class);
                    // The milk, tic-tac-toe and brain games are started at level 1; snake and slot
                    // machine get no level extra.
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
                // Reset for every result of request 5, including codes that matched no branch.
                launchingActivity = false;
                break;
        }
    }
    
    /** Loads resources of the given skin package, or offers to download it if it is missing */
    private void loadSkinPackage(String name) {
        try {
            // On success both fields change together, so resources and packageName always refer to
            // the same skin package.
            resources = getPackageManager().getResourcesForApplication(name);
            packageName = name;
        } catch (PackageManager.NameNotFoundException e) {
            // On a missing package the current skin stays active; only a download prompt is shown.
            AppDialogs.showDownloadPrompt(themeContext, name);
        } 
	}

	/** Switches the baby to the dirty animation */
	public final void showDirtyBaby() {
		// The state check keeps a running dirty animation from being restarted when this is called
		// again.
		if (animator.getState() != BabyState.DIRTY) {
			// Only the third section stays enabled while the baby is dirty.
			setSectionsEnabled(false, false, true, false, false, false, false);
			// The running animation is stopped before the new frame list starts.
			animator.stop();
			
			animator.play(AcMain.this, babyImage, dirtyFrames.loadFrames(resources, packageName), BabyState.DIRTY);
		}
	}

	/** Switches the baby to the crying animation */
	public final void showCryingBaby() {
		// The state check keeps a running crying animation from being restarted on repeated calls.
		if (animator.getState() != BabyState.CRYING) {
			// Only the first two sections stay enabled while the baby is crying.
			setSectionsEnabled(true, true, false, false, false, false, false);
			animator.stop();
			
			// Frame names are looked up in the current skin's resources, so each skin package must
			// hold drawables baby_0261 to baby_0290. getIdentifier returns 0 for a name it cannot
			// find. The START flag marks frame baby_0275 as the loop start; frames from there
			// sweep up to baby_0290 and back, with paired repeats that hold some frames for twice
			// as long; the crying sound plays on baby_0277; the last entry, JUMP, sends playback
			// back to the START frame, so frames baby_0261 to baby_0274 play only once.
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
}
