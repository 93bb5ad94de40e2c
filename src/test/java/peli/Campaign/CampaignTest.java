/*
 * Drives a campaign Universe through its main paths: a fleet built by a planet taking the
 * unguarded enemy planet, a fight over a guarded planet and a merge into an own fleet, the
 * computer player's choice of mode, the outcome of won and lost battles, and a flight to a special
 * location. Each test starts from the universe made in luoUniversumi. Several tests move a single
 * fleet with liveIt rather than whole Universe ticks, so only that fleet acts.
 */
package peli.Campaign;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import peli.Ikkuna;
import peli.Model;

class CampaignTest {

	private Model m;
	private Universe u;
	private Planet koti, kohde; // Player1's planet and Enemy0's
	private CampaignPlayer pelaaja, vihollinen;

	/** A universe as View starts it: no neutral planets, one own and one enemy planet. */
	@BeforeEach
	void luoUniversumi() throws Exception {
		m = Ikkuna.malli();
		u = new Universe(m);
		u.createUniverse(new int[] {0, 1, 1});
		u.setPlayer(m.createNewPlayer(1));
		koti = u.getPlanetsByOwner("Player1").get(0);
		kohde = u.getPlanetsByOwner("Enemy0").get(0);
		pelaaja = koti.getOwner();
		vihollinen = kohde.getOwner();
	}

	/**
	 * Fleet's constructor leaves strength at 0, and liveIt returns at once on 0, so the strength
	 * is set directly here; the fleet is also put in the universe's fleet list.
	 */
	private Fleet laivasto(Planet p, CampaignPlayer omistaja, int vahvuus) {
		Fleet f = new Fleet(p, omistaja, u);
		f.strength = vahvuus;
		u.getFleets().add(f);
		return f;
	}

	@Test
	void fleetBuiltByPlanetTakesUndefendedEnemyPlanet() {
		kohde.setActualProduction(0f); // builds factories, no fleet to defend it
		// Ticks the whole universe until the home planet has a fleet with strength; the bound ends
		// the loop if none ever appears, and the assertion below then fails.
		for (int tick = 0; tick < 50000 && koti.getFleetStrength() == 0; tick++)
			u.Live();
		Fleet f = koti.getFleetInOrbit();
		assertTrue(f.getStrength() > 0);

		f.setCurrentOrder(new Order("Attack planet", kohde));
		// Each liveIt moves the fleet 0.5 towards the target, and it arrives once the distance is
		// below 1, so the loop runs roughly twice the distance in ticks.
		for (int tick = 0; tick < 10000 && kohde.getOwner() != pelaaja; tick++)
			f.liveIt();
		assertSame(pelaaja, kohde.getOwner());
		assertSame(f, kohde.getFleetInOrbit());
		// With Enemy0's only planet taken, one more universe tick is expected to end the campaign
		// as won.
		u.Live();
		assertEquals("Campaign Won!", u.getMode());
	}

	@Test
	void fleetFightsForEnemyPlanetAndJoinsOwnFleet() {
		// Strength 1 is nonzero, so on arrival arriveAt treats the guard as an enemy fleet and
		// starts a battle instead of simply taking orbit.
		Fleet vartija = laivasto(kohde, vihollinen, 1);
		kohde.setFleetInOrbit(vartija);
		Fleet hyokkaaja = laivasto(koti, pelaaja, 200);
		hyokkaaja.setCurrentOrder(new Order("Attack planet", kohde));

		boolean taistelu = false;
		for (int tick = 0; tick < 5000 && kohde.getOwner() != pelaaja; tick++) {
			hyokkaaja.liveIt();
			// Or-ing keeps the flag true once the planet has been marked unsafe, even if it is
			// marked safe again later.
			taistelu |= !kohde.isSafe();
		}
		assertTrue(taistelu);
		assertEquals(0, vartija.getStrength());
		assertSame(pelaaja, kohde.getOwner());
		assertSame(hyokkaaja, kohde.getFleetInOrbit());
		assertEquals("Done", hyokkaaja.getCurrentOrder().getOrder());

		int ennen = hyokkaaja.getStrength();
		Fleet toinen = laivasto(koti, pelaaja, 5);
		toinen.setCurrentOrder(new Order("Attack planet", kohde));
		// A fleet arriving where its owner's fleet already orbits adds its strength to that fleet
		// and drops to 0, which ends this loop; for example 5 more on top of ennen.
		for (int tick = 0; tick < 5000 && toinen.getStrength() > 0; tick++)
			toinen.liveIt();
		assertEquals(ennen + 5, hyokkaaja.getStrength());
		assertSame(hyokkaaja, kohde.getFleetInOrbit());
	}

