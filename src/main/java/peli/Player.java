/*
 * Models the player's ship. Each frame, Live reads the input flags that the set* methods raised
 * since the last frame, locks missile targets while the tactical display is on, and applies thrust
 * that drifts back to rest. It then calls Chargings and chargeBattery to update power levels,
 * shooting and shields, and finally moves the ship and wraps it around the play area. Live clears
 * the input flags at the end of every full frame, so callers must raise them again on each frame a
 * key is held. Power is split between thrusters and weapons at levels 1 to 3, and what is left
 * over recharges or drains the shields. Shot and hit counts feed the medal tally, and
 * getMedalsDigest groups that tally for display.
 */
package peli;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.Sys;

import peli.Campaign.StellarLocation;

public class Player extends Entity
{
	private boolean left;
	private boolean right;
	private boolean up;
	private boolean down;
	private boolean shot;
	private boolean shot2;
	private float amountOfFuel;
	boolean hasMissiles;
	protected boolean fire;
	protected int batteries;
	private ArrayList<Component>components;
	private ArrayList<Incident> incidents = new ArrayList<Incident>();
	private ArrayList<String> medals;
	private ArrayList<String> newMedals;
	private String medalString;
	/**
	 * Missile stock scaled by 1000: each whole missile is 1000 units, so the starting 5000 gives 5
	 * missiles, and chargeBattery adds one unit per frame while missiles are enabled.
	 */
	private int numberOfWarheads;
	private int targettingSpeed;
	int howManyFired;
	int howManyHits;
	/**
	 * Remaining powershots. Each powershot also needs a full battery, not just a unit of this
	 * count.
	 */
	private int shot2amount;
	private int thrusterRecharge;
	private int weaponRecharge;
	private boolean weaponCharge;
	private boolean thrusterCharge;
	private int shieldRecharge;
	private boolean tacticalDisplay;
	private StellarLocation location;
	private int score;
	private int ticks; 
	private boolean missile;
	public int extraMissile;
	int acquiredTargets;
	public int incidentTimer = 128;
	private Incident shieldsLow;
	private Incident enemiesLow;
	
	public Player(int x, int y, Model model, ArrayList<ArrayList<Atom>> t, boolean twoPlayer)
	{
		super(t);
		resetIncidentConditions();
		hasMissiles = false;
		extraMissile = 0;
		amountOfFuel = 350f;
		ticks = 0;
		current = 0;
		world = model;
		speed = 0.01f;
		xVector = 0;
		yVector = 0;
		targettingSpeed = 1;
		xsize = world.getXsize();
		ysize = world.getYsize();
		zoomlevel = world.getZoomLevel();
		xborder = xsize;
		yborder = ysize;
		shot2amount = 50;
		howManyHits = 0;
		howManyFired = 0;
		medals = new ArrayList<String>();
		newMedals = new ArrayList<String>();
		medalString = new String();
		tacticalDisplay = false;
		deadlyToPlayer = false;
		deadlyToEnemies = true;
		willBeDrawn = true;
		checkCollisions = true;
		isBullet = false;
		missile = false;
		middle = new Point(x,y);
		xx = x;
		yy = y;
		numberOfWarheads = 5000;
		if (!twoPlayer)
		{
			type = "Player1";
		}
		else
		{
			type = "Player2";
		}
		// Starts the frame clock so that the first Live call measures a short delta.
		lastTime = Sys.getTime();
		fire = true;
		batteries = 0;
		shields = 15;
		thrusterCharge = false;
		weaponCharge = false;
		down = false;
		up = false;
		right = false;
		left = false;
		state = "Playing";
		thrusterRecharge = 1;
		weaponRecharge = 1;
	}

	private void resetIncidentConditions()
	{
		shieldsLow = new Incident("Shields Low! ");
		enemiesLow = new Incident("Threat level Low ");
		incidents.add(shieldsLow);
		incidents.add(enemiesLow);
	}

	public float getAmountOfFuel()
	{
		return amountOfFuel;
	}

	public void setAmountOfFuel(float amountOfFuel)
	{
		this.amountOfFuel = amountOfFuel;
	}

