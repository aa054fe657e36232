/*
 * Builds fixed frame sequences for a sprite animation as arrays of Reward entries. Each entry
 * pairs a drawable ID, looked up by name at runtime through the caller's Resources and package
 * name, with a FrameAction flag. One entry also carries a raw sound resource. Each call repeats
 * every lookup and returns a new array. Nothing is cached, so callers decide whether to keep the
 * result.
 */
package com.dortetia.baby.beach.frames;

import android.content.res.Resources;

import com.dortetia.baby.beach.R;
import com.dortetia.baby.beach.animation.FrameAction;
import com.dortetia.baby.beach.rewards.Reward;

/**
 * Has no fields, so the two loaders share no state and can be called in any order. They read only
 * the Resources and package name passed in. Element order is the sequence order, and the flags sit
 * at fixed indexes. Inserting or removing an entry moves every later index, including the flagged
 * ones.
 */
public final class FrameSets {

    // Frames are resolved by drawable name; the sequence plays forward and back, then jumps.
    public static Reward[] loadFramesFrom300(final Resources res, final String pkgName) {
        // Builds 51 entries: 0300 through 0330 forward at indexes 0 to 30, then 0329 back down to
        // 0310 at indexes 31 to 50. START is on the forward 0311 at index 11 only; its reverse
        // copy at index 49 is NO_FLAG. JUMP is on the last element, 0310 at index 50, which is the
        // same image loadFramesFrom000 opens with. Android's getIdentifier returns 0 for a name it
        // cannot find, so a missing drawable gives a Reward with ID 0 rather than an exception
        // here.
        return new Reward[] {
                new Reward(res.getIdentifier("baby_0300", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0301", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0302", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0303", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0304", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0305", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0306", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0307", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0308", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0309", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0310", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0311", "drawable", pkgName), FrameAction.START),
                new Reward(res.getIdentifier("baby_0312", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0313", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0314", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0315", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0316", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0317", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0318", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0319", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0320", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0321", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0322", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0323", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0324", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0325", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0326", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0327", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0328", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0329", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0330", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0329", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0328", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0327", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0326", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0325", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0324", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0323", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0322", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0321", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0320", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0319", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0318", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0317", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0316", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0315", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0314", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0313", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0312", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0311", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0310", "drawable", pkgName), FrameAction.JUMP),
        };
    }

    // Starts at frame 0310 and runs through the 05xx, 00xx and 002x sequences; frame 0505 plays a laugh.
    public static Reward[] loadFramesFrom000(final Resources res, final String pkgName) {
        // Builds 91 entries in this order. Indexes 0 to 10 run from 0310 down to 0300. Indexes 11
        // to 30 climb from 0501 to 0520, and 31 to 50 descend from 0519 to 0500. START marks 0000
        // at index 51. Indexes 52 to 71 go from 0001 up to 0010 and back to 0000. Indexes 72 to 90
        // go from 0021 up to 0030 and back, with JUMP on the final 0021. SOUND appears only at
        // index 15, the upward 0505; its sound ID is the compiled R.raw constant, not a name
        // lookup. The downward 0505 at index 45 is NO_FLAG.
        return new Reward[] {
                new Reward(res.getIdentifier("baby_0310", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0309", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0308", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0307", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0306", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0305", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0304", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0303", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0302", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0301", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0300", "drawable", pkgName), FrameAction.NO_FLAG),

                new Reward(res.getIdentifier("baby_0501", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0502", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0503", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0504", "drawable", pkgName), FrameAction.NO_FLAG),

                new Reward(res.getIdentifier("baby_0505", "drawable", pkgName), R.raw.child_laughing, FrameAction.SOUND),

                new Reward(res.getIdentifier("baby_0506", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0507", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0508", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0509", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0510", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0511", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0512", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0513", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0514", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0515", "drawable", pkgName), FrameAction.NO_FLAG),

                new Reward(res.getIdentifier("baby_0516", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0517", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0518", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0519", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0520", "drawable", pkgName), FrameAction.NO_FLAG),

                new Reward(res.getIdentifier("baby_0519", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0518", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0517", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0516", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0515", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0514", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0513", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0512", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0511", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0510", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0509", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0508", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0507", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0506", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0505", "drawable", pkgName), FrameAction.NO_FLAG),

                new Reward(res.getIdentifier("baby_0504", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0503", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0502", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0501", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0500", "drawable", pkgName), FrameAction.NO_FLAG),

                new Reward(res.getIdentifier("baby_0000", "drawable", pkgName), FrameAction.START),
                new Reward(res.getIdentifier("baby_0001", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0002", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0003", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0004", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0005", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0006", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0007", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0008", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0009", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0010", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0009", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0008", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0007", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0006", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0005", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0004", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0003", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0002", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0001", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0000", "drawable", pkgName), FrameAction.NO_FLAG),

                new Reward(res.getIdentifier("baby_0021", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0022", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0023", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0024", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0025", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0026", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0027", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0028", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0029", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0030", "drawable", pkgName), FrameAction.NO_FLAG),

                new Reward(res.getIdentifier("baby_0029", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0028", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0027", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0026", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0025", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0024", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0023", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0022", "drawable", pkgName), FrameAction.NO_FLAG),
                new Reward(res.getIdentifier("baby_0021", "drawable", pkgName), FrameAction.JUMP),
        };
    }

}
