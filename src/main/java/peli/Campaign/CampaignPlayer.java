/*
 * Runs one side of the star map, deciding each turn where that side aims and what its fleets do.
 * Live reads the shared Universe: it ranks enemy planets near its own as targets, picks a mode
 * from threats and relative fleet strength, then may split a fleet off its strongest planet with
 * an order. The remaining methods add up totals over the planets and fleets it owns.
 */
package peli.Campaign;

import java.util.ArrayList;
import java.util.Random;

/**
 * A player on the star map: "None" (the neutral planets), "Player1", or a computer player.
 * Every 100 Universe ticks it chooses its targets and its mode, and sends out its fleets.
 */
public class CampaignPlayer 
{
	public String nimi;
	public float a, b, c; // Colour of the planets
	private int maxNumberOfFleets;
	private int numberOfTargets;
	private float aggressiveness;
	private int productionEfficency;
	private int mode; // 0 None, 1 attacking, 2 defending, 3 building
	private ArrayList<Planet> targets;
	private Universe maailma;
	private Random r = new Random();
	
	CampaignPlayer(String nimi, int maxNumberOfFleets, int numberOfTargets, float aggressiveness, int productionEfficency, Universe maailma)
	{
		this.nimi = nimi;
		this.maxNumberOfFleets = maxNumberOfFleets;
		this.numberOfTargets = numberOfTargets;
		this.aggressiveness = aggressiveness;
		this.productionEfficency = productionEfficency;
		this.maailma = maailma;
		targets = new ArrayList<Planet>();
		// Computer players keep a at 0.99 and start in building mode; Player1 moves that value to
		// b, and None gets 0.5 in all three with mode 0.
		a = 0.99f;
		b = 0f;
		c = 0f;
		mode = 3;
		if (nimi == "Player1")
		{
			a = 0f;
			b = 0.99f;
		}
		if (nimi == "None")
		{
			a = b = c = 0.5f;
			mode = 0;
		}
	}
	
	public void Live()
	{
		if (nimi == "None")
			return;
		
		ArrayList<Planet> omat = maailma.getPlanetsByOwner(nimi);
		
		// Targets: the planets of others nearest to its own
		targets.clear();
		// Caps how many neighbours each own planet asks for at the number of planets, so a small
		// map never asks for more than exist.
		int amount = Math.min(numberOfTargets, maailma.getPlanets().size());
		for (Planet p : omat)
		{
			for (Planet t : p.getClosestPlanets(amount))
			{
				// Each own planet adds its nearest planets of other owners; contains keeps a
				// planet near two of its planets from being listed twice.
				if (t.owner != this && !targets.contains(t))
					targets.add(t);
			}
		}
		// Nearest first, measured from the target to whichever own planet lies closest, so the
		// trim below keeps the numberOfTargets closest.
		targets.sort((t1, t2) -> Double.compare(getDistanceTo(t1), getDistanceTo(t2)));
		while (targets.size() > numberOfTargets)
			targets.remove(targets.size()-1);
		
		// Mode
		boolean unsafe = false;
		for (Planet p : omat)
		{
			if (!p.isSafe())
				unsafe = true;
		}
		Fleet incoming = null;
		for (Fleet f : maailma.getOthersFleets(this))
		{
			// The last such fleet in the list is kept as the one to meet.
			if (f.getCurrentOrder().getOrder() == "Attack planet" && ((Planet) f.getCurrentOrder().target).owner == this)
				incoming = f;
		}
		// Threat wins over everything; attack only when its total fleet strength beats the fleet
		// on the nearest target, e.g. 12 against 10.
		if (unsafe || incoming != null)
			mode = 2;
		else if (!targets.isEmpty() && maailma.getStrengthForAllFleets(this) > targets.get(0).getFleetStrength())
			mode = 1;
		else
			mode = 3;
		
		// Fleets: split one off the strongest planet fleet and send it
		Planet strongest = null;
		for (Planet p : omat)
		{
			if (p.getFleetStrength() > 0 && (strongest == null || p.getFleetStrength() > strongest.getFleetStrength()))
				strongest = p;
		}
		Order kasky = null;
		// aggressiveness works as a chance per call: 0.3 sends an attack on about three calls in
		// ten.
		if (mode == 1 && r.nextFloat() < aggressiveness)
			kasky = new Order("Attack planet", targets.get(0));
		if (mode == 2 && incoming != null)
			kasky = new Order("Attack fleet", incoming);
		if (strongest != null && kasky != null)
		{
			maailma.makeNewFleet(strongest);
			// The order goes to the last fleet in the list, taken as the one just split off.
			maailma.getFleets().get(maailma.getFleets().size()-1).setCurrentOrder(kasky);
		}
	}
	
	/**
	 * @return its planet nearest to x, y; null when it has none
	 */
	Planet getClosestPlanet(float x, float y)
	{
		Planet palautus = null;
		for (Planet p : maailma.getPlanetsByOwner(nimi))
		{
			if (palautus == null || maailma.getDistance(x, y, p.getXx(), p.getYy()) < maailma.getDistance(x, y, palautus.getXx(), palautus.getYy()))
				palautus = p;
		}
		return palautus;
	}
	
	/**
	 * Distance from the target to this player's nearest planet.
	 */
	private double getDistanceTo(Planet t)
	{
		Planet p = getClosestPlanet(t.getXx(), t.getYy());
		return maailma.getDistance(t.getXx(), t.getYy(), p.getXx(), p.getYy());
	}
	
	public int getMode()
	{
		return mode;
	}
	
	public String getModeInText()
	{
		if (mode == 1)
			return "Attacking";
		if (mode == 2)
			return "Defending";
		if (mode == 3)
			return "Building";
		return "";
	}
	
	public ArrayList<Planet> getTargets()
	{
		return targets;
	}
	
	public int getProductionEfficency()
	{
		return productionEfficency;
	}
	
	public void setProductionEfficency(int productionEfficency)
	{
		this.productionEfficency = productionEfficency;
	}
	
	public int getMaxNumberOfFleets()
	{
		return maxNumberOfFleets;
	}
	
	public int getTotalNumberOfFleets()
	{
		int palautus = 0;
		for (Fleet f : maailma.getFleets())
		{
			// Counts every fleet it owns, including those with strength 0.
			if (f.owner == this)
				palautus++;
		}
		return palautus;
	}
	
	public int getTotalAmountOfFuel()
	{
		int palautus = 0;
		for (Planet p : maailma.getPlanetsByOwner(nimi))
			palautus += p.getFuelAmount();
		return palautus;
	}
	
	public int getTotalAmountOfResources()
	{
		int palautus = 0;
		for (Planet p : maailma.getPlanetsByOwner(nimi))
			palautus += p.getResources();
		return palautus;
	}
}