	public void setRight()
	{
		right = true;
	}

	public boolean getTacticalDisplay()
	{
		return tacticalDisplay;
	}
	
	public void flipTacticalDisplay()
	{
		if (tacticalDisplay)
		{
			tacticalDisplay = false;
		}
		else
		{
			tacticalDisplay = true;
		}
	}
	
	/**
	 * Turning the display off releases every enemy's target lock. flipTacticalDisplay only toggles
	 * the flag and does not release locks.
	 */
	public void setTacticalDisplay(boolean td)
	{
		tacticalDisplay = td;
		if (!td)
		{
			for (Enemy e: world.getEnemies())
			{
				e.releaseTarget();
			}
		}
	}

	/**
	 * Moves each atom of the current frame by -1, 0 or +1 on each axis. While destroyed, Live
	 * returns before it updates lastTime, so delta keeps growing from the last full frame; after
	 * 5000 timer ticks the player dies and the game ends.
	 */
	private void disperseAtoms()
	{
		if (delta < 5000L)
		{
			Random r = new Random();
			for (Atom atom:rep[current])
			{
				if (r.nextBoolean())
				{
					atom.setX(atom.getX()+r.nextInt(2));
				}
				else
				{
					atom.setX(atom.getX()-r.nextInt(2));
				}
				if (r.nextBoolean())
				{
					atom.setY(atom.getY()+r.nextInt(2));
				}
				else
				{
					atom.setY(atom.getY()-r.nextInt(2));
				}
			}
		}
		else
		{
			alive = false;
			world.setState("Game Over");
		}
	}

	@Override
	public void Live()
	{
		if (!alive)
		{
			return;
		}
		delta = Sys.getTime()-lastTime;
		ticks += delta;
		// Shields at or below zero only flag the ship here. This method never sets the "Destroyed"
		// state that starts the dispersal.
		if (shields <= 0)
		{
			state = "About to be destroyed";
		}
		if (state == "Destroyed")
		{
			disperseAtoms();
			return;
		}
		// Locks at most numberOfWarheads/1000 + extraMissile eligible enemies: moving, shields at
		// most 4000 and not indestructable. Because the loop breaks at the first enemy still under
		// 100, only one unfinished lock advances per frame. For example, with 5000 warheads up to
		// 5 targets are counted, and they lock one after another.
		if (tacticalDisplay && hasMissiles)
		{
			acquiredTargets = 0;
			for (Enemy e: world.getEnemies())
			{
				if (acquiredTargets < numberOfWarheads/1000+extraMissile && e.state == "Moving" && e.shields <= 4000
						&& !e.indestructable)
				{
					e.beingTargeted(targettingSpeed);
					acquiredTargets++;
					if (e.getTargeted() < 100)
					{
						break;
					}
				}
			}
		}
		if (isHit)
		{
			isHit = false;
		}
		if (missile)
		{
			numberOfWarheads -= world.createMissile(this, numberOfWarheads/1000);
			missile = false;
		}
		// Each frame of thrust adds speed*2. The cap is checked before adding, so a vector can end
		// slightly past 10.
		if (left && xVector > -10.0f)
		{
			xVector -= speed*2;
		}
		if (right && xVector < 10.0f)
		{
			xVector += speed*2;
		}
		if (up && yVector > -10.0f)
		{
			yVector -= speed*2;
		}
		if (down && yVector < 10.0f)
		{
			yVector += speed*2;
		}
		// With no horizontal input, the vector decays toward zero by speed*zoomlevel per frame and
		// snaps to 0 once inside 0.02, so it settles instead of flipping sign. Vertical drift
		// below decays by plain speed.
		if (!left && !right)
		{
			if (xVector > 0)
			{
				xVector -= speed*zoomlevel;
				if (xVector < 0.02)
				{
					xVector = 0;
				}
			}
			if (xVector < 0)
			{
				xVector += speed*zoomlevel;
				if (xVector > -0.02)
				{
					xVector = 0;
				}
			}
		}
		if (!up && !down)
		{
			if (yVector > 0)
			{
				yVector -= speed;
				if (yVector < 0.02)
				{
					yVector = 0;
				}
			}
			if (yVector < 0)
			{
				yVector += speed;
				if (yVector > -0.02)
				{
					yVector = 0;
				}
			}
		}
		// Clearing the flags here means each set call lasts for one frame only.
		down = false;
		up = false;
		right = false;
		left = false;
		// Chargings runs first so that speed and shieldRecharge are current before batteries,
		// shields and movement use them.
		Chargings();
		chargeBattery();
		super.moveIt();
		// wrap around the edges of the play area
		if (middle.getX()>=xborder)
		{
			// xx and yy are shifted together with middle so that the two positions stay in step.
			middle.x -=xborder;
			xx -=xborder;
		}
		if (middle.getX()<=0)
		{
			middle.x += xborder;
			xx += xborder;
		}
		if (middle.getY()>=yborder)
		{
			middle.y -=yborder;
			yy -=yborder;
		}
		if (middle.getY()<=0)
		{
			middle.y += yborder;
			yy += yborder;
		}
		checkIncidents();
		lastTime = Sys.getTime();
	}
	
