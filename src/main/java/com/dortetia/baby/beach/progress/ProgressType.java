package com.dortetia.baby.beach.progress;

/**
 * Progress Types in Activity
 */
public enum ProgressType {

	/**
	 * Progress bar in sections corresponding to food
	 */
	FOOD,
	/**
	 * Progress bar in sections corresponding to entertainment
	 */
	FUN,
	/**
	 * Progress bar in sections corresponding to bathroom
	 */
	BATHROOM,
	/**
	 * Progress bar in sections corresponding to energy
	 */
	ENERGY
}
