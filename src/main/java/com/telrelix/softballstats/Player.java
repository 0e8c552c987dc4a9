package com.telrelix.softballstats;

import java.util.ArrayList;

/**
 * A player's own row with the at-bats that share its name. calculate() derives the averages and
 * totals; addAtBat calls it, so the figures are current whoever reads them.
 */
public class Player {
	private int id;
	private String name;
	private String number;
	private ArrayList<AtBat> atBats = new ArrayList<AtBat>();

	private double hitPercentage;
	private double sluggingPercentage;
	private double onBasePercentage;
	private int totalWalks;
	private int totalRBI;
	private int totalHR;
	private int totalK;

	public Player(int aId, String aName, String aNumber) {
		id = aId;
		name = aName;
		number = aNumber;
	}

	public void addAtBat(String aSeason, String aGame, int aHit, int aWalk,
			int aResult, int aRbi, String aComment) {
		atBats.add(new AtBat(atBats.size(), aSeason, aGame, aHit, aWalk,
				aResult, aRbi, aComment));
		calculate();
	}

	/**
	 * At-bats (AB) leave out walks and sacrifices. BA = hits / AB, SLG = total bases / AB and OBP =
	 * (hits + walks) / (AB + walks + sacrifices), each 0 when its divisor is 0.
	 */
	public void calculate() {
		int ab = 0, hits = 0, bases = 0, sacrifices = 0;
		totalWalks = totalRBI = totalHR = totalK = 0;
		for (AtBat atBat : atBats) {
			totalRBI += atBat.getRBI();
			if (atBat.getWalk() == 1)
				totalWalks++;
			else if (atBat.isSacrifice())
				sacrifices++;
			else
				ab++;
			if (atBat.getResult() >= 1 && atBat.getResult() <= 4) {
				hits++;
				bases += atBat.getResult();
			}
			if (atBat.getResult() == 4)
				totalHR++;
			if (atBat.getResult() == -3)
				totalK++;
		}
		hitPercentage = ab == 0 ? 0 : (double) hits / ab;
		sluggingPercentage = ab == 0 ? 0 : (double) bases / ab;
		int plateAppearances = ab + totalWalks + sacrifices;
		onBasePercentage = plateAppearances == 0 ? 0
				: (double) (hits + totalWalks) / plateAppearances;
	}

	public String getName() {
		return name;
	}

	public String getNumber() {
		return number;
	}

	public ArrayList<AtBat> getAtBats() {
		return atBats;
	}

	public double getHitPercentage() {
		return hitPercentage;
	}

	public double getSluggingPercentage() {
		return sluggingPercentage;
	}

	public double getOnBasePercentage() {
		return onBasePercentage;
	}

	public int getTotalWalks() {
		return totalWalks;
	}

	public int getTotalRBI() {
		return totalRBI;
	}

	public int getTotalHR() {
		return totalHR;
	}

	public int getTotalK() {
		return totalK;
	}
}
