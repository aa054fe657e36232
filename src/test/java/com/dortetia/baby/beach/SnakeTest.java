package com.dortetia.baby.beach;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.dortetia.baby.beach.snake.Cell;
import com.dortetia.baby.beach.snake.FoodSpawner;
import com.dortetia.baby.beach.snake.SnakeGame;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SnakeTest.Surface.class)
public class SnakeTest {
	AcGameSnake a;
	SurfaceHolder h;
	/**
	 * The loop thread appends while the test thread reads, hence the synchronized list.
	 */
	static final List<int[]> heads = Collections.synchronizedList(new ArrayList<>());
	/** While hold is set, a frame waits in lockCanvas (held), as a slow draw does. */
	static volatile boolean hold, held;

	/** A 256 x 64 surface (16 x 4 blocks) that keeps where each frame draws the head. */
	@Implements(SurfaceView.class)
	public static class Surface extends ShadowSurfaceView {
		final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas() {
				while (hold) held = true;
				// At 16-pixel blocks, 256 x 64 is the 16 x 4 grid.
				return new Canvas(Bitmap.createBitmap(256, 64, Bitmap.Config.ARGB_8888)) {
					int n;

					@Override
					public void drawBitmap(Bitmap b, float x, float y, Paint p) {
						// n belongs to one canvas and each frame locks a new one, so only a
						// frame's first bitmap is kept.
						if (n++ == 0) heads.add(new int[] { (int) x, (int) y });
					}
				};
			}

			@Override
			public void unlockCanvasAndPost(Canvas c) {
			}
		};

