/*
 * Dialog button listener that only dismisses the dialog; it keeps the AcMain reference but never
 * reads it.
 */
package com.dortetia.baby.beach;

import android.content.DialogInterface;

final class AcMain$6 implements android.content.DialogInterface.OnClickListener {
    final AcMain activity;

    AcMain$6(AcMain acmain) {
        super();
        activity = acmain;
    }

    public final void onClick(DialogInterface dialogInterface, int which)
    {
        dialogInterface.dismiss();
    }
}
