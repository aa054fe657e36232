package com.dortetia.baby.beach.rewards;

import com.dortetia.baby.beach.animation.FrameAction;

/**
 * Reward amount, bonus and the action it came from
 */
public final class Reward {

	private int amount;
	private int bonus;
	private FrameAction source;

	/**
	 * Bonus is left at 0 by this constructor; use the three-argument form to set it.
	 */
	public Reward(int amount, FrameAction source) {
		this.amount = amount;
		this.source = source;
	}

	public Reward(int amount, int bonus, FrameAction source) {
		this.amount = amount;
		this.bonus = bonus;
		this.source = source;
	}

	/**
	 * Amount earned
	 */
	public final int getAmount() {
		return amount;
	}

	/**
	 * Source from which the reward is produced
	 */
	public final FrameAction getSource() {
		return source;
	}

	/**
	 * Get the bonus corresponding to the reward
	 */
	public final int getBonus() {
		return bonus;
	}

}
