/*
 * Builds a 35-frame sprite sequence whose drawables are looked up by name at run time rather than
 * through compiled resource ids. The frame names step forward from baby_0041 to baby_0060, hold on
 * baby_0060, then step back down to baby_0051. Three entries carry a frame-action flag other than
 * NO_FLAG, and one of them also carries a raw sound resource.
 */
package com.dortetia.baby.beach.frames;

import static com.dortetia.baby.beach.animation.FrameAction.JUMP;
import static com.dortetia.baby.beach.animation.FrameAction.NO_FLAG;
import static com.dortetia.baby.beach.animation.FrameAction.SOUND;
import static com.dortetia.baby.beach.animation.FrameAction.START;

import android.content.res.Resources;

import com.dortetia.baby.beach.R;
import com.dortetia.baby.beach.rewards.Reward;

public final class LevelLoader {

    /**
     * Each call performs 35 getIdentifier lookups in the given package and returns a new array. A
     * name not found there yields id 0, which is passed into Reward unchanged, so the result
     * depends on packageName naming the package that holds the baby_ drawables.
     */
    public static Reward[] loadSprites(Resources res, String packageName) {
        // Index 0 is baby_0000, 1 to 9 are baby_0041 to baby_0049, 10 is baby_0050 with the sleep
        // sound and SOUND, 11 is baby_0051 with START, 12 to 20 run up to baby_0060, 21 to 25
        // repeat baby_0060, 26 to 33 count back to baby_0052, and 34 shows baby_0051 again with
        // JUMP.
        return new Reward[] {
                new Reward(res.getIdentifier("baby_0000", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0041", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0042", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0043", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0044", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0045", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0046", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0047", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0048", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0049", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0050", "drawable", packageName),
                        R.raw.baby_sleep, SOUND),
                new Reward(res.getIdentifier("baby_0051", "drawable", packageName), START),
                new Reward(res.getIdentifier("baby_0052", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0053", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0054", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0055", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0056", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0057", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0058", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0059", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0060", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0060", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0060", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0060", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0060", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0060", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0059", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0058", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0057", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0056", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0055", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0054", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0053", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0052", "drawable", packageName), NO_FLAG),
                new Reward(res.getIdentifier("baby_0051", "drawable", packageName), JUMP),
        };
    }
}
