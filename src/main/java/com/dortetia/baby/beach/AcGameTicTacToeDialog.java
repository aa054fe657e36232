/*
 * Shows a tic-tac-toe outcome as a dialog-like activity. It takes icon, message and sound resource
 * ids from the launching intent, shows and plays them, and on a user win credits one milk bottle
 * and three level progress through LevelProgress. Its two buttons set result 6 (exit) or 7 (new
 * game) before animating out. The back key is swallowed, so the player must pick one of them.
 */
package com.dortetia.baby.beach;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortetia.baby.beach.audio.SoundEffects;
import com.dortetia.baby.beach.animation.AnimationHelper;
import com.dortetia.baby.beach.progress.LevelProgress;

public class AcGameTicTacToeDialog extends Activity implements View.OnClickListener {

    private LinearLayout baseLayout;
    private ImageView iconView;
    private TextView messageView;
    private Button newGameButton, exitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // no title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // content
        setContentView(R.layout.game_tic_tac_toe_won);

        // base
        baseLayout = (LinearLayout) findViewById(R.id.layout_toe_base);
        // icon
        iconView = (ImageView) findViewById(R.id.iv_toe_icon);
        // text
        messageView = (TextView) findViewById(R.id.tv_toe_text);

        // buttons
        newGameButton = (Button) findViewById(R.id.b_toe_new_game);
        exitButton = (Button) findViewById(R.id.b_toe_exit);
            // set listener
        exitButton.setOnClickListener(this);
        newGameButton.setOnClickListener(this);

        // do some anims
        AnimationHelper.playAnimation(this, baseLayout, R.anim.top_in);
            // check params
        Bundle extras = getIntent().getExtras();
        // Without extras, nothing is set from the intent, played or rewarded.
        if(extras != null) {
            // get data
            int icon = extras.getInt("EXTRA_TIC_TAC_TOE_ICON");
            int text = extras.getInt("EXTRA_TIC_TAC_TOE_TEXT");
            int sound = extras.getInt("EXTRA_TIC_TAC_TOE_SOUND");

            // show data
            messageView.setText(text);
            iconView.setImageResource(icon);
            SoundEffects.playOnce(this, sound);

            // The reward is keyed on the message id, so only the user-won text earns it; the loss
            // and draw dialogs pass other string ids.
            if(text == R.string.dialog_message_user_won) {
                LevelProgress.addMilkBottles(this, 1);
                LevelProgress.addLevelProgress(this, 3);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key leaves the two buttons as the way to close this screen, so the
        // caller gets 6 or 7 instead of a result from the back key.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // The result is set before the exit animation finishes the activity, so it is what the
        // game's onActivityResult receives.
        if(v == newGameButton) {
            // 7 = new game
            setResult(7);
            AnimationHelper.playFadeIn(this, newGameButton);
            AnimationHelper.animateAndFinish(this, baseLayout, R.anim.bottom_out);
        }
        else if(v == exitButton) {
            // 6 = exit
            setResult(6);
            AnimationHelper.playFadeIn(this, exitButton);
            AnimationHelper.animateAndFinish(this, baseLayout, R.anim.bottom_out);
        }
    }
}
