/*
 * Holds the snake game state: a cell list with the head at index 0, the food cell and the current
 * direction. setup must run before move, since it sets the bounds, the grid step and the food
 * spawner, and segments must be added so that index 0 exists. Each move shifts the head one grid
 * step, eats food within 10 px and wraps the head at the edges. It then drags each body cell into
 * the previous spot of the cell ahead. Every access to the segment list synchronizes on lock, so
 * calls from other threads see a consistent list.
 */
package com.dortetia.baby.beach.snake;

import android.content.Intent;
import android.util.Log;

import com.dortetia.baby.beach.AcGameSnake;
import com.dortetia.baby.beach.AcGameSnakeDialog;
import com.dortetia.baby.beach.R;
import com.dortetia.baby.beach.audio.SoundPlayer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Represents a snake game!
 */
public final class SnakeGame {

    /*---------------------------------------------------------------
    // Member variables
    //---------------------------------------------------------------*/
    // Distance the snake moves per step (grid size)
    private static int blockSize = 0;

    private final List<Cell> segments;
    private Cell food;
    private FoodSpawner spawner;

    // 0 = up, 1 = down, 2 = left, 3 = right
    public int direction;
    protected static boolean justAte = false;

    // Use to manage concurrent access of the segments list
    public final Object lock;

    private AcGameSnake activity;
    private SoundPlayer sound;

    /**
     * These are bounds in pixels, which setup trims to a multiple of the grid step.
     */
    int maxX;
    int maxY;

    /*---------------------------------------------------------------
    // Constructor
    //---------------------------------------------------------------*/
    public SnakeGame(AcGameSnake activity) {
        this.direction = 3;
        this.segments = new LinkedList<Cell>();
        this.lock  = new Object();

        this.activity = activity;
        this.sound = new SoundPlayer(activity);
    }

    public final void setup(int maxX, int maxY, int blockSize) {
        // For example, a width of 1085 with block 20 trims to 1080; a block size of zero throws
        // ArithmeticException here.
        this.maxX = maxX - (maxX % blockSize);
        this.maxY = maxY - (maxY % blockSize);

        // blockSize is static, so this sets the step for every SnakeGame instance.
        this.blockSize = blockSize;
        this.spawner = new FoodSpawner(this.maxX, this.maxY, blockSize);
        // The first food is not checked against the body, which may still be empty.
        this.food = new Cell(spawner.nextX(), spawner.nextY());
    }

    /*---------------------------------------------------------------
    // Methods
    //---------------------------------------------------------------*/
    public final Cell getFood() {
        return food;
    }

    public final void steer(float pointX, float pointY) {

        // The snake only turns at right angles: moving vertically, it heads toward the side of the
        // head that was touched, for example head x 200 and touch x 300 turns right; moving
        // horizontally, it turns down when the touch is below the head.
        synchronized (this.lock) {

            float x = this.segments.get(0).posX;
            float y = this.segments.get(0).posY;

            // Input is ignored while the head is at x 0, at x maxX or beyond, below y 0, or at y
            // maxY or beyond.
            if(x <= 0 || x >= this.maxX || y < 0 || y >=this.maxY) return;

            switch (this.direction) {
                case 0: // up
                case 1: // down
                    this.direction = x < pointX ? 3 : 2;
                    break;
                case 2: // left
                case 3: // right
                    this.direction = y < pointY ? 1 : 0;
                    break;
            }
        }
    }
    /**
     * Only a direct reversal is rejected: while heading up (0), a request for down (1) is dropped,
     * but left or right is taken.
     */
    public final void setDirection(int newDirection) {

        synchronized (this.lock) {

            float x = this.segments.get(0).posX;
            float y = this.segments.get(0).posY;

            if(x <= 0 || x >= this.maxX || y < 0 || y >=this.maxY) return;

            switch (this.direction) {
                case 0: // up
                    if(newDirection != 1)
                        this.direction = newDirection;
                    break;
                case 1: // down
                    if(newDirection != 0)
                        this.direction = newDirection;

                    break;
                case 2: // left
                    if(newDirection != 3)
                        this.direction = newDirection;

                    break;
                case 3: // right
                    if(newDirection != 2)
                        this.direction = newDirection;

                    break;
            }
        }
    }

    public final void addSegment(int x, int y) {
        synchronized (this.lock) {
            this.segments.add(new Cell(x, y));
        }
    }

