/*
 * Shows a help hint screen with no title bar; tapping its close image plays a fade-out that
 * finishes the activity.
 */
package com.dortetia.baby.beach;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.dortetia.baby.beach.animation.AnimationHelper;

public class AcHelpHint extends Activity implements View.OnClickListener {

    private ImageView closeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // no title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // content
        setContentView(R.layout.help_hint);

        // close
        closeView = (ImageView) findViewById(R.id.iv_close_hint);
            // listener
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The close image is the only view given this listener.
        if(v == closeView) {
            AnimationHelper.fadeOutAndFinish(this, closeView);
        }
    }
}
