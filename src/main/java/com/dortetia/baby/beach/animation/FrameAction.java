/*
 * Per-frame actions that FramePlayer and SimpleFrameAnimator check while stepping.
 */
package com.dortetia.baby.beach.animation;

public enum FrameAction {
    START, JUMP, NO_FLAG, STOP, SOUND, START_SHAKE, STOP_RESIZE_BACKGROUND
}
