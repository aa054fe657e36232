/*
 * Declares a final class with no fields or methods.
 */
package com.dortetia.baby.beach.frames;

public final class EmptyLevel {
}
