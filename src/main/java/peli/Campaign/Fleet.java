package peli.Campaign;

/**
 * A fleet on the star map. Its strength is the number of its ships, and the number of
 * enemies in a battle against it. It lives by its current order, once a Universe tick.
 */
public class Fleet 
{
	public int strength;
	public int number;
	public Planet current; // null while in transit
	public CampaignPlayer owner;
	boolean inOrbit;
	private float xx, yy;
	private boolean isVisible;
	private Order currentOrder;
	private Universe maailma;
	
	Fleet(Planet current, CampaignPlayer owner, Universe maailma)
	{
		this.current = current;
		this.owner = owner;
		this.maailma = maailma;
		xx = current.getXx();
		yy = current.getYy();
		inOrbit = true;
		strength = 0;
		currentOrder = new Order("Done", null);
	}
	
	public void liveIt()
	{
		if (strength == 0)
			return;
		
		// A fleet in orbit of a planet of another owner takes it
		if (current != null && current.getFleetInOrbit() == this && current.owner != owner)
			current.setOwner(owner);
		
		// Nothing left to do in transit: head for the owner's nearest planet
		if (currentOrder.getOrder() == "Done" && !inOrbit)
		{
			Planet koti = owner.getClosestPlanet(xx, yy);
			if (koti != null)
				currentOrder = new Order("Attack planet", koti);
		}
		
		if (currentOrder.getOrder() == "Attack planet")
		{
			Planet p = (Planet) currentOrder.target;
			leaveOrbit();
			if (getCloserTo(p.getXx(), p.getYy()))
				arriveAt(p);
		}
		
		if (currentOrder.getOrder() == "Attack fleet")
		{
			Fleet f = (Fleet) currentOrder.target;
			leaveOrbit();
			if (getCloserTo(f.getXx(), f.getYy()))
				maailma.battleItOut(this, f, "Attack fleet");
		}
	}
	
	private void arriveAt(Planet p)
	{
		Fleet f = p.getFleetInOrbit();
		if (f == null || f.strength == 0)
		{
			p.setFleetInOrbit(this);
			currentOrder = new Order("Done", null);
		}
		else if (f.owner == owner)
		{
			f.addToStrength(strength);
			strength = 0;
		}
		else
		{
			p.setSafe(false);
			maailma.battleItOut(this, f, "Attack planet");
		}
	}
	
	private void leaveOrbit()
	{
		if (current != null && current.getFleetInOrbit() == this)
			current.currentFleetLeftOrbit();
		current = null;
		inOrbit = false;
	}
	
	/**
	 * Moves the fleet one step (half of the player's) towards x, y.
	 * @return true when it is there
	 */
	private boolean getCloserTo(float x, float y)
	{
		double length = maailma.getDistance(xx, yy, x, y);
		if (length < 1)
			return true;
		xx += (x - xx) / length * 0.5;
		yy += (y - yy) / length * 0.5;
		return false;
	}
	
	public float getXx()
	{
		return xx;
	}
	
	public void setXx(float xx)
	{
		this.xx = xx;
	}
	
	public float getYy()
	{
		return yy;
	}
	
	public void setYy(float yy)
	{
		this.yy = yy;
	}
	
	public boolean isVisible()
	{
		return isVisible;
	}
	
	public void setVisible(boolean isVisible)
	{
		this.isVisible = isVisible;
	}
	
	public int getStrength()
	{
		return strength;
	}
	
	public void addToStrength(int s)
	{
		strength += s;
	}
	
	public Order getCurrentOrder()
	{
		return currentOrder;
	}
	
	public void setCurrentOrder(Order o)
	{
		currentOrder = o;
	}
}
