/*
 * Runs one round: a countdown shown in timerText and a repeating handler loop that spawns targets
 * through a TargetManager built over the three layers. For levels other than 999, the end of the
 * timer turns the score into a star rating and opens a won or lose screen. pause keeps the
 * remaining time so start can resume from it, and reset also stops spawning and clears the
 * targets. score and kills are public and not changed in this class, so other code must update
 * them before the timer ends.
 */
package com.dortetia.baby.beach.targets;

import static com.dortetia.baby.beach.targets.ScoreThresholds.SCORE_LEVEL_PASS;
import static com.dortetia.baby.beach.targets.ScoreThresholds.SCORE_STAR_1;
import static com.dortetia.baby.beach.targets.ScoreThresholds.SCORE_STAR_2;
import static com.dortetia.baby.beach.targets.ScoreThresholds.SCORE_STAR_3;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortetia.baby.beach.AcGameHitTheMilkLose;
import com.dortetia.baby.beach.AcGameHitTheMilkWon;
import com.dortetia.baby.beach.R;

public final class GameController {
    /**
     * Remaining time for levels other than 999, one minute at first, overwritten on each tick.
     */
    long timeLeft = 1000 * 60 * 1;
    /**
     * Remaining time for level 999, three minutes at first.
     */
    long bonusTime = 1000 * 60 * 3;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds this
     * controller.
     */
    private Handler handler = new Handler();
    private boolean stopped;

    private RelativeLayout topLayer;

    private RelativeLayout midLayer;

    private RelativeLayout lowLayer;

    public GameController(
            Activity activity,
            RelativeLayout topLayer,
            RelativeLayout midLayer,
            RelativeLayout lowLayer,
            TextView timerText,
            int level) {
        this.activity = activity;
        this.topLayer = topLayer;
        this.midLayer = midLayer;
        this.lowLayer = lowLayer;
        this.timerText = timerText;
        this.level = level;
        // The manager gets the same three layers, so its spawn rows and the layer this class
        // spawns into directly are the same views.
        this.targetManager = new TargetManager(this.activity, this.topLayer, this.midLayer,
                this.lowLayer);
    }

    /**
     * Field initializers run before the constructor body, so the passed level always replaces this
     * 1.
     */
    int level = 1;

    public Integer score = 0;
    public Integer kills = 0;

    Activity activity;

    TargetManager targetManager;

    TextView timerText;

    private Runnable tickRunnable;

    private CountDownTimer countDownTimer;

    public boolean isStopped() {
        return stopped;
    }

    public TargetManager getTargetManager() {
        return targetManager;
    }

    /**
     * Each timer starts from the stored remaining time, which onTick keeps updating. A start
     * after pause therefore resumes where the clock stopped. Without a timerText, no timer runs
     * and no result screen is shown.
     */
    public void start() {
        stopped = false;
        // level 999 runs on the longer timer and shows no result screen
        if (level == 999) {
            long totalTime = bonusTime;
            if (timerText != null) {
                countDownTimer = new CountDownTimer(totalTime, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Saving the remainder lets a later start continue from it instead of
                        // restarting at three minutes.
                        bonusTime = millisUntilFinished;
                        if (millisUntilFinished < 10000) {
                            timerText.setTextColor(activity.getResources().getColor(R.color.Red));
                        }
                        // Example: 125000 ms left gives 125 seconds, so 2 minutes and 5 seconds,
                        // shown as 02:05.
                        int seconds = (int) millisUntilFinished / 1000;
                        int minutes = seconds % 3600 / 60;
                        seconds = seconds % 3600 % 60;
                        timerText.setText(
                                String.format("%02d", minutes) + ":" + String.format("%02d",
                                        seconds));
                    }

                    @Override
                    public void onFinish() {
                        timerText.setText(R.string.zero_time);
                    }
                };
                countDownTimer.start();
            }
        } else {
            long totalTime = timeLeft;
            if (timerText != null) {
                countDownTimer = new CountDownTimer(totalTime, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        timeLeft = millisUntilFinished;
                        if (millisUntilFinished < 10000) {
                            timerText.setTextColor(activity.getResources().getColor(R.color.Red));
                        }
                        int seconds = (int) millisUntilFinished / 1000;
                        int minutes = seconds % 3600 / 60;
                        seconds = seconds % 3600 % 60;
                        timerText.setText(
                                String.format("%02d", minutes) + ":" + String.format("%02d",
                                        seconds));
                    }

                    @Override
                    public void onFinish() {
                        timerText.setText(R.string.zero_time);

                        // Percent of the achievable positive points that was scored; with a score
                        // of 30 out of 40 points it is 75.
                        int percent = score * 100 / targetManager.getPoints();

                        int totalScore = 0;
                        // Comparisons are strict, so 75 gives three stars, exactly 72 gives two,
                        // and 51 or less gives none.
                        if (percent > SCORE_STAR_3) {
                            totalScore = 3;
                        } else if (percent > SCORE_STAR_2) {
                            totalScore = 2;
                        } else if (percent > SCORE_STAR_1) {
                            totalScore = 1;
                        }

                        // Passing uses the raw score, not the percent, so a round can earn stars
                        // and still lose, or pass with no stars.
                        if (score >= SCORE_LEVEL_PASS) {
                            Intent returnIntent = new Intent(activity, AcGameHitTheMilkWon.class);
                            returnIntent.putExtra("EXTRA_LEVEL", level);
                            returnIntent.putExtra("LEVEL_SCORE",
                                    score / SCORE_LEVEL_PASS);
                            returnIntent.putExtra("LEVEL_KILLS", (int) kills);

                            returnIntent.putExtra("EXTRA_LEVEL_TOTAL_SCORE", totalScore);

                            // Request codes 23 and 24 tell the activity's result callback which
                            // screen returned.
                            activity.startActivityForResult(returnIntent, 23);

                        } else {
                            Intent returnIntent = new Intent(activity, AcGameHitTheMilkLose.class);
                            activity.startActivityForResult(returnIntent, 24);
                        }
                    }
                };
                countDownTimer.start();
            }
        }

        // A start after pause replaces the spawn loop instead of adding a second one.
        if (tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
        }
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                // Level -1 spawns one milk target into the top layer each tick, level 1 spawns one
                // per row, and any other level, 999 included, spawns nothing while the loop keeps
                // rescheduling.
                switch (level) {
                    case -1:
                        targetManager
                                .spawn(topLayer, new FallingMilkTarget(activity), false);
                        break;
                    case 1:
                        targetManager.spawnAll();
                }
                // Reposts itself every 700 ms until reset or a new start removes it.
                handler.postDelayed(this, 700L);
            }
        };

        handler.postDelayed(tickRunnable, 0);
    }

    /**
     * Leaves TargetManager's point total and spawn count as they were, so a later start keeps
     * adding to the same denominator.
     */
    public void reset() {
        pause();
        if (tickRunnable != null) {
            handler.removeCallbacks(tickRunnable);
        }
        for (TargetView targetView : targetManager.getTargets()) {
            targetView.cancelAnimation();
        }
        // Clearing the list does not remove the views from their layouts.
        targetManager.getTargets().clear();
    }

    /**
     * Only the timer stops; the spawn loop keeps posting, and stopped is set only when a timer
     * exists, so without timerText isStopped stays false.
     */
    public void pause() {
        if (countDownTimer != null) {
            stopped = true;
            countDownTimer.cancel();
        }
    }
}
