/*
 * Dialog button listener that runs AcMain.toggleAnimation with the image view and chronometer
 * captured at construction, then dismisses the dialog; AcMain$9 runs the same toggle on cancel.
 */
package com.dortetia.baby.beach;

import android.content.DialogInterface;
import android.widget.Chronometer;
import android.widget.ImageView;

final class AcMain$8
    implements android.content.DialogInterface.OnClickListener
{
final AcMain        activity;
    private final ImageView view;
    private final Chronometer chronometer;

    AcMain$8(AcMain acmain, ImageView imageview, Chronometer chronometer1)
    {
        super();
        activity = acmain;
        view = imageview;
        chronometer = chronometer1;
    }

    public final void onClick(DialogInterface dialogInterface, int which)
    {
        activity.toggleAnimation(view, chronometer);
        dialogInterface.dismiss();
    }
}
