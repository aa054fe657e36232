package com.dortetia.baby.beach;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.dortetia.baby.beach.animation.BabyState;
import com.dortetia.baby.beach.animation.FrameAction;
import com.dortetia.baby.beach.animation.FramePlayer;
import com.dortetia.baby.beach.frames.FrameHolderF;
import com.dortetia.baby.beach.rewards.Reward;

/**
 * Main screen that owns the baby image and its frame animation. It registers itself for both click
 * and long-click events.
 */
public class AcMain extends Activity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Source of the drawable identifiers in loadImages. It must be non-null before that method is
     * called, or the first lookup throws.
     */
    public Resources resources;
    /**
     * Package used with resources to look up drawables by name. It must be set before loadImages
     * runs, because it is passed to every getIdentifier call.
     */
    String packageName;
    public NotificationManager notificationManager;

    /**
     * View that shows the frames. loadImages hands it to the animator, so it has to be bound
     * before that call.
     */
    ImageView babyImage;

    /**
     * One player per activity, created with the instance. loadImages reuses it each time rather
     * than creating a new one.
     */
    public FramePlayer animator = new FramePlayer();

    private FrameHolderF settings = new FrameHolderF();

    // Plays the baby's looping idle animation on the main image
    public final void loadImages() {
        // The current sequence is stopped before the new one is passed to play, so calling this
        // method again does not leave an earlier sequence running on the same view.
        animator.stop();
        // Each run plays forward and then back to its first frame, so it ends on the image it
        // began with and no jump shows at the joins. The runs are 0101 to 0115 and back (29
        // frames), 0000 to 0010 and back (21 frames), and 0021 to 0030 and back (19 frames),
        // making 69 entries in all. Only the first 0000 frame carries FrameAction.START; every
        // other entry, including the closing 0000, uses NO_FLAG. Moving that flag moves the point
        // it marks in the sequence. Names are looked up again for every entry, even repeated ones.
        // If a drawable name is missing, getIdentifier returns 0 rather than throwing, so a typo
        // in a name shows up only when that frame plays.
        animator.play(this, babyImage, new Reward[] {
                new Reward(resources.getIdentifier("baby_0101", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0102", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0103", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0104", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0105", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0106", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0107", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0108", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0109", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0110", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0111", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0112", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0113", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0114", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0115", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0114", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0113", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0112", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0111", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0110", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0109", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0108", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0107", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0106", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0105", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0104", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0103", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0102", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0101", "drawable", packageName), FrameAction.NO_FLAG),

                new Reward(resources.getIdentifier("baby_0000", "drawable", packageName), FrameAction.START),
                new Reward(resources.getIdentifier("baby_0001", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0002", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0003", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0004", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0005", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0006", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0007", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0008", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0009", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0010", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0009", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0008", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0007", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0006", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0005", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0004", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0003", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0002", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0001", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0000", "drawable", packageName), FrameAction.NO_FLAG),

                new Reward(resources.getIdentifier("baby_0021", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0022", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0023", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0024", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0025", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0026", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0027", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0028", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0029", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0030", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0029", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0028", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0027", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0026", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0025", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0024", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0023", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0022", "drawable", packageName), FrameAction.NO_FLAG),
                new Reward(resources.getIdentifier("baby_0021", "drawable", packageName), FrameAction.NO_FLAG)

        }, BabyState.NORMAL);

    }

}
