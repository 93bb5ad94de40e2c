package peli;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class Level {

	protected ArrayList<Wave> waves = new ArrayList<Wave>();
	
	Level() {
		
	}
	
	Level(ArrayList<Wave> w) {
		waves = w;
	}
	
	/**
	 * Throws if the level has no waves.
	 */
	public Wave getWave() {
		return waves.get(0);
	}
	
	public void addWave(Wave w) {
		waves.add(w);
	}

	Level(Model world) {								//This creates an array of waves of all enemy types what can be found straight from the Model class.
		for (int t : world.getTypesOfEnemies()) {
			waves.add(new Wave(world, t));
		}
	}
	
	/**
	 * Each wave is repopulated for this timer before its enemies are collected.
	 */
	public ArrayList<Enemy> getEnemies(int timer) {
		ArrayList<Enemy> palautus = new ArrayList<Enemy>();
		for (Wave w : waves) {
			w.populateEnemies(timer);
			palautus.addAll(w.enemies);
		}
		return palautus;
	}
	
	public Wave getWaveByType(int t) {				//helpfully also stops after getting the first result.
		Iterator<Wave> iterator = waves.iterator();
		while (iterator.hasNext()) {
			Wave w = iterator.next();
			if (w.type == t) {
				return w;
			}
		}
		return null;
	}
	
	/**
	 * lvl is ignored; always asks for 10.
	 */
	public ArrayList<Enemy> getSpecial(int lvl) {
		ArrayList<Enemy> palautus = new ArrayList<Enemy>();
		palautus = getEnemiesAmount(10);
		return palautus;
	}

	public ArrayList<Enemy> getEnemiesAmount(int ecAmount) {			//ecAmount = Enemy Count Amount
		int round = 0;
		Random random = new Random();
		ArrayList<Enemy> palautus = new ArrayList<Enemy>();
		int skipped = 0;
		for (Wave wave : waves) {
			if (wave.type == 1) {skipped++;}
		}
		// Needs one wave not of type 1, or nothing could reduce ecAmount and the loop would not
		// end.
		while(ecAmount > 0 && skipped < waves.size()) {
			round++;
			// A draw of 0 becomes 1, so a chunk never exceeds what is left: with 10 left, drawing
			// 4 leaves 6.
			int i = random.nextInt(ecAmount);
			if (i == 0) {i = 1;}
			int w;
			if (waves.size() == 1) {
				w = 0;
			} else {
				w = random.nextInt(waves.size());
			}
			if (i > 0) {
				if (waves.get(w).type != 1) {								//waves of type 1 are hardcoded to be skipped here
					ecAmount -= i;
					palautus.addAll(waves.get(w).getEnemies(i, round));
				}
			}
		}
		return palautus;
	}
	
	
}
