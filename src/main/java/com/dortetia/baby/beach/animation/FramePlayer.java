/*
 * Animates a Reward array as drawables on an ImageView through a Runnable that reposts itself on a
 * Handler. It can also pulse the view's background, record audio or play a recording back. Every
 * entry method restores the saved background bounds, calls stop() and then posts a fresh
 * frameTask. Each frame's getSource() action can mark a jump point or play a sound, and on the
 * last frame it can wrap, jump or stop. playRecording hands over to play() with a second array
 * once playback ends. All methods share frameIndex, jumpIndex, lastFrameTime and frameTask, so
 * only one sequence runs at a time.
 */
package com.dortetia.baby.beach.animation;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;

import com.dortetia.baby.beach.AcMain;
import com.dortetia.baby.beach.R;
import com.dortetia.baby.beach.audio.AudioPlayer;
import com.dortetia.baby.beach.audio.AudioRecorder;
import com.dortetia.baby.beach.audio.SoundEffects;
import com.dortetia.baby.beach.frames.DefaultLevel;
import com.dortetia.baby.beach.rewards.Reward;

public final class FramePlayer {

	/**
	 * This is the minimum number of milliseconds between frame advances, about 16 frames per
	 * second at 62. It is static, so changing it affects every FramePlayer.
	 */
	public static int frameDelay = 62;

	MediaPlayer soundPlayer;

	/**
	 * It is created without a Looper argument, so it is bound to the thread that constructs this
	 * object, and every frame task runs on that thread.
	 */
	Handler handler = new Handler();
	private Runnable frameTask;
	private boolean playing;

	/**
	 * -1 means no frame has been shown yet; the first due pass increments it to 0. stop() resets
	 * both indices to -1.
	 */
	int frameIndex = -1;
	/**
	 * This holds the index of the most recent START frame. A JUMP on the last frame returns here,
	 * or to -1 (restarting at frame 0) if no START was seen.
	 */
	int jumpIndex = -1;

	private boolean active;
	private BabyState state;

	// Audio recorder
	private AudioRecorder recorder = null;

	// Recording player
	private AudioPlayer recordingPlayer = null;

	// Simple frame animator
	private SimpleFrameAnimator frameAnimator = new SimpleFrameAnimator();

	// Provides the frames for the frame animator
	private DefaultLevel timingConfig = new DefaultLevel();

	/**
	 * This is the time of the last frame advance. stop() does not reset it, so a sequence started
	 * within frameDelay of the previous advance shows frame 0 through the else branch until the
	 * delay passes.
	 */
	long lastFrameTime = 0;

	Reward currentFrame = null;

	private Chronometer timer;

	/**
	 * playWithResize captures these on its first call only, and restoreBounds reuses them. Until
	 * then the field is null, and restoreBounds does nothing.
	 */
	private Rect bounds = null;

	ImageView view = null;

    int resizeStep;
    boolean resizing;

