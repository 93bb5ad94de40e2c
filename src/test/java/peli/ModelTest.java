package peli;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;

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
		for (int tick = 0; tick < 5000 && laser == null; tick++) {
			m.Live();
			for (Entity e : m.getAll())
				if (e.getType() == "Enemy Laser")
					laser = e;
		}
		assertNotNull(laser);
		Enemy ampuja = (Enemy) ((Bullet) laser).originator;
		assertEquals(2, ampuja.getIntType());
		assertTrue(ampuja.middle.y > 0);
	}

	/** The loader takes the number after "Fade in" and "Fade out", as it does after "Wait". */
	@Test
	void brainSectionReadsFadeOrders() throws Exception {
		Model m = Ikkuna.malli();
		for (String s : new String[] {"## Brain", "enemy = 2", "Fade in: 3000", "Wait: 500", "Fade out: 1500", "Escape", "Brain end"})
			m.processAssets(s);
		Field f = Model.class.getDeclaredField("b");
		f.setAccessible(true);
		Brain b = (Brain) f.get(m);

		assertEquals(4, b.getOrders().size());
		assertEquals("Fade in", b.getOrders().get(0).type);
		assertEquals(3000, b.getOrders().get(0).value);
		assertEquals(500, b.getOrders().get(1).value);
		assertEquals("Fade out", b.getOrders().get(2).type);
		assertEquals(1500, b.getOrders().get(2).value);
		assertEquals("Escape", b.getOrders().get(3).type);
	}
}
