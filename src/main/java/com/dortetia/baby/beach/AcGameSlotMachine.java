/*
 * A three-wheel slot machine: each wheel gets an image adapter over four symbols, a random start
 * item and the two shared listeners. A spin raises and shows the spin count and scrolls every
 * wheel by a random amount. The scroll listener counts wheels in motion and calls checkWin once
 * the last one stops, while the change listener calls it only for changes made with no wheel
 * scrolling. checkWin counts rounds where all three wheels show the same symbol and, on every
 * third such round, records a win and credits milk bottles and level progress.
 */
package com.dortetia.baby.beach;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dortetia.baby.beach.animation.AnimationHelper;
import com.dortetia.baby.beach.audio.SoundPlayer;
import com.dortetia.baby.beach.progress.LevelProgress;
import com.dortetia.baby.beach.toast.CloudToast;
import com.dortetia.baby.beach.util.FontUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelAdapter;

public class AcGameSlotMachine extends Activity {

	TextView countText;
	private TextView winsText;
	Button spinButton;

	SoundPlayer soundPlayer;
	private int screenWidth = 0;

	// game variables
	int spinCount = 0;
	private int winCount = 0;
	private int matchCount = 0;
	private int lastSymbol = 0;
	// the first launch should not be taken account of
	private boolean firstRound = true;

