/*
 * Loops a Reward array as image resources on an ImageView with the same timing and end-of-array
 * rules as FramePlayer, but with no sounds, resizing or audio. start() calls stop() and then posts
 * a Runnable that reposts itself to the Handler of the creating thread. That Runnable advances one
 * frame each time frameDelay ms have passed.
 */
package com.dortetia.baby.beach.animation;

import android.os.Handler;
import android.widget.ImageView;

import com.dortetia.baby.beach.rewards.Reward;

public final class SimpleFrameAnimator {

    /**
     * This is separate from FramePlayer.frameDelay, so changing one does not change the other.
     */
    public static int frameDelay = 62;

    private Handler handler = new Handler();
    private Runnable frameTask;

    private int frameIndex = -1;
    private int jumpIndex = -1;

    private long lastFrameTime = 0;

    private Reward currentFrame = null;

    public void start(final ImageView view, final Reward[] rewards) {
        // Just set default properties to be correctly processed
        stop();

        frameTask = new Runnable() {
            @Override
            public void run() {
                if (System.currentTimeMillis() - lastFrameTime >= frameDelay) {
                    lastFrameTime = System.currentTimeMillis();
                    frameIndex++;
                    currentFrame = rewards[frameIndex];
                    view.setImageResource(currentFrame.getAmount());
                    handler.post(this);
                    if (currentFrame.getSource() == FrameAction.START) {
                        jumpIndex = frameIndex;
                    }
                    // At the last frame, NO_FLAG wraps to frame 0, JUMP resumes just after the
                    // last START (or at 0 if none was seen), and STOP cancels the loop.
                    if (frameIndex >= rewards.length - 1) {
                        if (currentFrame.getSource() == FrameAction.NO_FLAG) {
                            frameIndex = -1;
                        }

                        if (currentFrame.getSource() == FrameAction.JUMP) {
                            frameIndex = jumpIndex;
                        }

                        if (currentFrame.getSource() == FrameAction.STOP) {
                            stop();
                        }
                    }
                } else {
                    if (frameIndex == -1) {
                        frameIndex = 0;
                    }
                    currentFrame = rewards[frameIndex];
                    view.setImageResource(currentFrame.getAmount());
                    handler.post(this);
                }
            }
        };
        handler.post(frameTask);
    }

    /**
     * Resets both indices and removes queued frameTask posts; if start() was never called, the
     * indices are all it changes.
     */
    public void stop() {
        // Reset internal state
        frameIndex = -1;
        jumpIndex = -1;
        // Stop run task
        if (frameTask != null) {
            handler.removeCallbacks(frameTask);
        }
    }

}
