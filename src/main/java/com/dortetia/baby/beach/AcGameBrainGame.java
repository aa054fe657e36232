package com.dortetia.baby.beach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dortetia.baby.beach.animation.AnimationHelper;
import com.dortetia.baby.beach.rewards.Roller;
import com.dortetia.baby.beach.rewards.ValueList;
import com.dortetia.baby.beach.targets.GameState;
import com.dortetia.baby.beach.util.AppUtils;

/**
 * Number guessing game: the player types digits and is told whether each guess is too low or too
 * high until it matches the roll.
 */
public class AcGameBrainGame extends Activity
  implements View.OnClickListener
{
  private TextView attemptsView;
  private TextView backspaceKey;
  private TextView bannerView;
  private TextView crystalView;
  private TextView gameInfoMessage;
  private TextView guessButton;
  private TextView key0;
  private TextView key1;
  private TextView key2;
  private TextView key3;
  private TextView key4;
  private TextView key5;
  private TextView key6;
  private TextView key7;
  private TextView key8;
  private TextView key9;
  private TextView messageView;
  private ValueList guessTracker;
  private Roller secretGenerator;

  /**
   * The placeholder text counts as empty, so the first digit replaces it instead of being appended
   * to it.
   */
  private void appendDigit(String paramString)
  {
    if (this.crystalView.getText().toString().equals(getResources().getString(R.string.guess_empty)))
      this.crystalView.setText(paramString);
    else
      this.crystalView.append(paramString);
  }

  /**
   * Request 10 is the won screen: result 5 restarts this game as a new activity, result 4 just
   * closes it; any other result leaves the game open.
   */
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // Both outcomes set GameState.paused before leaving.
    switch (paramInt1)
    {
    case 10:
      if (paramInt2 == 5)
      {
        GameState.paused = true;
        startActivity(new Intent(this, AcGameBrainGame.class));
        finish();
      }
      else if (paramInt2 == 4)
      {
        GameState.paused = true;
        finish();
      }
      break;
    default:
      break;
    }
  }

  public void onClick(View paramView)
  {
    if (paramView == this.crystalView)
      AnimationHelper.playFadeIn(this, this.crystalView);
    else if (paramView == this.key0)
    {
      AnimationHelper.playFadeIn(this, this.key0);
      appendDigit(getString(R.string.key_num_0));
    }
    else if (paramView == this.key1)
    {
      AnimationHelper.playFadeIn(this, this.key1);
      appendDigit(getString(R.string.key_num_1));
    }
    else if (paramView == this.key2)
    {
      AnimationHelper.playFadeIn(this, this.key2);
      appendDigit(getString(R.string.key_num_2));
    }
    else if (paramView == this.key3)
    {
      AnimationHelper.playFadeIn(this, this.key3);
      appendDigit(getString(R.string.key_num_3));
    }
    else if (paramView == this.key4)
    {
      AnimationHelper.playFadeIn(this, this.key4);
      appendDigit(getString(R.string.key_num_4));
    }
    else if (paramView == this.key5)
    {
      AnimationHelper.playFadeIn(this, this.key5);
      appendDigit(getString(R.string.key_num_5));
    }
    else if (paramView == this.key6)
    {
      AnimationHelper.playFadeIn(this, this.key6);
      appendDigit(getString(R.string.key_num_6));
    }
    else if (paramView == this.key7)
    {
      AnimationHelper.playFadeIn(this, this.key7);
      appendDigit(getString(R.string.key_num_7));
    }
    else if (paramView == this.key8)
    {
      AnimationHelper.playFadeIn(this, this.key8);
      appendDigit(getString(R.string.key_num_8));
    }
    else if (paramView == this.key9)
    {
      AnimationHelper.playFadeIn(this, this.key9);
      appendDigit(getString(R.string.key_num_9));
    }
    else if (paramView == this.bannerView)
    {
      // banner clicks are ignored
    }
    else if (paramView == this.backspaceKey)
    {
      AnimationHelper.playFadeIn(this, this.backspaceKey);
      String str1 = this.crystalView.getText().toString();
      String str2 = str1;
      // Guards the empty field so substring never gets a negative end index.
      if (str1.length() > 0)
        str2 = str1.substring(0, -1 + str1.length());
      this.crystalView.setText(str2);
    }
    else if (paramView == this.guessButton)
    {
      AnimationHelper.playFadeIn(this, this.guessButton);
      // Text that does not parse as an integer, such as an empty field, is ignored and not counted
      // as an attempt.
      if (AppUtils.isInteger(this.crystalView.getText().toString()))
      {
        Integer localInteger = Integer.valueOf(Integer.parseInt(this.crystalView.getText().toString()));
        // Every valid guess is recorded before comparing, so the attempt count and list shown
        // include the winning guess.
        this.guessTracker.addValue(localInteger.intValue());
        if (this.guessTracker.getLast() < this.secretGenerator.getRoll())
        {
          this.messageView.setText("");
          this.crystalView.setText("");
          this.messageView.append(getString(R.string.your_guess));
          this.messageView.append(String.valueOf(this.guessTracker.getLast()));
          this.messageView.append(getString(R.string.is_to_low));
        }
        else if (this.guessTracker.getLast() > this.secretGenerator.getRoll())
        {
          this.messageView.setText("");
          this.crystalView.setText("");
          this.messageView.append(getString(R.string.your_guess));
          this.messageView.append(String.valueOf(this.guessTracker.getLast()));
          this.messageView.append(getString(R.string.is_to_hight));
        }
        else if (this.guessTracker.getLast() == this.secretGenerator.getRoll())
        {
          Intent localIntent = new Intent(this, AcGameBrainGameWon.class);
          localIntent.putExtra("USER_ATTEMPTS", this.guessTracker.getCount());
          localIntent.putExtra("USER_NUMBERS", this.guessTracker.join());
          localIntent.putExtra("MOBILE_CORRECT_NUMBER", this.secretGenerator.getRoll());
          startActivityForResult(localIntent, 10);
        }
        // Runs after every valid guess, including the winning one.
        this.attemptsView.setText(this.guessTracker.join());
      }
    }
  }

  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.game_brain_game);
    this.crystalView = ((TextView)findViewById(R.id.tv_crystal1));
    this.gameInfoMessage = ((TextView)findViewById(R.id.tv_game_info_message));
    this.messageView = ((TextView)findViewById(R.id.tv_message));
    this.attemptsView = ((TextView)findViewById(R.id.tv_attempts));
    this.key0 = ((TextView)findViewById(R.id.tv_number_0));
    this.key1 = ((TextView)findViewById(R.id.tv_number_1));
    this.key2 = ((TextView)findViewById(R.id.tv_number_2));
    this.key3 = ((TextView)findViewById(R.id.tv_number_3));
    this.key4 = ((TextView)findViewById(R.id.tv_number_4));
    this.key5 = ((TextView)findViewById(R.id.tv_number_5));
    this.key6 = ((TextView)findViewById(R.id.tv_number_6));
    this.key7 = ((TextView)findViewById(R.id.tv_number_7));
    this.key8 = ((TextView)findViewById(R.id.tv_number_8));
    this.key9 = ((TextView)findViewById(R.id.tv_number_9));
    this.bannerView = ((TextView)findViewById(R.id.tv_banner));
    this.backspaceKey = ((TextView)findViewById(R.id.tv_backspace));
    this.guessButton = ((TextView)findViewById(R.id.tv_guess));
    this.crystalView.setOnClickListener(this);
    this.key0.setOnClickListener(this);
    this.key1.setOnClickListener(this);
    this.key2.setOnClickListener(this);
    this.key3.setOnClickListener(this);
    this.key4.setOnClickListener(this);
    this.key5.setOnClickListener(this);
    this.key6.setOnClickListener(this);
    this.key7.setOnClickListener(this);
    this.key8.setOnClickListener(this);
    this.key9.setOnClickListener(this);
    this.bannerView.setOnClickListener(this);
    this.backspaceKey.setOnClickListener(this);
    this.guessButton.setOnClickListener(this);
    this.secretGenerator = new Roller();
    this.guessTracker = new ValueList();
    // The player is told the limit plus one, and the digit count of that number sets the input
    // length; for a limit of 99 the message says 100 and at most 3 digits can be entered.
    Integer localInteger = Integer.valueOf(1 + this.secretGenerator.getLimit());
    // input may not be longer than the largest allowed number
    InputFilter.LengthFilter[] arrayOfLengthFilter = new InputFilter.LengthFilter[1];
    arrayOfLengthFilter[0] = new InputFilter.LengthFilter(localInteger.toString().length());
    this.crystalView.setFilters(arrayOfLengthFilter);
    this.gameInfoMessage.setText(getString(R.string.guess_choose_a_number).concat(localInteger.toString()));
  }
}
