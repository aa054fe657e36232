/*
 * Checks across 2000 fresh Rollers that each roll lies between one and its limit, and that
 * ValueList joins values with commas, gives "" when empty and tracks its last value and count.
 */
package com.dortetia.baby.beach;

import static org.junit.Assert.*;

import com.dortetia.baby.beach.rewards.Roller;
import com.dortetia.baby.beach.rewards.ValueList;
import org.junit.Test;

/** The Brain Game's secret number and its list of guesses. */
public class RewardsTest {

	@Test
	public void rollsStayWithinOneToTheLimitAndGuessesJoinWithCommas() {
		for (int i = 0; i < 2000; i++) {
			Roller r = new Roller();
			assertTrue(r.getRoll() >= 1 && r.getRoll() <= r.getLimit());
		}
		ValueList v = new ValueList();
		assertEquals("", v.join());
		v.addValue(50);
		v.addValue(7);
		assertEquals("50,7", v.join());
		assertEquals(7, v.getLast());
		assertEquals(2, v.getCount());
	}
}
