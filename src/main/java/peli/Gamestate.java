/*
 * Tracks achievements for a world and a universe. checkForAchievements first refreshes the
 * condition flags from the universe's stellar locations, then compares each achievement's first
 * flag with the current one, records its name once, and on that first match enables missiles in
 * the world. The conditions array and the recorded names are the state shared by these steps, and
 * hasAchievement reads the names.
 */
package peli;

import java.util.ArrayList;

import peli.Campaign.StellarLocation;
import peli.Campaign.Universe;

public class Gamestate {
	
	private ArrayList<Achievement> achievements;
	private ArrayList<String> achievementsAsStrings;
	private boolean[] conditions;
	Model world;
	Universe universe;
	
	Gamestate(Model w, Universe u) {
		world = w;
		universe = u;
		prepareConditions();
		prepareAchievements();
		achievementsAsStrings = new ArrayList<String>();
	}
	
	private void prepareConditions() {
		conditions = new boolean[2];
		//[0] Have visited all stellar locations
		conditions[0] = false;
		conditions[1] = false;
	}
	
	private void prepareAchievements() {
		achievements = new ArrayList<Achievement>();
		
		boolean[] ac;
		/* Visited All Stellar Locations */ {
			ac = new boolean[2];
			ac[0] = true;
			Achievement a = new Achievement("Visited all Stellar Locations", 
											"You have visited all of the stellar locations!",
											ac);
			achievements.add(a);
		}
	}
	
	public void checkForAchievements() {
		checkConditions();
		for (Achievement a : achievements) {
			// Only flag 0 is compared, so an achievement needing true matches only after
			// checkConditions has set it.
			if (a.conditions[0] == conditions[0]) {
				if (! achievementsAsStrings.contains(a.getNimi())) {
					achievementsAsStrings.add(a.getNimi());
					//Achievement achieved!
					world.canHaveMissiles = true;  //TÄHÄN ON HARDCODED PALKINTO SAAVUTUKSESTA!
					System.out.println(a.screenText);
				}
			}
		}
	}

	/**
	 * Flag 0 becomes true only when every location is visited: an unvisited one breaks out with b
	 * still false, and an empty location list leaves b false.
	 */
	private void checkConditions() {
		boolean b = false;
		for (StellarLocation li : universe.getLocations()) {
			b = false;
			if (li.isVisited() == false) {
				break;
			}
			b = true;
			
		}
		conditions[0] = b;
	}
	
	public boolean hasAchievement(String nimi) {
		if (achievementsAsStrings.contains(nimi)) {
			return true;
		}
		return false;
	}
	
	public ArrayList<Achievement> getAchievements() {
		return achievements;
	}
}