		@Implementation
		@Override
		protected SurfaceHolder getHolder() {
			return holder;
		}
	}

	@Before
	public void sounds() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		// The list and flags are static and outlive a test, so each test starts them clear.
		heads.clear();
		hold = held = false;
	}

	static int[] head() {
		// -1, -1 stands for no frame drawn yet.
		return heads.isEmpty() ? new int[] { -1, -1 } : heads.get(heads.size() - 1);
	}

	static void await(BooleanSupplier ok) throws InterruptedException {
		// Waits up to 3000 x 10 ms = 30 s. Idling the main looper runs what the loop thread posts
		// there, such as score updates.
		for (int i = 0; i < 3000 && !ok.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(ok.getAsBoolean());
	}

	static int score(AcGameSnake a) {
		return Integer.parseInt(a.scoreText.getText().toString().replaceAll("\\D", ""));
	}

	@Test
	public void snakeEatsScoresPausesCrashesAndStartsAgain() throws Exception {
		ActivityController<AcGameSnake> c = Robolectric.buildActivity(AcGameSnake.class,
				new Intent(RuntimeEnvironment.getApplication(), AcGameSnake.class)).setup();
		a = c.get();
		SurfaceView view = a.findViewById(R.id.snake_surface);
		h = view.getHolder();
		// Creating the surface starts the game loop thread.
		a.surfaceCreated(h);
		// food on a 4-block-high surface always lands in the head's row, so the snake eats its way along
		await(() -> score(a) >= 50);
		assertEquals(5, a.getSharedPreferences("preferences_my_baby_default_model", 0).getInt("EXTRA_MILK_BOTTLES_COUNT", 0));
		// pause away from the edge, where turns are ignored
		await(() -> head()[0] < 200);
		// This pauses. Turns pressed while paused draw no frame, but they are kept for the next
		// step.
		a.findViewById(R.id.btnThread).performClick();
		Thread.sleep(300);
		int frames = heads.size();
		a.findViewById(R.id.butUp).performClick();
		a.findViewById(R.id.butLeft).performClick();
		Thread.sleep(300);
		assertEquals(frames, heads.size());
		a.findViewById(R.id.btnThread).performClick();
		// up then left within one step turns the head back into its body
		await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
		org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		// Request code 8 starts the end-of-game dialog.
		assertEquals(8, r.requestCode);
		c.pause();
		int s = r.intent.getIntExtra("EXTRA_SNAKE_SCORE", 0);
		assertTrue(s >= 50);
		for (int result : new int[] { 7, 6 }) {
			AcGameSnakeDialog d = Robolectric.buildActivity(AcGameSnakeDialog.class, r.intent).setup().get();
			assertTrue(d.getWindow().isFloating());
			assertEquals("Score: " + s + "\nMilk bottles: 1", ((android.widget.TextView) d.findViewById(R.id.tv_toe_text)).getText().toString());
			d.findViewById(result == 7 ? R.id.b_toe_new_game : R.id.b_toe_exit).performClick();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertTrue(d.isFinishing());
			assertEquals(result, shadowOf(d).getResultCode());
			// Cleared so the new game's first two frames sit at index 0 and 1.
			heads.clear();
			shadowOf(a).receiveResult(r.intent, result, null);
			if (result == 6) break;
			c.resume();
			await(() -> heads.size() >= 2 && score(a) < s);
			// A new game starts the head at (32, 16), then moves it right one 16-pixel block.
			assertArrayEquals(new int[] { 32, 16 }, heads.get(0));
			assertArrayEquals(new int[] { 48, 16 }, heads.get(1));
			// a touch below the head turns the snake down
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 60, 0));
			await(() -> head()[1] == 32);
		}
		assertTrue(a.isFinishing());
	}

	@After
	public void stop() {
		// as Android does when the screen goes
		if (a != null) a.surfaceDestroyed(h);
	}

	/** The game loop thread started since before was taken. */
	static Thread loop(Set<Thread> before) {
		// Threads alive before the start are skipped, so one left from an earlier start is not
		// taken.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getClass().getName().endsWith("GameLoopThread") && t.isAlive() && !before.contains(t)) return t;
		throw new AssertionError("no game loop");
	}

	@Test
	public void theLoopEndsWhenTheSurfaceGoesWhilePaused() throws Exception {
		ActivityController<AcGameSnake> c = Robolectric.buildActivity(AcGameSnake.class).setup();
		AcGameSnake s = c.get();
		SurfaceHolder holder = ((SurfaceView) s.findViewById(R.id.snake_surface)).getHolder();
		// leaving with back: paused, then the surface is destroyed while the loop waits
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		s.surfaceCreated(holder);
		Thread first = loop(before);
		await(() -> heads.size() >= 2);
		// Pausing, then sleeping, leaves the loop waiting paused when the surface goes.
		c.pause();
		Thread.sleep(300);
		s.surfaceDestroyed(holder);
		first.join(2000);
		assertFalse(first.isAlive());
		// and while the loop is drawing a frame
		c.resume();
		before = Thread.getAllStackTraces().keySet();
		s.surfaceCreated(holder);
		Thread second = loop(before);
		// Keeps the loop inside lockCanvas so the surface goes mid-frame. hold is released only
		// after pause and destroy.
		hold = true;
		await(() -> held);
		c.pause();
		s.surfaceDestroyed(holder);
		hold = false;
		second.join(2000);
		assertFalse(second.isAlive());
	}

	static void at(Cell c, int x, int y) {
		assertEquals(x + "," + y, c.posX + "," + c.posY);
	}

	@Test
	public void snakeMovesTurnsWrapsEatsAndHitsItself() {
		AcGameSnake a = Robolectric.buildActivity(AcGameSnake.class).create().get();
		SnakeGame g = new SnakeGame(a);
		// Segments are added head first: the head at (48, 48), the body trailing left.
		g.addSegment(48, 48);
		g.addSegment(32, 48);
		g.addSegment(16, 48);
		// 170 with 16-pixel blocks is trimmed to 10 blocks, 160.
		g.setup(170, 170, 16);
		Cell food = g.getFood();
		food.posX = 64;
		food.posY = 48;
		g.move();
		List<Cell> s = g.getSegments();
		assertEquals(4, s.size());
		at(s.get(0), 64, 48);
		at(s.get(1), 48, 48);
		at(s.get(2), 32, 48);
		Cell next = g.getFood();
		at(s.get(3), next.posX, next.posY);
		// the food is spawned before the body moves up: it avoids the head's new cell and the body's old ones
		for (Cell c : new Cell[] { s.get(0), s.get(2) }) assertFalse(c.posX == next.posX && c.posY == next.posY);
		// Moved off the board so later moves eat nothing.
		next.posX = -100;
		// Directions are 0 up, 1 down, 2 left, 3 right. Left reverses the current rightward move
		// and is ignored.
		g.setDirection(2);
		assertEquals(3, g.direction);
		g.steer(0, 100);
		assertEquals(1, g.direction);
		// Up reverses down and is ignored.
		g.setDirection(0);
		assertEquals(1, g.direction);
		assertFalse(g.collidedWithSelf());
		// down then left within one step: the head goes back into the body
		g.setDirection(2);
		g.move();
		assertTrue(g.collidedWithSelf());
		org.robolectric.shadows.ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(8, r.requestCode);
		assertEquals(AcGameSnakeDialog.class.getName(), r.intent.getComponent().getClassName());
		// the bounds are trimmed to whole blocks (160): the head wraps there
		g.clearSegments();
		g.addSegment(144, 16);
		g.direction = 3;
		// Right from 144 reaches 160, the trimmed bound, and wraps to 0.
		g.move();
		at(g.getSegments().get(0), 0, 16);
		g.direction = 0;
		// Up from 16 reaches 0 and wraps to 160.
		g.move();
		at(g.getSegments().get(0), 0, 160);
	}

	@Test
	public void foodLandsOnTheGridWithinTheBounds() {
		// With 20-pixel blocks, food falls on multiples of 20 from 20 up to the bound itself.
		FoodSpawner f = new FoodSpawner(400, 300, 20);
		for (int i = 0; i < 500; i++) {
			int x = f.nextX(), y = f.nextY();
			assertTrue(x + "," + y, x % 20 == 0 && y % 20 == 0 && x >= 20 && x <= 400 && y >= 20 && y <= 300);
		}
		// rounded up past the bound: the middle
		f = new FoodSpawner(60, 60, 64);
		// The 64 block is past the 60 bound, so both come out as 60 / 2 = 30.
		assertEquals(30, f.nextX());
		assertEquals(30, f.nextY());
	}
}
