/*
 * Builds a fixed, ordered table of 42 animation frames. Each frame is a Reward that pairs a
 * drawable id with a FrameAction flag, and the id is resolved by name through
 * Resources.getIdentifier in the given package. Array order is the stepping order. No entry here
 * carries a sound; only index 10 is START and only the last entry is JUMP.
 */
package com.dortetia.baby.beach.frames;

import android.content.res.Resources;

import com.dortetia.baby.beach.animation.FrameAction;
import com.dortetia.baby.beach.rewards.Reward;

/**
 * Has no state, only the static factory. Indices 0 to 9 run baby_0161 to baby_0170 once, ahead of
 * START. Indices 10 to 19 climb baby_0171 to baby_0175 and fall back to baby_0170. Indices 20 to
 * 30 climb baby_0180 to baby_0185 and return to baby_0180. Indices 31 to 41 repeat baby_0170 up to
 * baby_0175 and back, ending on JUMP.
 */
public final class BabyFrameSetB {

    /**
     * Every call builds a fresh array and performs 42 lookups, and a missing name gives id 0. The
     * same name always maps to one id. For example, baby_0170 is looked up four times, at indices
     * 9, 19, 31 and 41, and yields the same drawable each time.
     */
    public static Reward[] loadFrames(Resources res, String packageName) {
        // START sits on baby_0171 at index 10, so inserting or removing any of the first ten
        // entries moves it. JUMP must stay on the final entry, index 41, to remain last.
        return new Reward[] {
                new Reward(res.getIdentifier("baby_0161", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0162", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0163", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0164", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0165", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0166", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0167", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0168", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0169", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0170", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0171", "drawable", packageName), FrameAction.START),
                new Reward(res.getIdentifier("baby_0172", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0173", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0174", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0175", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0174", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0173", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0172", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0171", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0170", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0180", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0181", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0182", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0183", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0184", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0185", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0184", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0183", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0182", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0181", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0180", "drawable", packageName), FrameAction.NO_FLAG),


                new Reward(res.getIdentifier("baby_0170", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0171", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0172", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0173", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0174", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0175", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0174", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0173", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0172", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0171", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0170", "drawable", packageName), FrameAction.JUMP)
        };
    }

}
