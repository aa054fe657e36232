package com.dortetia.baby.beach.snake;

/**
 * Represents a bit of body of the snake
 *
 */
public final class Cell {
    public int posX;
    public int posY;
    public int prevX;
    public int prevY;

    /**
     * A new cell starts with its previous position equal to its current one, so a body cell that
     * copies it before the first move stays in place.
     */
    public Cell(int x, int y) {
        posX = x;
        posY = y;
        prevX = x;
        prevY = y;
    }
}