	// Count of wheels still scrolling
	private int scrolling = 0;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.game_slot_machine);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Must be read before setupSlot, since each ImageAdapter sizes its items from screenWidth
		// when it is constructed.
		screenWidth = dm.widthPixels;
		soundPlayer = new SoundPlayer(this);

		// set wheels
		setupSlot(R.id.slot_1);
		setupSlot(R.id.slot_2);
		setupSlot(R.id.slot_3);

		countText = (TextView) findViewById(R.id.tv_slot_count);
		countText.setTypeface(FontUtils.loadFont(this));
		
		winsText = (TextView) findViewById(R.id.tv_slot_wins);
		winsText.setTypeface(FontUtils.loadFont(this));
		
		spinButton = (Button) findViewById(R.id.b_slot_spin);
		spinButton.setTypeface(FontUtils.loadFont(this));
		spinButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AnimationHelper.playFadeIn(AcGameSlotMachine.this, spinButton);
				soundPlayer.play(R.raw.slots_audio);
				// count this spin
				spinCount++;
				countText.setText(getString(R.string.slot_mashine_count,spinCount));

				// scroll each wheel by a random amount
				findWheel(R.id.slot_1).scroll((int) (Math.random() * 50) - 350);
				findWheel(R.id.slot_2).scroll((int) (Math.random() * 50) - 350);
				findWheel(R.id.slot_3).scroll((int) (Math.random() * 50) - 350);
			}
		});

		// Checks the random starting positions: if they match, matchCount becomes 1 and firstRound
		// is cleared; otherwise firstRound stays set until the first match of a later spin.
		checkWin();
	}

	private void checkWin() {
		lastSymbol = findWheel(R.id.slot_1).getCurrentItem();

		boolean match = isSlotAt(R.id.slot_2, lastSymbol) && isSlotAt(R.id.slot_3, lastSymbol);

		if (match) {
			matchCount++;

			// the initial position on launch does not count
			if (firstRound == true)
				firstRound = false;

			// every third match counts as a win
			else if (matchCount == 3) {
				//reset slots match count
				matchCount = 0;
				// increment win count
				winCount++;
				winsText.setText(getString(R.string.slot_mashine_wins, winCount));
				soundPlayer.play(R.raw.game_shoot);

				// index 3 is the milk item
				if (lastSymbol == 3) {
					CloudToast.showMilkToast(AcGameSlotMachine.this, getString(R.string.slots_won_one_milk_bottle, 3), Toast.LENGTH_LONG);
					LevelProgress.addMilkBottles(AcGameSlotMachine.this, 3);
					LevelProgress.addLevelProgress(AcGameSlotMachine.this, 6);
				} else {
					CloudToast.showMilkToast(AcGameSlotMachine.this, getString(R.string.slots_won_one_milk_bottle, 1), Toast.LENGTH_LONG);
					LevelProgress.addMilkBottles(AcGameSlotMachine.this, 1);
					LevelProgress.addLevelProgress(AcGameSlotMachine.this, 3);
				}
			}
		}
	}

	private void setupSlot(int slotId) {

		WheelView wv = findWheel(slotId);

		wv.setViewAdapter(new ImageAdapter(AcGameSlotMachine.this));
		wv.setCurrentItem((int) (Math.random() * 10));
		// The listeners are added after setCurrentItem, so setting the start item cannot reach
		// checkWin through them.
		wv.addChangingListener(wheelChangeListener);
		wv.addScrollingListener(scrollListener);
		wv.setCyclic(true);
		wv.setEnabled(false);

	}

	// scrolling listener
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public final void onScrollingStarted() {
			// With three wheels a spin raises the count to 3, and each stop lowers it by one.
			scrolling++;
		}

		@Override
		public final void onScrollingFinished() {
			// Checks once per spin when the last wheel stops, rather than on every item change
			// during the scroll.
			if (--scrolling == 0)
				checkWin();
		}
	};

	// Wheel changed listener
	private OnWheelChangedListener wheelChangeListener = new OnWheelChangedListener() {
		@Override
		public final void onChanged() {
			// Item changes happen continuously during a spin; skipping them while any wheel
			// scrolls leaves the win check to onScrollingFinished.
			if (scrolling == 0) {
				checkWin();
			}
		}
	};

	final WheelView findWheel(int slotId) {

		return (WheelView) findViewById(slotId);
	}

	// returns true if the slot is as the id
	private boolean isSlotAt(int slotId, int id) {
		return findWheel(slotId).getCurrentItem() == id;
	}

	// adapter for items in the wheel
	private final class ImageAdapter extends AbstractWheelAdapter {

		/**
		 * For example a 1080-pixel screen gives items 308 by 216 pixels.
		 */
		final int width   = (int)(screenWidth / 3.5);
		final int height  = (int)(screenWidth / 5);
		private final int imageIds[] = { R.drawable.slots_item_egg, R.drawable.slots_item_waterlemon,  R.drawable.slots_item_orange, R.drawable.slots_item_milk};
		final ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(width, height);
		private Context ctx;
		// array of softreferences to prevent out of memory exception
		private List<SoftReference<Bitmap>> bitmaps;

		// constructor for wheel item adapter
		public ImageAdapter(Context ctx) {
			this.ctx = ctx;
			bitmaps = new ArrayList<SoftReference<Bitmap>>(imageIds.length);
			for (int resId : imageIds) {
				// Each symbol bitmap is decoded up front; the SoftReference lets the system
				// reclaim it under memory pressure, and getItem decodes it again when that has
				// happened.
				SoftReference<Bitmap> bmp = new SoftReference<Bitmap>(decodeBitmap(resId));
				bitmaps.add(bmp);
			}
		}

		private Bitmap decodeBitmap(int resId) {
			Bitmap bitmap = BitmapFactory.decodeResource(ctx.getResources(), resId);
			// Scales to the decoded bitmap's own width and height, so the result keeps the decoded
			// size.
			Bitmap scaled = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
			return scaled;
		}

		@Override
		public final int getItemsCount() {
			return imageIds.length;
		}

		@Override
		public final View getItem(int position, View reuse) {
			ImageView imageView = (reuse != null) ? (ImageView) reuse : new ImageView(ctx);
			imageView.setLayoutParams(layout);
			Bitmap bitmap = bitmaps.get(position).get();
			if (bitmap == null) {
				bitmap = decodeBitmap(imageIds[position]);
				bitmaps.set(position, new SoftReference<Bitmap>(bitmap));
			}
			imageView.setImageBitmap(bitmap);
			return imageView;
		}
	}
}
