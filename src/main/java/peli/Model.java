/*
 * Runs the game world: it loads enemy, wave, brain and player-shape definitions from a text assets
 * file into blueprints, then drives each tick of play. newGame must come before Live: it clears
 * the entity lists, builds a Level from the waves and creates the players and enemies for the
 * chosen mode. Each Live call checks collisions, cools residue, lets every entity act, merges
 * entities spawned during the tick, and moves the string state between Playing, Level end, Game
 * Over and the mode-specific over states. Entities created mid-tick (bullets, spawned enemies,
 * explosions, missiles) are queued in additions and joined to allEntities only after the entity
 * loop ends.
 */
package peli;

import java.awt.Point;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.Scanner;

import org.lwjgl.Sys;
import org.newdawn.slick.opengl.Texture;
import org.newdawn.slick.opengl.TextureLoader;
import org.newdawn.slick.util.Log;
import org.newdawn.slick.util.ResourceLoader;

public class Model {
	/**
	 * Player shape frames; acquireAssets creates four empty frames and each comma in a Player1
	 * text row moves parsing to the next frame.
	 */
	private ArrayList<ArrayList<Atom>> players;
	/**
	 * Frames of the enemy section being parsed; replaced by the PNG atoms and reset to one empty
	 * frame after each blueprint is built.
	 */
	private ArrayList<ArrayList<Atom>> enemy;
	
	/**
	 * One template Enemy per enemy section; getCopyOfEnemy clones these, and brain sections attach
	 * to the first template whose type matches.
	 */
	private ArrayList<Enemy> enemyBluePrints = new ArrayList<Enemy>();
	private ArrayList<Enemy> enemiesList = new ArrayList<Enemy>();
	/**
	 * Entities spawned while allEntities is being iterated; adding to allEntities directly inside
	 * that for-each loop would throw ConcurrentModificationException.
	 */
	private ArrayList<Entity> additions;
	private ArrayList<Wave> waves;
	ArrayList<Entity> allEntities;
	/**
	 * Atoms that lose 5 temperature per Live tick and are removed once their temperature reads 0.
	 */
	private ArrayList<Atom> residue;
	
	private Player player1, player2;
	/**
	 * Live ends the level when this reaches 0; it rises for every explosion and spawned enemy and
	 * falls when an Enemy or Havittaja entity is dropped or decreaseEnemyCount is called.
	 */
	private int numberOfEnemies, level;
	private String state;
	private Level taso;
	/**
	 * delta is measured in Sys.getTime units since lastTime; while playing lastTime is reset every
	 * tick, but during Level end it is not, so delta grows into the 6000 wait.
	 */
	private long lastTime, delta;
	long time;
	/**
	 * Set by processAssets when a section ends and consumed and reset by the acquireAssets loop,
	 * which builds the blueprint or wave from the values gathered.
	 */
	private boolean entityEnd = false;
	private boolean waveEnd = false;
	
	private String mode, creature;
	
	private Random rand = new Random();
	int rivi;
	
	private int  xsize, ysize, zoomlevel;
	
	private boolean pause;
	public boolean levelNotClear;
	private boolean hyperspaceWorking;
	private boolean firstWeaponWorking;
	private boolean secondWeaponWorking;
	private boolean missilesWorking;
	private boolean hyperspacePrimed;
	private boolean hyperspaceConfirmed;
	/**
	 * Counts Live ticks down from 500, both for the confirm window and for the wait before a
	 * confirmed jump ends the game.
	 */
	private int hyperspaceTimer;
	
	double laskuri = 0;
	long deltat = 0;
	
	
	
	
//	Stuff read from file
	
	private boolean waveBegin;
	/**
	 * Values of the wave section being parsed, passed to the Wave constructor in that order when
	 * Wave end is reached.
	 */
	private int waveMinLevel, waveInitialAmount, waveSkipLevelsDivisable, waveMaxLevel;
	private float waveIncreaseAmount;
	
	/**
	 * Explosion settings of the enemy section being parsed; each entity header resets them to
	 * defaults before the section may override them.
	 */
	private float explosionMD;
	private int explosionNumberOfLayers;
	private int explosionTemp;
	private int explosionMassMult;
	/**
	 * Largest pixel coordinates of the last PNG read, rounded up to even so the atoms can be
	 * centred on the origin.
	 */
	private int suurinX;
	private int suurinY;
	
	/**
	 * Offsets for a wave; one fewer entry is used than the number of enemies.
	 */
	private ArrayList<Integer> waveXDiff;
	private ArrayList<Integer> waveYDiff;
	private ArrayList<Integer> waveEnemies;
	/**
	 * Brain being filled by the orders of the current brain section.
	 */
	private Brain b;
	private int waveType;
	private boolean entityBegin;
	
	public boolean canHaveMissiles = true;
	
	private boolean brainBegin, brainEnd;
	private int brainType;
	private boolean noDefaultWave;
	
	
	/**
	 * Sizes are in game units, the window size divided by zoom: a 800 by 600 window at zoom 2
	 * gives a 400 by 300 field.
	 */
	Model(int x, int y, int zoom)
	{
		
		creature = new String();
		deltat = 0;
		additions = new ArrayList<Entity>();
		allEntities = new ArrayList<Entity>();
		residue = new ArrayList<Atom>();
		waveEnemies = new ArrayList<Integer>();
		
		xsize = x/zoom;
		ysize = y/zoom;
		zoomlevel = zoom;
		// Must run before checkNeedForDefaultWave, because acquireAssets creates the waves list
		// that the check reads and appends to.
		acquireAssets();
		checkNeedForDefaultWave();
		mode = new String();
		state = "Playing";
		lastTime = Sys.getTime();
	}
	
