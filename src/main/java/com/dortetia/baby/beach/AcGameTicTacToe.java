/*
 * Runs a tic-tac-toe game where the user places X on a 3×3 grid of buttons and the computer
 * answers with O inside the same click handler. The board lives only in the button texts. Each
 * click rebuilds a Cell grid and row, column and diagonal counts from those texts. It then checks,
 * in order, for a user win, a computer win, a block, a draw and finally a random O. Wins and draws
 * raise a score, play a sound and open AcGameTicTacToeDialog with request code 8, whose result
 * either resets the board or closes the activity.
 */
package com.dortetia.baby.beach;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dortetia.baby.beach.audio.SoundPlayer;

import java.util.Random;

public class AcGameTicTacToe extends Activity implements View.OnClickListener {

    /**
     * Used only in the per-click snapshot of the grid; BLANK marks a free cell.
     */
    private enum Cell {
        BLANK, X, O
    }

    /**
     * Holds the view ids of the grid buttons, indexed 1..3 in both dimensions so row and column
     * numbers match the btnGridIJ names; row 0 and column 0 stay unused.
     */
    private int[][] buttonIds = new int[4][4];
    /**
     * Boxed so toString() can feed the score strings; they start at 0 and only grow, since the
     * reset button clears the board but not the scores.
     */
    private Integer userWins =0, cpuWins =0, drawCount =0;
    private TextView userScoreView, cpuScoreView, drawScoreView;
    private SoundPlayer soundPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // no title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //content
        setContentView(R.layout.game_tic_tac_toe);

        // score views
        userScoreView = (TextView) findViewById(R.id.tv_score_user);
        cpuScoreView = (TextView) findViewById(R.id.tv_score_cpu);
        drawScoreView = (TextView) findViewById(R.id.tv_score_draw);
            //set score
        userScoreView.setText(getString(R.string.score_user, 0));
        cpuScoreView.setText(getString(R.string.score_cpu, 0));
        drawScoreView.setText(getString(R.string.score_draw, 0));

        // sounds
        soundPlayer = new SoundPlayer(this);

