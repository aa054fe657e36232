/*
 * Records 16-bit stereo samples at 11025 Hz from the microphone into a file as big-endian shorts,
 * and blocks the calling thread until stop is called from another thread. start replaces any
 * existing file, then reads chunks the size of the minimum recorder buffer. It writes only the
 * samples that each read returned. The volatile recording flag is the only state that stop shares
 * with that loop.
 */
package com.dortetia.baby.beach.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class AudioRecorder {

    /** Set from the start, so a stop that comes before start holds. */
    private volatile boolean recording = true;
    private String path;

    public AudioRecorder(String path) {
        this.path = path;
    }

    public final void stop() {
        recording = false;
    }

    public final void start() {
        File file = new File(path);

        if(file.exists()) file.delete();

        try {
            file.createNewFile();
        } catch (IOException e) {
            // A file that cannot be created reaches the caller as an unchecked exception; later
            // failures are only logged.
            throw new IllegalStateException("Failed to create " + file.toString());
        }

        try {
            FileOutputStream fos = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            DataOutputStream dos = new DataOutputStream(bos);

            int minSize =
                    AudioRecord.getMinBufferSize(11025, AudioFormat.CHANNEL_CONFIGURATION_STEREO, AudioFormat.ENCODING_PCM_16BIT);

            AudioRecord ar = new AudioRecord(MediaRecorder.AudioSource.MIC, 11025,
                    AudioFormat.CHANNEL_CONFIGURATION_STEREO, AudioFormat.ENCODING_PCM_16BIT, minSize );

            short[] data = new short[minSize];

            ar.startRecording();

            while(recording) {
                int size = ar.read(data, 0, data.length);
                // read may return fewer samples than asked, or a negative error code, in which
                // case nothing is written.
                for(int i = 0; i < size ; i++){
                    dos.writeShort(data[i]);
                }
            }

            ar.stop();
            ar.release();
            // Flushing pushes the buffered tail to the file before it is closed.
            dos.flush();
            dos.close();
        }
        catch ( Throwable t )
        {
            Log.e("AudioRecord", "Recording Failed");
        }
    }
}