	/**
	 * Gathers the types of every blueprint not flagged noDefaultWave, drops each type already used
	 * by a loaded wave, and puts any left into one extra wave. Example: blueprint types 1, 2 and 3
	 * with one wave using type 2 give a default wave of types 1 and 3.
	 */
	public void checkNeedForDefaultWave()
	{
		//If any enemy doesn't have a wave, all in defaultlist
		ArrayList<Integer> enemiesWithWaves = new ArrayList<Integer>();
		
		for (int apu=0;apu<enemyBluePrints.size();apu++)
		{
			if (!enemyBluePrints.get(apu).noDefaultWave )
			{
				enemiesWithWaves.add(enemyBluePrints.get(apu).getIntType());
			}
		}
		
		enemiesWithWaves.trimToSize();
		
		//if enemies with waves still in the list, remove them
		
		for (Wave w : waves)
		{
			for (int t : w.enemyTypes)
			{
				// The cast makes this remove(Object), deleting the value t; without it remove(int)
				// would delete the element at index t.
				enemiesWithWaves.remove((Integer)t);
			}
		}
		
		//if list still has enemies, make a wave with them
		if (enemiesWithWaves.size() > 0)
		{
			int[] k = new int[enemiesWithWaves.size()];
			int[] xDif = new int[enemiesWithWaves.size()];
			int[] yDif = new int[enemiesWithWaves.size()];
			
			for (int apu=0;apu<enemiesWithWaves.size();apu++)
			{
				k[apu] = enemiesWithWaves.get(apu);
			}
			
			// Offsets are all zero; by the argument order used in acquireAssets this is minLevel
			// 1, maxLevel 0, initialAmount 6, increaseAmount 1.0 and skipLevelsDivisable 5.
			Wave defaultWave = new Wave(k, xDif, yDif, 1, 0, 6, 1.0f, 5, this);
			
			waves.add(defaultWave);
		}
	}
	
	public ArrayList<Enemy> getEnemies()
	{
		return enemiesList;
	}
	
	public ArrayList<Atom> getResidue()
	{
		return residue;
	}
	
	public int getLevel()
	{
		return level;
	}
	
	/**
	 * Any number other than 1 returns player2.
	 */
	public Player getPlayer(int p)
	{
		if (p == 1)
		{
			return player1;
		}
		else
		{
			return player2;
		}
	}
	
	public int getNumberOfEnemies()
	{
		return numberOfEnemies;
	}
	
	/**
	 * Flips the flag and forwards the toggle to every entity, so each entity's own pause stays in
	 * step with the model.
	 */
	public void togglePause()
	{
		if (pause)
		{
			pause = false;
		}
		else
		{
			pause = true;
		}
		for (Entity e : allEntities)
		{
			e.togglePause();
		}
	}
	
	public ArrayList<Entity> getAll()
	{
		return allEntities;
	}
	
	public String getMode()
	{
		return mode;
	}
	
	public void addToResidue(Atom a)
	{
		residue.add(a);
	}
	
	/**
	 * Resets the hyperspace sequence and all entity lists, then sets up by mode: Game and
	 * twoPlayer make a player from the shape as loaded, ninjaMode one with material 6, twoPlayer
	 * adds a second with material 1. Special and Campaign take a fixed set of enemies from the
	 * Level and create no player here. Game, twoPlayer and ninjaMode then call prepareNewLevel,
	 * which raises level from 0 to 1.
	 */
	public void newGame(String mode, int amount)
	{
		hyperspaceConfirmed = false;	
		hyperspacePrimed = false;
		hyperspaceTimer = 500;
		this.mode = mode;
		pause = false;
		allEntities.clear();
		enemiesList.clear();
		additions.clear();
		level = 0;
		
		taso = new Level(waves);
		
		if (mode == "Game" || mode == "twoPlayer")
		{
			player1 = createNewPlayer(1);
		}
		if (mode == "Special")
		{
			enemiesList.addAll(taso.getSpecial(amount));
			allEntities.addAll(enemiesList);
			numberOfEnemies = enemiesList.size();
		}
		if (mode == "ninjaMode")
		{
			player1 = createNewPlayer(2);
		}
		if (mode == "twoPlayer")
		{
			player2 = createNewPlayer(0);
			
		}
		if (mode == "Campaign")
		{
			enemiesList.addAll(taso.getEnemiesAmount(amount));
			allEntities.addAll(enemiesList);
			
			numberOfEnemies = enemiesList.size();
		}
		if (mode == "Game" || mode == "twoPlayer" || mode == "ninjaMode")
		{
			prepareNewLevel();
		}
		
		state = "Playing";
		lastTime = Sys.getTime();

	}

	//TODO Research : object.clone / Cloning / shallow-copy
	public Enemy addMassToExplosion(Entity e)
	{
		Random r = new Random();
		int massMplr = e.boom.getMassMultiplier();
		Atom[][] al = new Atom[1][(e.getRep()).length*massMplr];
		int laskuri = 0;
		
		for (int j=0;j<massMplr;j++)
		{
			for (Atom a : e.rep[e.current])
			{
				al[0][laskuri] = new Atom(a.x_coord+r.nextFloat(), a.y_coord+r.nextFloat(), a.material,a.xVector,a.yVector, a.temperature);
				if (r.nextInt(1000) > 800)
				{
					al[0][laskuri].sparkle = true;
				}
				laskuri++;
			}
		}
		

		// The new Enemy starts Destroyed and exploding, inherits the dying entity's delta and has
		// collisions off, so it only shows the debris.
		Enemy addition = new Enemy(e.middle.x, e.middle.y, 0, null, this, 33, al, e.boom, true);
		
		addition.setState("Destroyed");
		addition.Explode();
		addition.delta = e.delta;
		addition.checkCollisions = false;

		return addition;
		
	}
	
