/*
 * Runs a number guessing game in which the player taps digit keys to build a guess in crystalView
 * and presses the guess key to compare it with the Roller's secret number. guessTracker keeps
 * every valid guess, and each one is answered with a too-low or too-high message plus the running
 * list of guesses. A correct guess opens AcGameBrainGameWon with request code 10 and passes it the
 * attempt count, the joined guesses and the secret. That screen's result code then decides whether
 * this activity restarts itself with a fresh secret or just closes.
 */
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

public class AcGameBrainGame extends Activity
  implements View.OnClickListener
{
  private TextView attemptsView;
  private TextView backspaceKey;
  private TextView bannerView;
  /**
   * Holds the guess being typed: digit keys add to it, backspace trims it, and the guess key
   * parses it.
   */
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
  /**
   * Records each valid guess in order. Its last value is compared with the secret, and its count
   * and joined text go to the won screen.
   */
  private ValueList guessTracker;
  /**
   * Supplies the secret through getRoll and the input bound through getLimit; a new activity
   * instance builds a new one in onCreate.
   */
  private Roller secretGenerator;

  /**
   * When the view still shows the guess_empty placeholder text, the first digit replaces it so the
   * placeholder never becomes part of the number; otherwise the digit is added to the end.
   */
  private void appendDigit(String digit)
  {
    if (this.crystalView.getText().toString().equals(getResources().getString(R.string.guess_empty)))
      this.crystalView.setText(digit);
    else
      this.crystalView.append(digit);
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 10, the won screen, is handled here; any other result is ignored.
    switch (requestCode)
    {
    case 10:
      // Result 5 (new game, which is also the won screen's default) starts a fresh copy of this
      // activity so a new Roller and an empty guess list are built, then closes this one.
      if (resultCode == 5)
      {
        GameState.paused = true;
        startActivity(new Intent(this, AcGameBrainGame.class));
        finish();
      }
      else if (resultCode == 4)
      {
        // Result 4 (the menu button) closes the game without starting a new one.
        GameState.paused = true;
        finish();
      }
      break;
    default:
      break;
    }
  }

  /**
   * Every key is matched by identity against the stored views. Digits map to their own string
   * resources, so the text each key adds comes from resources rather than from a literal here.
   */
  public void onClick(View v)
  {
    if (v == this.crystalView)
      AnimationHelper.playFadeIn(this, this.crystalView);
    else if (v == this.key0)
    {
      AnimationHelper.playFadeIn(this, this.key0);
      appendDigit(getString(R.string.key_num_0));
    }
    else if (v == this.key1)
    {
      AnimationHelper.playFadeIn(this, this.key1);
      appendDigit(getString(R.string.key_num_1));
    }
    else if (v == this.key2)
    {
      AnimationHelper.playFadeIn(this, this.key2);
      appendDigit(getString(R.string.key_num_2));
    }
    else if (v == this.key3)
    {
      AnimationHelper.playFadeIn(this, this.key3);
      appendDigit(getString(R.string.key_num_3));
    }
    else if (v == this.key4)
    {
      AnimationHelper.playFadeIn(this, this.key4);
      appendDigit(getString(R.string.key_num_4));
    }
    else if (v == this.key5)
    {
      AnimationHelper.playFadeIn(this, this.key5);
      appendDigit(getString(R.string.key_num_5));
    }
    else if (v == this.key6)
    {
      AnimationHelper.playFadeIn(this, this.key6);
      appendDigit(getString(R.string.key_num_6));
    }
    else if (v == this.key7)
    {
      AnimationHelper.playFadeIn(this, this.key7);
      appendDigit(getString(R.string.key_num_7));
    }
    else if (v == this.key8)
    {
      AnimationHelper.playFadeIn(this, this.key8);
      appendDigit(getString(R.string.key_num_8));
    }
    else if (v == this.key9)
    {
      AnimationHelper.playFadeIn(this, this.key9);
      appendDigit(getString(R.string.key_num_9));
    }
    else if (v == this.bannerView)
    {
      // banner clicks are ignored
    }
    else if (v == this.backspaceKey)
    {
      AnimationHelper.playFadeIn(this, this.backspaceKey);
      // Removes the last character. Empty text is left as it is, so pressing backspace repeatedly
      // can never go below zero length.
      String text = this.crystalView.getText().toString();
      String shortened = text;
      if (text.length() > 0)
        shortened = text.substring(0, text.length() - 1);
      this.crystalView.setText(shortened);
    }
    else if (v == this.guessButton)
    {
      AnimationHelper.playFadeIn(this, this.guessButton);
      // A guess is only taken when AppUtils.isInteger accepts the text; otherwise the press just
      // plays the fade and changes nothing.
      if (AppUtils.isInteger(this.crystalView.getText().toString()))
      {
        int guess = Integer.parseInt(this.crystalView.getText().toString());
        this.guessTracker.addValue(guess);
        // The message is rebuilt from scratch and the input cleared on each miss. For example,
        // with a secret of 42, a guess of 30 shows your_guess + "30" + is_to_low.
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
          // On a match the input is not cleared; the won screen is started for a result so that
          // onActivityResult can restart or close this game.
          Intent intent = new Intent(this, AcGameBrainGameWon.class);
          intent.putExtra("USER_ATTEMPTS", this.guessTracker.getCount());
          intent.putExtra("USER_NUMBERS", this.guessTracker.join());
          intent.putExtra("MOBILE_CORRECT_NUMBER", this.secretGenerator.getRoll());
          startActivityForResult(intent, 10);
        }
        // Runs after every valid guess, the winning one included, so the attempts line always
        // lists every guess so far.
        this.attemptsView.setText(this.guessTracker.join());
      }
    }
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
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
    // The bound is one more than getLimit: if getLimit returned 99, maxNumber would be "100",
    // typed input would be capped at three characters, and the info message would end in "100".
    String maxNumber = String.valueOf(1 + this.secretGenerator.getLimit());
    // input may not be longer than the largest allowed number
    InputFilter.LengthFilter[] filters = new InputFilter.LengthFilter[1];
    filters[0] = new InputFilter.LengthFilter(maxNumber.length());
    this.crystalView.setFilters(filters);
    this.gameInfoMessage.setText(getString(R.string.guess_choose_a_number).concat(maxNumber));
  }
}