	/**
	 * While its condition holds, each incident timer halves toward 1 every frame; once the
	 * condition clears, it doubles back up to 128. Starting from 128, low shields give 1 after
	 * seven frames. Exactly 2000 shields, or exactly 5 enemies, leaves the timer unchanged.
	 */
	private void checkIncidents(){
		if (shields < 2000 && shieldsLow.incidentTimer > 1)
		{
			shieldsLow.incidentTimer /= 2;
		}
		else if (shields > 2000 && shieldsLow.incidentTimer < 128)
		{
			shieldsLow.incidentTimer *= 2;
		}
		if (world.getEnemies().size() < 5 && enemiesLow.incidentTimer > 1)
		{
			enemiesLow.incidentTimer /= 2;
		}
		else
		if (world.getEnemies().size() > 5  && enemiesLow.incidentTimer < 128)
		{
			enemiesLow.incidentTimer *= 2;
		}
	}

	public int getShieldRecharge()
	{
		return shieldRecharge;
	}
	
	@Override
	public double getSpeed()
	{
		return speed;
	}
	
	public void upgradeComponent(String comp, int value)
	{
		
	}

	public void setShoot()
	{
		shot = true;
	}

	public int getWeaponRecharge()
	{
		return weaponRecharge;
	}

	public int thrusterRecharge()
	{
		return thrusterRecharge;
	}

	public void addShot2Amount()
	{
		shot2amount++;
	}

	/**
	 * Batteries fill by weaponRecharge while at or below 30, and a shot needs more than 30. From
	 * empty, a level 1 weapon therefore needs 31 frames of charge and a level 3 weapon needs 11
	 * (0, 3, ..., 30, 33).
	 */
	public void chargeBattery()
	{
		if (hasMissiles)
		{
			numberOfWarheads++;
		}
		if (batteries <= 30)
		{
			batteries += weaponRecharge;
		}
		if (shot && batteries > 30)
		{
			batteries = 0;
			world.addBullet(1, this);
			howManyFired++;
		}
		// Checked after the primary shot, which empties the battery, so a primary shot and a
		// powershot never fire in the same frame; the primary wins.
		if (shot2 && shot2amount>0 && batteries > 30)
		{
			shot2amount--;
			batteries = 0;
			world.addBullet(2, this);
		}
		if (shot)
		{
			shot = false;
		}
		if (shot2)
		{
			shot2 = false;
		}
		// shieldRecharge ranges from +2 down to -2, so high power settings drain the shields. The
		// total is capped at 6000.
		shields += shieldRecharge;
		if (shields >6000)
		{
			shields=6000;
		}
		// Once shields are gone, the thrusters drop back to the lowest level.
		if (shields <=0)
		{
			thrusterRecharge = 1;
		}
	}

	public int getBatteries()
	{
		return batteries;
	}

	@Override
	public int getShields()
	{
		return shields;
	}

