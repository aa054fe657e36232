/*
 * Shows the end-of-level result screen. onCreate loads the layout, styles the score and OK texts,
 * slides the cup, rating bar and texts in, and plays the win sound. It reads the score, kill count
 * and star rating from the launching intent's extras and credits the score to saved progress, once
 * as milk bottles and, tripled, as level progress. A GameController is then built on the ducks
 * layout and started; onPause resets it, onResume restarts it except on the first resume, and
 * tapping OK plays the exit animations.
 */
package com.dortetia.baby.beach;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortetia.baby.beach.animation.AnimationHelper;
import com.dortetia.baby.beach.audio.SoundEffects;
import com.dortetia.baby.beach.progress.LevelProgress;
import com.dortetia.baby.beach.targets.GameController;
import com.dortetia.baby.beach.util.Defaults;
import com.dortetia.baby.beach.util.FontUtils;

/**
 * Shows a winner game animation and display results achieved in game.
 */
public class AcGameHitTheMilkWon extends Activity implements View.OnClickListener {

	private RelativeLayout layoutMenuDucks;
	private   GameController duckAnimator;
	
	private ImageView cupImage;
	private RatingBar winnerRatingBar;
	private TextView scoreText;
	private TextView okText;
	private boolean resumed;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.game_hit_the_milk_won);
		
		layoutMenuDucks = (RelativeLayout) findViewById(R.id.layout_menu_ducks);
		cupImage = (ImageView) findViewById(R.id.iv_cup);
		winnerRatingBar = (RatingBar) findViewById(R.id.rating_winner);
		scoreText = (TextView) this.findViewById(R.id.tv_menu_winner_score);
		okText = (TextView) this.findViewById(R.id.tv_menu_ok);

		okText.setOnClickListener(this);
		scoreText.setOnClickListener(this);
		scoreText.setTypeface(FontUtils.loadFont(this));
		scoreText.setShadowLayer(Defaults.fontSize, Defaults.offsetX, Defaults.offsetY, Defaults.grayColor);
		okText.setTypeface(FontUtils.loadFont(this));
		okText.setShadowLayer(Defaults.fontSize, Defaults.offsetX, Defaults.offsetY, Defaults.grayColor);
		
		AnimationHelper.playAnimation(this, cupImage,R.anim.top_in);
		AnimationHelper.playAnimation(this, winnerRatingBar,R.anim.top_in);
		AnimationHelper.playAnimation(this, scoreText,R.anim.bottom_in);
		AnimationHelper.playAnimation(this, okText,R.anim.bottom_in);
		SoundEffects.playOnce(this, R.raw.won_the_game);
		
		Bundle bundle = getIntent().getExtras();
		// Bundle.getInt returns 0 for a missing key, so an absent extra shows and credits a score
		// of zero.
		Integer score = bundle.getInt("LEVEL_SCORE");
		Integer kills = bundle.getInt("LEVEL_KILLS");
		Integer ratingStar = bundle.getInt("EXTRA_LEVEL_TOTAL_SCORE");
		
		winnerRatingBar.setRating(ratingStar);
		scoreText.setText(getString(R.string.dialog_winnner_score,score,kills));
		// Example: a score of 4 adds 4 milk bottles and 4 * 3 = 12 level progress points.
		LevelProgress.addMilkBottles(this,score);
		LevelProgress.addLevelProgress(this,score * 3);
		duckAnimator = new GameController(this, layoutMenuDucks, null, null, null,-1);

		duckAnimator.start();
	}

	@Override
	protected void onResume() {
		// The first onResume follows onCreate, which has already started the animator, so only
		// later resumes, after onPause has reset it, start it again.
		if(resumed){
			duckAnimator.start();
		}
		resumed = true;
		super.onResume();
	}

	@Override
	protected void onPause() {
		duckAnimator.reset();
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		// Only the OK text has a branch; clicks on the score text are routed here too but do
		// nothing.
		if (v == okText) {
			SoundEffects.playOnce(this, R.raw.menu_click);
			AnimationHelper.playAnimation(this, cupImage,R.anim.top_out);
			AnimationHelper.playAnimation(this, winnerRatingBar,R.anim.top_out);
			AnimationHelper.playAnimation(this, scoreText,R.anim.bottom_out);
			AnimationHelper.animateAndFinish(this, okText,R.anim.bottom_out);
		}
	}

}