	public void decreaseEnemyCount()
	{
		numberOfEnemies--;
	}
	
	public void setPlayer(int p, Player pl)
	{
		if (p == 1)
		{
			player1 = pl;
		}
		else
		{
			player2 = pl;
		}
	}
	
	//TODO Eliminating numberOfEnemies, and calculating them each round
	public void Live()
	{
		
		if (pause)
		{
			return;
		}
		// Computed after the pause check, so a paused tick leaves lastTime untouched.
		delta = Sys.getTime() - lastTime;
			
		if (state == "Playing")
		{
			
			// Tarkistaa kaikki mahdolliset törmäykset
			
			checkAllCollisions();
			
			
			// Laskee residuen elinkaarta
			for (int p=0;p<residue.size();p++)
			{
				if (residue.get(p).temperature == 0) 
				{
					residue.remove(p);
					p--;
				}
				else
				{
					residue.get(p).temperature -= 5;
				}
			}
			
			//Kutsuu kaikkien elävien entityjen Live()
			for (Entity b : allEntities) 
			{

				b.Live();					
				
				// Turning the entity to Destroyed here makes the explosion happen only once per
				// entity; the queued explosion is counted as an enemy.
				if (b.state == "About to be destroyed")
				{
					additions.add(addMassToExplosion(b));
					numberOfEnemies++;
					b.setState("Destroyed");
				}
				
			}

			if (additions.size() > 0)
			{
				// Queued entities go to the front of allEntities once the iteration is over.
				allEntities.addAll(0,additions);
				additions.clear();
			}
			lastTime = Sys.getTime();
		}
		
		//Jos hyperspacePrimed, mutta ei confirmed, peruuntuu ajastimen loputtua
		if (hyperspacePrimed && !hyperspaceConfirmed)
		{
			hyperspaceTimer--;
			if (hyperspaceTimer < 0)
			{
				hyperspaceTimer = 500;
				hyperspacePrimed = false;
			}
		
		}
		
		//Koko pelin loppuminen, aikataulu
		if (hyperspaceConfirmed)
		{
			hyperspaceTimer--;
			if (hyperspaceTimer < 0)
			{
				hyperspaceTimer = 500;
				state = "Game Over";
			}
		}
		
		
		//Voittaa pelin, ei ainoa tapa
		if (numberOfEnemies == 0 && state == "Playing")
		{
			state = "Level end";
			
			checkMedalsAndUpgrades();
			
			lastTime = Sys.getTime();
		}
		
		
		// After 6000 time units Special and Campaign finish, other modes load the next level;
		// until then only the players keep moving.
		if (state == "Level end")
		{
			if (delta > 6000)
			{
				if (mode == "Special")
				{
					state = "Special Over";
				}
				else if (mode == "Campaign")
				{	
					state = "Campaign Over";
				}
				else
				{
					prepareNewLevel();
				}
			}
			else
			{
				
				player1.Live();
				if (mode == "twoPlayer")
				{

					player2.Live();

				}
			}
		}
	
		// Special and Campaign are mapped to their over states first, but without a confirmed jump
		// a living player still puts the state back to Playing, overriding that mapping.
		if (state == "Game Over")
		{
			if (mode == "Special")
			{
				state = "Special Over";
			}
			if (mode == "Campaign")
			{
				state = "Campaign Over";
			}
			
			if (hyperspaceConfirmed)
			{
				return;
			}
			
			
			if (player1.alive)
			{
				state = "Playing";
			}
			if (mode == "twoPlayer" && player2.alive) 
			{
				state = "Playing";
			}
		}
		
	}

	
	//TODO Temporary solution, as not all enemies exist at all times. Still more sound deciding
	public int countEnemies()
	{
		int palautus = 0;
		for (Enemy e : enemiesList)
		{
			if (e.indestructable)
			{
				
			}
			 else
			 {
				 palautus++;
			 }
		}
		
		return palautus;
	}
	
	/**
	 * Increments level before asking the Level for its enemies; players, bullets and other
	 * entities already in allEntities stay.
	 */
	private void prepareNewLevel()
	{
		levelNotClear = false;
		state = "Playing";
		level++;
		
		enemiesList.clear();
		enemiesList.addAll(taso.getEnemies(level));
		//TODO Temporary solution, as not all enemies exist at all times. Still more sound deciding
		numberOfEnemies = countEnemies();
		
		allEntities.addAll(enemiesList);
		lastTime = Sys.getTime();	
	}
	
	private void checkMedalsAndUpgrades()
	{
		player1.checkForMedals(mode);
		if (mode == "twoPlayer")
		{
			player2.checkForMedals(mode);
		}
		
		// Missiles are granted only while canHaveMissiles holds and player1 holds the accuracy
		// medal.
		if (player1.getMedals().contains("Consistent Awesome Accuracy!") && canHaveMissiles)
		{
			player1.hasMissiles = true;
		}
	}
	
	public void startPlay()
	{
		level = 1;
		state = "Playing";
	}
	
	public String getState()
	{
		return state;
	}
	
	//TODO Add some sounds
	public void setState(String s)
	{
		state = s;
	}
	
