/*
 * Shows the lost-level screen: the hero image, line, text and OK button slide in, the lose sound
 * plays, and the text names SCORE_LEVEL_PASS as the score that was needed. Pressing OK plays the
 * click and slide-out animations, and the last animation finishes the activity.
 */
package com.dortetia.baby.beach;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortetia.baby.beach.audio.SoundEffects;
import com.dortetia.baby.beach.animation.AnimationHelper;
import com.dortetia.baby.beach.targets.ScoreThresholds;
import com.dortetia.baby.beach.util.Defaults;
import com.dortetia.baby.beach.util.FontUtils;

public class AcGameHitTheMilkLose extends Activity
  implements View.OnClickListener
{
  private ImageView heroImage;
  private ImageView heroLine;
  private TextView heroText;
  private TextView okButton;

  public void onClick(View v)
  {
    // heroText also sends its clicks here, but only okButton passes this check, so tapping the
    // text does nothing.
    if (v == this.okButton)
    {
      SoundEffects.playOnce(this, R.raw.menu_click);
      AnimationHelper.playAnimation(this, this.heroImage, R.anim.top_out);
      AnimationHelper.playAnimation(this, this.heroLine, R.anim.top_out);
      AnimationHelper.playAnimation(this, this.heroText, R.anim.bottom_out);
      // The OK button's animation is the one that finishes the activity; the other views just run
      // their exit animations.
      AnimationHelper.animateAndFinish(this, this.okButton, R.anim.bottom_out);
    }
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    setContentView(R.layout.game_hit_the_milk_lose);
    this.heroImage = ((ImageView)findViewById(R.id.iv_hero));
    this.heroLine = ((ImageView)findViewById(R.id.iv_hero_line));
    this.heroText = ((TextView)findViewById(R.id.tv_hero_text));
    this.okButton = ((TextView)findViewById(R.id.tv_hero_ok));
    this.okButton.setOnClickListener(this);
    this.heroText.setOnClickListener(this);
    this.heroText.setTypeface(FontUtils.loadFont(this));
    this.heroText.setShadowLayer(Defaults.fontSize, Defaults.offsetX, Defaults.offsetY, Defaults.grayColor);
    this.okButton.setTypeface(FontUtils.loadFont(this));
    this.okButton.setShadowLayer(Defaults.fontSize, Defaults.offsetX, Defaults.offsetY, Defaults.grayColor);
    // The needed score comes from ScoreThresholds.SCORE_LEVEL_PASS, the same value the game uses
    // for milk bottle milestones.
    this.heroText.setText(getString(R.string.dialog_lose, new Object[] { ScoreThresholds.SCORE_LEVEL_PASS.toString() }));
    AnimationHelper.playAnimation(this, this.heroImage, R.anim.top_in);
    AnimationHelper.playAnimation(this, this.heroLine, R.anim.top_in);
    AnimationHelper.playAnimation(this, this.heroText, R.anim.bottom_in);
    AnimationHelper.playAnimation(this, this.okButton, R.anim.bottom_in);
    SoundEffects.playOnce(this, R.raw.lose_the_game);
  }
}
