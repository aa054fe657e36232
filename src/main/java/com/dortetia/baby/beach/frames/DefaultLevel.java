/*
 * Supplies a fixed table of 22 sprite definitions for one sequence: twelve entries with the
 * record-on drawable followed by ten with the record-off drawable, none carrying a frame-action
 * flag. Nothing in this class reads the table; consumers pick entries by position.
 */
package com.dortetia.baby.beach.frames;

import static com.dortetia.baby.beach.animation.FrameAction.NO_FLAG;

import com.dortetia.baby.beach.R;
import com.dortetia.baby.beach.rewards.Reward;

public final class DefaultLevel {
    /**
     * Public and not final, so any holder of an instance can read or reassign the array; each new
     * instance builds its own 22 Reward objects, with positions 0 to 11 showing the on image and
     * 12 to 21 the off image.
     */
    public Reward[] spriteDefs = {
            new Reward(R.drawable.menu_icon_record_on, NO_FLAG),
            new Reward(R.drawable.menu_icon_record_on, NO_FLAG),
            new Reward(R.drawable.menu_icon_record_on, NO_FLAG),
            new Reward(R.drawable.menu_icon_record_on, NO_FLAG),
            new Reward(R.drawable.menu_icon_record_on, NO_FLAG),
            new Reward(R.drawable.menu_icon_record_on, NO_FLAG),
            new Reward(R.drawable.menu_icon_record_on, NO_FLAG),
            new Reward(R.drawable.menu_icon_record_on, NO_FLAG),
            new Reward(R.drawable.menu_icon_record_on, NO_FLAG),
            new Reward(R.drawable.menu_icon_record_on, NO_FLAG),
            new Reward(R.drawable.menu_icon_record_on, NO_FLAG),
            new Reward(R.drawable.menu_icon_record_on, NO_FLAG),
            new Reward(R.drawable.menu_icon_record_off, NO_FLAG),
            new Reward(R.drawable.menu_icon_record_off, NO_FLAG),
            new Reward(R.drawable.menu_icon_record_off, NO_FLAG),
            new Reward(R.drawable.menu_icon_record_off, NO_FLAG),
            new Reward(R.drawable.menu_icon_record_off, NO_FLAG),
            new Reward(R.drawable.menu_icon_record_off, NO_FLAG),
            new Reward(R.drawable.menu_icon_record_off, NO_FLAG),
            new Reward(R.drawable.menu_icon_record_off, NO_FLAG),
            new Reward(R.drawable.menu_icon_record_off, NO_FLAG),
            new Reward(R.drawable.menu_icon_record_off, NO_FLAG),
    };
}
