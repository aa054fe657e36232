/*
 * Shows the result of a won guessing game: the secret number, the attempt count and the list of
 * guesses, all read from the extras AcGameBrainGame sets. Fewer attempts earn more stars and milk
 * bottles, which awardMilk announces and adds to LevelProgress. The screen returns result 5 (new
 * game) unless the menu button sets 4, and the caller uses that code to restart or close the game.
 */
package com.dortetia.baby.beach;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dortetia.baby.beach.audio.SoundPlayer;
import com.dortetia.baby.beach.animation.AnimationHelper;
import com.dortetia.baby.beach.progress.LevelProgress;
import com.dortetia.baby.beach.toast.CloudToast;

public class AcGameBrainGameWon extends Activity
  implements View.OnClickListener
{
  private TextView attemptsInfoView;
  private TextView attemptsView;
  private TextView menuButton;
  private TextView newGameButton;
  private TextView numberView;
  private SoundPlayer soundPlayer;
  private ImageView star1;
  private ImageView star2;
  private ImageView star3;

  /**
   * Shows a toast naming the bottle count, plays the milk sound, then adds the bottles and three
   * progress points per bottle to LevelProgress; for example, 3 bottles add 9 progress.
   */
  private void awardMilk(int bottles)
  {
    CloudToast.showMilkToast(this, getString(R.string.brain_game_won_milk, bottles), Toast.LENGTH_SHORT);
    this.soundPlayer.play(R.raw.won_bottle_milk);
    LevelProgress.addMilkBottles(this, bottles);
    LevelProgress.addLevelProgress(this, bottles * 3);
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back closes the screen with the result set in onCreate.
    if (event.getAction() == KeyEvent.ACTION_DOWN)
    {
      switch (keyCode)
      {
      case KeyEvent.KEYCODE_BACK:
        finish();
        return true;
      default:
        break;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  public void onClick(View v)
  {
    // The new game button sets 5 and the menu button sets 4, and AcGameBrainGame maps these to
    // restarting or leaving. Clicks on any other view do nothing.
    if (v == this.newGameButton)
    {
      setResult(5);
      finish();
    }
    else if (v == this.menuButton)
    {
      setResult(4);
      finish();
    }
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.game_brain_game_won);
    this.star1 = ((ImageView)findViewById(R.id.iv_win_star_1));
    this.star2 = ((ImageView)findViewById(R.id.iv_win_star_2));
    this.star3 = ((ImageView)findViewById(R.id.iv_win_star_3));
    this.numberView = ((TextView)findViewById(R.id.tv_win_number));
    this.attemptsView = ((TextView)findViewById(R.id.tv_win_attempts));
    this.attemptsInfoView = ((TextView)findViewById(R.id.tv_win_attempts_info));
    this.newGameButton = ((TextView)findViewById(R.id.tv_win_new_game));
    this.menuButton = ((TextView)findViewById(R.id.tv_win_go_to_menu));
    this.newGameButton.setOnClickListener(this);
    this.menuButton.setOnClickListener(this);
    this.soundPlayer = new SoundPlayer(this);
    AnimationHelper.playFadeIn(this, this.star1);
    AnimationHelper.playFadeIn(this, this.star2);
    AnimationHelper.playFadeIn(this, this.star3);
    AnimationHelper.playFadeIn(this, this.numberView);
    AnimationHelper.playFadeIn(this, this.attemptsView);
    AnimationHelper.playFadeIn(this, this.attemptsInfoView);
    AnimationHelper.playFadeIn(this, this.newGameButton);
    AnimationHelper.playFadeIn(this, this.menuButton);
    // Without extras the views keep their layout text, no stars are filled and no milk is awarded.
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      int attempts = extras.getInt("USER_ATTEMPTS");
      String guesses = extras.getString("USER_NUMBERS");
      int correctNumber = extras.getInt("MOBILE_CORRECT_NUMBER");
      // Values are appended, so each one follows whatever label text the layout already holds.
      this.numberView.append(String.valueOf(correctNumber));
      this.attemptsView.append(String.valueOf(attempts));
      this.attemptsInfoView.append(guesses);
      // fewer attempts earn more stars and milk bottles
      if (attempts < 4)
      {
        // One to three attempts fill all three stars and give 3 bottles, four or five give 2 stars
        // and 2 bottles, six or seven give 1 star and 1 bottle, and eight or more give nothing.
        this.star1.setBackgroundResource(R.drawable.star_full);
        this.star2.setBackgroundResource(R.drawable.star_full);
        this.star3.setBackgroundResource(R.drawable.star_full);
        awardMilk(3);
      }
      else if (attempts < 6)
      {
        this.star1.setBackgroundResource(R.drawable.star_full);
        this.star2.setBackgroundResource(R.drawable.star_full);
        awardMilk(2);
      }
      else if (attempts < 8)
      {
        this.star1.setBackgroundResource(R.drawable.star_full);
        awardMilk(1);
      }
    }
    // Set last as the default result so that Back, which only calls finish, still returns 5 and
    // leads to a new game.
    setResult(5);
  }
}
