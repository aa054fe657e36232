package com.dortetia.baby.beach;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortetia.baby.beach.animation.FrameAction;
import com.dortetia.baby.beach.animation.BabyState;
import com.dortetia.baby.beach.animation.FramePlayer;
import com.dortetia.baby.beach.rewards.Reward;
import com.dortetia.baby.beach.state.SlideshowState;

/**
 * Main screen. Handles clicks and long clicks, drives the baby animation and switches control
 * groups on and off.
 */
public class AcMain extends Activity implements View.OnClickListener,
		View.OnLongClickListener {

	private Button shakeCtrl;
	private Button skinsCtrl;
	private TextView gamesCtrlButton;
	private TextView foodCtrlText;
	private Button foodCtrlButton;
	private TextView bathroomCtrlText;
	private Button bathroomCtrlButton;
	private TextView funCtrlText;
	private Button funCtrlButton;
	private TextView energyCtrlText;
	private Button energyCtrlButton;
	/**
	 * Package-private, unlike the other controls; toggled by setSectionsEnabled through its image,
	 * not its background.
	 */
	ImageView recordButton;

	public NotificationManager notificationManager;

	/**
	 * Shared by every animation call on this screen; loadBabyImages stops it before starting a new
	 * sequence.
	 */
	public FramePlayer animator = new FramePlayer();

	private SlideshowState slideshowState = new SlideshowState();

	ImageView babyImage;

	/**
	 * Used with packageName to resolve drawable frames by name.
	 */
	public Resources resources;
	/**
	 * Must match the package the baby_ drawables live in, or every frame lookup returns 0.
	 */
	String packageName;

	// Stops the current animation and plays the baby frame sequence
	public final void loadBabyImages() {

		// Stopping first keeps a previous sequence from running alongside or fighting the new one
		// over babyImage.
		animator.stop();

		// Each frame is looked up by resource name at call time, so resources and packageName must
		// already be set or this throws. A name with no matching drawable resolves to id 0 rather
		// than failing here. The list forms three back-and-forth runs: 0081 up to 0095 and back
		// (15 + 14 = 29 frames), 0000 up to 0010 and back (11 + 10 = 21), then 0021 up to 0030 and
		// back (10 + 9 = 19), 69 frames in all. The turning frame of each run appears once, so the
		// motion does not stall at the peak. The seams 0081 to 0000 and 0021 to 0081, if the
		// player loops, jump between sequences, so keep the set boundaries when adding frames.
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
	 * Every flag is applied on every call, enabled or not, so the result depends only on the
	 * arguments and not on earlier calls. All control fields must be bound before the first call;
	 * an unbound one throws NullPointerException.
	 */
	public final void setSectionsEnabled(boolean games, boolean food,
			boolean bathroom, boolean fun, boolean energy, boolean record,
			boolean skins) {

		// Enable-Disable games control group
		if (games) {
			gamesCtrlButton.setEnabled(true);
			shakeCtrl.setEnabled(true);
			// The background is swapped along with the enabled state because a disabled control
			// would otherwise keep its active icon.
			shakeCtrl.setBackgroundResource(R.drawable.icon_milk);
		}
		// Each flag has an enabling and a disabling block; keep both in step when changing a
		// group, since one alone would leave the control's look stale from an earlier call.
		if (!games) {
			gamesCtrlButton.setEnabled(false);
			shakeCtrl.setEnabled(false);
			shakeCtrl.setBackgroundResource(R.drawable.icon_milk_games_disable);
		}
		// Enable-Disable food control group (button + text)
		if (food) {
			foodCtrlText.setEnabled(true);
			foodCtrlButton.setEnabled(true);
			foodCtrlButton
					.setBackgroundResource(R.drawable.icon_graphic_food);
		}
		if (!food) {
			foodCtrlText.setEnabled(false);
			foodCtrlButton.setEnabled(false);
			foodCtrlButton
					.setBackgroundResource(R.drawable.icon_graphic_food_disable);
		}
		// Enable-Disable bathroom control group (button + text)
		if (bathroom) {
			bathroomCtrlText.setEnabled(true);
			bathroomCtrlButton.setEnabled(true);
			bathroomCtrlButton
					.setBackgroundResource(R.drawable.icon_graphic_bathroom);
		}
		if (!bathroom) {
			bathroomCtrlText.setEnabled(false);
			bathroomCtrlButton.setEnabled(false);
			bathroomCtrlButton
					.setBackgroundResource(R.drawable.icon_graphic_bathroom_disable);
		}
		// Enable-Disable fun control group (button + text)
		if (fun) {
			funCtrlText.setEnabled(true);
			funCtrlButton.setEnabled(true);
			funCtrlButton.setBackgroundResource(R.drawable.icon_graphic_fun);
		}
		if (!fun) {
			funCtrlText.setEnabled(false);
			funCtrlButton.setEnabled(false);
			funCtrlButton
					.setBackgroundResource(R.drawable.icon_graphic_fun_disable);
		}
		// Enable-Disable energy control group (button + text)
		if (energy) {
			energyCtrlText.setEnabled(true);
			energyCtrlButton.setEnabled(true);
			energyCtrlButton
					.setBackgroundResource(R.drawable.icon_graphic_sleep);
		}
		if (!energy) {
			energyCtrlText.setEnabled(false);
			energyCtrlButton.setEnabled(false);
			energyCtrlButton
					.setBackgroundResource(R.drawable.icon_graphic_sleep_disable);
		}
		// Enable-Disable record control
		if (record) {
			// The record control is an ImageView, so its state icon goes through setImageResource
			// instead of a background.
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
			skinsCtrl.setEnabled(true);
			skinsCtrl.setBackgroundResource(R.drawable.baby_skin);
		}
		if (!skins) {
			skinsCtrl.setEnabled(false);
			skinsCtrl.setBackgroundResource(R.drawable.baby_skin_disable);
		}

	}

}
