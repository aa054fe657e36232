/*
 * Game-over dialog that shows the snake score passed as EXTRA_SNAKE_SCORE plus the milk bottles it
 * earned at one per 50 points, so 120 points give 2. It reports the player's choice through its
 * result code, 7 for a new game and 6 for exit, which AcGameSnake.onActivityResult acts on.
 */
package com.dortetia.baby.beach;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortetia.baby.beach.animation.AnimationHelper;
import com.dortetia.baby.beach.audio.SoundEffects;

public class AcGameSnakeDialog extends Activity implements View.OnClickListener {

	private LinearLayout baseLayout;
	private TextView messageText;
	private Button newGameButton;
	private Button exitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game_snake_dialog);
		// Set up front so the result stays 7 unless exit is chosen.
		setResult(7);

		baseLayout = (LinearLayout) findViewById(R.id.layout_toe_base);
		messageText =  (TextView)findViewById(R.id.tv_toe_text);
		newGameButton = (Button)findViewById(R.id.b_toe_new_game);
		exitButton = (Button)findViewById(R.id.b_toe_exit);

		Bundle bundle = getIntent().getExtras();
		int totalScore = bundle.getInt("EXTRA_SNAKE_SCORE");
		int milkCount = totalScore / 50;
		String gameOverMessage = getString(R.string.snake_score,
				totalScore);
		gameOverMessage = gameOverMessage.concat("\n").concat(getString(R.string.snake_milk_bottles_score, milkCount));
		messageText.setText(gameOverMessage);

		exitButton.setOnClickListener(this);
		newGameButton.setOnClickListener(this);

		SoundEffects.playOnce(this, R.raw.won_the_game);

		AnimationHelper.playAnimation(this, baseLayout,R.anim.top_in);

	
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Consuming the back press keeps the dialog open until one of its two buttons is used.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				return true;
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		if (v == newGameButton) {
			setResult(7);
			AnimationHelper.playFadeIn(this, newGameButton);
			AnimationHelper.animateAndFinish(this, baseLayout, R.anim.bottom_out);
		} else if (v == exitButton) {
			setResult(6);
			AnimationHelper.playFadeIn(this, exitButton);
			finish();
			AnimationHelper.animateAndFinish(this, baseLayout, R.anim.bottom_out);
		}
	}
}