	@Test
	void playerChoosesModeAndPlanetsFollowIt() {
		assertEquals(0, u.getCampaignPlayers().get(0).getMode());

		pelaaja.Live();
		assertEquals(3, pelaaja.getMode());
		assertTrue(pelaaja.getTargets().contains(kohde));
		assertFalse(pelaaja.getTargets().contains(koti));

		// Building: a safe planet below full production builds factories
		koti.setActualProduction(0f);
		koti.Live();
		assertTrue(koti.actualProduction > 0);

		// Defending: an incoming fleet is met by one split off the planet's fleet
		Fleet oma = laivasto(koti, pelaaja, 5);
		koti.setFleetInOrbit(oma);
		Fleet tuleva = laivasto(kohde, vihollinen, 3);
		tuleva.setCurrentOrder(new Order("Attack planet", koti));
		pelaaja.Live();
		assertEquals(2, pelaaja.getMode());
		// The split-off defender is the fleet most recently added to the list.
		Fleet puolustaja = u.getFleets().get(u.getFleets().size() - 1);
		assertSame(pelaaja, puolustaja.owner);
		assertEquals("Attack fleet", puolustaja.getCurrentOrder().getOrder());
		// Splitting moves strength without creating any: 5 in total, as before.
		assertEquals(5, puolustaja.getStrength() + oma.getStrength());

		u.getFleets().remove(tuleva);
		koti.setSafe(false);
		// With no incoming fleet left, an unsafe planet alone is expected to keep the player
		// defending.
		pelaaja.Live();
		assertEquals(2, pelaaja.getMode());

		// Attacking: its fleets outweigh the nearest target's guard
		koti.setSafe(true);
		pelaaja.Live();
		assertEquals(1, pelaaja.getMode());
	}

	@Test
	void afterMathOfWonAndLostBattle() {
		Fleet vihu = laivasto(kohde, vihollinen, 4);
		// A fleet of strength 4 brings 4 enemies, as its strength is its number of enemies in
		// battle.
		u.initiateAttackMode(vihu);
		assertEquals("Attack", u.getMode());
		assertEquals(4, m.getEnemies().size());
		u.afterMath(true, 0);
		assertEquals("Campaign", u.getMode());
		u.Live();
		assertFalse(u.getFleets().contains(vihu));

		Fleet toinen = laivasto(kohde, vihollinen, 4);
		u.initiateAttackMode(toinen);
		// After a lost battle the enemy fleet keeps only its survivors, here 3.
		u.afterMath(false, 3);
		assertEquals("Game Over", u.getMode());
		assertEquals(3, toinen.getStrength());
	}

	@Test
	void specialLocationRewardsItsMedal() {
		u.getCampaignPlayers().clear(); // no computer player orders a fleet during the flight
		u.getPlayer().setAmountOfFuel(1000f); // the location is in reach wherever the home planet lies
		StellarLocation paikka = u.getLocations().get(1);
		u.clickedCoordinates(paikka.xx, paikka.yy, true);
		for (int tick = 0; tick < 2000 && u.getMode() == "Campaign"; tick++)
			u.Live();
		assertEquals("Special", u.getMode());
		assertTrue(paikka.isVisited());
		assertEquals(10, m.getEnemies().size());

		u.getPlayer().checkForMedals("Special");
		u.afterMath(true, 0);
		assertEquals("Campaign", u.getMode());
		// The medal for the special location raises the player's targetting speed to 2.
		assertEquals(2, u.getPlayer().getTargettingSpeed());

		// A new campaign after that flight starts with the ship in orbit of its new home
		u.createUniverse(new int[] {0, 1, 1});
		u.Live();
		assertTrue(u.isPlayerInOrbit());
		assertEquals(u.getHomeBase().getXx(), u.playerX);
		assertEquals(350f, u.getPlayer().getAmountOfFuel());
	}
}
