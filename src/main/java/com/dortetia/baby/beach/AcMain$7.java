/*
 * Tick listener for a chronometer given at construction. Once more than 20000 ms (20 seconds) have
 * passed since that chronometer's base, it stops AcMain's animator and starts playing the recorded
 * audio file in the TALKING state with the captured image view and chronometer. It then dismisses
 * AcMain's dialog. Unlike AcMain$3, it uses the captured view and chronometer instead of AcMain's
 * own fields.
 */
package com.dortetia.baby.beach;

import android.os.SystemClock;
import android.widget.Chronometer;
import android.widget.ImageView;

import com.dortetia.baby.beach.animation.BabyState;
import com.dortetia.baby.beach.storage.StoragePaths;

final class AcMain$7 implements Chronometer.OnChronometerTickListener
{

    final AcMain        activity;
    private final Chronometer chronometer;
    private final ImageView view;

    AcMain$7(AcMain acmain, Chronometer chronometer1, ImageView imageview)
    {
        super();
        activity = acmain;
        chronometer = chronometer1;
        view = imageview;
    }

    public final void onChronometerTick(Chronometer ticked)
    {
        if(SystemClock.elapsedRealtime() - chronometer.getBase() > 20000)
        {
            activity.animator.stop();
            activity.animator.playRecording(activity, activity.babyImage, activity.frameLoader.loadFramesFrom300(activity.resources, activity.packageName), activity.frameLoader.loadFramesFrom000(activity.resources, activity.packageName), StoragePaths.getAudioFilePath(), view, chronometer, BabyState.TALKING);
            activity.dialog.dismiss();
        }
    }
}