	/**
	 * Spawns by kind t: 1 and 6 fire bullets at the target point, 2 a laser tied to its
	 * originator, 3 an enemy of type 8 at the originator's middle with timer 0, 4 and 7 an enemy
	 * of type 7 five units lower in y with timer 500; other values do nothing. Spawned enemies
	 * raise numberOfEnemies.
	 */
	public void addEnemyBullet(int x, int y, int t, Entity orig)
	{
		Point m;
		if (mode == "ninjaMode")
		{
			// In ninjaMode the aim point is a random spot from 10 below to 9 above the spawn point
			// on each axis.
			m = new Point(rand.nextInt(20)-10+x,rand.nextInt(20)-10+y);
		}
		else
		{
			m = choosePlayer().middle;
		}
		if (t==1)
		{
			Bullet eb = new Bullet(x,y,"Enemy Bullet2",m, xsize, ysize);
		
			additions.add(eb);
		}
		
		if (t==3)
		{
			additions.add(getCopyOfEnemy(8,orig.middle.x,orig.middle.y,0));
			numberOfEnemies++;
		}
		
		if (t==6)
		{
			Bullet eb = new Bullet(x,y,"Enemy Bullet3",m, xsize, ysize);
		
			additions.add(eb);
		}
		
		if (t==4 || t==7)
		{
			additions.add(getCopyOfEnemy(7,x,y+5,500));
			numberOfEnemies++;
		}
		
		if (t==2)
		{
			Bullet eb = new Bullet(x,y,"Enemy Laser",new Point(),xsize,ysize);
			eb.originator = orig;
			additions.add(eb);
		}
		
	}
	
	// Satunnaisesti valitsee jota pelaajaa koodi koettelee, heittää kolikkoa
	private Player choosePlayer()
	{
		if (player2 != null && ((delta%2) == 0))
		{
			if (player2.alive)
			{
				return player2;
			}
		}
		return player1;
	}
	
	/**
	 * Shot kind 1 or 2 gives Bullet1 or Bullet2 for Player1 and Bullet3 or Bullet4 for any other
	 * type, aimed straight up to y 0 at the player's x.
	 */
	public void addBullet(int b, Player p)
	{
		if (b==1)
		{
			Bullet bullet;
			if (p.type == "Player1")
			{
				 bullet = new Bullet(p.middle.x,p.middle.y,"Bullet1",new Point(p.middle.x,0), xsize, ysize);
			}
			else
			{
				bullet = new Bullet(p.middle.x,p.middle.y,"Bullet3",new Point(p.middle.x,0), xsize, ysize);
			}
			additions.add(bullet);
		}
		if (b==2)
		{
			Bullet bullet;
			if (p.type == "Player1")
			{
				bullet = new Bullet(p.middle.x,p.middle.y,"Bullet2",new Point(p.middle.x,0), xsize, ysize);
			}
			else
			{
				bullet = new Bullet(p.middle.x,p.middle.y,"Bullet4",new Point(p.middle.x,0), xsize, ysize);
			}
			additions.add(bullet);
		}
	}
	
	//TODO Check performance for last !checkcollision, last possible optimization. Or realise these wouldn't help.
	public void checkAllCollisions()
	{
		
		for (int k=0;k<allEntities.size();k++)
		{
			Entity e = allEntities.get(k);
			
			if (e.isAlive() || e.type == "Player1" || e.type == "Player2")
			{
				// Tarkistetaan käytännössä jokaisen mahdollisen entiteetin muihin entiteetteihin kohdistuvan törmäyksen
				for (int j=k+1;j<allEntities.size();j++)
				{
					Entity ee = allEntities.get(j);

					if (allIsWell(e,ee))
					{
						//Tarkastetaan entiteetin edustementin jokainen atomi, eli piste, onko se osunut entiteeettiin ee
						for (Atom a : ee.getRep())
						{
							// Atoms of ee are tested only up to the first one with material 0.
							if (a.material == 0)
							{
								break;
							}
							else
							{
								if (e.didItHit(a.getX()+ee.middle.x,a.getY()+ee.middle.y))
								{
									
									// The break below ends the atom loop, so a pair registers at
									// most one hit per tick.
									e.youWereHit(ee, true);
									ee.youWereHit(e, false);
									
									// Antaa pisteitä riippuen minkä tyyppisen entiteetin tuhosta kyseessä
									
									if (e.shields <= 0 && ee.deadlyToEnemies && !e.isBullet)
									{
										if (ee.isBullet)
										{
											updatePoints(((Bullet)ee).player,((Enemy)e).points);
										}
										else
										{
											updatePoints(((Player)ee).getPlayerInt(),((Enemy)e).points);
										}
									}
									
									if (ee.shields <= 0 && e.deadlyToEnemies && !ee.isBullet)
									{
										if (e.isBullet)
										{
											updatePoints(((Bullet)e).player,((Enemy)ee).points);
										}
										else
										{
											updatePoints(((Player)e).getPlayerInt(),((Enemy)ee).points);
										}
									}
									//Tarkastaa onko kyseessä laukaus, ja lisää player.accuracy ja ammukset
									if (e.type == "Bullet1" || ee.type == "Bullet1")
									{
										player1.addShot2Amount();
										player1.howManyHits++;
									}
									

									if (e.type == "Bullet3" || ee.type == "Bullet3")
									{
										player2.addShot2Amount();
										player2.howManyHits++;
									}
									break;
								}
							}
							
						}	
					}
				}
			}
			
			//Post-processing, deletion of bullets, enemies, and residue.
			else
			{
				if (e.type == "Enemy" || e.type == "Havittaja")
				{
					numberOfEnemies--;
					enemiesList.remove(e);
				}
				// Missiles free their target so pickTarget can choose it again.
				if (e.type == "Missile1" || e.type == "Missile2")
				{
					removeTargetStatus(e);
				}
				allEntities.remove(e);
				k--;
			}
		}	
	}
	
