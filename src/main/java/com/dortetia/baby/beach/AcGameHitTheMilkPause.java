/*
 * Shows the pause menu for AcGameHitTheMilk, with resume and change-level buttons that slide in on
 * open. A separate GameController runs in the menu layout, without center, bottom or time views
 * and with level -1. The activity resets it in onPause and restarts it in onResume, following the
 * same pattern as the game screen. Each button sets a result code and plays the exit animations
 * before finishing, and the caller reads that code to decide whether to keep the level.
 */
package com.dortetia.baby.beach;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortetia.baby.beach.audio.SoundEffects;
import com.dortetia.baby.beach.animation.AnimationHelper;
import com.dortetia.baby.beach.targets.GameController;
import com.dortetia.baby.beach.util.Defaults;
import com.dortetia.baby.beach.util.FontUtils;

public class AcGameHitTheMilkPause extends Activity
  implements View.OnClickListener
{
  private TextView changeLevelButton;
  private GameController gameEngine;
  private RelativeLayout menuLayout;
  /**
   * Stays false until the first onResume, so the start made in onCreate is not doubled.
   */
  private boolean resumed;
  private TextView pauseHeader;
  private TextView resumeButton;

  public void onClick(View v)
  {
    // Result 10 lets the game screen continue, and it restarts its controller in its own onResume.
    if (v == this.resumeButton)
    {
      setResult(10);
      AnimationHelper.playAnimation(this, this.pauseHeader, R.anim.top_out);
      AnimationHelper.playAnimation(this, this.changeLevelButton, R.anim.bottom_out);
      AnimationHelper.animateAndFinish(this, this.resumeButton, R.anim.bottom_out);
    }
    else if (v == this.changeLevelButton)
    {
      // Result 11 makes the game screen finish the level. Both branches run the same exit
      // animations and finish through the resume button's animation.
      setResult(11);
      AnimationHelper.playAnimation(this, this.pauseHeader, R.anim.top_out);
      AnimationHelper.playAnimation(this, this.changeLevelButton, R.anim.bottom_out);
      AnimationHelper.animateAndFinish(this, this.resumeButton, R.anim.bottom_out);
    }
    // Plays for every click that reaches this listener, whichever button it was.
    SoundEffects.playOnce(this, R.raw.menu_click);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    setContentView(R.layout.game_hit_the_milk_pause);
    this.menuLayout = ((RelativeLayout)findViewById(R.id.layout_menu_ducks));
    this.pauseHeader = ((TextView)findViewById(R.id.tv_pause_header));
    this.resumeButton = ((TextView)findViewById(R.id.tv_menu_resume));
    this.changeLevelButton = ((TextView)findViewById(R.id.tv_menu_change_level));
    this.resumeButton.setOnClickListener(this);
    this.changeLevelButton.setOnClickListener(this);
    this.pauseHeader.setTypeface(FontUtils.loadFont(this));
    this.pauseHeader.setShadowLayer(Defaults.fontSize, Defaults.offsetX, Defaults.offsetY, Defaults.grayColor);
    this.resumeButton.setTypeface(FontUtils.loadFont(this));
    this.resumeButton.setShadowLayer(Defaults.fontSize, Defaults.offsetX, Defaults.offsetY, Defaults.grayColor);
    this.changeLevelButton.setTypeface(FontUtils.loadFont(this));
    this.changeLevelButton.setShadowLayer(Defaults.fontSize, Defaults.offsetX, Defaults.offsetY, Defaults.grayColor);
    AnimationHelper.playAnimation(this, this.pauseHeader, R.anim.top_in);
    AnimationHelper.playAnimation(this, this.resumeButton, R.anim.bottom_in);
    AnimationHelper.playAnimation(this, this.changeLevelButton, R.anim.bottom_in);
    // Passes nulls for the layouts and time view the pause menu does not have, and -1 as the
    // level.
    this.gameEngine = new GameController(this, this.menuLayout, null, null, null, -1);
    this.gameEngine.start();
  }

  protected void onPause()
  {
    // Resets the menu's controller whenever the screen leaves the foreground, including when it
    // finishes.
    this.gameEngine.reset();
    super.onPause();
  }

  protected void onResume()
  {
    // Restarts the controller only on returns after the first onResume.
    if (this.resumed)
      this.gameEngine.start();
    this.resumed = true;
    super.onResume();
  }
}
