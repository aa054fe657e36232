/*
 * Preloads five raw effects into a SoundPool and plays them by resource id at the music stream's
 * current volume.
 */
package com.dortetia.baby.beach.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.dortetia.baby.beach.R;

public final class SoundPlayer {
    private Context context;
    private SoundPool sp;
    private SparseIntArray soundIds;

    public SoundPlayer(Context context) {
        this.context = context;
        // Up to four effects can sound at once on the music stream.
        sp = new SoundPool(4, AudioManager.STREAM_MUSIC, 0 );
        soundIds = new SparseIntArray();

        // Each resource id maps to the sample id that SoundPool returns; loading is asynchronous,
        // so a play right after construction may be silent.
        soundIds.put(R.raw.menu_click, sp.load(context, R.raw.menu_click, 1));
        soundIds.put(R.raw.game_shoot, sp.load(context, R.raw.game_shoot, 1));
        soundIds.put(R.raw.won_bottle_milk, sp.load(context, R.raw.won_bottle_milk, 1));
        soundIds.put(R.raw.snake_food, sp.load(context, R.raw.snake_food, 1));
        soundIds.put(R.raw.slots_audio, sp.load(context, R.raw.slots_audio, 1));
    }

    public final void play(int resId) {
        final AudioManager mgr;
        mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // For example, stream volume 5 of 15 gives 0.33 for both channels.
        float volume = streamVolumeCurrent/streamVolumeMax;

        sp.play(soundIds.get(resId), volume, volume, 1, 0, 0f);
    }
}
