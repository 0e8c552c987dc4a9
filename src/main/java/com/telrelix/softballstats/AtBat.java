package com.telrelix.softballstats;

/**
 * One at-bat row of the players table. Result codes: -6 fly out (a sacrifice when rbi > 0), -5
 * pop out, -4 ground out, -3 strike out, -2 fielder's choice, -1 reached on error, 1 to 4 a hit
 * of that many bases, 5 a walk.
 */
public class AtBat {
	private int id;
	private String season;
	private String game;
	private int hit;
	private int walk;
	private int result;
	private int rbi;
	private String comment;

	public AtBat(int aId, String aSeason, String aGame, int aHit, int aWalk,
			int aResult, int aRbi, String aComment) {
		id = aId;
		season = aSeason;
		game = aGame;
		hit = aHit;
		walk = aWalk;
		result = aResult;
		rbi = aRbi;
		comment = aComment;
	}

	public String getSeason() {
		return season;
	}

	public String getGame() {
		return game;
	}

	public int getWalk() {
		return walk;
	}

	public int getResult() {
		return result;
	}

	public int getRBI() {
		return rbi;
	}

	public String getComment() {
		return comment;
	}

	/** A fly out that drove in a run counts as a sacrifice, not as an at-bat. */
	public boolean isSacrifice() {
		return result == -6 && rbi > 0;
	}
}
