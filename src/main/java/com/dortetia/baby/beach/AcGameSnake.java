/*
 * A snake game drawn on a SurfaceView by a background thread. onCreate loads the head and block
 * bitmaps, seeds SnakeGame with three segments and wires the direction and pause buttons;
 * surfaceCreated measures the canvas, passes its size to SnakeGame.setup and starts
 * GameLoopThread. About every 100 ms the loop draws a frame, derives the score from the snake's
 * length, posts it to scoreHandler on the UI thread and moves the snake, waiting on pauseLock
 * while paused. The loop stops once the snake collides with itself, and onActivityResult handles
 * request code 8 by finishing or restarting with a fresh snake.
 */
package com.dortetia.baby.beach;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dortetia.baby.beach.animation.AnimationHelper;
import com.dortetia.baby.beach.audio.SoundPlayer;
import com.dortetia.baby.beach.progress.LevelProgress;
import com.dortetia.baby.beach.targets.GameState;
import com.dortetia.baby.beach.snake.Cell;
import com.dortetia.baby.beach.snake.SnakeGame;
import com.dortetia.baby.beach.toast.CloudToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Snake game.
 * 
 */
public class AcGameSnake extends Activity implements SurfaceHolder.Callback, View.OnClickListener, View.OnTouchListener {

	protected float lastTouchX = 0;
	protected float lastTouchY = 0;
	private GameLoopThread gameLoop;
	public TextView scoreText;
	// Bitmap to be redrawn each frame
	private Bitmap blockBitmap;
	private Bitmap headBitmap;
	// Snake segments drawn each frame
	private List<Cell> segments;

	// Bitmaps dimensions
	private int blockWidth;
	private int blockHeight;

	// The SurfaceView used for displaying the Bitmap
	private SurfaceView surfaceView;

	private SurfaceHolder holder;

	// The Paint object used to clear the SurfaceView
	private Paint paint;

	// Canvas size
	private static int screenWidth = 0;
	private static int screenHeight = 0;

	private Cell food;
	public int score = 0;
	private int lastMilestone = 0;
	private SoundPlayer soundPlayer;

	// Track if the thread is stopped or not
	private boolean paused;
	// LOCK - pause the game
	private Object pauseLock;

	// UI Buttons
	private ImageButton leftButton;
	private ImageButton rightButton;
	private ImageButton upButton;
	private ImageButton downButton;
	private Handler scoreHandler;

	private ImageButton pauseButton;

	private SnakeGame snakeGame;

	// Called when the activity is first created.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.game_snake);

		scoreText = (TextView) findViewById(R.id.score);

		surfaceView = (SurfaceView) findViewById(R.id.snake_surface);
		holder = surfaceView.getHolder();
		surfaceView.getHolder().addCallback(this);

		paint = new Paint();
		paint.setColor(Color.WHITE);