    public final void clearSegments() {
        synchronized (this.lock) {
            this.segments.clear();
        }
    }

    /**
     * The list is copied under the lock, but the Cell objects are shared, so their positions can
     * change while the caller reads them.
     */
    public final List<Cell>getSegments() {

        final List<Cell> clone;

        synchronized(this.lock) {
            clone = new ArrayList<Cell>(this.segments);
        }

        return clone;
    }

    public final void move() {

        synchronized (this.lock) {
            // Size is read before any growth, so a cell added on eating this tick stays where it
            // was placed until the next move.
            int size = this.segments.size();
            // The head's old position is kept so that segment 1 can step into it.
            this.segments.get(0).prevX = this.segments.get(0).posX;
            this.segments.get(0).prevY = this.segments.get(0).posY;

            switch (this.direction) {

                case 0: // up
                    this.segments.get(0).posY -= blockSize;
                    break;
                case 1: // down
                    this.segments.get(0).posY += blockSize;
                    break;
                case 2: // left
                    this.segments.get(0).posX -= blockSize;
                    break;
                case 3: // right
                    this.segments.get(0).posX += blockSize;
                    break;
            }

            // The head eats when it is within 10 px of the food on both axes, for example food at
            // (100,200) and head at (105,195).
            if((this.segments.get(0).posX > this.food.posX - 10 && this.segments.get(0).posX < this.food.posX + 10)
                    && (this.segments.get(0).posY > this.food.posY - 10 && this.segments.get(0).posY < this.food.posY + 10)) {

                justAte = true;
                // New food is placed first, so the appended tail cell starts at the new food's
                // coordinates.
                this.food = spawnFood();
                this.segments.add(new Cell(this.food.posX, this.food.posY));
                sound.play(R.raw.snake_food);
            }
            justAte = false;

            // Wrap the head around the screen edges
            switch (this.direction) {
                // Moving up to y 0 or less jumps to maxY; likewise, moving right to maxX or beyond
                // sets x to 0.
                case 0: // up
                    if(this.segments.get(0).posY <= 0) {
                        this.segments.get(0).posY =this.maxY;
                    }
                    break;
                case 1: // down
                    if(this.segments.get(0).posY >= this.maxY) {
                        this.segments.get(0).posY =0;
                    }
                    break;
                case 2: // left
                    if(this.segments.get(0).posX <= 0) {
                        this.segments.get(0).posX =this.maxX;
                    }
                    break;
                case 3: // right
                    if(this.segments.get(0).posX >= this.maxX) {
                        this.segments.get(0).posX =0;
                    }
                    break;
            }
            justAte = false;
            // Each cell takes the previous position of the cell ahead: if the head went from
            // (40,60) to (60,60), cell 1 moves to (40,60).
            for(int i = 1; i < size; i++) {

                this.segments.get(i).prevX = this.segments.get(i).posX;
                this.segments.get(i).prevY = this.segments.get(i).posY;
                this.segments.get(i).posX = this.segments.get(i-1).prevX;
                this.segments.get(i).posY = this.segments.get(i-1).prevY;
            }
        }
    }

    /**
     * Compares the head with every other cell by exact position; on a hit, it opens the end dialog
     * with the score under request code 8 and returns true.
     */
    public final boolean collidedWithSelf() {

        synchronized (this.lock) {

            int size = this.segments.size();
            int headX = this.segments.get(0).posX;
            int headY = this.segments.get(0).posY;

            for (int i = 1; i < size; i++) {
                if (headX == this.segments.get(i).posX && headY == this.segments.get(i).posY) {
                    Intent intent = new Intent(activity, AcGameSnakeDialog.class);
                    intent.putExtra("EXTRA_SNAKE_SCORE", activity.score);
                    activity.startActivityForResult(intent, 8);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Draws random grid positions until one misses every cell; move calls it while already holding
     * the lock, which Java's reentrant monitors allow.
     */
    private Cell spawnFood() {

        synchronized (this.lock) {

            int size = this.segments.size();

            while(true) {

                int x = this.spawner.nextX();
                int y = this.spawner.nextY();

                boolean isFree = true;
                for (int i = 0; i < size; i++) {
                    if (x == this.segments.get(i).posX && y == this.segments.get(i).posY) {

                        Log.v("CreateNewSnakeBlock", "Inside Block");
                        isFree = false;
                        break;

                    }
                }
                if (isFree) return new Cell(x, y);
            }
        }
    }
}
