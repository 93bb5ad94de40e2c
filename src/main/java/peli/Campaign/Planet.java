/*
 * Models one campaign planet: its owner, its production level, the fleet orbiting it, and whether
 * the human player can see it. The constructor rolls the fuel/resource split, and Universe fills
 * the neighbour list. Live() is the per-tick step: it picks a mode, grows factory production in
 * mode 1, or grows the orbiting fleet in mode 2 through addToFleets. setOwner and setFleetInOrbit
 * keep the planet, its fleet and the Universe's visibility and fleet counts in step.
 */
package peli.Campaign;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class Planet 
{
	protected int productionPotential;
	protected float actualProduction;
	private int fuelAmount, resources;
	protected CampaignPlayer owner;
	protected int mode;
	/**
	 * Neighbour planets in increasing distance order; the constructor leaves it empty.
	 */
	protected ArrayList<Planet> planetsClosestToDistant;
	private double preferredNumberOfFleets;
	private Fleet fleetInOrbit;
	protected boolean underAttack;
	private int xx, yy;
	protected String nimi;
	protected Universe maailma;
	protected int fleets;
	protected Random r = new Random();
	protected boolean depot, isVisible;
	private int radarCoverage;
	protected double preferredFleetFactorial;
	private int ticks;
	private boolean isSafe;
	
	public int getRadarCoverage()
	{
		return radarCoverage;
	}
	
	public boolean isVisible() 
	{
		return isVisible;
	}

	public void setVisible(boolean isVisible) 
	{
		this.isVisible = isVisible;
	}

	public boolean isDepot() 
	{
		return depot;
	}

	public void setDepot(boolean depot) 
	{
		this.depot = depot;
	}

	/**
	 * Returns a copy of the first amount neighbours; subList throws if amount exceeds the list
	 * size.
	 */
	public ArrayList<Planet> getClosestPlanets(int amount)
	{
		return new ArrayList<Planet>(planetsClosestToDistant.subList(0, amount));		
	}
	
	public int getFleetStrength()
	{
		if (fleetInOrbit != null)
			return fleetInOrbit.strength;
		else
			return 0;
	}
	
	Planet(int x, int y, String name, Universe u, CampaignPlayer c)
	{
		productionPotential = 100;
		// Splits about 30 units between fuel and resources; with painotus 1, one gets 10–19 and
		// the other 20–29, and a coin flip picks which.
		int painotus = r.nextInt(3);
		if (r.nextBoolean())
		{
			setFuelAmount((painotus*10)+r.nextInt(10));
			setResources(((3-painotus)*10)+r.nextInt(10));
		}
		else
		{
			setResources((painotus*10)+r.nextInt(10));
			setFuelAmount(((3-painotus)*10)+r.nextInt(10));
		}
		
		owner = c;
		setXx(x);
		setYy(y);
		mode = 0;
		nimi = name;
		maailma = u;
		preferredNumberOfFleets = 10;
		radarCoverage = 200;
		if (c.nimi == "Player1")
			depot = true;
		else
			depot = false;
		ticks = 0;
		planetsClosestToDistant = new ArrayList<Planet>();
		isSafe = true;
	}

	public double getPreferredNumberOfFleets() 
	{
		return preferredNumberOfFleets;
	}

	public void setPreferredNumberOfFleets(double preferredNumberOfFleets) 
	{
		this.preferredNumberOfFleets = preferredNumberOfFleets;
	}

	public Fleet getFleetInOrbit() 
	{
		return fleetInOrbit;
	}
	
	public void currentFleetLeftOrbit()
	{
		fleetInOrbit = null;
	}
	
	/**
	 * Snaps the fleet's coordinates to this planet and links both ways, so later planet lookups
	 * through f.current find this planet.
	 */
	public void setFleetInOrbit(Fleet f) 
	{
		f.current = this;
		this.fleetInOrbit = f;
		this.fleetInOrbit.setXx(this.getXx());
		this.fleetInOrbit.setYy(this.getYy());
		f.inOrbit = true;
	}

	public void setActualProduction(float p) 
	{
		this.actualProduction = p;
	}

	public void setOwner(CampaignPlayer c) 
	{
		this.owner = c;
		if (c.nimi!="None")
			mode = 1;
		if (c.nimi=="Player1")
		{
			isVisible = true;
			depot = true;
		}
		isSafe = true;
		// Both Universe rechecks run on every ownership change, so visibility and fleet limits
		// reflect the new owner at once.
		maailma.checkPlanetVisibility();
		maailma.checkPlanetFleetAmount();
	}
	
	public String getName()
	{
		return nimi;
	}
	
	public boolean areTheyClose(float x1, float y1, float x2, float y2, int threshold)
	{
		// Strict Euclidean test: a planet exactly at the radar distance is not close.
		if (threshold>Math.sqrt((x1-x2)*(x1-x2)+(y1-y2)*(y1-y2)))
			return true;
		else 
			return false;
	}

	/**
	 * Only ever sets visibility to true; a planet stays visible after its radar source is lost.
	 */
	public void checkVisibility()
	{
		for (Planet p : this.maailma.getPlanetsByOwner("Player1"))
		{
			if (this.areTheyClose(p.getXx(), p.getYy(), this.getXx(), this.getYy(), p.getRadarCoverage()))
			{
				this.isVisible = true;
				return;
			}
		}
	}
	
	public void Live() 
	{
		if (this.owner.nimi=="None")
			return;
		
		// The inner test can only pass when the owner mode is 3, because modes 1 and 2 fail the
		// outer test. Owner modes 0 or 4 leave the planet's mode unchanged, and every other case
		// switches it to fleets.
		if (this.owner.getMode()!=1 && this.owner.getMode()!=2 && this.getActualProductionInPercentage()<100 && isSafe)
		{
			if (this.owner.getMode()==2 || this.owner.getMode()==3)
			{
				this.mode = 1;
			}
		}
		else
			this.mode = 2;
		
		ticks++;
		// ticks reaches 51 before the reset, so the preferred fleet count is recomputed once every
		// 51 calls.
		if (ticks>50)
		{
			preferredNumberOfFleets = preferredFleetFactorial*this.maailma.getStrengthForAllFleets(this.owner);
			ticks = 0;
		}
		// A fleet whose strength has dropped to 0 is detached here, so addToFleets starts a new
		// one.
		if (fleetInOrbit!=null && fleetInOrbit.strength == 0)
			fleetInOrbit = null;
		if (mode==0)
			return;
		if (mode == 1)
		{
			// Producing factories
			actualProduction = actualProduction + actualProduction/(2*this.owner.getProductionEfficency()) + productionPotential/2000f;
			
		}
		if (mode == 2)
		{
			// Producing fleets
			if ((!maailma.isPlayerInOrbit(this) || this.owner.nimi=="Player1" || (this.fleetInOrbit != null && this.fleetInOrbit.owner!= this.owner)) && owner.getMaxNumberOfFleets() > owner.getTotalNumberOfFleets())
				this.addToFleets();
		}
		
		if (!isSafe)
		{
			isSafe = true;
		}
	}
	
	private ArrayList<Planet> scanForTargets() 
	{
		return this.maailma.getPlanets();
	}

	private void addToFleets() 
	{
		if (this.fleetInOrbit==null)
		{
			this.fleetInOrbit = new Fleet(this, owner, maailma);
			fleetInOrbit.number = maailma.getNextFleetNumber();
			this.maailma.fleets.add(fleetInOrbit);
			this.fleetInOrbit.setVisible(this.isVisible);
		}
		// Each call adds one strength with chance actualProduction/28000; at 100 production that
		// is about one point per 280 ticks.
		if (r.nextInt(28000)<this.actualProduction)
		{
			this.fleetInOrbit.addToStrength(1);
		}
	}	
	
	public CampaignPlayer getOwner()
	{
		return owner;
	}
	
	public int getXPlace()
	{
		return getXx();
	}
	
	public int getYPlace()
	{
		return getYy();
	}
	
	public String getActualProductionInText()
	{
		// Buckets the actual/potential ratio; for example, 65 of 100 gives 0.65, which is "Good".
		if (actualProduction/this.productionPotential == 0)
			return "";
		if (actualProduction/this.productionPotential <0.2)
			return "Very Low";
		if (actualProduction/this.productionPotential <0.4)
			return "Low";
		if (actualProduction/this.productionPotential <0.6)
			return "Medium";
		if (actualProduction/this.productionPotential <0.7)
			return "Good";
		if (actualProduction/this.productionPotential <0.9)
			return "Very Good";
		return "Full";		
	}
	
	public int getActualProductionInPercentage()
	{
		float f = actualProduction/this.productionPotential*100;
		return (int)f;
	}
		
	public String getProductionInText()
	{
		if (mode==0)
			return "";
		else if (mode==1)
			return "Factories";
		else
			return "Fleets";
	}

	public int getXx() {
		return xx;
	}

	public void setXx(int xx) {
		this.xx = xx;
	}

	public int getYy() {
		return yy;
	}

	public void setYy(int yy) {
		this.yy = yy;
	}

	public boolean isSafe() 
	{
		return isSafe;
	}

	public void setSafe(boolean isSafe) {
		this.isSafe = isSafe;
	}

	public int getFuelAmount() {
		return fuelAmount;
	}

	public void setFuelAmount(int fuelAmount) {
		this.fuelAmount = fuelAmount;
	}

	public int getResources() {
		return resources;
	}

	public void setResources(int resources) {
		this.resources = resources;
	}
}