	/**
	 * A pair is tested only when neither is Destroyed or Dormant, both have checkCollisions set,
	 * neither both deadly to enemies nor both deadly to the player, not an enemy bullet against a
	 * player bullet, and their middles lie within 30 units unless one is an Enemy Laser. Example:
	 * middles at (0,0) and (18,24) are exactly 30 apart and still tested.
	 */
	public boolean allIsWell(Entity e, Entity ee)
	{
		
		if (e.state != "Destroyed" && e.state != "Dormant")
		{
			if (ee.state != "Destroyed" && ee.state != "Dormant")
			{
				if (ee.middle.distance(e.middle) <= 30 || (e.type == "Enemy Laser" || ee.type == "Enemy Laser"))
				{
					
					if (ee.deadlyToEnemies && e.deadlyToEnemies)
					{
						return false;
					}
					
					if (ee.deadlyToPlayer && e.deadlyToPlayer)
					{
						return false;
					}
					
					if (ee.isBullet && ee.deadlyToPlayer && e.isBullet && e.deadlyToEnemies)
					{
						return false;
					}
					
					if (e.isBullet && e.deadlyToPlayer && ee.isBullet && ee.deadlyToEnemies)
					{
						return false;
					}
					
					
					if (e.checkCollisions && ee.checkCollisions )
					{
						return true;
					}
					else
					{
						return false;
					}
				}
			}
			
		}
		
		
		return false;
	}
	
	
	
	
	

	public int getXsize()
	{
		return xsize;
	}
	public int getYsize()
	{
		return ysize;
	}
	
	
	public int getZoomLevel()
	{
		return zoomlevel;
	}
	
