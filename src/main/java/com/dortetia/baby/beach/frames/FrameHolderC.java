package com.dortetia.baby.beach.frames;

/**
 * Final class with no members; nothing in it is used by the frame sets shown here.
 */
public final class FrameHolderC {

}
