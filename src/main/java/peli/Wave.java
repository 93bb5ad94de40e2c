/*
 * Spawns enemy formations for each level and builds the scripted order lists that enemies follow.
 * The formation constructor stores parallel arrays: enemyTypes lists the leader type first and the
 * follower types after it. xDif and yDif give each follower's offset from the unit before it, so
 * they need at least enemyTypes.length - 1 entries. populateEnemies and getEnemies place a leader
 * at a random x with y -200, add followers by those offsets, and pass getCopyOfEnemy a fourth
 * argument that grows by 500 per formation. populateBrains separately maps a pattern number to a
 * Brain of Idea orders.
 */
package peli;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Random;

public class Wave {
	protected ArrayList<Enemy> enemies;
	protected ArrayList<Enemy> enemyReps;
	protected ArrayList<String> enemyNames;
	protected int level;
	protected Model world;
	protected int type;
	int xborder;
	int yborder;
	protected Random r;
	protected int timeBetween;
	protected int[] enemyTypes;
	protected int[]xDif;
	protected int[]yDif;
	protected int minLevel;
	protected int maxLevel;
	protected int initialAmount;
	protected float increaseAmount;
	protected int skipLevelsDivisable;

	/**
	 * Sets no formation arrays. populateEnemies and getEnemies index those arrays, so they need
	 * the other constructor.
	 */
	Wave(Model model, int type)
	{
		r = new Random();
		world = model;
		this.type = type;
		enemies = new ArrayList<Enemy>();
		xborder = world.getXsize();
		yborder = world.getYsize();
		level = 1;
	}

	Wave(int[] enemyTypes, int[] xDiff, int [] yDiff, int minlevel, int maxlevel, int initialamount, float addamount, int skipLevelsDivisable, Model m)
	{

		enemies = new ArrayList<Enemy>();
		this.enemyTypes = enemyTypes;
		this.xDif = xDiff;
		this.yDif = yDiff;
		this.minLevel = minlevel;
		this.maxLevel = maxlevel;
		this.initialAmount = initialamount;
		this.increaseAmount = addamount;
		this.skipLevelsDivisable = skipLevelsDivisable;
		world = m;
		xborder = world.getXsize();
		yborder = world.getYsize();
		r = new Random();
	}

	/**
	 * Every brain starts with a Random order and a move of (0,100). Each listed type clears these
	 * and adds its own orders, while any other type, such as 1 or 9, keeps the default. xRelCoord
	 * and yRelCoord are 1% of the play area, so an 800-wide area gives horizontal steps of 8.
	 */
	public Brain populateBrains(int type)
	{
		int xRelCoord = xborder/100;
		int yRelCoord = yborder/100;
		Brain palautus = new Brain();
		palautus.addOrder(new Idea("Random",null));
		palautus.addOrder(new Idea("First move", new Point(0,100)));
		// Steps speed down from 0.4 to 0 with shrinking moves, shoots, waits 2000, then mirrors
		// the steps back up to 0.5.
		if (type == 2)
		{
			palautus.orders.clear();
			palautus.addOrder(new Idea("Change speed",new Float(0.4)));
			palautus.addOrder(new Idea("First move", new Point(0,50)));
			palautus.addOrder(new Idea("Change speed",new Float(0.3)));
			palautus.addOrder(new Idea("First move", new Point(0,30)));
			palautus.addOrder(new Idea("Change speed",new Float(0.2)));
			palautus.addOrder(new Idea("First move", new Point(0,15)));
			palautus.addOrder(new Idea("Change speed",new Float(0.1)));
			palautus.addOrder(new Idea("First move",new Point(0,5)));
			palautus.addOrder(new Idea("Change speed",new Float(0.0f)));
			palautus.addOrder(new Idea("Shoot", null));
			palautus.addOrder(new Idea("Wait",new Integer(2000)));
			palautus.addOrder(new Idea("Change speed",new Float(0.1)));
			palautus.addOrder(new Idea("First move",new Point(0,5)));
			palautus.addOrder(new Idea("Change speed",new Float(0.2)));
			palautus.addOrder(new Idea("First move", new Point(0,15)));
			palautus.addOrder(new Idea("Change speed",new Float(0.3)));
			palautus.addOrder(new Idea("First move", new Point(0,30)));
			palautus.addOrder(new Idea("Change speed",new Float(0.4)));
			palautus.addOrder(new Idea("First move", new Point(0,50)));
			palautus.addOrder(new Idea("Change speed",new Float(0.5f)));
		}
		// Moves are sized in percent of the area, so this path keeps its shape at any screen size.
		if (type == 3)
		{
			palautus.orders.clear();
			palautus.addOrder(new Idea("First move", new Point(0,(yRelCoord*10))));
			palautus.addOrder(new Idea("First move", new Point((xRelCoord*1),(yRelCoord*4))));
			palautus.addOrder(new Idea("First move", new Point((xRelCoord*1),(yRelCoord*3))));
			palautus.addOrder(new Idea("First move", new Point((xRelCoord*2),(yRelCoord*2))));
			palautus.addOrder(new Idea("First move", new Point((xRelCoord*3),(yRelCoord))));
			palautus.addOrder(new Idea("First move", new Point((xRelCoord*3),(yRelCoord))));
			palautus.addOrder(new Idea("First move", new Point((xRelCoord*3),(-yRelCoord))));
			palautus.addOrder(new Idea("First move", new Point((xRelCoord*2),(-yRelCoord*2))));
			palautus.addOrder(new Idea("First move", new Point((xRelCoord),(-yRelCoord*3))));
			palautus.addOrder(new Idea("First move", new Point((0),(-yRelCoord*3))));
			palautus.addOrder(new Idea("First move", new Point((-xRelCoord),(-yRelCoord*3))));
			palautus.addOrder(new Idea("First move", new Point((-xRelCoord*2),(-yRelCoord*2))));
			palautus.addOrder(new Idea("First move", new Point((-xRelCoord*3),(-yRelCoord))));
			palautus.addOrder(new Idea("First move", new Point((-xRelCoord*3),(0))));
			palautus.addOrder(new Idea("First move", new Point((-xRelCoord*3),(yRelCoord))));
			palautus.addOrder(new Idea("First move", new Point((-xRelCoord*2),(yRelCoord*2))));
			palautus.addOrder(new Idea("First move", new Point((-xRelCoord),(yRelCoord*3))));
			palautus.addOrder(new Idea("First move", new Point((-xRelCoord),(yRelCoord*3))));
			palautus.addOrder(new Idea("First move", new Point((0),(yRelCoord*3))));
		}

		if (type == 4)
		{
			palautus.orders.clear();
			palautus.addOrder(new Idea("Random",null));
			palautus.addOrder(new Idea("First move", new Point(5,100)));
			palautus.addOrder(new Idea("First move", new Point(5,100)));
			palautus.addOrder(new Idea("First move", new Point(-5,100)));
			palautus.addOrder(new Idea("First move", new Point(-5,100)));
		}
		if (type == 5)
		{
			palautus.orders.clear();
			palautus.addOrder(new Idea("First move", new Point(-10,50)));
			palautus.addOrder(new Idea("First move", new Point(10,50)));
		}
		if (type == 6)
		{
			palautus.orders.clear();
			palautus.addOrder(new Idea("First move", new Point(0,100)));
			palautus.addOrder(new Idea("First move", new Point(100,0)));
		}
		if (type ==7)
		{
			palautus.orders.clear();
			palautus.addOrder(new Idea("Random",null));
			palautus.addOrder(new Idea("First move", new Point(-(xRelCoord),0)));
			palautus.addOrder(new Idea("First move", new Point((xRelCoord),0)));
			palautus.addOrder(new Idea("First move", new Point(0,(-yRelCoord))));
			palautus.addOrder(new Idea("First move", new Point(0,(yRelCoord*2))));
		}
		if (type == 8)
		{
			palautus.orders.clear();
			palautus.addOrder(new Idea("Follow player", null));
		}
		// Has no movement orders: fades in, waits, fades out, then escapes.
		if (type == 10)
		{
			palautus.orders.clear();
			palautus.addOrder(new Idea("Fade in", new Integer(3000)));
			palautus.addOrder(new Idea("Wait", new Integer(5000)));
			palautus.addOrder(new Idea("Fade out", new Integer(3000)));
			palautus.addOrder(new Idea("Escape", null));
		}
		return palautus;
	}

