package com.dortetia.baby.beach;

import static com.dortetia.baby.beach.animation.BabyState.NORMAL;
import static com.dortetia.baby.beach.animation.BabyState.SLEEPING;
import static com.dortetia.baby.beach.animation.FrameAction.JUMP;
import static com.dortetia.baby.beach.animation.FrameAction.NO_FLAG;
import static com.dortetia.baby.beach.animation.FrameAction.SOUND;
import static com.dortetia.baby.beach.animation.FrameAction.START;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.dortetia.baby.beach.animation.FramePlayer;
import com.dortetia.baby.beach.frames.FrameHolderC;
import com.dortetia.baby.beach.frames.LevelLoader;
import com.dortetia.baby.beach.prefs.Preferences;
import com.dortetia.baby.beach.rewards.Reward;

/**
 * Main screen showing the animated baby. It handles clicks and long clicks itself and switches
 * between the NORMAL and SLEEPING animation states.
 */
public class AcMain extends Activity implements
        View.OnClickListener,
        View.OnLongClickListener {

    /**
     * Used to resolve drawable names to ids. It must be set before wakeUp or goToSleep is called.
     */
    public Resources resources;
    /**
     * Needed by goToSleep to cancel the notification. It must be non-null by then.
     */
    public NotificationManager notificationManager;
    /**
     * This is the package searched by getIdentifier. A wrong value makes every frame lookup return
     * 0.
     */
    String packageName;
    /**
     * The view every animation is drawn into. It must be set before either state change.
     */
    ImageView babyImage;
    /**
     * A single player shared by both states. Each state change stops it before starting the next
     * sequence.
     */
    public FramePlayer animator = new FramePlayer();
    /**
     * Not read in the methods shown. Sleep frames go through the static LevelLoader.loadSprites
     * instead.
     */
    private LevelLoader frameSource = new LevelLoader();
    /**
     * Not read in the methods shown.
     */
    private FrameHolderC dialogHelper = new FrameHolderC();

    /**
     * Wake sequence. The frame array is built fresh from resource names on every call, so each
     * call repeats all 100 lookups. Frame order is the playback order, and each Reward pairs a
     * drawable id with a flag for the player.
     */
    public final void wakeUp() {
        // All seven sections are re-enabled before the animation starts. goToSleep disables all
        // but the fifth, so waking has to restore every one.
        setSectionsEnabled(true, true, true, true, true, true, true);

        // The current sequence is stopped before the new one is handed to the player. This applies
        // whether the baby was sleeping or already playing.
        animator.stop();
        // The sequence counts 0060 down to 0041, then rises 0501 to 0520 and falls back to 0500.
        // It then plays 0000 up to 0010 and back, and 0021 up to 0030 and back. Mirrored runs
        // repeat frames, so reordering one side breaks the symmetry. Only the rising 0505 carries
        // the laugh sound, so it plays once, not on the way back down. Only the second 0000 is
        // flagged START, and only the final 0021 is flagged JUMP. getIdentifier returns 0 for a
        // name with no matching drawable, so a renamed image becomes id 0 instead of failing here.
        animator.play(this, babyImage, new Reward[]{
                new Reward(resources.getIdentifier("baby_0060", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0059", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0058", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0057", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0056", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0055", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0054", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0053", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0052", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0051", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0050", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0049", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0048", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0047", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0046", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0045", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0044", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0043", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0042", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0041", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0501", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0502", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0503", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0504", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0505", "drawable", packageName), R.raw.child_laughing, SOUND),
                new Reward(resources.getIdentifier("baby_0506", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0507", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0508", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0509", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0510", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0511", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0512", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0513", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0514", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0515", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0516", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0517", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0518", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0519", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0520", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0519", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0518", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0517", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0516", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0515", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0514", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0513", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0512", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0511", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0510", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0509", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0508", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0507", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0506", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0505", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0504", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0503", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0502", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0501", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0500", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0000", "drawable", packageName), START),
                new Reward(resources.getIdentifier("baby_0001", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0002", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0003", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0004", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0005", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0006", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0007", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0008", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0009", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0010", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0009", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0008", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0007", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0006", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0005", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0004", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0003", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0002", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0001", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0000", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0021", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0022", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0023", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0024", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0025", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0026", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0027", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0028", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0029", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0030", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0029", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0028", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0027", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0026", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0025", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0024", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0023", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0022", "drawable", packageName), NO_FLAG),
                new Reward(resources.getIdentifier("baby_0021", "drawable", packageName), JUMP)
        }, NORMAL);

        // The flag is written only after the new animation is started, so the stored state always
        // follows the visible one. The key must match the one goToSleep writes.
        Preferences.saveBoolean(this, "EXTRA_IS_SLEEPING", false);
    }

    /**
     * Puts the activity into the sleeping state. It mirrors wakeUp: it toggles sections, swaps the
     * animation and persists the flag, but with the opposite values.
     */
    private void goToSleep() {
        // This id must equal the one used wherever this notification is posted, or the cancel
        // silently does nothing.
        notificationManager.cancel(8771114);

        // Sleeping leaves only the fifth section enabled. The argument order must match the order
        // used in wakeUp.
        setSectionsEnabled(false, false, false, false, true, false, false);

        // Stops the wake or idle sequence before the sleep sprites are passed in, the same order
        // wakeUp uses.
        animator.stop();
        // Sleep frames come from LevelLoader rather than an inline array. They run with the
        // SLEEPING state, while wakeUp uses NORMAL.
        animator.play(this, babyImage, LevelLoader.loadSprites(resources, packageName), SLEEPING);

        // This is the same key wakeUp clears. Both strings must match exactly, or the stored state
        // and the screen drift apart.
        Preferences.saveBoolean(this, "EXTRA_IS_SLEEPING", true);
    }
}
