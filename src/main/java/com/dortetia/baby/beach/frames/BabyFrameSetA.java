/*
 * Builds a fixed, ordered table of 80 animation frames, each a Reward that pairs a drawable
 * resource id with a FrameAction flag. The single static method resolves every drawable by name at
 * call time through Resources.getIdentifier in the given package, so the ids depend on the
 * Resources and package name passed in. A name with no matching drawable yields id 0 instead of
 * throwing. No state is shared; array position alone sets the order the frames are stepped
 * through, and the flags mark where in that order the one sound, the START entry and the closing
 * JUMP entry sit.
 */
package com.dortetia.baby.beach.frames;

import android.content.res.Resources;

import com.dortetia.baby.beach.R;
import com.dortetia.baby.beach.animation.FrameAction;
import com.dortetia.baby.beach.rewards.Reward;

/**
 * Has no fields or instance state, only a static factory. The table is made of three runs, each
 * climbing through numbered drawables and then stepping back down. The first run goes baby_0501 up
 * to baby_0520 and down to baby_0500 (40 entries, indices 0 to 39). The second goes baby_0000 up
 * to baby_0010 and back to baby_0000 (21 entries, indices 40 to 60). The third goes baby_0021 up
 * to baby_0030 and back to baby_0021 (19 entries, indices 61 to 79). Each turning frame appears
 * only once, so no image is listed twice in a row at a peak.
 */
public final class BabyFrameSetA {

    /**
     * Each call allocates a new array and new Reward objects and performs 80 name lookups, so
     * callers that need the table repeatedly must keep the returned array themselves. res must be
     * non-null because it is dereferenced for every entry. A repeated name resolves to the same id
     * each time. For example, baby_0505 is looked up at index 4 and again at index 35 and gives
     * the same drawable both times. Only index 4 uses the three-argument Reward form with
     * R.raw.child_laughing and SOUND. As a result, the sound is tied to the upward pass of the
     * first run and not to the downward one.
     */
    public static Reward[] loadFrames(Resources res, String packageName) {
        // The flagged entries are located purely by position. START is at index 40, the baby_0000
        // that opens the second run. JUMP is at index 79, the final baby_0021. SOUND is at index
        // 4. Adding or removing any entry shifts every later index, START included. Appending
        // after the last line would leave JUMP no longer at the end. The two Reward constructor
        // shapes differ only by the extra raw sound id, so a sound can be attached to another
        // frame by switching that entry to the three-argument form.
        return new Reward[] {
                new Reward(res.getIdentifier("baby_0501", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0502", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0503", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0504", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0505", "drawable", packageName), R.raw.child_laughing, FrameAction.SOUND),
                new Reward(res.getIdentifier("baby_0506", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0507", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0508", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0509", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0510", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0511", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0512", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0513", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0514", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0515", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0516", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0517", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0518", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0519", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0520", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0519", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0518", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0517", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0516", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0515", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0514", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0513", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0512", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0511", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0510", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0509", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0508", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0507", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0506", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0505", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0504", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0503", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0502", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0501", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0500", "drawable", packageName), FrameAction.NO_FLAG),

                new Reward(res.getIdentifier("baby_0000", "drawable", packageName), FrameAction.START),
                new Reward(res.getIdentifier("baby_0001", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0002", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0003", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0004", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0005", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0006", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0007", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0008", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0009", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0010", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0009", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0008", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0007", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0006", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0005", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0004", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0003", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0002", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0001", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0000", "drawable", packageName), FrameAction.NO_FLAG),

                new Reward(res.getIdentifier("baby_0021", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0022", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0023", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0024", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0025", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0026", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0027", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0028", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0029", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0030", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0029", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0028", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0027", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0026", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0025", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0024", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0023", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0022", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0021", "drawable", packageName), FrameAction.JUMP)
        };
    }

}
