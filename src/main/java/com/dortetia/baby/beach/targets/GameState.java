/*
 * Holds a single mutable static flag shared across the whole process.
 */
package com.dortetia.baby.beach.targets;

public final class GameState {
    public static boolean paused = false;
}
