/*
 * Cancel listener that runs AcMain.toggleAnimation with the image view and chronometer it was
 * built with, so cancelling toggles the animation just as AcMain$8's button does, without a
 * dismiss call.
 */
package com.dortetia.baby.beach;

import android.content.DialogInterface;
import android.widget.Chronometer;
import android.widget.ImageView;

final class AcMain$9
    implements android.content.DialogInterface.OnCancelListener
{
    final AcMain        activity;
    private final ImageView view;
    private final Chronometer chronometer;

    AcMain$9(AcMain acmain, ImageView imageview, Chronometer chronometer1)
    {
        super();
        activity = acmain;
        view = imageview;
        chronometer = chronometer1;
    }

    public final void onCancel(DialogInterface dialogInterface)
    {
        activity.toggleAnimation(view, chronometer);
    }
}