    public void play(final AcMain m, final ImageView view, final Reward[] rewards, BabyState state) {
		restoreBounds(view);

		// Just set default properties to be correctly processed
		stop();
		this.state = state;

		frameTask = new Runnable() {
			@Override
			public void run() {
				// The task reposts itself on every pass, so it polls continuously. Only a pass
				// that comes at least frameDelay ms after the last advance moves to the next
				// frame; the other passes redraw the current one.
				if (System.currentTimeMillis() - lastFrameTime >= frameDelay) {
					lastFrameTime = System.currentTimeMillis();
					frameIndex++;
					currentFrame = rewards[frameIndex];
					view.setImageDrawable(m.resources.getDrawable(currentFrame.getAmount()));
					// The repost comes before the action checks so that a STOP frame's stop()
					// call, which removes frameTask callbacks, also cancels this pending post.
					handler.post(this);
					if (currentFrame.getSource() == FrameAction.START) {
						jumpIndex = frameIndex;
					}

					// Each SOUND frame creates a new MediaPlayer from getBonus(). Only the latest
					// one is held in soundPlayer for stop() to release; earlier ones are released
					// by their completion listener.
					if (currentFrame.getSource() == FrameAction.SOUND) {
						soundPlayer = MediaPlayer.create(m, currentFrame.getBonus());
						soundPlayer.start();
						soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.reset();
								mp.release();
							}
						});
					}
					// Example with 10 frames whose last is NO_FLAG: index 9 becomes -1 and the
					// next advance shows frame 0 again. With JUMP, the next advance shows the
					// frame just after the last START. STOP ends the loop.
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

					// This covers passes right after a start or a NO_FLAG wrap, when the index is
					// still -1 and rewards[-1] would otherwise be read.
					if (frameIndex == -1) {
						frameIndex = 0;
					}

					currentFrame = rewards[frameIndex];
					view.setImageDrawable(m.resources.getDrawable(currentFrame.getAmount()));
					handler.post(this);
				}
			}
		};
		handler.post(frameTask);
	}


	/**
	 * This is the same loop as play() plus a background pulse. The bounds are captured only when
	 * none are saved yet, so later calls reset the background to its original size, not to a grown
	 * one.
	 */
	public void playWithResize(final AcMain m, final ImageView view, final Reward[] rewards, BabyState state) {
	     resizeStep = 36;
	        resizing = false;
	    	if(bounds == null) {
           	  bounds = new Rect();
              bounds.left = view.getBackground().getBounds().left;
              bounds.top = view.getBackground().getBounds().top;
              bounds.right = view.getBackground().getBounds().right;
              bounds.bottom = view.getBackground().getBounds().bottom;
	    	}
            view.getBackground().setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);

		// Just set default properties to be correctly processed
		stop();
		this.state = state;

		frameTask = new Runnable() {
			@Override
			public void run() {
				if (System.currentTimeMillis() - lastFrameTime >= frameDelay) {
					lastFrameTime = System.currentTimeMillis();
					frameIndex++;
					currentFrame = rewards[frameIndex];
					view.setImageDrawable(m.resources.getDrawable(currentFrame.getAmount()));
					// In the growing phase each advance lowers resizeStep and then widens every
					// edge by it, so from 36 the edges grow by 35, 34, 33 and so on. These add up,
					// so three advances add 102 pixels per edge.
					if (!resizing) {
                        resizeStep--;
                        view.getBackground().setBounds(view.getBackground().getBounds().left - resizeStep, view.getBackground().getBounds().top - resizeStep, view.getBackground().getBounds().right + resizeStep, view.getBackground().getBounds().bottom + resizeStep );
                    } else {
                        // The shrinking phase starts after STOP_RESIZE_BACKGROUND. Continuing the
                        // example, 33 becomes 34 and the edges shrink by 34; then 35 shrinks them
                        // by 35 and restoreBounds snaps back to the saved bounds. From 36 on,
                        // nothing changes.
                        resizeStep++;
                        if (resizeStep < 36) {
                            view.getBackground().setBounds(view.getBackground().getBounds().left + resizeStep, view.getBackground().getBounds().top + resizeStep, view.getBackground().getBounds().right - resizeStep, view.getBackground().getBounds().bottom - resizeStep);
                            if (resizeStep == 36 - 1) {
                                restoreBounds(view);
                            }
                            
                        }
                    }
					handler.post(this);
					if (currentFrame.getSource() == FrameAction.START) {
						jumpIndex = frameIndex;
					}

					// This is checked after this pass's resize, so shrinking starts on the next
					// advance.
					if (currentFrame.getSource() == FrameAction.STOP_RESIZE_BACKGROUND) {
						resizing = true;
					}
										
					if (currentFrame.getSource() == FrameAction.SOUND) {
						soundPlayer = MediaPlayer.create(m, currentFrame.getBonus());
						soundPlayer.start();
						soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.reset();
								mp.release();
							}
						});
					}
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
					view.setImageDrawable(m.resources.getDrawable(currentFrame.getAmount()));
					handler.post(this);
				}
			}
		};
		handler.post(frameTask);
	}

	/**
	 * Resets the background of the view passed in, not of the field view, to the bounds saved by
	 * playWithResize.
	 */
	void restoreBounds(final View view) {
		if (bounds != null) {
			view.getBackground().setBounds(bounds.left, bounds.top, bounds.right, bounds.bottom);
		}
	}

    /**
     * Records audio to fileName while animating. The view parameter plays rewards, and
     * backgroundView, stored in the field view, runs SimpleFrameAnimator with
     * timingConfig.spriteDefs.
     */
    public void startRecording(final AcMain main, final ImageView view, final Reward[] rewards,
                              String fileName, ImageView backgroundView, Chronometer tm, BabyState state) {
    	restoreBounds(view);

		// Just set default properties to be correctly processed
		stop();
		this.state = state;
		// playing stays true only until the next stop(), which every entry method, playRecording
		// included, calls first.
		playing = true;
		this.view = backgroundView;
		SoundEffects.pause();

		frameAnimator.stop();
		frameAnimator.start(this.view, timingConfig.spriteDefs);

		// Stop the recording player, if it is active
		if (recordingPlayer != null) {
			recordingPlayer.stop();
		}

		// Start timer
		this.timer = tm;
		// Setting the base to now makes the Chronometer count the recording length from zero.
		this.timer.setBase(SystemClock.elapsedRealtime());
		this.timer.start();

		// Start recorder
		final AudioRecorder audioRecorder = new AudioRecorder(fileName);
		this.recorder = audioRecorder;
		// The recorder starts on a worker thread so the main thread keeps drawing frames. The
		// thread keeps its own reference, as stop() may clear the field before the thread runs.
		new Thread(new Runnable() {
			public void run() {
				audioRecorder.start();
			}
		}).start();

		frameTask = new Runnable() {
			@Override
			public void run() {
				if (System.currentTimeMillis() - lastFrameTime >= frameDelay) {
					lastFrameTime = System.currentTimeMillis();
					frameIndex++;
					currentFrame = rewards[frameIndex];
					// Here view is the method parameter, which shadows the field, so the frames go
					// to the image passed as view and not to backgroundView.
					view.setImageDrawable(main.resources.getDrawable(currentFrame.getAmount()));
					handler.post(this);
					if (currentFrame.getSource() == FrameAction.START) {
						jumpIndex = frameIndex;
					}

					if (currentFrame.getSource() == FrameAction.SOUND) {
						soundPlayer = MediaPlayer.create(main, currentFrame.getBonus());
						soundPlayer.start();
						soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

							@Override
							public void onCompletion(MediaPlayer mp) {
								mp.reset();
								mp.release();
							}
						});
					}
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
					view.setImageDrawable(main.resources.getDrawable(currentFrame.getAmount()));
					handler.post(this);
				}
			}
		};
		handler.post(frameTask);
    }
	
	public boolean isActive() {
		return active;
	}

	/**
	 * Plays the recorded file while showing rewards; when playback ends, it switches to play()
	 * with nextRewards.
	 */
	public void playRecording(final AcMain main, final ImageView view, final Reward[] rewards, final Reward[] nextRewards, String fileName, ImageView backgroundView, Chronometer tm, BabyState state) {
    	restoreBounds(view);

		// Just set default properties to be correctly processed
		stop();
		this.state = state;
		playing = false;
		this.view = backgroundView;

		// Set references
		this.timer = tm;

		// Player for the recorded file. When it finishes playing, the animation switches to the other frames
		final AudioPlayer audioPlayer = new AudioPlayer(fileName);
		this.recordingPlayer = audioPlayer;

		if (recorder != null) {
			recorder.stop();
		}

		// The record button gets its icon back and its sprite animation stops. The timer is reset
		// to zero and stays stopped during playback.
		this.view.setImageResource(R.drawable.menu_icon_record_on);

		frameAnimator.stop();

		this.timer.setBase(SystemClock.elapsedRealtime());
		this.timer.stop();

		// Play the recording; the thread keeps its own reference, as stop() may clear the field
		// before the thread runs.
		new Thread(new Runnable() {
			public void run() {
				audioPlayer.playFile();
			}
		}).start();

		frameTask = new Runnable() {
			@Override
			public void run() {
				if (System.currentTimeMillis() - lastFrameTime >= frameDelay) {
					lastFrameTime = System.currentTimeMillis();
					frameIndex++;
					currentFrame = rewards[frameIndex];
					view.setImageDrawable(main.resources.getDrawable(currentFrame.getAmount()));
					handler.post(this);
					if (currentFrame.getSource() == FrameAction.START) {
						jumpIndex = frameIndex;
					}
					// This is polled on each advance. Once the player reports it is not playing,
					// stop() stops and clears it, and play() takes over with nextRewards. play()
					// has reset frameIndex to -1, so the end-of-array checks below do not fire on
					// this pass.
					if (!recordingPlayer.isPlaying()) {
						stop();
						play(main, view, nextRewards, state);
					}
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
					view.setImageDrawable(main.resources.getDrawable(currentFrame.getAmount()));
					handler.post(this);
				}
			}
		};
		handler.post(frameTask);

	}

	/**
	 * True only while a recording started by startRecording is running.
	 */
	public boolean isPlaying() {
		return playing;
	}

	public BabyState getState() {
		return this.state;
	}

	/**
	 * Shared teardown, called at the start of every entry method and by STOP frames. The view and
	 * timer fields stay assigned, so later calls still reset the last record icon and Chronometer.
	 */
	public void stop() {

		// Reset internal state
		frameIndex = -1;
		jumpIndex = -1;
		playing = false;

		frameAnimator.stop();

		if (soundPlayer != null) {
			soundPlayer.release();
			soundPlayer = null;
		}
		// Stop recorder
		if (recorder != null) {
			recorder.stop();
			recorder = null;
		}

		// Stop recording player
		if (recordingPlayer != null) {
			recordingPlayer.stop();
			recordingPlayer = null;
		}

		// Stop timer
		if (timer != null) {
			timer.setBase(SystemClock.elapsedRealtime());
			timer.stop();
		}

		// Reset button icon
		if (view != null) {
			view.setImageResource(R.drawable.menu_icon_record_on);
		}

		// Stop the task
		if (frameTask != null) {
			// Only queued posts of the current frameTask are removed. Earlier tasks were already
			// removed, because every entry method calls stop() before it replaces frameTask.
			handler.removeCallbacks(frameTask);
		}
	}
}