		// Load the Bitmaps
		blockBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.snake_block);
		headBitmap = BitmapFactory.decodeResource(getResources(),R.drawable.snake_head);

		blockWidth = blockBitmap.getWidth();
		blockHeight = blockBitmap.getHeight();

		surfaceView.setOnTouchListener(this);

		soundPlayer = new SoundPlayer(this);

		snakeGame = new SnakeGame(this);
		snakeGame.clearSegments();
		// Three segments stacked one block apart vertically at x = blockWidth; with 3 segments the
		// score formula in drawFrame gives 0.
		snakeGame.addSegment(blockWidth, blockHeight);
		snakeGame.addSegment(blockWidth, blockHeight + blockHeight);
		snakeGame.addSegment(blockWidth, blockHeight + blockHeight * 2);

		pauseLock = new Object();
		paused = false;

		// INIT Buttons
		pauseButton = (ImageButton) findViewById(R.id.btnThread);
		pauseButton.setImageResource(R.drawable.snake_pause);
		pauseButton.setOnClickListener(this);

		leftButton = (ImageButton) findViewById(R.id.butLeft);
		leftButton.setOnClickListener(this);

		rightButton = (ImageButton) findViewById(R.id.butRight);
		rightButton.setOnClickListener(this);

		upButton = (ImageButton) findViewById(R.id.butUp);
		upButton.setOnClickListener(this);

		downButton = (ImageButton) findViewById(R.id.butDown);
		downButton.setOnClickListener(this);
		// Created on the main thread, so messages sent from the game loop are handled on the UI
		// thread, where the TextView may be changed.
		scoreHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				scoreText.setText(getString(R.string.snake_score,score));
				// A message arrives every frame, so the same multiple of 50 would repeat;
				// lastMilestone allows one award per milestone. Example: 8 segments give score 50,
				// which awards one bottle and 2 level progress points once.
				if (score != 0 && score % 50 == 0) {
					if (lastMilestone == score) {
						return;
					}
					GameState.paused = true;
					lastMilestone = score;
					
					CloudToast.showToast(AcGameSnake.this, R.string.won_one_milk_bottle,R.drawable.milk,Toast.LENGTH_SHORT);
					soundPlayer.play(R.raw.won_bottle_milk);
					LevelProgress.addMilkBottles(AcGameSnake.this, 1);
					LevelProgress.addLevelProgress(AcGameSnake.this, 2);
				}
			}

		};
	};

	// Result of the game-over dialog: exit or play again
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 8:
			// These codes match AcGameSnakeDialog: 6 from its exit button, 7 from new game and as
			// its default.
			if (resultCode == 6) {
				finish();
			} else if (resultCode == 7) {
				// The old loop is told to stop before surfaceCreated remeasures the canvas and
				// starts a new GameLoopThread.
				gameLoop.stopLoop();
				surfaceCreated(holder);
				snakeGame.clearSegments();
				// Direction 3 is right, per the button mapping in onClick.
				snakeGame.direction = 3;
				snakeGame.addSegment(blockWidth, blockHeight);
				snakeGame.addSegment(blockWidth, blockHeight + blockHeight);
				snakeGame.addSegment(blockWidth, blockHeight + blockHeight * 2);
				snakeGame.move();

				// Reset data
				score = 0;
				lastMilestone = 0;

			}
			break;
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	protected void onPause() {
		super.onPause();
		AnimationHelper.playFadeIn(this, pauseButton);
		pauseButton.setImageResource(R.drawable.snake_play);
		// The loop finishes its current frame and then waits on pauseLock until onResume or the
		// pause button clears paused and notifies.
		synchronized (pauseLock) {
			paused = true;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnimationHelper.playFadeIn(this, pauseButton);
		AnimationHelper.playFadeIn(this, pauseButton);
		AnimationHelper.playFadeIn(this, leftButton);
		AnimationHelper.playFadeIn(this, rightButton);
		AnimationHelper.playFadeIn(this, upButton);
		AnimationHelper.playFadeIn(this, downButton);
		AnimationHelper.playFadeIn(this, scoreText);

		pauseButton.setImageResource(R.drawable.snake_pause);
		synchronized (pauseLock) {
			paused = false;
			pauseLock.notifyAll();
		}
	}

	// Measure the canvas and start the game loop
	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		Canvas canvas = null;
		try {
			// The canvas is locked only to read its size and is posted back without drawing.
			canvas = this.holder.lockCanvas();
			if (canvas != null) {
				screenWidth = canvas.getWidth();
				screenHeight = canvas.getHeight();
			}
		} finally {
			if (canvas != null) {
				this.holder.unlockCanvasAndPost(canvas);
			}
		}

		snakeGame.setup(screenWidth, screenHeight, blockWidth);

		gameLoop = new GameLoopThread();
		gameLoop.start();

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Ensure thread is going to die
		try {
			gameLoop.stopLoop();
		} finally {
			gameLoop = null;
		}
		Log.v("surfaceDestroyed", "surfaceDestroyed");
	}

	private void drawFrame() {
		Canvas canvas = null;
		try {
			canvas = holder.lockCanvas();
			if (canvas != null) {
				// Fills the whole canvas with the white paint to erase the previous frame.
				canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(),paint);
				segments = snakeGame.getSegments();
				int size = segments.size();
				// 10 points per segment beyond the starting three; for example 7 segments give 40.
				score = (size - 3) * 10;
				// The message's what value is the segment count, but handleMessage reads the score
				// field instead.
				scoreHandler.sendEmptyMessage(size);
				// Segment 0 is drawn with the head bitmap and the rest with the block bitmap; the
				// food reuses the block bitmap.
				canvas.drawBitmap(headBitmap, segments.get(0).posX,
						segments.get(0).posY, null);
				for (int i = 1; i < size; i++) {
					canvas.drawBitmap(blockBitmap, segments.get(i).posX,
							segments.get(i).posY, null);
				}

				// draw food
				food = snakeGame.getFood();
				canvas.drawBitmap(blockBitmap, food.posX, food.posY, null);
			}
		} finally {
			if (canvas != null) {
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	// TOUCH
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only the press steers, using its coordinates; returning false leaves the event
		// unconsumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			snakeGame.steer(event.getX(), event.getY());
		}
		return false;
	}

	// BUTTONS CLICK LISTENER
	// Directions: 0 up, 1 down, 2 left, 3 right
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Toggles: pausing sets the flag, while resuming also notifies pauseLock so a waiting loop
		// wakes.
		case R.id.btnThread:
			if (!paused) {
				AnimationHelper.playFadeIn(this, pauseButton);
				pauseButton.setImageResource(R.drawable.snake_play);
				synchronized (pauseLock) {
					paused = true;
				}
			} else {
				AnimationHelper.playFadeIn(this, pauseButton);
				pauseButton.setImageResource(R.drawable.snake_pause);
				synchronized (pauseLock) {
					paused = false;
					pauseLock.notifyAll();
				}
			}
			break;
		case R.id.butUp:
			AnimationHelper.playFadeIn(this, upButton);
			snakeGame.setDirection(0);
			break;
		case R.id.butLeft:
			AnimationHelper.playFadeIn(this, leftButton);
			snakeGame.setDirection(2);
			break;
		case R.id.butRight:
			AnimationHelper.playFadeIn(this, rightButton);
			snakeGame.setDirection(3);
			break;
		case R.id.butDown:
			AnimationHelper.playFadeIn(this, downButton);
			snakeGame.setDirection(1);
			break;
		}
	}

	private final class GameLoopThread extends Thread {

		/**
		 * Volatile because stopLoop writes it from another thread while run reads it.
		 */
		private volatile boolean running = true;

		@Override
		public void run() {
			while (running) {
				try {
					// Sets the pace of one frame and one move about every 100 ms; an interrupt
					// from stopLoop during the sleep ends the loop.
					TimeUnit.MILLISECONDS.sleep(100);
					drawFrame();
					// The loop ends after the frame in which the snake hits itself; move still
					// runs once more. Only ever cleared here, so a stopLoop during the frame holds.
					if (snakeGame.collidedWithSelf())
						running = false;
					snakeGame.move();
				} catch (InterruptedException e) {
					running = false;
				}

				// Suspend - wait LOCK
				synchronized (pauseLock) {
					// Testing running too lets a stopped loop leave this wait instead of blocking
					// while paused.
					while (paused && running) {
						try {
							// stopLoop's interrupt wakes a paused loop, which then ends, since
							// running is false.
							pauseLock.wait();
						} catch (InterruptedException e) {
						}
					}
				}
			}
		}

		public void stopLoop() {
			running = false;
			// The interrupt wakes the thread from its sleep or from pauseLock.wait, so it sees
			// running is false without waiting out either.
			interrupt();
		}
	}
}
