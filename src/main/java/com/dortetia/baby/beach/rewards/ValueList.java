package com.dortetia.baby.beach.rewards;

/**
 * Last value, value count and comma-separated list of values
 */
public final class ValueList {

	private int last;
	private int count = 0;
	private StringBuilder builder = new StringBuilder();

	/**
	 * Stores the value as the last one and appends it to the list
	 */
	public final void addValue(Integer value) {
		// Unboxing a null value throws NullPointerException before count or the list changes.
		this.last = value;
		count++;
		// The comma goes only between values, so adding 3 then 5 gives "3,5" with no leading or
		// trailing separator.
		if (builder.length() == 0)
			builder.append(value);
		else
			builder.append(",").append(value);
	}

	/**
	 * Obtain the last stored value
	 */
	public final int getLast() {
		return last;
	}

	/**
	 * Value count
	 */
	public final int getCount() {
		return count;
	}

	/**
	 * Get the comma-separated list of values
	 */
	public final String join() {
		return builder.toString();
	}

}
