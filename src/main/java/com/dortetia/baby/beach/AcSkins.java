/*
 * Lets the user pick one of six skins and returns the choice to the calling activity as a result
 * code. onCreate binds the views, routes every click to onClick and slides the screen in. Each
 * exit path sets a result first and then slides the screen out, and the activity finishes only
 * when that animation ends. Tapping the container or pressing back returns 100.
 */
package com.dortetia.baby.beach;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortetia.baby.beach.animation.AnimationHelper;

public class AcSkins extends Activity implements View.OnClickListener {

    // UI
    private RelativeLayout baseLayout;
    private LinearLayout skinsContainer;
    private TextView defaultSkin;
    private TextView babyCraftSkin;
    private TextView baby2Skin;
    private TextView ladybabySkin;
    private TextView babyBoySkin;
    private TextView santaClauseSkin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keep-screen-on flag applies only while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.skins);

        // Get handles to UI
        baseLayout = (RelativeLayout) findViewById(R.id.layout_base);
        skinsContainer = (LinearLayout) findViewById(R.id.view3);
        defaultSkin = (TextView) findViewById(R.id.tv_skin_default);
        babyCraftSkin = (TextView) findViewById(R.id.tv_skin_baby_craft);
        ladybabySkin = (TextView) findViewById(R.id.tv_skin_ladybaby);
        baby2Skin = (TextView) findViewById(R.id.tv_skin_baby_2);
        babyBoySkin = (TextView) findViewById(R.id.tv_skin_baby_boy);
        santaClauseSkin = (TextView) findViewById(R.id.tv_skin_santa_clause);

        // Set click listeners
        skinsContainer.setOnClickListener(this);
        defaultSkin.setOnClickListener(this);
        babyCraftSkin.setOnClickListener(this);
        baby2Skin.setOnClickListener(this);
        ladybabySkin.setOnClickListener(this);
        babyBoySkin.setOnClickListener(this);
        santaClauseSkin.setOnClickListener(this);

        // Start transition animation
        AnimationHelper.playAnimation(this, baseLayout, R.anim.push_up_in);
    }

    @Override
    public void onBackPressed() {
        // setResult has to come before finish, which animateAndFinish calls only after push_up_out
        // ends, for the code to reach the caller.
        setResult(100);
        AnimationHelper.animateAndFinish(this, baseLayout, R.anim.push_up_out);
    }

    @Override
    public void onClick(View v) {
        // Each branch sets a distinct code: default 4, baby_craft 10, baby_2 6, ladybaby 7,
        // baby_boy 8, santa_clause 9. Nothing else is saved here, so the caller must act on the
        // code. The tapped label fades while the whole layout slides out.
        if (v == skinsContainer) {
            setResult(100);
            AnimationHelper.animateAndFinish(this, baseLayout, R.anim.push_up_out);
        } else if (v == defaultSkin) {
            setResult(4);
            AnimationHelper.playFadeIn(this, defaultSkin);
            AnimationHelper.animateAndFinish(this, baseLayout, R.anim.push_up_out);
        } else if (v == babyCraftSkin) {
            setResult(10);
            AnimationHelper.playFadeIn(this, babyCraftSkin);
            AnimationHelper.animateAndFinish(this, baseLayout, R.anim.push_up_out);
        } else if (v == baby2Skin) {
            setResult(6);
            AnimationHelper.playFadeIn(this, baby2Skin);
            AnimationHelper.animateAndFinish(this, baseLayout, R.anim.push_up_out);
        } else if (v == ladybabySkin) {
            setResult(7);
            AnimationHelper.playFadeIn(this, ladybabySkin);
            AnimationHelper.animateAndFinish(this, baseLayout, R.anim.push_up_out);
        } else if (v == babyBoySkin) {
            setResult(8);
            AnimationHelper.playFadeIn(this, babyBoySkin);
            AnimationHelper.animateAndFinish(this, baseLayout, R.anim.push_up_out);
        } else if (v == santaClauseSkin) {
            setResult(9);
            AnimationHelper.playFadeIn(this, santaClauseSkin);
            AnimationHelper.animateAndFinish(this, baseLayout, R.anim.push_up_out);
        }
    }
}