	/**
	 * t counts units, not formations. Each pass adds a leader and, if the count is not yet
	 * reached, one set of followers, raising k by two. For t = 3 this gives a full formation with
	 * value 0 and a lone leader with 1000. Leader x lies in 20 to 179 whatever the screen width,
	 * and t of 0 or less gives an empty list.
	 */
	public ArrayList<Enemy> getEnemies(int t, int time)
	{
		ArrayList<Enemy> palautus = new ArrayList<Enemy>();
		int xpaikka;
		int ypaikka;
		int k =0;
		if (t >0)
		{
		while (k < t)
		{
			 xpaikka = r.nextInt(160)+20;
			 ypaikka = -200;
		
			palautus.add(world.getCopyOfEnemy(enemyTypes[0], xpaikka, ypaikka, k*500));
			k++;
			if (k < t)
			{
			for (int f=1; f<enemyTypes.length;f++)
			{
				xpaikka += xDif[f-1];
				ypaikka += yDif[f-1];
				palautus.add(world.getCopyOfEnemy(enemyTypes[f], xpaikka, ypaikka, (k-1)*500));
			}
			k++;
			}
		}
		return palautus;
		}
		return palautus;
	}

	/**
	 * Replaces the wave's enemies with enemyAmount formations. Since j runs while below the float,
	 * fractions round up: 2 + 0.5 × 3 = 3.5 gives 4. Outside minLevel to maxLevel - 1 the list
	 * stays empty, and maxLevel 0 means no upper limit.
	 */
	public void populateEnemies(int level)
	{
		this.level = level;
		enemies.clear();
		int xpaikka;
		int ypaikka;
		float enemyAmount = initialAmount + increaseAmount * level;
		if (level>=minLevel && (level<maxLevel|| maxLevel ==0))
		{
			for (int j = 0; j < enemyAmount; j++)
			{
			// Gives x in 10 to xborder - 11. nextInt needs a positive bound, so xborder must
			// exceed 20.
			xpaikka = r.nextInt(xborder - 20) + 10; 
			ypaikka = -200;
			
			enemies.add(world.getCopyOfEnemy(enemyTypes[0], xpaikka, ypaikka, 500*j));
			
			// the rest of the formation is placed relative to the leader
			for (int f=1; f<enemyTypes.length;f++)
			{
				// Offsets accumulate, so each follower is placed relative to the previous unit
				// rather than to the leader.
				xpaikka += xDif[f-1];
				ypaikka += yDif[f-1];
				enemies.add(world.getCopyOfEnemy(enemyTypes[f], xpaikka, ypaikka, j*500));
			}
			}
		}
	}
}