	public void emptyBatteries()
	{
		batteries = 0;
	}

	public void setUp()
	{
		up = true;
	}

	public void setShoot2()
	{
		shot2 = true;
	}

	public void setDown()
	{
		down = true;
	}

	public void setLeft()
	{
		left = true;
	}

	public int getShot2Amount()
	{
		return shot2amount;
	}

	/**
	 * Each adjust request steps its level 1→2→3→1. shieldRecharge gets what is left of 4:
	 * thrusters 2 and weapons 1 give +1, while both at 3 give -2. The thruster level also sets the
	 * speed used for thrust and drift.
	 */
	public void Chargings()
	{
		if (weaponCharge)
		{
			weaponRecharge++;
		}
		if (weaponRecharge>3)
		{
			weaponRecharge = 1;
		}
		if (thrusterCharge)
		{
			thrusterRecharge++;
		}
		if (thrusterRecharge>3)
		{
			thrusterRecharge = 1;
		}
		shieldRecharge = 4-(thrusterRecharge+weaponRecharge);
		thrusterCharge = false;
		weaponCharge = false;
		if (thrusterRecharge == 1)
		{
			speed = 0.006f;
		}
		if (thrusterRecharge == 2)
		{
			speed = 0.014f;
		}
		if (thrusterRecharge == 3)
		{
			speed = 0.03f;
		}
	}

	public void adjustWeaponCharge()
	{
		weaponCharge = true;
	}

	public void adjustThrusterCharge()
	{
		thrusterCharge = true;
	}

	public int getThrusterRecharge()
	{
		return thrusterRecharge;
	}

	public int getScore()
	{
		return score;
	}

	public void AddScore(int points)
	{
		score += points;
	}

	/**
	 * Compares with ==, so it counts only entries that are the same String object as m, as with
	 * the literals passed from this class.
	 */
	public int howManyMedals(String m)
	{
		int palautus = 0;
		for (String s:medals)
		{
			if (s == m)
			{
			palautus++;
			}
		}
		return palautus;
	}
	
	/**
	 * Accuracy is hits over shots since the last check: 9 of 10 gives 0.9 and earns Awesome
	 * Accuracy, and more hits than shots earns Impossible Accuracy. Zero shots earns nothing. In
	 * Game or twoPlayer mode the counters reset after each check.
	 */
	public void checkForMedals(String mode)
	{
		newMedals.clear();
		if (mode == "Game" || mode == "twoPlayer")
		{
			if (howManyFired >0)
			{
				if ((float)howManyHits/howManyFired >= 0.9f && (float)howManyHits/howManyFired <= 1.0f)
				{
					this.AddMedal("Awesome Accuracy!");
				}
				if ((float)howManyHits/howManyFired > 1.0f)
				{
					this.AddMedal("Impossible Accuracy!");
				}
			}
			// Exactly five Awesome medals are traded for one Consistent medal. The remove in the
			// loop condition and the one in the body each take a copy, until none are left.
			if (howManyMedals("Awesome Accuracy!") == 5)
			{
				while(medals.remove("Awesome Accuracy!"))
				{
				medals.remove("Awesome Accuracy!");
				}
				while(newMedals.remove("Awesome Accuracy!"))
				{
				newMedals.remove("Awesome Accuracy!");
				}
				this.AddMedal("Consistent Awesome Accuracy!");
			}
			// Rebuilt from the whole tally, one symbol per medal.
			this.medalString = new String();
			for (String s:medals)
			{
				if (s == "Awesome Accuracy!")
				{
					medalString += "!";
				}
				if (s == "Bonus Clearance")
				{
					medalString += "#";
				}
				if (s =="Impossible Accuracy!")
				{
					medalString += "$";
				}
				if (s == "Consistent Awesome Accuracy!")
				{
					medalString += "+!";
				}
			}
			howManyHits = 0;
			howManyFired = 0;
		}
		// Special mode awards the current location's name, so setLocation must have been called
		// first.
		if (mode == "Special")
		{
			this.AddMedal(location.getNimi());
		}
	}

