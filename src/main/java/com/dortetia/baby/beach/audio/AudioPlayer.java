/*
 * Streams raw 16-bit mono samples from a file to an AudioTrack on the calling thread, and blocks
 * until the file ends, stop is called or an error occurs. playFile reads big-endian shorts through
 * a buffered DataInputStream into chunks the size of the minimum recorder buffer, then writes each
 * chunk to the track. stop and isPlaying share the volatile playing flag with that loop from other
 * threads.
 */
package com.dortetia.baby.beach.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;

public final class AudioPlayer {

    /**
     * Set from the start, so the player counts as playing before playFile runs on its thread, and
     * a stop that comes first holds.
     */
    private volatile boolean playing = true;
    private String path;

    public AudioPlayer(String path) {
        this.path = path;
    }

    public final void stop() {
        playing = false;
    }

    public final boolean isPlaying() {
        return playing;
    }

    public final void playFile() {
        File file = new File(path);

        try {
            FileInputStream fis = new FileInputStream(file);
            BufferedInputStream bis = new BufferedInputStream(fis);
            DataInputStream dis = new DataInputStream(bis);

            int minSize =
                    AudioRecord.getMinBufferSize(11025, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);

            AudioTrack at = new AudioTrack( AudioManager.STREAM_MUSIC, 35000,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    minSize, AudioTrack.MODE_STREAM);

            at.play();

            short[] data = new short[ minSize ];

            // The flag is checked only between chunks, so a stop takes effect after the current
            // chunk has been written.
            while( playing ) {
                for(int i=0;i<data.length;i++) {
                    try {
                        data[i] = dis.readShort();
                    } catch(EOFException ex) {
                        // The inner loop still finishes this chunk, and the chunk is written
                        // before the outer loop ends.
                        playing = false;
                    }
                }
                at.write(data, 0, data.length);
            }
            at.stop();
            at.release();
            dis.close();
        }
        catch (Throwable t)
        {
            // Any failure, such as a missing file, also clears the flag so isPlaying reports
            // false.
            playing = false;
            Log.e("AudioPlay", "Playing Failed");
        }
    }
}
