package com.dortetia.baby.beach.rewards;

import java.util.Random;

/**
 * Random roll between 1 and the limit
 */
public final class Roller {

	private final Random random = new Random();
	private final int limit;
	private final int roll;

	public Roller() {
		this.limit = 98;
		// nextInt(limit) yields 0 to limit-1, so adding 1 gives a roll from 1 to limit, here 1 to
		// 98.
		roll = random.nextInt(limit) + 1;
	}

	/**
	 * Upper bound of the roll
	 */
	public final int getLimit() {
		return limit;
	}

	/**
	 * Gets the rolling result between 1 and limit
	 */
	public final int getRoll() {
		return roll;
	}

}
