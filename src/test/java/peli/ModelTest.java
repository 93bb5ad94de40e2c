package peli;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ModelTest {

	/** A one player game: the enemies come down, and enemy 2's brain makes it fire its laser. */
	@Test
	void enemiesComeDownAndEnemy2FiresItsLaser() throws Exception {
		Model m = Ikkuna.malli();
		m.newGame("Game", 0);
		assertEquals(1, m.getLevel());
		assertEquals("Playing", m.getState());

		Entity laser = null;
		// The cap of 5000 ticks turns a laser that never comes into a failed assertNotNull.
		for (int tick = 0; tick < 5000 && laser == null; tick++) {
			m.Live();
			for (Entity e : m.getAll())
				if (e.getType() == "Enemy Laser")
					laser = e;
		}
		assertNotNull(laser);
		// Only an Enemy's Bullet is expected to carry the "Enemy Laser" type.
		Enemy ampuja = (Enemy) ((Bullet) laser).originator;
		assertEquals(2, ampuja.getIntType());
		assertTrue(ampuja.middle.y > 0);
	}

	/** The loader takes the number after "Fade in" and "Fade out", as it does after "Wait". */
	@Test
	void brainSectionReadsFadeOrders() throws Exception {
		Model m = Ikkuna.malli();
		// Lines are fed one at a time, as the asset loader does; "Brain end" closes the section.
		for (String s : new String[] {"## Brain", "enemy = 2", "Fade in: 3000", "Wait: 500", "Fade out: 1500", "Escape", "Brain end"})
			m.processAssets(s);
		// The brain being built is held only in the private field b.
		Field f = Model.class.getDeclaredField("b");
		f.setAccessible(true);
		Brain b = (Brain) f.get(m);

		// The header line and the "enemy = 2" line add no orders, which leaves 4.
		assertEquals(4, b.getOrders().size());
		assertEquals("Fade in", b.getOrders().get(0).type);
		assertEquals(3000, b.getOrders().get(0).value);
		assertEquals(500, b.getOrders().get(1).value);
		assertEquals("Fade out", b.getOrders().get(2).type);
		assertEquals(1500, b.getOrders().get(2).value);
		assertEquals("Escape", b.getOrders().get(3).type);
	}

	/** A campaign battle draws its enemies from every wave, skips waves of type 1, and counts what came. */
	@Test
	void campaignBattleDrawsOnEveryWave() throws Exception {
		Model m = Ikkuna.malli();
		int[] ei = new int[0];
		Level taso = new Level(new ArrayList<Wave>(List.of(new Wave(new int[] {1}, ei, ei, 1, 0, 2, 1f, 5, m),
				new Wave(new int[] {2}, ei, ei, 1, 0, 2, 1f, 5, m))));
		Set<Integer> tyypit = new HashSet<Integer>();
		// The draw is repeated 50 times so that each wave has many chances to supply an enemy.
		for (int k = 0; k < 50; k++)
			for (Enemy e : taso.getEnemiesAmount(2))
				tyypit.add(e.getIntType());
		assertEquals(Set.of(1, 2), tyypit);

		Level ykkoset = new Level(new ArrayList<Wave>(List.of(new Wave(m, 1))));
		// The timeout catches a loop that keeps searching for a non-type-1 enemy; the result must
		// be empty.
		assertTrue(assertTimeoutPreemptively(Duration.ofSeconds(5), () -> ykkoset.getEnemiesAmount(3)).isEmpty());

		// A wave of one enemy type brings a leader for every two counted; the battle waits for those that came
		Field f = Model.class.getDeclaredField("waves");
		f.setAccessible(true);
		// Replacing the private waves list makes the campaign battle draw only from this wave.
		f.set(m, new ArrayList<Wave>(List.of(new Wave(new int[] {1}, ei, ei, 1, 0, 2, 1f, 5, m))));
		m.newGame("Campaign", 20);
		// The count the battle waits for is the number of enemies actually created, not the
		// requested 20.
		assertEquals(m.getEnemies().size(), m.getNumberOfEnemies());
	}

	/** Player1's frames, from the rows after the commas, keep all their atoms whatever their sizes. */
	@Test
	void playerSectionKeepsEachFrameWhole() throws Exception {
		Model m = Ikkuna.malli();
		m.processAssets("## Player1");
		for (int rivi = 0; rivi < 5; rivi++)
			m.processAssets("0000000,1111111");
		Player p = m.createNewPlayer(1);
		assertEquals(33, p.rep[0].length);
		// The rows after the commas form frame 1: 5 rows of 7 digits give 35 atoms, all of
		// material 1.
		assertEquals(35, p.rep[1].length);
		assertEquals(0, p.rep[2].length);
		for (Atom a : p.rep[1])
			assertEquals(1, a.material);
	}

	/** A missile whose target is gone heads back to its owner; hit on the way, it dies without a crash. */
	@Test
	void missileHeadingBackToItsOwnerDies() throws Exception {
		Model m = Ikkuna.malli();
		m.newGame("Game", 0);
		Player p = m.getPlayer(1);
		Enemy kohde = m.getEnemies().get(0);
		Missile ohjus = new Missile(p, kohde, m);
		// With its target destroyed and no enemies left, the missile has nothing to retarget, so
		// it turns back to its owner.
		kohde.setState("Destroyed");
		m.getEnemies().clear();
		ohjus.Live();
		assertSame(p, ohjus.getTarget());

		ohjus.youWereHit(kohde, true);
		ohjus.Live();
		assertFalse(ohjus.isAlive());
	}
}
