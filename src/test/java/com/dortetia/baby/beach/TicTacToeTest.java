/*
 * Drives tic-tac-toe launched with EXTRA_LEVEL 1. Each click puts the user's X on a grid button,
 * and the CPU answers with an O on the same click. A finished game starts AcGameTicTacToeDialog
 * for result with request code 8. Its result 7 clears the board for a new game, and 6 finishes the
 * activity. The board lives in the button texts, so the helpers read and set it through cell. The
 * score labels and stored counts are checked against the outcome message passed to the dialog.
 */
package com.dortetia.baby.beach;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class TicTacToeTest {
	ActivityController<AcGameTicTacToe> c;
	AcGameTicTacToe t;

	@Before
	public void start() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		// as AcMain starts it for games menu result 102
		c = Robolectric.buildActivity(AcGameTicTacToe.class,
				new Intent(RuntimeEnvironment.getApplication(), AcGameTicTacToe.class).putExtra("EXTRA_LEVEL", 1)).setup();
		t = c.get();
	}

	/**
	 * Cell k counts row by row from 0, so k = 5 is btnGrid23.
	 */
	Button cell(int k) {
		return t.findViewById(t.getResources().getIdentifier("btnGrid" + (k / 3 + 1) + (k % 3 + 1), "id", t.getPackageName()));
	}

	/**
	 * Nine characters with "_" for an empty cell.
	 */
	String board() {
		String b = "";
		for (int k = 0; k < 9; k++) b += cell(k).getText().length() == 0 ? "_" : cell(k).getText();
		return b;
	}

	String text(int id) {
		return ((TextView) t.findViewById(id)).getText().toString();
	}

	@Test
	public void userPlaysXToAResultThenNewGameOrExit() {
		IntentForResult r = null;
		// Plays X on the first free cell until a result dialog is started.
		for (int moves = 1; r == null; moves++) {
			int k = board().indexOf('_');
			cell(k).performClick();
			assertEquals("X", cell(k).getText());
			r = shadowOf(t).getNextStartedActivityForResult();
			// While the game goes on, the number of O equals the number of moves, one CPU reply
			// per move.
			if (r == null) assertEquals(moves, board().replaceAll("[^O]", "").length());
		}
		assertEquals(8, r.requestCode);
		int msg = r.intent.getIntExtra("EXTRA_TIC_TAC_TOE_TEXT", 0);
		// Exactly one score label reads 1, the one matching the outcome message.
		assertEquals(msg == R.string.dialog_message_user_won ? "You: 1" : "You: 0", text(R.id.tv_score_user));
		assertEquals(msg == R.string.dialog_message_cpu_won ? "Phone: 1" : "Phone: 0", text(R.id.tv_score_cpu));
		assertEquals(msg == R.string.dialog_message_draw ? "Draws: 1" : "Draws: 0", text(R.id.tv_score_draw));
		// Result 7 is sent first and 6 second, both with the same intent, so the new game is
		// checked before the exit.
		for (int result : new int[] { 7, 6 }) {
			AcGameTicTacToeDialog d = Robolectric.buildActivity(AcGameTicTacToeDialog.class, r.intent).setup().get();
			assertEquals(t.getString(msg), ((TextView) d.findViewById(R.id.tv_toe_text)).getText().toString());
			d.findViewById(result == 7 ? R.id.b_toe_new_game : R.id.b_toe_exit).performClick();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertTrue(d.isFinishing());
			assertEquals(result, shadowOf(d).getResultCode());
			shadowOf(t).receiveResult(r.intent, result, null);
		}
		assertEquals("_________", board());
		assertTrue(t.isFinishing());
	}

	/** Sets the board from nine of X, O and _, then the user puts an X on cell k. */
	IntentForResult play(String b, int k) {
		// Writes the texts directly, so no moves or scores come from setting up the board.
		for (int i = 0; i < 9; i++) cell(i).setText(b.charAt(i) == 'X' ? "X" : b.charAt(i) == 'O' ? "O" : "");
		cell(k).performClick();
		return shadowOf(t).getNextStartedActivityForResult();
	}

	@Test
	public void outcomesOfAMove() {
		// a full X row wins
		IntentForResult r = play("XX_O____O", 2);
		assertEquals(R.string.dialog_message_user_won, r.intent.getIntExtra("EXTRA_TIC_TAC_TOE_TEXT", 0));
		assertEquals("You: 1", text(R.id.tv_score_user));
		assertEquals("XXXO____O", board());
		// the CPU finishes its open column
		r = play("OX_O_X___", 8);
		assertEquals(R.string.dialog_message_cpu_won, r.intent.getIntExtra("EXTRA_TIC_TAC_TOE_TEXT", 0));
		assertEquals("Phone: 1", text(R.id.tv_score_cpu));
		assertEquals("OX_O_XO_X", board());
		// the CPU blocks two X on the anti-diagonal
		assertNull(play("_OX______", 4));
		assertEquals("_OX_X_O__", board());
		// the last free cell without a line is a draw
		r = play("XOXXOOOX_", 8);
		assertEquals(R.string.dialog_message_draw, r.intent.getIntExtra("EXTRA_TIC_TAC_TOE_TEXT", 0));
		assertEquals("Draws: 1", text(R.id.tv_score_draw));
		// only the user's win pays a bottle and level progress
		for (IntentForResult w : new IntentForResult[] { r, play("XX_O____O", 2) })
			Robolectric.buildActivity(AcGameTicTacToeDialog.class, w.intent).setup();
		// Read with default 0, these are the stored values after the draw's dialog and a win's
		// dialog have been set up.
		assertEquals(5, t.getSharedPreferences("preferences_my_baby_default_model", 0).getInt("EXTRA_MILK_BOTTLES_COUNT", 0));
		assertEquals(4, t.getSharedPreferences("preferences_my_baby_default_model", 0).getInt("EXTRA_LEVEL_COMPLETE", 0));
		// the reset button clears a game in progress
		assertNull(play("_________", 4));
		t.findViewById(R.id.btnReset).performClick();
		assertEquals("_________", board());
	}
}
