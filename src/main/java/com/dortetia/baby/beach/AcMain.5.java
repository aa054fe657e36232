package com.dortetia.baby.beach;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.dortetia.baby.beach.animation.FrameAction;
import com.dortetia.baby.beach.animation.BabyState;
import com.dortetia.baby.beach.animation.FramePlayer;
import com.dortetia.baby.beach.frames.DialogHelper;
import com.dortetia.baby.beach.frames.GameClock;
import com.dortetia.baby.beach.frames.LevelTracker;
import com.dortetia.baby.beach.rewards.Reward;
import java.util.Random;

/**
 * Activity that owns the baby image and drives its frame animations; it also acts as the click and
 * long-click listener for its views.
 */
public class AcMain extends Activity implements View.OnClickListener,
		View.OnLongClickListener {

	/**
	 * Public, so other classes can reach the animator directly. showRandomBaby stops it before
	 * each new play call.
	 */
	public FramePlayer animator = new FramePlayer();
	private GameClock gameClock = new GameClock();
	private DialogHelper dialogHelper = new DialogHelper();
	/**
	 * Target view for every frame sequence started here.
	 */
	ImageView babyImage;

	private LevelTracker levelTracker = new LevelTracker();

	/**
	 * Used by showRandomBaby to look up frame drawables by name. It has to be assigned before any
	 * animation is requested.
	 */
	public Resources resources;
	
	public NotificationManager notificationManager;

	/**
	 * Package passed to getIdentifier for every frame lookup. If it is wrong or unset, every frame
	 * id comes back as 0.
	 */
	String packageName;

	// Stops the running animation and starts one of two frame sequences at random.
	public final void showRandomBaby() {
		// The running animation is stopped before a new one starts, so two sequences never drive
		// babyImage at the same time.
		animator.stop();

		// nextInt(2) returns 0 or 1 with equal chance, so each branch runs about half of the time.
		// A new Random is created on every call.
		boolean doResize = new Random().nextInt(2) != 0;

		// Both arrays are built from drawable names through getIdentifier with packageName. A name
		// that does not resolve gives 0 as the frame id, so resources and packageName must be set
		// before this method runs.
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

			// This branch uses playWithResize. Its array has a STOP_RESIZE_BACKGROUND marker
			// partway through the held baby_0135 frames, and the kiss sound is tied to baby_0133.
			// After the run 0121 to 0135, then the hold, then the way back to 0121, it shares the
			// same START and JUMP tail as the other branch.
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

}
