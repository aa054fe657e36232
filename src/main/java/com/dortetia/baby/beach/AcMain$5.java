/*
 * Passes every touch on the view it is attached to into AcMain's gesture detector and returns
 * whether the detector used the event.
 */
package com.dortetia.baby.beach;

import android.view.MotionEvent;
import android.view.View;

final class AcMain$5 implements View.OnTouchListener {

    final AcMain        activity;

    AcMain$5(AcMain acmain) {
        super();
        activity = acmain;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        return activity.gestureDetector.onTouchEvent(motionevent);
    }
}
