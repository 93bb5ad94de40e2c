/*
 * Checks the start-up steps that Controller.main joins and the hiscore table's ordering. The first
 * test reads the settings section of config.txt, loads and rewrites the hiscoretable file, then
 * checks the assets a Model loads: enemy types, brains and Player1's ship. It moves any existing
 * hiscoretable aside first and puts it back afterwards, so the test leaves the working directory
 * as it found it.
 */
package peli;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ControllerTest {

	/** What Controller.main joins: config.txt, the file hiscoretable, and a Model of the shipped assets. */
	@Test
	void startReadsSettingsHiscoresAndAssets() throws Exception {
		List<String> rivit = Files.readAllLines(new File("config.txt").toPath());
		// Only lines strictly between the two markers go to processAsetukset.
		for (String rivi : rivit.subList(rivit.indexOf("Asetukset_alkaa") + 1, rivit.indexOf("Asetukset_loppuu")))
			Controller.processAsetukset(rivi);
		assertEquals(800, Controller.xkoko);
		assertEquals(800, Controller.ykoko);
		assertEquals(3, Controller.zoomlevel);

		File tiedosto = new File("hiscoretable");
		File talteen = new File("target/hiscoretable.talteen");
		// The file is moved aside so readHiscoretable meets the case of no file.
		if (tiedosto.exists())
			Files.move(tiedosto.toPath(), talteen.toPath(), StandardCopyOption.REPLACE_EXISTING);
		try {
			// Clears the static table so the checks below see what readHiscoretable loads.
			Controller.taulu = null;
			Controller.readHiscoretable();
			assertTrue(tiedosto.exists());
			// Index 19 holds the top entry: a score of 5000 lands there below, while 30 lands at
			// index 0.
			assertEquals("None", Controller.taulu.getNames()[19]);

			Hiscoretable taulu = new Hiscoretable();
			taulu.putNewScore(5000, "raah", "!");
			try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tiedosto))) {
				out.writeObject(taulu);
			}
			Controller.taulu = null;
			Controller.readHiscoretable();
			assertEquals("raah", Controller.taulu.getNames()[19]);
			assertEquals(5000, Controller.taulu.getScores()[19]);
		} finally {
			// The test's own file is deleted whether the checks pass or fail, and then any saved
			// file is restored.
			tiedosto.delete();
			if (talteen.exists())
				Files.move(talteen.toPath(), tiedosto.toPath());
		}

		Model m = Ikkuna.malli();
		assertArrayEquals(new int[] {1, 2}, m.getTypesOfEnemies());
		assertTrue(m.getEnemyRepresentation(1).length > 0);
		assertTrue(m.getEnemyRepresentation(2).length > 0);

		// The wave brings both types; enemy 2 has the brain of the file, enemy 1 its default one
		m.newGame("Game", 0);
		ArrayList<Integer> tyypit = new ArrayList<Integer>();
		for (Enemy e : m.getEnemies())
			tyypit.add(e.getIntType());
		assertTrue(tyypit.contains(1) && tyypit.contains(2));
		assertEquals(6, m.getNumberOfEnemies());
		ArrayList<String> kaskyt = new ArrayList<String>();
		for (Idea i : m.getCopyOfEnemy(2, 0, 0, 0).getBrain().getOrders())
			kaskyt.add(i.type);
		// Enemy 2's brain from the assets holds the sequence First move, Shoot, Wait twice over.
		assertEquals(List.of("First move", "Shoot", "Wait", "First move", "Shoot", "Wait"), kaskyt);
		assertEquals(1, m.getCopyOfEnemy(1, 0, 0, 0).getBrain().getOrders().size());

		// Player1's ship from its rows of digits
		Atom[] laiva = m.getPlayer(1).getRep();
		assertEquals(33, laiva.length);
		for (Atom a : laiva)
			assertTrue(a.material > 0);
	}

	/** A score that beats only the lowest entry makes the table, and is stored there. */
	@Test
	void scoreAboveOnlyTheLowestIsStored() {
		Hiscoretable taulu = new Hiscoretable();
		// A score of 30 still beats the lowest default entry, so it goes in at index 0 and the
		// entry at index 1 stays 100.
		assertTrue(taulu.checkScores(30));
		taulu.putNewScore(30, "raah", "");
		assertEquals("raah", taulu.getNames()[0]);
		assertEquals(30, taulu.getScores()[0]);
		assertEquals(100, taulu.getScores()[1]);
	}
}
