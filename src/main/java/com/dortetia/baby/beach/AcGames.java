/*
 * Shows a game menu and reports the chosen game to its caller only through the result code.
 * Closing gives 100, the fixed entries give 101–105, and the last slot gives 106–110. The last
 * slot's game is drawn at random on each creation. Every choice plays the exit animation that
 * finishes the activity, and a chosen entry fades in first. The screen is kept on while the menu
 * is shown.
 */
package com.dortetia.baby.beach;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortetia.baby.beach.animation.AnimationHelper;

import java.util.Random;

public class AcGames extends Activity implements View.OnClickListener {
    private TextView slotMachineView, snakeView;
    private TextView brainGameView, hitTheMilkView, ticTacToeView;
    private TextView airballView;
    private LinearLayout backgroundView;
    private RelativeLayout baseLayout;

    /**
     * Back is reported like a tap on the background, with result 100, before the animated finish
     * and the default back handling run.
     */
    @Override
    public void onBackPressed() {
        setResult(100);
        AnimationHelper.animateAndFinish(this, baseLayout, R.anim.push_up_out);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // window
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // content
        setContentView(R.layout.games);

        baseLayout = (RelativeLayout) findViewById(R.id.layout_base);

        // backgound layout
        backgroundView = (LinearLayout) findViewById(R.id.view3);
        // data
        hitTheMilkView = (TextView) findViewById(R.id.tv_game_hit_the_milk);
        ticTacToeView = (TextView) findViewById(R.id.tv_game_tic_tac_toe);
        brainGameView = (TextView) findViewById(R.id.tv_game_brain_game);
        snakeView = (TextView) findViewById(R.id.tv_game_snake);
        slotMachineView = (TextView) findViewById(R.id.tv_games_slot_machine);
        airballView = (TextView) findViewById(R.id.tv_airball);

        // set click listeners
        backgroundView.setOnClickListener(this);
        hitTheMilkView.setOnClickListener(this);
        ticTacToeView.setOnClickListener(this);
        brainGameView.setOnClickListener(this);
        snakeView.setOnClickListener(this);
        slotMachineView.setOnClickListener(this);
        airballView.setOnClickListener(this);

        // pick a random game for the last slot
        int k = new Random().nextInt(7);
        if( k == 0)
        {
            airballView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_game_cow_farm, 0, 0);
            airballView.setText(R.string.game_cow_farm);
            // The codes do not follow k; for example k = 2 maps to 108. The chosen code is handed
            // to the caller only when this slot is tapped.
            airBallCode = 107;
        }
        else if(k == 1)
        {
            airballView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.game_my_baby, 0, 0);
            airballView.setText(R.string.game_my_space_baby);
            airBallCode = 110;
        }
        else if(k == 2)
        {
            airballView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.game_dino, 0, 0);
            airballView.setText(R.string.game_dino);
            airBallCode = 108;
        }
        else if(k == 3)
        {
            airballView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.game_my_princess, 0, 0);
            airballView.setText(R.string.game_princess);
            airBallCode = 109;
        }
        else {
            airballView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_game_my_lady_baby, 0, 0);
            airballView.setText(R.string.game_my_lady_baby);
            airBallCode = 106;
        }

        AnimationHelper.playAnimation(this, baseLayout, R.anim.push_up_in);
    }
    /**
     * Holds the result code for the randomly chosen last slot; onCreate sets it before any click
     * can read it.
     */
    private int airBallCode;

    @Override
    public void onClick(View v) {
        // Each branch sets the result before the animation finishes the activity, so the caller
        // sees the code of the tapped entry.
        if(v == backgroundView) {
            setResult(100);
            AnimationHelper.animateAndFinish(this, baseLayout, R.anim.push_up_out);
        }
        else if(v == hitTheMilkView) {
            setResult(101);
            AnimationHelper.playFadeIn(this, hitTheMilkView);
            AnimationHelper.animateAndFinish(this, baseLayout, R.anim.push_up_out);
        }
        else if(v == ticTacToeView) {
            setResult(102);
            AnimationHelper.playFadeIn(this, ticTacToeView);
            AnimationHelper.animateAndFinish(this, baseLayout, R.anim.push_up_out);
        }
        else if(v == brainGameView) {
            setResult(103);
            AnimationHelper.playFadeIn(this, brainGameView);
            AnimationHelper.animateAndFinish(this, baseLayout, R.anim.push_up_out);
        }
        else if(v == snakeView) {
            setResult(104);
            AnimationHelper.playFadeIn(this, snakeView);
            AnimationHelper.animateAndFinish(this, baseLayout, R.anim.push_up_out);
        }
        else if(v == slotMachineView) {
            setResult(105);
            AnimationHelper.playFadeIn(this, slotMachineView);
            AnimationHelper.animateAndFinish(this, baseLayout, R.anim.push_up_out);
        }
        else if(v == airballView) {
            setResult(airBallCode);
            AnimationHelper.playFadeIn(this, airballView);
            AnimationHelper.animateAndFinish(this, baseLayout, R.anim.push_up_out);
        }
    }
}
