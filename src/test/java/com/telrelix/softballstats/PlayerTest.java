/*
 * Checks Player's figures directly, without any screen, by feeding result codes and RBIs through
 * addAtBat.
 */
package com.telrelix.softballstats;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlayerTest {

	/**
	 * Each array is {result code, RBIs}; the hit and walk flags are set from the code the same way
	 * PlayerViewer stores them.
	 */
	private static Player player(int[]... atBats) {
		Player player = new Player(1, "Ann", "12");
		for (int[] atBat : atBats) {
			player.addAtBat("2014", "5/1/2014", atBat[0] >= 1 && atBat[0] <= 4 ? 1 : 0,
					atBat[0] == 5 ? 1 : 0, atBat[0], atBat[1], "");
		}
		return player;
	}

	@Test
	public void walksAndSacrificesAreNoAtBats() {
		// HR (2 RBI), strike out, ground out, walk, sacrifice fly, fly out with no RBI, 2B
		Player player = player(new int[] { 4, 2 }, new int[] { -3, 0 }, new int[] { -4, 0 },
				new int[] { 5, 0 }, new int[] { -6, 1 }, new int[] { -6, 0 }, new int[] { 2, 0 });
		// The walk and the sacrifice drop out, leaving 5 at-bats with 2 hits and 6 bases: BA 0.4,
		// SLG 1.2, OBP (2 + 1) / (5 + 1 + 1) = 3/7.
		assertEquals(0.4, player.getHitPercentage(), 1e-9);
		assertEquals(1.2, player.getSluggingPercentage(), 1e-9);
		assertEquals(3.0 / 7, player.getOnBasePercentage(), 1e-9);
		assertEquals(1, player.getTotalWalks());
		assertEquals(3, player.getTotalRBI());
		assertEquals(1, player.getTotalHR());
		assertEquals(1, player.getTotalK());
	}

	@Test
	public void aZeroDivisorGivesZero() {
		Player none = player();
		assertEquals(0, none.getHitPercentage(), 0);
		assertEquals(0, none.getOnBasePercentage(), 0);
		// With no at-bats, BA and SLG are 0, while OBP counts the walk over walk plus sacrifice,
		// giving 1/2.
		Player walkAndSacrifice = player(new int[] { 5, 0 }, new int[] { -6, 1 });
		assertEquals(0, walkAndSacrifice.getHitPercentage(), 0);
		assertEquals(0, walkAndSacrifice.getSluggingPercentage(), 0);
		assertEquals(0.5, walkAndSacrifice.getOnBasePercentage(), 1e-9);
	}
}
