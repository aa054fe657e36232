/*
 * Picks random food coordinates snapped to the grid and kept within the given bounds.
 */
package com.dortetia.baby.beach.snake;

import android.util.Log;

/**
 *Generates random positions for the food for the snake
 *
 */
public final class FoodSpawner {
    private int maxX;
    private int maxY;
    private int gridSize;

    public FoodSpawner(int maxX, int maxY, int gridSize) { this.maxX = maxX; this.maxY = maxY; this.gridSize =gridSize; }

    public final int nextX() {
        int x = (int)(Math.random()*(maxX -50));
        // Rounds up to the next grid multiple strictly above x: with grid 20, 37 becomes 40 and 40
        // becomes 60, so 0 is never returned.
        x = x + (gridSize - (x % gridSize));
        if(x > maxX) x = maxX / 2;
        Log.v("Random", "x=" + x);
        return x;
    }

    public final int nextY() {
        int y = (int)(Math.random()*(maxY -50));
        y = y + (gridSize - (y % gridSize));
        if(y > maxY) y = maxY / 2;
        Log.v("Random", "y=" + y);
        return y;
    }
}
