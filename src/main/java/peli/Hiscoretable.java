package peli;

import java.io.Serializable;

/** Serializable table of 20 scores and the values
 *	related with them: the player names and the medals
 *	the players achieved.
 */

public class Hiscoretable implements Serializable {

	private static final long serialVersionUID = 1L;
	
	protected int[] scores = new int[20];
	protected String[] names;
	protected String[] medals;

	
	/**
	 * Starts as 0, 100, ..., 1900, so index 19 holds the best score.
	 */
	public Hiscoretable() {
		for (int i = 0; i < scores.length; i++) {
			scores[i] = i*100;
		}
		names = new String[20];
		for (int i = 0; i < names.length; i++) {
			names[i] = "None";
		}
		medals = new String[20];
		for (int i = 0; i < medals.length; i++) {
			medals[i] = "";
		}
	}
	
	/**
	 * Beating any entry is the same as beating scores[0], the lowest.
	 */
	public boolean checkScores(int player_score) {
		for (int i : scores) {
			if (i < player_score) {
				return true;
			}
		}
		return false;
	}

	public void putNewScore(int player_score, String name, String medalString) {
		
		//Player Score Check, scores are kept in ascending order
		for (int i = scores.length-1; i>=0; i--) {
			if (scores[i]  <= player_score) { 
				for (int m = 1; m < (i+1); m++) {
					scores[m-1] = scores[m];
					names[m-1] = names[m];
					medals[m-1] = medals[m];
				}
				scores[i] = player_score;
				names[i] = name;
				medals[i] = medalString;
				return;
			}
		}
	}
	
	public String[] getNames() {
		return names;
	}

	public int[] getScores() {
		return scores;
	}
	
	public String[] getMedals() {
		return medals;
	}
}
