/*
 * Baby states; FramePlayer stores the given one for getState.
 */
package com.dortetia.baby.beach.animation;

public enum BabyState {
    NORMAL, SLEEPING, CRYING, DIRTY, DRINKING_MILK, FUN, BATHROOM, LISTEN, TALKING
}
