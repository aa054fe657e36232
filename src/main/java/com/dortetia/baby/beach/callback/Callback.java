package com.dortetia.baby.beach.callback;

/**
 * A single method interface to trigger
 * any method from anywhere!
 *
 */
public interface Callback {

    /**
     * Called when the callback is triggered
     */
    public void onTrigger();
}
