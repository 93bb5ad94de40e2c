package peli;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PlayerTest {

	/** Player.Live slides the HUD warnings in while their conditions hold, and back out after. */
	@Test
	void liveTimesShieldsLowAndThreatLevelLow() throws Exception {
		Model m = Ikkuna.malli();
		m.newGame("Game", 0);
		Player p = m.getPlayer(1);
		Incident shieldsLow = p.getIncidents().get(0);
		Incident enemiesLow = p.getIncidents().get(1);
		assertEquals("Shields Low! ", shieldsLow.teksti);

		p.shields = 100;
		// A timer of 128 means the warning is fully out; a value below 128 means it is sliding in.
		p.Live();
		assertTrue(shieldsLow.incidentTimer < 128);
		assertEquals(128, enemiesLow.incidentTimer);

		p.shields = 5000;
		// Ten ticks with high shields are enough for the warning to slide fully out again.
		for (int i = 0; i < 10; i++)
			p.Live();
		assertEquals(128, shieldsLow.incidentTimer);

		// Removing 3 of the 6 enemies triggers the low threat-level warning.
		m.getEnemies().subList(0, 3).clear();
		p.Live();
		assertTrue(enemiesLow.incidentTimer < 128);
	}

	/** An atom of the ship that crosses the right edge is hit where it is drawn, at the left. */
	@Test
	void hitOnAtomWrappedAcrossTheEdge() throws Exception {
		Model m = Ikkuna.malli();
		m.newGame("Game", 0);
		Player p = m.getPlayer(1);
		p.middle = new java.awt.Point(m.getXsize() - 1, 100);
		Atom oikein = p.getRep()[0];
		for (Atom a : p.getRep())
			if (a.x_coord > oikein.x_coord)
				oikein = a;
		// A wrapped atom is drawn at atom x + middle x − width. For example, with a width of 800,
		// a middle at 799 and an atom at x 5, that is 4.
		assertTrue(p.didItHit(oikein.x_coord + p.middle.x - m.getXsize(), oikein.y_coord + 100));
	}
}