	/**
	 * Only lines between Assets begin and Assets end are parsed; each such block must close with
	 * Assets end or nextLine throws. After each line the end flags are checked, turning the
	 * gathered values into a blueprint, a wave or a brain assignment.
	 */
	public void acquireAssets() {
		
		try (Scanner scanner = new Scanner(new FileReader("Assets/Official/assets"))) {
			
			rivi=0;
			
			noDefaultWave = false;
			
			waves = new ArrayList<Wave>();
			waveXDiff = new ArrayList<Integer>();
			waveYDiff = new ArrayList<Integer>();
			
			players = new ArrayList<ArrayList<Atom>>();
			
			players.add(new ArrayList<Atom>());
			players.add(new ArrayList<Atom>());
			players.add(new ArrayList<Atom>());
			players.add(new ArrayList<Atom>());
			

			enemy = new ArrayList<ArrayList<Atom>>();
			enemy.add(new ArrayList<Atom>());
			
			while(scanner.hasNextLine())
			{
				String line = scanner.nextLine();
				if (line.equals("Assets begin"))
				{
					line = scanner.nextLine();					
					while (!line.equals("Assets end"))
					{
						processAssets(line);
						line = scanner.nextLine();
						// The enemy type is the header text after "## Enemy ", so it must be an
						// integer; the blueprint uses frame 0 of the parsed shape.
						if (creature != "Player1" && entityEnd)
						{
							//neven tyypin ja -ominaisuuksien tallentaminen
					
							Atom[][] a = new Atom[1][enemy.get(0).size()];

							for (int p=0;p<enemy.get(0).size();p++)
							{
								a[0][p] = enemy.get(0).get(p);
							}
							
							Explosion expl = new Explosion(explosionMD, explosionNumberOfLayers, explosionTemp, explosionMassMult);
							
							Enemy e = new Enemy(0,0,0, new Brain(new Idea("First move", new Point(0,100))),this,Integer.parseInt(creature),a, expl, noDefaultWave);
							
							
							enemyBluePrints.add(e);
							
		
							entityEnd = false;
							enemy.clear();
							enemy.add(new ArrayList<Atom>());
						}
						
						if (waveEnd)
						{
							waveEnemies.trimToSize();
							
							int[] e = new int[waveEnemies.size()];
							// A wave needs at least one enemies line, since the offset arrays are
							// one shorter than the enemy list and take that many x and y offsets.
							int[] xDif = new int[waveEnemies.size()-1];
							int[] yDif = new int[waveEnemies.size()-1];

							
							for (int p=0;p<waveEnemies.size();p++)
							{
								e[p] = waveEnemies.get(p);
							}
							
							for (int p=0;p<waveEnemies.size()-1;p++)
							{
								xDif[p] = waveXDiff.get(p);
							}
							
							for (int p=0;p<waveEnemies.size()-1;p++)
							{
								yDif[p] = waveYDiff.get(p);
							}
							
							waves.add(new Wave(e, xDif, yDif, waveMinLevel,waveMaxLevel,waveInitialAmount,waveIncreaseAmount,waveSkipLevelsDivisable, this));
							waveEnd = false;
						}
						
						// The brain goes to the first blueprint of brainType, so a brain section
						// must come after the enemy section it belongs to.
						if (brainEnd)
						{
							for (Enemy e : enemyBluePrints)
							{
								if (e.getIntType() == brainType)
								{
									e.setBrain(b);
									break;
								}
							}
							brainEnd = false;
						}
					}
					rivi = 0;
				}				
			}		
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}	
		
		
	}
	/**
	 * Ignores its argument and returns a new empty Brain.
	 */
	private Brain getBrain(String creatureName)
	{
		
		
		return new Brain();
	}
	
	
	// TODO Engineering for continuous acquisition instead of current fixed
	// tries to bypass java for easier adjusting
	public void processAssets(String s)
	{	
		if (s.matches(""))
		{
			return;
		}
		if (s.matches("^## Enemy.*") || s.matches("^## Player1.*"))
		{
			entityBegin = true;
			explosionMD = 0.85f;
			explosionNumberOfLayers = 1;
			explosionTemp = 1;
			explosionMassMult = 3;
		
			// "## Player1" selects the player shape; for an enemy header such as "## Enemy 12"
			// substring(9) leaves "12".
			if (s.substring(3).matches("Player1"))
			{
				creature = "Player1";
			}
			else
			{
				
				creature = s.substring(9);
				rivi = 0;
			}
			return;
		}
		
		if (s.matches("^## Wave.*"))
		{
			waveXDiff.clear();
			waveYDiff.clear();
			waveEnemies.clear();
			waveBegin = true;
			waveType = Integer.parseInt(s.substring(8));
			return;
		}
		// Brain headers do not return; the header line itself falls through to the order checks.
		if (s.matches("^## Brain.*"))
		{
			b = new Brain();
			brainBegin = true;
		}
		
		if (s.matches("Brain end"))
		{
			brainEnd = true;
			brainBegin = false;
			return;
		}
		
		if (s.matches("end"))
		{
			entityEnd = true;
			entityBegin = false;
			return;
		}
		
		if (s.matches("Wave end"))
		{
			waveEnd = true;
			waveBegin = false;
			return;
		}
		
		
		
		if (brainBegin)
		{
			if (s.matches("enemy.*"))
			{
				brainType = Integer.parseInt(s.substring(7).trim());
			}
			
			
			if (s.matches("Random.*"))
			{
				b.addOrder(new Idea("Random",null));
			}
			if (s.matches("First move.*"))
			{
				// The text after index 11 is split on a comma into x and y, each trimmed, so
				// "First move: 10, 20" gives the point (10,20).
				String[] apu = s.substring(11).split(",");
				b.addOrder(new Idea("First move",new Point(Integer.parseInt(apu[0].trim()),Integer.parseInt(apu[1].trim()))));
			}
			if (s.matches("Change speed.*"))
			{
				b.addOrder(new Idea("Change speed",Float.parseFloat(s.substring(13).trim())));
			}
			if (s.matches("Shoot.*"))
			{
				b.addOrder(new Idea("Shoot",null));
			}
			if (s.matches("Follow player.*"))
			{
				b.addOrder(new Idea("Follow player",null));
			}
			if (s.matches("Fade in.*"))
			{
				b.addOrder(new Idea("Fade in",Integer.parseInt(s.substring(9))));
			}
			if (s.matches("Wait.*"))
			{
				b.addOrder(new Idea("Wait",Integer.parseInt(s.substring(6))));
			}
			if (s.matches("Fade out.*"))
			{
				b.addOrder(new Idea("Fade out",Integer.parseInt(s.substring(10))));
			}
			if (s.matches("Escape.*"))
			{
				b.addOrder(new Idea("Escape",null));
			}
			
		}
		
		if (waveBegin)
		{
			
			if (s.matches("enemies.*"))
			{
				waveEnemies.add(Integer.parseInt(s.substring(10)));
			}
			
			if (s.matches("x difference.*"))
			{
				waveXDiff.add(Integer.parseInt(s.substring(15).trim()));
			}
			
			if (s.matches("y difference.*"))
			{
				waveYDiff.add(Integer.parseInt(s.substring(15).trim()));
			}	

			if (s.matches("minLevel.*"))
			{
				waveMinLevel = Integer.parseInt(s.substring(11));
			}

			if (s.matches("maxLevel.*"))
			{
				waveMaxLevel = Integer.parseInt(s.substring(11));
			}
			
			if (s.matches("initialAmount.*"))
			{
				waveInitialAmount = Integer.parseInt(s.substring(16));
			}
			
			if (s.matches("increaseAmount.*"))
			{
				waveIncreaseAmount = Float.parseFloat(s.substring(17));
			}
			
			if (s.matches("skipLevelsDivisable.*"))
			{
				waveSkipLevelsDivisable = Integer.parseInt(s.substring(22));
			}
		}
		

		if (entityBegin)
		{
			// Any line ending in png loads that image, relative to the assets folder, as the
			// single frame of the enemy shape.
			if (s.matches(".*.png"))
			{
				enemy = acquirePNGAssets("Assets/Official/" + s);
			}
			
			if (s.matches("^massDampening.*"))
			{
				explosionMD = Float.parseFloat(s.substring(15));
			}
			
			if (s.matches("^number of layers.*"))
			{
				explosionNumberOfLayers = Integer.parseInt(s.substring(18).trim());
			}
			
			if (s.matches("^temperature.*"))
			{
				explosionTemp = Integer.parseInt(s.substring(13).trim());
			}
			
			if (s.matches("^mass multiplier.*"))
			{
				explosionMassMult = Integer.parseInt(s.substring(17).trim());
			}
			
			if (s.matches("^no default wave.*"))
			{
				noDefaultWave = true;
			}
			
			if (s.matches("end"))
			{
				entityEnd = true;
			}
			
			// In the Player1 section every other line is a text row whose characters are all
			// parsed as integer materials, so it may hold only digits and commas; a comma starts
			// the next frame, at most four in all. Example: for row "0110,0220" the comma sets
			// maxXsize to 5, and the digit at index 6 lands at x 6-5-3 = -2, the same column as
			// the digit at index 1 of frame 0.
			if (creature == "Player1")
			{
				int frame = 0;
				int maxXsize = 0;

				for (int k=0;k<s.length();k++)
				{	
					if (s.substring(k, k+1).matches(","))
					{
						frame++;
						k++;
						if (maxXsize == 0)
						{
							maxXsize = k;
						}
					}

					int p  = new Integer(s.substring(k, k+1));
					byte[] v= {(byte)127,(byte)255,(byte)167};

					if (p > 0)
					{
						if (creature.matches("Player1"))
						{
							players.get(frame).add(new Atom(k-(maxXsize*frame)-3,rivi-4,p,v));
						}
						else
						{
							enemy.get(frame).add(new Atom(k-(maxXsize*frame)-3,rivi-4,p));
						}
					}
				}
				rivi++;
				return;
			}
		}
		
	}

