/*
 * Runs the shooting game for one level. The level comes from the EXTRA_LEVEL extra and is handed
 * to a GameController that drives the targets inside the three layouts and the time view. Taps are
 * turned into shots: shootAt checks each of the controller's targets, scores the first fresh hit,
 * and vibrates on a miss. The pause button opens AcGameHitTheMilkPause with request code 9. The
 * activity lifecycle resets the controller in onPause and restarts it in onResume.
 */
package com.dortetia.baby.beach;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortetia.baby.beach.audio.SoundPlayer;
import com.dortetia.baby.beach.animation.AnimationHelper;
import com.dortetia.baby.beach.targets.GameController;
import com.dortetia.baby.beach.targets.ScoreThresholds;
import com.dortetia.baby.beach.targets.TargetView;
import com.dortetia.baby.beach.toast.CloudToast;
import com.dortetia.baby.beach.util.Defaults;
import com.dortetia.baby.beach.util.FontUtils;
import com.nineoldandroids.view.animation.AnimatorProxy;

public class AcGameHitTheMilk extends Activity
{
	/**
	 * Points collected since the last milk bottle toast; it is reset to zero each time a bottle is
	 * announced.
	 */
	int bottleProgress = 0;
	private GameController game;
  private RelativeLayout bottomLayout;
  private RelativeLayout centerLayout;
  /**
   * Stays false until the first onResume, so the start already made in onCreate is not repeated.
   */
  private boolean resumed;
  private TextView pauseView;
  private TextView scoreView;
  private SoundPlayer soundPlayer;
  private TextView timeView;
  private RelativeLayout topLayout;
  private Vibrator vibrator;
  /**
   * Only set on SDK levels above 10; when it is false, hit targets score but do not play the flip
   * animation.
   */
  private boolean usePivotAnimation;

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // A result of 11 from the pause screen (change level) closes this level, while 10 (resume)
    // keeps it, and onResume then restarts the controller. Request codes 23 and 24 close the level
    // whatever their result.
    boolean leave;
    if (requestCode == 9)
      leave = resultCode == 11;
    else
      leave = (requestCode == 23) || (requestCode == 24);
    if (leave)
      finish();
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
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

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Keeps the screen on while the game runs.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    setContentView(R.layout.game_hit_the_milk);
    this.topLayout = ((RelativeLayout)findViewById(R.id.layout_top));
    this.centerLayout = ((RelativeLayout)findViewById(R.id.layout_center));
    this.bottomLayout = ((RelativeLayout)findViewById(R.id.layout_bottom));
    this.scoreView = ((TextView)findViewById(R.id.tv_level_score));
    this.pauseView = ((TextView)findViewById(R.id.tv_level_pause));
    this.timeView = ((TextView)findViewById(R.id.tv_time));
    this.scoreView.setTypeface(FontUtils.loadFont(this));
    this.pauseView.setTypeface(FontUtils.loadFont(this));
    this.timeView.setTypeface(FontUtils.loadFont(this));
    this.vibrator = ((Vibrator)getSystemService("vibrator"));
    // The click sound plays, the pause screen is started with request code 9 after the button
    // fades out, and the controller is paused.
    this.pauseView.setOnClickListener(new View.OnClickListener()
    {
      public final void onClick(View v)
      {
        AcGameHitTheMilk.this.soundPlayer.play(R.raw.menu_click);
        AnimationHelper.fadeOutAndStartActivityForResult(AcGameHitTheMilk.this, new Intent(AcGameHitTheMilk.this, AcGameHitTheMilkPause.class), 9, AcGameHitTheMilk.this.pauseView);
        AcGameHitTheMilk.this.game.pause();
      }
    });
    this.scoreView.setShadowLayer(Defaults.fontSize, Defaults.offsetX, Defaults.offsetY, Defaults.grayColor);
    this.pauseView.setShadowLayer(Defaults.fontSize, Defaults.offsetX, Defaults.offsetY, Defaults.grayColor);
    this.timeView.setShadowLayer(Defaults.fontSize, Defaults.offsetX, Defaults.offsetY, Defaults.grayColor);
    if (Build.VERSION.SDK_INT > 10)
      this.usePivotAnimation = true;
    this.soundPlayer = new SoundPlayer(this);
    // getExtras must not be null here, so whatever starts this activity has to supply EXTRA_LEVEL.
    int level = getIntent().getExtras().getInt("EXTRA_LEVEL");
    this.game = new GameController(this, this.topLayout, this.centerLayout, this.bottomLayout, this.timeView, level);
    this.game.start();
  }

  /**
   * Touches are consumed and turned into shots only while the controller is not stopped; otherwise
   * false is returned and the event goes on to default handling.
   */
  public boolean onTouchEvent(MotionEvent event)
  {
    if (!this.game.isStopped())
    {
      // the low byte holds the action without the pointer index
      switch (event.getAction() & MotionEvent.ACTION_MASK)
      {
      case MotionEvent.ACTION_DOWN:
        shootAt((int)event.getX(), (int)event.getY());
        break;
      // A second or later finger shoots at every pointer still down, not only the new one, so
      // fingers that are already held fire again.
      case MotionEvent.ACTION_POINTER_DOWN:
        for (int k = 0; k < event.getPointerCount(); k++)
          shootAt((int)event.getX(k), (int)event.getY(k));
        break;
      default:
        break;
      }
      return true;
    }
    return false;
  }

  /**
   * Targets are checked in list order and at most one shot is scored per call; the method returns
   * at the first target whose hitTest passes.
   */
  @SuppressLint({"NewApi"})
  private void shootAt(int x, int y)
  {
    soundPlayer.play(R.raw.game_shoot);
    for (int i = 0; i < game.getTargetManager().getTargets().size(); i++) {
      TargetView target = game.getTargetManager().getTargets().get(i);
      if (target.hitTest(target.getYPosition(), x, y)) {
        if (!target.isShot()) {
          target.onShot();
          // score and kills are boxed Integers, so each update builds a new Integer from the old
          // value.
          this.game.score = Integer.valueOf(this.game.score.intValue() + target.getPoints());
          bottleProgress += target.getPoints();
          game.kills = Integer.valueOf(game.kills.intValue() + 1);
          scoreView.setText(getString(R.string.score, new Object[] { game.score.toString() }));
          // A bottle is announced only when the running total lands exactly on a multiple of
          // SCORE_LEVEL_PASS. With a threshold of 50 and 10-point targets, 40 + 10 = 50 triggers
          // it and resets the total, but 45 + 10 = 55 would not.
          if (bottleProgress != 0 && bottleProgress % ScoreThresholds.SCORE_LEVEL_PASS == 0) {
            bottleProgress = 0;
            CloudToast.showToast(this, R.string.won_one_milk_bottle, R.drawable.milk, Toast.LENGTH_SHORT);
            soundPlayer.play(R.raw.won_bottle_milk);
          }
          // The pivot is put at the bottom-right corner (width, height). Devices that need it go
          // through AnimatorProxy, and the others use the framework setters.
          if (usePivotAnimation) {
            float w = target.getWidth(); // pivot x
            if (AnimatorProxy.NEEDS_PROXY) {
              AnimatorProxy.wrap(target).setPivotX(w);
            }else {
              target.setPivotX(w);
            }
            float h = target.getHeight(); // pivot y
            if (AnimatorProxy.NEEDS_PROXY) {
              AnimatorProxy.wrap(target).setPivotY(h);
            }else {
              target.setPivotY(h);
            }
            // Tilts the target around its X axis to 90 degrees over 700 ms and holds it there for
            // the rest of the animation.
            ObjectAnimator.ofFloat(target, "rotationX", new float[] { 0.0F, 90.0F, 90.0F }).setDuration(700L).start();
          }
          return;
        }else
        if (target.isShot()) {
          return;
        }
      }
    }
    // Reached only when no target passed hitTest: a 60 ms vibration marks the miss.
    vibrator.vibrate(60L);
  }

  protected void onPause()
  {
    // The controller is reset whenever the activity leaves the foreground, including when the
    // pause screen opens.
    this.game.reset();
    super.onPause();
  }

  protected void onResume()
  {
    // Restarts the controller on every return after the first, for example after resuming from the
    // pause screen.
    if (this.resumed)
      this.game.start();
    this.resumed = true;
    super.onResume();
  }
}