	/**
	 * A repeat is inserted just before the first matching entry so that equal medals stay
	 * adjacent, which getMedalsDigest depends on. A new medal goes to the end.
	 */
	private void AddMedal(String medal)
	{
		newMedals.add(medal);
		if (!medals.isEmpty())
		{
			for (int k = 0; k < medals.size(); k++)
			{
				if (medals.get(k) == medal)
				{
					medals.add(k, medal);
					return;
				}
			}
		}
		medals.add(medal);
	}
	
	public ArrayList<String> getMedals()
	{
		return medals;
	}
	
	public String getMedalString()
	{
		return medalString;
	}
	
	/**
	 * Groups runs of adjacent equal medals: [A, A, B] gives "A * 2" and "B". Each change of value
	 * emits the finished run and restarts the count at 1.
	 */
	public ArrayList<String> getMedalsDigest()
	{
		ArrayList<String> palautus = new ArrayList<String>();
		String pal = new String();
		int k = 0;
		if (medals.size() > 0)
		{
			String medal = medals.get(0);
			for (String s:medals)
			{
				if (s == medal)
				{
					k++;
				}
				if (s != medal)
				{
					pal = medal;
					if (k>1)
					{
						pal = medal+" * "+k;
					}
					palautus.add(pal);
					k = 1;
					medal = s;
				}
			}
			if (k>1)
			{
				pal = medal+" * "+k;
			}
			else
			{
				pal = medal;
			}
			palautus.add(pal);
			return palautus;
		}
		return palautus;
	}
	
	public int getNumberOfWarheads()
	{
		return numberOfWarheads;
	}
	
	public ArrayList<String> getNewMedals()
	{
		return newMedals;
	}
	
	public void setShootMissile()
	{
		if (hasMissiles)
		{
			missile = true;
		}
	}
	
	public String getComponentMake(int i)
	{
		if (i == 1)
		{
			return "Reynham Industries Thrusters markII";
		}
		if (i == 2)
		{
			return "Weyland Inc. Twin Cannons";
		}
		if (i == 3)
		{
			return "Acme All Power Generator";
		}
		if (i == 4)
		{
			return "Punk Buster Howitzer";
		}
		return "No component";
	}
	
	/**
	 * Any type other than "Player1" reports 2.
	 */
	public int getPlayerInt()
	{
		if (type == "Player1")
		{
			return 1;
		}
		else return 2;
	}
	
	public int getTargettingSpeed()
	{
		return targettingSpeed;
	}

	public void setTargettingSpeed(int targettingSpeed)
	{
		this.targettingSpeed = targettingSpeed;
	}
	
	public StellarLocation getLocation()
	{
		return location;
	}

	public void setLocation(StellarLocation location)
	{
		this.location = location;
	}
	
	/**
	 * Integer division maps the 6000 maximum to 100.
	 */
	public String getShieldsInText()
	{
		String palautus = "Shld: "+shields/60;
		return palautus;
	}

	public String getShot2AmountInText()
	{
		if (shot2amount >1000)
		{
			return "Powershots: >1k";
		}
		String palautus = "Powershots :"+shot2amount;
		return palautus;
	}

	/**
	 * Returns null for any level outside 1 to 3.
	 */
	public String getWeaponRechargeInText()
	{
		if (weaponRecharge == 1)
		{
			return "Wpn: Low";
		}
		if (weaponRecharge == 2)
		{
			return "Wpn: Med";
		}
		if (weaponRecharge == 3)
		{
			return "Wpn: High";
		}
		return null;
	}

	public String getThrusterRechargeInText()
	{
		if (thrusterRecharge == 1)
		{
			return "Spd: Low";
		}
		if (thrusterRecharge == 2)
		{
			return "Spd: Med";
		}
		if (thrusterRecharge == 3)
		{
			return "Spd: High";
		}
		return null;
	}
	
	public String getNumberOfWarheadsinText()
	{
		if (hasMissiles){return "Msl: "+numberOfWarheads/1000;}
		else return "";
	}
	
	public ArrayList<Incident> getIncidents()
	{
		return incidents;
	}
}