	/**
	 * Walks the texture bytes four per pixel, keeping pixels whose first byte is non-zero as atoms
	 * at 1-based x and 0-based y. On IOException the trace is printed and an empty list returned.
	 */
	private ArrayList<ArrayList<Atom>> acquirePNGAssets(String s)
	{
		
		ArrayList<ArrayList<Atom>>  palautus = new ArrayList<ArrayList<Atom>>();
		ArrayList<Atom> atoms = new ArrayList<Atom>();
		
	    try (InputStream in = ResourceLoader.getResourceAsStream(s))
	    {
	    	Log.setVerbose(false);
	    	Texture texture = TextureLoader.getTexture("PNG", in);

	    	byte[] b = texture.getTextureData();
	    	
	    	
	    	
	    	
	    	int x = 0;
	    	int y = 0;
	    	suurinX = 0;
	    	suurinY = 0;
	    	
	    	for (int p=0;p<b.length && y != texture.getImageHeight();p+=4)
	    	{
	    		
	    		if (x == texture.getImageWidth())
	    		{
	    			// The texture may be wider than the image; at each row end the padding is
	    			// skipped. Example: image width 30 in a 32-wide texture skips 8 bytes.
	    			p = p + (texture.getTextureWidth()-texture.getImageWidth())*4;
	    			x = 0;
	    			y++;
	    		}	
	    		x++;
	    		
	    		
	    		if (p >= b.length) break;
	    		
	    		
	    		
	    		if(b[p] != 0)
	    		{
	    			
	    			byte[] f = new byte[3];
	    			
	    			// Each colour byte is shifted by 128 with wrap-around, so -1 becomes 127 and 1
	    			// becomes -127.
	    			if (b[p] < 0)
	    			{
	    				f[0] = (byte)(b[p]+128);
	    			}
	    			else
					{
	    				f[0]= (byte)(b[p]-128);	
					}
	    			
	    			if (b[p+1] < 0)
	    			{
	    				f[1] = (byte)(b[p+1]+128);
	    			}
	    			else
					{
	    				f[1]= (byte)(b[p+1]-128);	
					}
	    			
	    			if (b[p+2] < 0)
	    			{
	    				f[2] = (byte)(b[p+2]+128);
	    			}
	    			else
					{
	    				f[2] = (byte)(b[p+2]-128);	
					}
	    			
	    					    			
	    			Atom a = new Atom(x,y,1,f);
	    			
	    			if (x>suurinX)
	    			{
	    				suurinX = x;
	    			}
	    			
	    			if (y>suurinY)
	    			{
	    				suurinY = y;
	    			}
	    			
	    			// Material defaults to 1; the byte patterns below pick another material, and a
	    			// later match overrides an earlier one.
	    			if (b[p] == -1)
	    			{
	    				a = new Atom(x,y,1,f);
	    			}
	    			
	    			if (b[p+1] == -55)
	    			{
	    				a = new Atom(x,y,2,f);
	    			}
	    			
	    			if (b[p] == -1 && b[p+1] == 127 && b[p+2] == 39)
	    			{
	    				a = new Atom(x,y,2,f);
	    			}
	    			
	    			
	    			if (b[p] == 99)
	    			{
	    				a = new Atom(x,y,3,f);
	    			}
	    			
	    			if ((b[p] == -19) && (b[p+1] == 28) && (b[p+2] == 36))
	    			{
	    				a = new Atom(x,y,5,f);
	    			}
	    			
	    			if ((b[p] == -61) && (b[p+1] == -61) && (b[p+2] == -61))
	    			{
	    				a = new Atom(x,y,7,f);
	    			}
	    			
	    			
	    			atoms.add(a);
	    		}
	    	}
	    	
	    	// Rounds both maxima up to the next even number above odd values, or two more for even
	    	// ones: 29 becomes 30, 30 becomes 32. Halving then centres the shape; x from 1 to 29
	    	// ends up from -14 to 14.
	    	if (suurinX%2 == 0)
	    	{
	    		suurinX += 2;
	    	}
	    	if (suurinY%2 == 0)
	    	{
	    		suurinY += 2;
	    	}
	    	if (suurinX%2 != 0)
	    	{
	    		suurinX += 1;
	    	}
	    	if (suurinY%2 != 0)
	    	{
	    		suurinY += 1;
	    	}
	    	

	    	for (Atom a : atoms)
	    	{
	    		a.x_coord -= (suurinX/2);
	    		a.y_coord -= (suurinY/2);
	    	}
	    
	    	
	    	palautus.add(atoms);
	    	return palautus;
	    	
	    } catch (IOException e) {
			e.printStackTrace();
	    }	

	    return palautus;
	
	}


