/*
 * Plays a raw sound resource once with its own MediaPlayer, which releases itself when playback
 * completes, so callers need not keep it.
 */
package com.dortetia.baby.beach.audio;

import android.content.Context;
import android.media.MediaPlayer;

public final class SoundEffects {

    private static MediaPlayer mediaPlayer = null;

    public static void pause() {
        if(mediaPlayer != null ) mediaPlayer.pause();
    }

    public static void playOnce(Context context, int soundId ) {
        // Each call creates a fresh player, so effects can overlap.
        MediaPlayer mediaPlayer = MediaPlayer.create(context, soundId);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public final void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
    }
}
