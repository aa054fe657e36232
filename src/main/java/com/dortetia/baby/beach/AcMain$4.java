package com.dortetia.baby.beach;

import com.dortetia.baby.beach.callback.Callback;

final class AcMain$4 implements Callback {

    final AcMain        activity;

    AcMain$4(AcMain acmain) {
        super();
        activity = acmain;
    }

    /**
     * The return value is discarded, so this trigger changes nothing.
     */
    public final void onTrigger() {
        activity.animator.isActive();
    }
}
