/*
 * On each tick of AcMain's age chronometer, checks whether more than 20000 ms (20 seconds) have
 * passed since its base. Once they have, it stops the animator and starts playback of the recorded
 * audio file in the TALKING state, using frames from both frame loader calls, the record button
 * and that chronometer.
 */
package com.dortetia.baby.beach;

import android.os.SystemClock;
import android.widget.Chronometer;

import com.dortetia.baby.beach.animation.BabyState;
import com.dortetia.baby.beach.storage.StoragePaths;

final class AcMain$3 implements Chronometer.OnChronometerTickListener {

    final AcMain        activity;

    AcMain$3(AcMain acmain) {
        super();
        activity = acmain;
    }

    public final void onChronometerTick(Chronometer chronometer)
    {
        if(SystemClock.elapsedRealtime() - activity.ageChronometer.getBase() > 20000)
        {
            activity.animator.stop();
            activity.animator.playRecording(activity, activity.babyImage, activity.frameLoader.loadFramesFrom300(activity.resources, activity.packageName), activity.frameLoader.loadFramesFrom000(activity.resources, activity.packageName), StoragePaths.getAudioFilePath(), activity.recordButton, activity.ageChronometer, BabyState.TALKING);
        }
    }
}