	/**
	 * Copies every frame with coordinates truncated to int: mode 0 sets every material to 6, mode
	 * 2 to 1, mode 1 keeps it; any other mode yields empty frames.
	 */
	public ArrayList<ArrayList<Atom>> copyArrayList(ArrayList<ArrayList<Atom>> al, int mode)
	{
		ArrayList<ArrayList<Atom>> palautus = new ArrayList<ArrayList<Atom>>();
		for (ArrayList<Atom> a : al)
		{
			ArrayList<Atom> apu = new ArrayList<Atom>();
			for (Atom am: a)
			{
				if (mode == 0)
				{
					apu.add(new Atom((int)am.x_coord,(int)am.y_coord,6,am.color));	
				}
				if (mode == 2)
				{
					apu.add(new Atom((int)am.x_coord,(int)am.y_coord,1,am.color));
				}
				if (mode == 1)
				{
					apu.add(new Atom((int)am.x_coord,(int)am.y_coord,am.material,am.color));
				}
			}
			palautus.add(apu);
		}
		
		return palautus;
	}
	
	
	/**
	 * Any player number other than 1 credits player2.
	 */
	public void updatePoints(int player, int points)
	{
		if (player == 1)
		{
			player1.AddScore(points);
		}
		else
		{
			player2.AddScore(points);
		}
	}
	
//	Search for enemy which isn't targeted.
	
	public Entity pickTarget(Player p)
	{
	
		for (Enemy e : getEnemies())
		{
			if (e.state != "Destroyed" && e.getTargeted() == 100 && e.state != "Dormant")
			{
				e.beingTargeted(0);
				return e;
			}	
		}
		
		
		return null;
	}
	
//Create missile
	
	public int createMissile(Player player, int number)
	{
		for (int k=0;k<number;k++)
		{
			Entity e = pickTarget(player);
			if (e==null)
			{
				return k*1000;
			}
			additions.add(new Missile(player,e, this));
		}
		return number*1000;
	}
	
	/**
	 * The entity must be a Missile; only non-player targets are released.
	 */
	public void removeTargetStatus(Entity entity)
	{
		if (((Missile)entity).getTarget().type != "Player1" &&  ((Missile)entity).getTarget().type != "Player2")
		{
			((Enemy)((Missile)entity).getTarget()).releaseTarget();
		}
	}

	public Atom[] getEnemyRepresentation(int type)
	{
		for (Enemy e : enemyBluePrints)
		{
			if (e.typeMatches(type))
			{
				return e.getRep();
			}
		}
		
		return null;
	}

	
	/**
	 * Each atom is copied into a new array sized frames by length of frame 0, so later frames may
	 * not be longer than frame 0. The loop does not stop at a match, so the last matching
	 * blueprint wins; null if none matches.
	 */
	public Enemy getCopyOfEnemy(int t,int x,int y, int timer)
	{
		Enemy palautus = null;
		int currentIndex = 0;
		int currentArray = 0;

		for (Enemy e : enemyBluePrints)
		{
			if (e.typeMatches(t))
			{		
				currentIndex = 0;
				currentArray = 0;
				Atom[][] uusi = new Atom[e.rep.length][e.rep[0].length];

				for (Atom[] aa : e.rep)
				{
					for (Atom a : aa)
					{
						
						uusi[currentIndex][currentArray] = new Atom(a.x_coord,a.y_coord,a.material,a.getColor());
						currentArray++;
					}
					currentArray = 0;
					currentIndex++;
				}
				
				 palautus = new Enemy(x,y,timer,e.getBrain().copyMe(), this,t, uusi, e.boom, e.noDefaultWave);
				 palautus.speed = e.speed;
				 palautus.setPoints(e.getPoints());
				 palautus.shields = e.shields;
				 palautus.setDestinationToMiddle();
			}
		}

			return palautus;
	}


	/**
	 * Every player starts at (xsize/2-20, ysize-30), e.g. (180, 270) on a 400 by 300 field, and is
	 * added to allEntities at once.
	 */
	public Player createNewPlayer(int i) 
	{
		Player palautus;
		
		if (i == 1)
		{
			 palautus = new Player(xsize/2-20,ysize-30, this, copyArrayList(players, 1), false);
		}
		else
		{
			if (i == 2)
			{
				palautus = new Player(xsize/2-20,ysize-30, this, copyArrayList(players, 0), false);			
			}
			else
			{
				 palautus = new Player(xsize/2-20,ysize-30, this, copyArrayList(players, 2), true);
			}
		}
		allEntities.add(palautus);
		return palautus;
	}


	public int[] getTypesOfEnemies()
	{
		int[] palautus = new int[enemyBluePrints.size()];
		int p =0;
		for (Enemy e : enemyBluePrints)
		{
			palautus[p] = e.getTypeInt();
			p++;
		}
		
		return palautus;
		
	}
	public ArrayList<String> getLevelEndInText()
	{
		ArrayList<String> palautus = new ArrayList<String>();
		if (mode == "Game" || mode == "twoPlayer")
		{
			// Shown before prepareNewLevel raises level, hence level+1; ninjaMode and Campaign get
			// an empty list.
			palautus.add("Level "+(level+1));
			palautus.add("Get Ready!");
			palautus.addAll(getPlayer(1).getNewMedals());
		}
		
		if (mode == "Special")
		{
			palautus = player1.getLocation().getLocationEndText();
		}
		return palautus;
	}


	public ArrayList<String> infoText() 
	{
		ArrayList<String> palautus = new ArrayList<String>();
		if (pause)
		{
			palautus.add("Paused");
		}
		if (hyperspaceConfirmed)
		{
			palautus.add("Hyperspace jump confirmed,");
			palautus.add("please, stand by :");
			palautus.add(""+hyperspaceTimer);
		}
		
		if (hyperspacePrimed && !hyperspaceConfirmed)
		{
			palautus.add("Please confirm jump to hyperspace.");
		}
		
		
		return palautus;
	}


	/**
	 * The first call primes and a later call confirms; the primed test runs before priming, so one
	 * call cannot do both.
	 */
	public void setHyperSpace() 
	{
		if (hyperspacePrimed)
		{
			hyperspaceConfirmed = true;
		}
		if (!hyperspacePrimed)
		{
			hyperspacePrimed = true;
		}
	}

}
