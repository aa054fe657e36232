package com.dortetia.baby.beach.frames;

/**
 * Final class with no members; nothing in it is used by the frame sets.
 */
public final class FrameHolderG {

}
