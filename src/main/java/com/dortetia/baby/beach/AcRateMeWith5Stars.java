/*
 * Asks the user to rate the app. Both buttons store the same EXTRA_RATE_ME_DONT_SHOW_2 flag as
 * true and close the screen. The rate button also opens the app's store page, built from its
 * package name. The result is set to RESULT_OK in onCreate, so the caller gets it whichever button
 * closes the screen.
 */
package com.dortetia.baby.beach;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.dortetia.baby.beach.animation.AnimationHelper;
import com.dortetia.baby.beach.prefs.Preferences;
import com.dortetia.baby.beach.util.AppUtils;

public class AcRateMeWith5Stars extends Activity implements View.OnClickListener {

    private Button dontShowButton, rateButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // no title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // content
        setContentView(R.layout.rate_me_5_stars);

        // dont rate or show again
        dontShowButton = (Button) findViewById(R.id.b_vote_dont_show);
        rateButton = (Button) findViewById(R.id.b_vote_rate);
        //set listener
        dontShowButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        // play some anims
        AnimationHelper.playFadeIn(this, rateButton);
        AnimationHelper.playFadeIn(this, dontShowButton);
        // set result ok
        setResult(Activity.RESULT_OK);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On a back key press this returns false without calling super.onKeyDown, so the default
        // back handling in this method is skipped for that key.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if(v == rateButton) {
            AnimationHelper.fadeOutAndFinish(this, rateButton);
            // Both branches save this same key, so rating and declining both mark the prompt as
            // answered.
            Preferences.saveBoolean(this, "EXTRA_RATE_ME_DONT_SHOW_2", true);
            AppUtils.openMarket(this, "http://market.android.com/details?id=" + getPackageName());
            finish();
        }
        else if(v == dontShowButton) {
            AnimationHelper.fadeOutAndFinish(this, dontShowButton);
            Preferences.saveBoolean(this, "EXTRA_RATE_ME_DONT_SHOW_2", true);
            finish();
        }
    }
}