        // init buttons and set font
        for(int i=1; i<=3; i++)
            for(int j=1; j<=3; j++) {
                // Builds the names btnGrid11 through btnGrid33, with the row as the first digit
                // and the column as the second, and resolves each to an id at run time rather than
                // through R.id constants.
                String buttonName = "btnGrid" + i + j;
                int id = getResources().getIdentifier(buttonName,"id", getPackageName());
                buttonIds[i][j] = id;
                Button btn = (Button) findViewById(id);
                btn.setText("");
                Typeface font = Typeface.createFromAsset(getAssets(), "Neon.ttf");
                btn.setTypeface(font);
                btn.setOnClickListener(this);
            }
        // btn reset
        Button resetBtn = (Button) findViewById(R.id.btnReset);
        // The reset button's text is what hasMarks tests, so it is blanked here and in resetBoard
        // before grid clicks are accepted.
        resetBtn.setText("");
        resetBtn.setOnClickListener(this);
    }

    /**
     * Reads the reset button's text rather than the grid; onClick takes a move only while this
     * returns false. It compares that text with the empty literal by reference.
     */
    private boolean hasMarks(){
        return  ((Button) findViewById(R.id.btnReset)).getText() != "";
    }

    /**
     * Clears all nine cells and restores white text, undoing the color colorOMark gave O marks;
     * scores are kept. It is called from the reset button and when the result dialog returns 7.
     */
    private void resetBoard(){
        ((Button) findViewById(R.id.btnReset)).setText("");
        for(int i=1;i<=3;i++)
            for(int j=1;j<=3;j++) {
                Button b = (Button) findViewById(buttonIds[i][j]);
                b.setText("");
                b.setTextColor(Color.WHITE);
            }
    }

    /**
     * Small Utility Method to color the O mark
     * @param mark
     */
    private static void colorOMark(Button mark) {
        if (mark.getText().toString().equalsIgnoreCase("O")) {
            mark.setTextColor(Color.parseColor("#c4975c"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 8, used by the win, loss and draw paths, is handled; any other result
        // code leaves the finished board as it is.
        switch (requestCode) {
            // result dialog: 6 = exit, 7 = new game
            case 8 : {
                if (resultCode == 6)
                    finish();
                else if (resultCode == 7)
                    resetBoard();
            } break;
        }
    }

    /**
     * Counts a user win, updates its score line, plays a sound and opens the result dialog with
     * the won icon, text and sound; the dialog's reply arrives in onActivityResult.
     */
    private void showUserWin(){
        userWins ++;
        userScoreView.setText(getString(R.string.score_user, userWins.toString()));
        soundPlayer.play(R.raw.won_bottle_milk);
        Intent intent = new Intent(AcGameTicTacToe.this, AcGameTicTacToeDialog.class);
        intent.putExtra("EXTRA_TIC_TAC_TOE_ICON", R.drawable.tic_tac_toe_won);
        intent.putExtra("EXTRA_TIC_TAC_TOE_TEXT", R.string.dialog_message_user_won);
        intent.putExtra("EXTRA_TIC_TAC_TOE_SOUND", R.raw.won_the_game);
        startActivityForResult(intent, 8);
    }

    /**
     * Does the same steps as showUserWin for a computer win, with the lose icon, text and sound;
     * the winning O stays on the board until the dialog's result resets it.
     */
    private void showCpuWin(){
        cpuWins ++;
        cpuScoreView.setText(getString(R.string.score_cpu, cpuWins.toString()));
        soundPlayer.play(R.raw.won_bottle_milk);
        Intent intent = new Intent(AcGameTicTacToe.this, AcGameTicTacToeDialog.class);
        intent.putExtra("EXTRA_TIC_TAC_TOE_ICON", R.drawable.tic_tac_toe_lose);
        intent.putExtra("EXTRA_TIC_TAC_TOE_TEXT", R.string.dialog_message_cpu_won);
        intent.putExtra("EXTRA_TIC_TAC_TOE_SOUND", R.raw.lose_the_game);
        startActivityForResult(intent, 8);
    }

    @Override
    public void onClick(View v) {

        // Every view given this listener is a Button, so the cast holds; the reset button is
        // looked up again to compare identity.
        Button btnPressed = (Button) v;
        Button btnReset = (Button) findViewById(R.id.btnReset);

        if(btnPressed == btnReset) {
            // btn reset pressed: clears the board, also in the middle of a game
            this.resetBoard();
            return;
        }
        // A move is taken only on a blank cell, so clicking an X or O does nothing; the computer's
        // reply happens in this same call, so the user never moves twice in a row.
        if(!hasMarks() && btnPressed.getText() == "") {
//            User Move
            btnPressed.setText("X");

//            If X wins, then: X's in any row == 3 or col == 3 or diagonal == 3
            int[] X_row_sums = new int[4], O_row_sums = new int[4], X_col_sums = new int[4], O_col_sums = new int[4];
            int[] X_dia_sums = new int[3], O_dia_sums = new int[3];

            Cell board[][] = new Cell[4][4];
            Button b;

            // Snapshots the grid from the button texts, including the X just placed, so the checks
            // below see the board after the user's move. Example: X at (1,1), (2,2) and (3,3)
            // gives X_row_sums 1, 1, 1 and X_dia_sums[1] = 3, which then triggers the user win.
            for(int i=1;i<=3;i++)
                for(int j=1;j<=3;j++) {
                    b = (Button) findViewById(buttonIds[i][j]);
                    Cell cell_value;

                    if(b.getText() == "X") {
                        cell_value = Cell.X;
                        board[i][j] = cell_value;

                        X_row_sums[i]++;
                        X_col_sums[j]++;

                        if(i == j)
                            X_dia_sums[1]++;

                        if( (i + j) == 4 )
                            X_dia_sums[2]++;
                    }
                    else if(b.getText() == "O") {
                        cell_value = Cell.O;
                        colorOMark(b);
                        board[i][j] = cell_value;

                        O_row_sums[i]++;
                        O_col_sums[j]++;

                        if(i == j)
                            O_dia_sums[1]++;

                        if( (i + j) == 4 )
                            O_dia_sums[2]++;
                    }
                    else {
                        cell_value = Cell.BLANK;
                        board[i][j] = cell_value;
                    }
                }

            // If X is complete for some row, column or diagonal, then it is a win for the user
            for(int i=1;i<=3;i++)
                if(X_row_sums[i] == 3) {
                    // user wins
                    showUserWin();
                    return;
                }
            for(int i=1;i<=3;i++)
                if(X_col_sums[i] == 3) {
                    showUserWin();
                    return;
                }

            // Only two diagonals exist, so the loop stops at index 2; each user-win check returns
            // before the computer moves.
            for(int i=1;i<=2;i++)
                if(X_dia_sums[i] == 3) {
                    showUserWin();
                    return;
                }

            // If a line has 2 O's and no X's, the CPU completes it and wins
            for(int i=1;i<=3;i++)
                if(O_row_sums[i] == 2 && X_row_sums[i] == 0){

                    // With two O's and no X in the row, exactly one blank remains, so this scan
                    // left to right finds that one cell.
                    for(int j=1;j<=3;j++)
                        if(board[i][j] == Cell.BLANK){
                            b = (Button) findViewById(buttonIds[i][j]);
                            b.setText("O");
                            colorOMark(b);
                            showCpuWin();
                            return;
                        }
                }

            // Columns are walked as board[j][i], so j runs down the rows of column i.
            for(int i=1;i<=3;i++)
                if(O_col_sums[i] == 2 && X_col_sums[i] == 0){

                    for(int j=1;j<=3;j++) {
                        if(board[j][i] == Cell.BLANK) {
                            b = (Button) findViewById(buttonIds[j][i]);
                            b.setText("O");
                            colorOMark(b);
                            showCpuWin();
                            return;
                        }
                    }
                }

            for(int i=1;i<=2;i++)
                if(O_dia_sums[i] == 2 && X_dia_sums[i] == 0) {

                    // i == 1 walks the main diagonal (j,j); otherwise it walks the anti-diagonal
                    // (j, 4-j), that is (1,3), (2,2) and (3,1).
                    if(i == 1) {
                        for(int j=1;j<=3;j++)
                            if(board[j][j] == Cell.BLANK) {
                                b = (Button) findViewById(buttonIds[j][j]);
                                b.setText("O");
                                colorOMark(b);
                                showCpuWin();
                                return;
                            }
                    }
                    else {
                        for(int j=1;j<=3;j++)
                            if(board[j][4-j] == Cell.BLANK) {
                                b = (Button) findViewById(buttonIds[j][4 - j]);
                                b.setText("O");
                                colorOMark(b);
                                showCpuWin();
                                return;
                            }
                    }
                }


//          If a line has 2 X's and no O's, the CPU blocks it
            for(int i=1;i<=3;i++)
                if(X_row_sums[i] == 2 && O_row_sums[i] == 0){

                    // Winning is tried before blocking, so when the computer could both win and
                    // block, it takes the win. A block places O with no dialog, and the game goes
                    // on.
                    for(int j=1;j<=3;j++)
                        if(board[i][j] == Cell.BLANK) {
                            b = (Button) findViewById(buttonIds[i][j]);
                            b.setText("O");
                            colorOMark(b);
                            return;
                        }
                }

            for(int i=1;i<=3;i++)
                if(X_col_sums[i] == 2 && O_col_sums[i] == 0){

                    for(int j=1;j<=3;j++)
                        if((board[j][i]) == Cell.BLANK) {
                            b = (Button) findViewById(buttonIds[j][i]);
                            b.setText("O");
                            colorOMark(b);
                            return;
                        }
                }

            // Every line with two O's and no X is already taken by the win branch above, so a
            // block or a random O placed later never completes an O line; that is why no win check
            // follows them.
            for(int i=1;i<=2;i++)
                if(X_dia_sums[i] == 2 && O_dia_sums[i] == 0) {

                    if(i == 1) {
                        for(int j=1;j<=3;j++)
                            if(board[j][j] == Cell.BLANK) {
                                b = (Button) findViewById(buttonIds[j][j]);
                                b.setText("O");
                                colorOMark(b);
                                return;
                            }
                    }
                    else {
                        for(int j=1;j<=3;j++)
                            if(board[j][4-j] == Cell.BLANK) {
                                b = (Button) findViewById(buttonIds[j][4 - j]);
                                b.setText("O");
                                colorOMark(b);
                                return;
                            }
                    }
                }

            // collect free cells; none left means a draw
            int freeCells = 0;
            Button[] freeChoices = new Button[9];
            for(int i=1;i<=3;i++)
                for(int j=1;j<=3;j++)
                    if(board[i][j] == Cell.BLANK) {
                        freeChoices[++freeCells] = (Button) findViewById(buttonIds[i][j]);
                        colorOMark((Button) findViewById(buttonIds[i][j]));
                    }

            // A full board here means the user's X filled the last cell without winning, for
            // example 5 X's and 4 O's leaving freeCells at 0.
            if(freeCells == 0) {
                // Draw
                drawCount ++;
                drawScoreView.setText(getString(R.string.score_draw, drawCount.toString()));
                soundPlayer.play(R.raw.won_bottle_milk);
                Intent intent = new Intent(AcGameTicTacToe.this, AcGameTicTacToeDialog.class);
                intent.putExtra("EXTRA_TIC_TAC_TOE_ICON", R.drawable.tic_tac_toe_draw);
                intent.putExtra("EXTRA_TIC_TAC_TOE_TEXT", R.string.dialog_message_draw);
                intent.putExtra("EXTRA_TIC_TAC_TOE_SOUND", R.raw.lose_the_game);
                startActivityForResult(intent, 8);
                return;
            }

            // nextInt(freeCells) returns 0..freeCells-1, so adding 1 lands on the filled slots
            // 1..freeCells; with 3 free cells it picks slot 1, 2 or 3 with equal chance.
            Button thisB = freeChoices[(new Random()).nextInt(freeCells) + 1];
            thisB.setText("O");
            colorOMark(thisB);
        }
    }
}
