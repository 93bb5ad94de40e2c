/*
 * Runs the game's window and main loop with LWJGL and Slick fonts. Each frame draws the screen
 * named by views (menus, help, hiscores, key options, campaign map or the arcade battle), advances
 * the Model or Universe, caps the rate at 60 fps and then reads keyboard and mouse. Buttons
 * (Boksi), value steppers (arvoBoksi) and key bindings (Optiot, Optio) are inner classes; their
 * viewOrigin decides on which screen they are drawn and can be clicked. Clicking a plain button
 * sets views to its destination and, for game screens, calls startNewGame. start() has to run
 * first, because it creates the display, the fonts, the Model and the Universe that the drawing
 * and input methods use.
 */
package peli;

import java.awt.Font;
import java.awt.Point;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.PixelFormat;
import org.lwjgl.util.glu.GLU;
import org.newdawn.slick.Color;
import org.newdawn.slick.TrueTypeFont;

import peli.Campaign.CampaignPlayer;
import peli.Campaign.Fleet;
import peli.Campaign.Planet;
import peli.Campaign.StellarLocation;
import peli.Campaign.Universe;

// View Class

public class View {

	/**
	 * Arcade simulation, created in start(); it is null before then, so startNewGame and the game
	 * views depend on start() having run.
	 */
	private Model world;

	/**
	 * The fonts are built in start(): font2 bold 12 for buttons and body text, font3 plain 40 for
	 * titles, font33 italic 30, font4 bold 20 and font5 plain 10 for small labels.
	 */
	private TrueTypeFont font2;
	private TrueTypeFont font3;
	private TrueTypeFont font33;
	private TrueTypeFont font4;
	private TrueTypeFont font5;
    /**
     * Second exit condition of the main loop, besides the window's close request; the loop stops
     * when it is true.
     */
    private boolean suljetaan;
	String views; // Viewworld mode

	/**
	 * Key character typed while an option is being rebound, drawn in place of the highlighted key
	 * box; null means nothing has been typed yet, and the options view then replaces it with a
	 * prompt.
	 */
	String option;

	private int xsize; // Viewworld horizontal size
	private int ysize;// Viewworld vertical size
	
	/**
	 * Scale factor from world coordinates to screen pixels; start() also uses it as the initial GL
	 * point size.
	 */
	private int zoomlevel;
	/**
	 * Hiscore table that the Hiscoretable view draws, that the game-over flow checks, and that
	 * checkHiScore serializes to disk when a score is added.
	 */
	private Hiscoretable taulu;
    /**
     * Kept at 15 characters or fewer while typing and filtered to letters; cleared once the score
     * is stored.
     */
    private String nimi; // For storing input
	
	/**
	 * Set by Enter during name entry and consumed by the Game Over view, which stores the score
	 * and resets it to false.
	 */
	boolean nameEntered;

	/**
	 * True while an option box waits for a new key; mouse hover tests on option boxes are skipped
	 * meanwhile, so the chosen box stays highlighted until Enter or Escape.
	 */
	boolean changingOption;

	/**
	 * Remembers that the left button was down in an earlier frame, so toggles and steppers act on
	 * release, once per click, rather than on every frame the button is held.
	 */
	boolean klicka;

	/**
	 * Campaign universe, created in start() around the same Model used for battles.
	 */
	private Universe maailma;
	private Planet current; // For displaying planet data
	/**
	 * Wraps back to 0 after the last planet.
	 */
	private int currentPlanet; // For selecting current planet on arraylist

	private Color tactDispl; //  Player1 tactical display Color
	private Color tactDispl2; //  Player2 tactical display Color
	
	/**
	 * Toggle buttons on the campaign map; their isOn flags are read every frame to decide which
	 * planet labels and point sizes are used.
	 */
	private Boksi switchshowPlanetNames;
	private Boksi switchshowPlanetProduction;
	private Boksi switchshowPlanetSize;
	private Boksi switchResources;


	/**
	 * Buttons of all screens in one list; drawStartUI and processMouse use only those whose
	 * viewOrigin equals views.
	 */
	private ArrayList <Boksi> boksit;
	/**
	 * Order matters: index 0 is neutral planets, 1 own planets, 2 the enemy count, and any later
	 * entries are per-enemy rows that processMouse adds or removes to match the enemy count;
	 * startNewGame reads the values by index.
	 */
	private ArrayList <arvoBoksi> arvoBoksit; //Boxes for Campaign and other stuff
	/**
	 * Stepper between 1 and 14 whose value sets how many per-enemy rows the campaign options
	 * screen keeps.
	 */
	private arvoBoksi numberOfEnemies; //Boxes for Campaign and other stuff
	private Optiot valinnat;

	/**
	 * GL handles for setupQuad's vertex array and buffer; 0 until one is generated. destroyOpenGL
	 * deletes vboId.
	 */
	private int vaoId = 0;
	private int vboId = 0;
	private int vertexCount = 0;

	/**
	 * Number of frames counted during the last full timer second in the Campaign and Game views.
	 */
	int fps; // fps
	
	private Random rand;

	// Player data storage
	private Player pl1;
	private Player pl2;
	private ArrayList <Player> players;

	/**
	 * Player whose Game Over text and name entry are showing; during a campaign battle it is the
	 * campaign's player.
	 */
	Player pl;

	/**
	 * Set true in the hiscore view when a stored name matches a fixed word; nothing in this class
	 * sets it back to false.
	 */
	private boolean ninja;
	/**
	 * Whether each player's final score qualifies for the table; set when the game ends and used
	 * to drive name entry.
	 */
	private boolean pl1hiscore;
	private boolean pl2hiscore;

	/**
	 * Horizontal slide offset for the component status labels: it halves toward 1 while a tactical
	 * display is held and doubles back toward 128 otherwise, so 128 reaches 1 in seven frames.
	 */
	private int componentTimer; // For displaying components on tactical
								// display
	private Gamestate tila;

	// Constructor - creates buttons etc.
	View(int xkoko, int ykoko, int zoom, Hiscoretable tab) {

		// Only builds state and widgets; no GL calls happen here, because the display is made
		// later in start().
		taulu = tab;
		tactDispl = Color.gray;
		tactDispl2 = Color.gray;
		// 128 starts the component labels slid fully out to the right.
		componentTimer = 128;
		changingOption = false;
		klicka = false;
		pl2hiscore = false;
		pl1hiscore = false;

		boksit = new ArrayList<Boksi>();
		arvoBoksit = new ArrayList<arvoBoksi>();

		valinnat = new Optiot (xkoko,ykoko);

		players = new ArrayList<Player>();

		ninja = false;

		zoomlevel = zoom;

		xsize = xkoko;
		ysize = ykoko;
		views = "Start";
		
		rand = new Random();
		
		int xboksi;

		// Menu buttons span the middle third of the window; for a width of 1024, xboksi is 341, so
		// buttons run from x 341 to 682.
		xboksi = xkoko / 3;

		// Arguments are the label, the initial value text, the minimum and the maximum (-1 for no
		// upper limit), followed by the row's top-left point.
		arvoBoksit.add (new arvoBoksi ("Neutral Planets","1",0,-1,new Point (200,200), new Point (150,400),"Campaign options"));
		arvoBoksit.add (new arvoBoksi ("Own Planets","2",1,-1,new Point (200,230), new Point (150,400),"Campaign options"));

		numberOfEnemies = new arvoBoksi ("Number of enemies","1",1,14,new Point (200,260), new Point (250,400),"Campaign options");
		arvoBoksit.add(numberOfEnemies);

		// Vertical positions divide by 100 before multiplying, so integer division rounds down
		// first: a height of 768 gives 7*65 = 455 rather than 499.
		boksit.add(new Boksi ("Start 1 player game",new Point (xboksi,ykoko/100*65), new Point (xboksi*2,ykoko/100*69),"Start","Game"));
		boksit.add(new Boksi ("Start 2 player game",new Point (xboksi,ykoko/100*70), new Point (xboksi*2,ykoko/100*74),"Start","twoPlayer"));
		boksit.add(new Boksi ("Campaign",new Point (xboksi,ykoko/100*75), new Point (xboksi*2,ykoko/100*79),"Start","Campaign options"));
		boksit.add(new Boksi ("Help",new Point (xboksi,ykoko/100*80), new Point (xboksi*2,ykoko/100*84),"Start","Help"));
		boksit.add(new Boksi ("Hiscore Table",new Point (xboksi,ykoko/100*90), new Point (xboksi*2,ykoko/100*94),"Start","Hiscoretable"));
		boksit.add(new Boksi ("1PL Options",new Point (xboksi,ykoko/100*95), new Point (xkoko/2-3,ykoko/100*99),"Start","Options1"));
		boksit.add(new Boksi ("2PL Options",new Point (xkoko/2+3,ykoko/100*95), new Point (xboksi*2,ykoko/100*99),"Start","Options2"));
		
		// Buttons that appear only on the campaign options screen; Start Campaign leads to the
		// Campaign view, which makes processMouse call startNewGame.
		boksit.add(new Boksi ("Start Campaign",new Point (xboksi,ykoko/100*80), new Point (xboksi*2,ykoko/100*84),"Campaign options","Campaign"));
		boksit.add(new Boksi ("Back to Main Menu",new Point (xboksi,ykoko/100*85), new Point (xboksi*2,ykoko/100*89),"Campaign options","Start"));

		// Leaves the campaign map for the options screen without resetting the universe.
		boksit.add(new Boksi ("Back",new Point (0,ykoko/100*97), new Point (xboksi/2,ykoko/100*100),"Campaign","Campaign options"));
		
		// Toggles have an empty destination; processMouse flips them on mouse release instead of
		// changing the view.
		switchshowPlanetNames = new Boksi ("Plt Names",new Point (xkoko-70,ykoko/100*95), new Point (xkoko,ykoko/100*99),"Campaign","");
		switchshowPlanetNames.isToggle = true;
		boksit.add(switchshowPlanetNames);
		
		switchshowPlanetProduction= new Boksi ("Prod",new Point (xkoko-70,ykoko/100*90), new Point (xkoko,ykoko/100*94),"Campaign","");
		switchshowPlanetProduction.isToggle = true;
		boksit.add(switchshowPlanetProduction);
		
		switchshowPlanetSize = new Boksi ("Plt Size",new Point (xkoko-70,ykoko/100*85), new Point (xkoko,ykoko/100*89),"Campaign","");
		switchshowPlanetSize.isToggle = true;
		boksit.add(switchshowPlanetSize);
		switchResources = new Boksi ("Show Rsc",new Point (xkoko-70,ykoko/100*80), new Point (xkoko,ykoko/100*84),"Campaign","");
		switchResources.isToggle = true;
		boksit.add(switchResources);

		// Each secondary screen needs its own Back button, because a button is shown only on its
		// own viewOrigin.
		boksit.add(new Boksi ("Back to Main Menu",new Point (xboksi,ykoko/100*85), new Point (xboksi*2,ykoko/100*89),"Help","Start"));
		boksit.add(new Boksi ("Back to Main Menu",new Point (xboksi,ykoko/100*85), new Point (xboksi*2,ykoko/100*89),"Hiscoretable","Start"));
		boksit.add(new Boksi ("Back to Main Menu",new Point (xboksi,ykoko/100*85), new Point (xboksi*2,ykoko/100*89),"Options1","Start"));

		boksit.add(new Boksi ("Back to Main Menu",new Point (xboksi,ykoko/100*85), new Point (xboksi*2,ykoko/100*89),"Options2","Start"));
		
		suljetaan = false;
		nimi = new String();
		nameEntered = false;
		
	} // end konstruktori


	/**
	 * Sets the current GL color from the atom's material code and is called per vertex inside
	 * glBegin/glEnd. Unknown codes keep the near-white color set first. Material 77 draws a random
	 * red channel from 0.0 to 0.7 on every call (nextInt(8) divided by 10), so hit pixels flicker.
	 */
	public void changeColor(Atom a) {
		
		// Nice color scheme here
		
		GL11.glColor3f(0.99f, 0.99f, 0.99f);
		
		switch (a.material) {
		case 1: GL11.glColor3f(0.99f, 0.99f, 0.99f); break; //METAL
		case 2: GL11.glColor3f(0.99f, 0.54f, 0.00f); break; //BRIGHT
		case 3: GL11.glColor3f(0.99f, 00.0f, 0.99f); break;
		case 4: GL11.glColor3f(0.99f, 0.99f, 0.00f); break;
		case 5: GL11.glColor3f(0.99f, 00.0f, 0.00f); break;
		case 6: GL11.glColor3f(0.2f, 0.2f, 0.2f); break;
		case 7: GL11.glColor3f(0.8f, 0.8f, 0.8f); break; //1st weapon
		case 77:
			float red = rand.nextInt(8) / 10f;
			GL11.glColor3f(0.99f, red, 0.00f); break;// hit pixels
		}
	}
	

	
	/**
	 * Clears color and depth and enables alpha blending, which Slick's font drawing needs; callers
	 * lose anything they drew earlier in the frame.
	 */
	public void GLSetupForText() {
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);	
	}
	
	
	/**
	 * Centres horizontally: for a window 1024 wide and a 200-pixel string, x is 412.
	 */
	public void drawJustifiedText(TrueTypeFont f, int y, String s, Color c) {
		f.drawString((xsize - f.getWidth(s))/2, y, s, c);
	}
	
	/**
	 * The first line is drawn one font height below y, because j is incremented before use;
	 * blending is turned off again afterwards.
	 */
	public void drawTextArray(TrueTypeFont f, ArrayList <String> ss, int x, int y,Color c,boolean justified) {
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);	
		int j = 0;
		for (String k : ss) {
			j++;
			if (justified) drawJustifiedText(f,y+j*f.getHeight(), k, c);
			else
				drawText(f,x,y+j*f.getHeight() ,k,c);
		}
		GL11.glDisable(GL11.GL_BLEND);
	}

	public void updateDeltaAndFPS() {
		// FPS, deltas etc.
	}	
	
	// Main game loop - Draws main menu views, starts game
	
	public void start() throws InterruptedException {
		// init OpenGL
		try {
			// Window creation failure exits the program, since nothing else can draw without a
			// display.
			PixelFormat pixelFormat = new PixelFormat();
	
			Display.setDisplayMode(new DisplayMode(xsize,ysize));
			Display.create(pixelFormat);
			Display.setTitle("Goldwingu!");


		} catch (LWJGLException e) {
			e.printStackTrace();
			System.exit(0);
		}
		
		// Create world and the campaign universe
		world = new Model(xsize,ysize,zoomlevel);
		// The Universe is built around the same Model, so campaign battles run in the arcade
		// simulation; Gamestate receives both.
		maailma = new Universe(world); // Universe!
		tila = new Gamestate(world,maailma);

		
			// 2D orthographic projection
		
			GL11.glDisable(GL11.GL_DEPTH_TEST);
			GL11.glDisable(GL11.GL_TEXTURE_2D);
	
			// Orthographic projection with top at 0 and bottom at ysize, so y grows downward like
			// font and button coordinates; processMouse flips the mouse Y to match.
			GL11.glMatrixMode(GL11.GL_PROJECTION);
			GL11.glOrtho(0, xsize, ysize, 0, -1, 1);
			GL11.glMatrixMode(GL11.GL_MODELVIEW);
			GL11.glLoadIdentity();
			GL11.glViewport(0, 0, xsize, ysize);
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			// Each point drawn covers zoomlevel by zoomlevel pixels until a view changes the point
			// size.
			GL11.glPointSize(zoomlevel);

		
        // load fonts
 
		Font awtFont = new Font("Times New Roman", Font.BOLD, 44);
		TrueTypeFont font = new TrueTypeFont(awtFont, false);
		 
        Font awtFont2 = new Font("Tahoma", Font.BOLD, 12);
        font2 = new TrueTypeFont(awtFont2, false);
         
        awtFont2 = new Font("Tahoma", Font.PLAIN, 40);
        font3 = new TrueTypeFont(awtFont2, false);

        awtFont2 = new Font("Tahoma", Font.ITALIC, 30);
        font33 = new TrueTypeFont(awtFont2, false);
        
        awtFont2 = new Font("Tahoma", Font.BOLD, 20);
        font4 = new TrueTypeFont(awtFont2, false);
        
        awtFont2 = new Font("Tahoma", Font.PLAIN, 10);
        font5 = new TrueTypeFont(awtFont2, false);
        
		try {
			// Keyboard creation failure is only printed; the loop still starts.
			Keyboard.create();
		} catch (LWJGLException e1) {
			e1.printStackTrace();
		}
		
		// lastTime is shared by several views: the fps counters reset it each second, and Game
		// Over uses it as the start of a 10000-tick timeout.
		long delta = 0; // Timer - current time
	    double laskuri = 0.0; //fps - count
		long lastTime = Sys.getTime(); // Timer- keeps track of time elapsed
		
		// Reusable line buffer, cleared by each text screen before it is refilled.
		ArrayList <String> tt = new ArrayList <String>();

		// Per frame: clear, draw the current view, draw the screen's buttons, sync and swap, then
		// read input. Because input is read last, a view change takes effect on the next frame.
		while (!Display.isCloseRequested() && !suljetaan) { // Game Loop!
			// game logic goes here
			
	        delta = Sys.getTime() - lastTime;
			
			GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);

			// Draw for each view
			
			if (views == "Help") {
				// Help text is rebuilt every frame from the live bindings, so rebound keys show up
				// immediately.
				tt.clear();
				tt.add("Welcome to your destruction!");
				tt.add(" ");
				tt.add("One player instructions:");
				tt.add(" ");
				tt.add("Use cursor keys to move your ship.");
				tt.add("Bring up tactical display with "+Keyboard.getKeyName(valinnat.TGLDISPLAY)+",");
				tt.add("Shoot with '"+Keyboard.getKeyName(valinnat.NORMALSHOT)+"' and '"+Keyboard.getKeyName(valinnat.POWERSHOT)+"' keys for normal and powershots.");
				tt.add("Shoot your missiles with '"+Keyboard.getKeyName(valinnat.MISSILE)+"' key.");
				tt.add("Adjust your ships speed with '"+Keyboard.getKeyName(valinnat.CHGSPEED)+"'"+" key (or "+Keyboard.getKeyName(valinnat.TGLQUICKCHANGE)+" + "+Keyboard.getKeyName(valinnat.LEFT)+"),");
				tt.add("and your weapons recharging rate with the '"+Keyboard.getKeyName(valinnat.CHGWEAPON)+"' key (or "+Keyboard.getKeyName(valinnat.TGLQUICKCHANGE)+" + "+Keyboard.getKeyName(valinnat.RIGHT)+").");
				tt.add(" ");
				tt.add("Two player (co-op) instructions:");
				tt.add(" ");
				tt.add("Player1 tactical display: "+Keyboard.getKeyName(valinnat.PL1TGLDISPLAY));
				tt.add("Player2 tactical display: "+Keyboard.getKeyName(valinnat.PL2TGLDISPLAY));

				tt.add("Player1 movement: ('"+Keyboard.getKeyName(valinnat.PL1UP)+"', '"+Keyboard.getKeyName(valinnat.PL1DOWN)+"', '"+Keyboard.getKeyName(valinnat.PL1LEFT)+"', '"+Keyboard.getKeyName(valinnat.PL1RIGHT)+"')");
				tt.add("Player2 movement: ("+Keyboard.getKeyName(valinnat.PL2UP)+" "+Keyboard.getKeyName(valinnat.PL2DOWN)+" "+Keyboard.getKeyName(valinnat.PL2LEFT)+" "+Keyboard.getKeyName(valinnat.PL2RIGHT)+")");

				tt.add("Player1 normal shots '"+Keyboard.getKeyName(valinnat.PL1NORMALSHOT)+"', powershots '"+Keyboard.getKeyName(valinnat.PL1POWERSHOT)+"' and missiles '"+Keyboard.getKeyName(valinnat.PL1MISSILE) +"'.");
				tt.add("Player2 normal shots '"+Keyboard.getKeyName(valinnat.PL2NORMALSHOT)+"', powershots '"+Keyboard.getKeyName(valinnat.PL2POWERSHOT)+"' and missiles '"+Keyboard.getKeyName(valinnat.PL2MISSILE) +"'.");
				tt.add("Player1 Speed '"+Keyboard.getKeyName(valinnat.PL1CHGSPEED)+"' and weapon recharge '"+Keyboard.getKeyName(valinnat.PL1CHGWEAPON)+"' adjusting "+"(or "+Keyboard.getKeyName(valinnat.PL1TGLQUICKCHANGE)+" + "+Keyboard.getKeyName(valinnat.PL1LEFT)+" and "+Keyboard.getKeyName(valinnat.PL1TGLQUICKCHANGE)+" + "+Keyboard.getKeyName(valinnat.PL1RIGHT)+")");
				tt.add("Player2 Speed '"+Keyboard.getKeyName(valinnat.PL2CHGSPEED)+"' and weapon recharge '"+Keyboard.getKeyName(valinnat.PL2CHGWEAPON)+"' adjusting "+"(or "+Keyboard.getKeyName(valinnat.PL2TGLQUICKCHANGE)+" + "+Keyboard.getKeyName(valinnat.PL2LEFT)+" and "+Keyboard.getKeyName(valinnat.PL2TGLQUICKCHANGE)+" + "+Keyboard.getKeyName(valinnat.PL2RIGHT)+")");
				tt.add(" ");
				tt.add("Campaign Instructions:");
				tt.add(" ");
				tt.add("In campaign mode you can save the universe from not being under Human rule");
				tt.add(" with your awesome reflexes!");
				tt.add("Attack enemy fleets with your ship to give us a chance to build our own production capacity.");
				tt.add("Click a planet or an enemy fleet to attack it.");
				tt.add(" ");
				tt.add("Be careful not to drain your shields though!");
				tt.add("Powershots are faster and more powerful but limited in number,");
				tt.add("you get more powershots from successful hits from your normal shots.");
				tt.add("The number of your missiles increases over time.");
				
				tt.add("You can earn medals for outstanding achievements.");
				drawTextArray(font2,tt,0,100,Color.white,true);
			}

			// Titles only; the menu buttons come from drawStartUI.
			if (views == "Start") {

				drawJustifiedText(font3,80,"Goldwingu2",Color.orange);
				drawJustifiedText(font33,120,"Episode1",Color.orange);
				drawJustifiedText(font4,160,"Means to End",Color.orange);

				drawJustifiedText(font5,200,"Conceived, designed and programmed by",Color.lightGray);
				drawJustifiedText(font5,210,"Erkki Esimerkki",Color.lightGray);
				drawJustifiedText(font5,220,"Version 0.13 (Goldwingu actual 2.1.0.13)",Color.lightGray);
			}
			if (views == "Game Over") {
				// Shows the score and medals for pl. If pl qualified, it shows the typed name and
				// keeps resetting lastTime, so the timeout cannot run while the player types.
				// After Enter, the score is stored and the flow moves from pl1 to pl2 in
				// two-player mode, or otherwise to the hiscore table. With no qualifying entry, it
				// moves to pl2 after 10000 ticks, then back to Start after another 10000.
				tt.clear();

	            delta = Sys.getTime() - lastTime;
				tt.add("Game Over");
				tt.add(pl.getType()+", Your final score: "+ pl.getScore());
				if (pl.getMedalsDigest().size() > 0) {
					tt.add("You were awarded the following medals: ");
					tt.addAll(pl.getMedalsDigest());
				}
				if (pl == pl1 && pl1hiscore || pl == pl2 && pl2hiscore) {
					tt.add("You made the Highscore table!");
					tt.add("Enter your name:");
					tt.add(nimi);
					// Holding lastTime at the current time keeps delta near zero while the prompt
					// is shown.
					lastTime = Sys.getTime();

				}
				// Name entered: store the score, then move on to player 2 or the hiscore table
				if (nameEntered && (pl1hiscore || pl2hiscore)) {
					checkHiScore(pl);
					nameEntered = false;
					// The mode string decides whether a second player still has a turn.
					if (pl == pl1 && world.getMode().matches("twoPlayer") ) pl = pl2;
					else { views = "Hiscoretable"; pl = pl1; }
					lastTime = Sys.getTime();
		            delta = Sys.getTime() - lastTime;

				}
				// In one-player games pl2 is the same object as pl1, so pl == pl2 holds on the
				// first timeout and the view returns straight to Start.
				if (delta > 10000) {
					if (pl == pl2) {
						lastTime = Sys.getTime();
			            delta = Sys.getTime() - lastTime;

						// The Model state is reset before the menu returns, so the next frame no
						// longer sees the game-over state.
						world.setState("Playing");
						views = "Start";
					}
					else {	
						pl = pl2;
						lastTime = Sys.getTime();
						delta = Sys.getTime() - lastTime;
					}
				}
				drawTextArray(font2,tt,0,220,Color.pink,true);
			}

			if (views == "Hiscoretable") {
				// Names are drawn left of centre and scores right of centre, from y 600 upward in
				// 20-pixel rows; the two lists are walked separately and pair up by index j, and
				// medals use the same index.
				drawText(font2, (xsize - font2.getWidth("Hiscores")) / 2,80,"Hiscores", Color.green);

				int j = 0;

				
				for (String s : taulu.getNames()) {
					// A fixed name, matched without regard to case, unlocks the extra menu button
					// below.
					if (s.equalsIgnoreCase("raah")) ninja = true;
					s = s + " " + taulu.getMedals()[j];
					drawText(font2,(xsize - font2.getWidth(s))/2 - 100,600 - j*20,s, Color.green);
					j++;
				}
				
				j=0;

				for (int i : taulu.getScores()) {
					drawText(font2,(xsize - font2.getWidth(i+""))/2 + 100,600 - j*20,i+"", Color.green);
					j++;
				}
	
				if (ninja) {
					drawJustifiedText(font4, 620, "Ninja Detected! Ninja-mode unlocked!",Color.darkGray);
					boksit.add(new Boksi ("Ninja Mode",new Point (xsize/3*2+5,ysize/100*65), new Point ((int)(xsize/3*2.5),ysize/100*69),"Start","ninjaMode"));
				}

			}

			if (views == "Campaign options") {
				
				drawJustifiedText(font3,80,"Goldwingu2",Color.orange);
				drawJustifiedText(font33,120,"Campaign Settings",Color.orange);

			}
			if (views == "Campaign") {
				
	            // Counts frames for the fps figure, advances the universe one step with Live(),
	            // then draws planets, the player ship, locations, fleets and owner status lines,
	            // and finally checks for a switch into battle.
	            delta = Sys.getTime() - lastTime;
	            if(delta < 1000)
	                laskuri++;
	            else {
	                lastTime = Sys.getTime();
	                fps = (int) laskuri;
	                laskuri = 0;
	            }
				maailma.Live();

	            GL11.glColor3f(0.2f ,0.2f, 0.2f);
	            GL11.glDisable(GL11.GL_BLEND);
	            GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);	

	            // Planet dots are single points whose size comes from this call, so the size
	            // toggle changes them between 20 and 10 pixels.
	            if (switchshowPlanetSize.isOn) GL11.glPointSize(20f); else GL11.glPointSize(10f);
	            for (Planet p : maailma.getPlanets()) {
	            	int x = p.getXx();
	            	int y = p.getYy();

	            	// Planets at full production use the owner's full color; others use it at half
	            	// brightness.
	            	if (p.getActualProductionInPercentage() == 100) changePlanetColor(p.getOwner(),true);
	            	else changePlanetColor(p.getOwner(),false);
	            	
	            	drawCircle(x,y,10);

	     			GL11.glEnable(GL11.GL_BLEND);

	            	// Brackets the planets that the campaign player at index 1 has in its targets
	            	// list.
	            	if (maailma.getCampaignPlayers().get(1).getTargets().contains(p)) drawCenterText(font5,x,y,"[   ]",Color.white);
	            	// A warning mark goes over Player1 planets that report themselves as not safe.
	            	if (!p.isSafe() && p.getOwner().nimi == "Player1" ) drawCenterText(font5, x, y -20, "!", Color.red);
	            	
	            	// Labels are drawn only for owned and visible planets, each controlled by its
	            	// toggle.
	            	if (p.getOwner().nimi != "None" && p.isVisible()) {
	            		if (switchshowPlanetNames.isOn) drawCenterText(font5, x, y-20, p.getName(), Color.red);
	            		if (switchshowPlanetProduction.isOn && p.getActualProductionInPercentage() != 100) drawCenterText(font5, x, y, p.getActualProductionInPercentage()+"", Color.white);
	            		if (switchResources.isOn) {
	            			drawCenterText(font5, x-15, y-5, p.getResources()+"", Color.white);
	            			drawCenterText(font5, x-15, y+5, p.getFuelAmount()+"", Color.white);
	            		}
	            	}

	            	GL11.glDisable(GL11.GL_BLEND);
	            }
	            GL11.glPointSize(1f);
	            
	        	if (maailma.mode == "Campaign Won!") {
	        		GL11.glEnable(GL11.GL_BLEND);
	        		drawCenterText(font3,xsize/2, ysize/2+200, "You Win!", Color.orange);
	     			GL11.glDisable(GL11.GL_BLEND);
	        	}
	        	if (maailma.mode == "Campaign Lost!") {
	        		GL11.glEnable(GL11.GL_BLEND);
	        		drawCenterText(font3,xsize/2, ysize/2+200, "You Lose!", Color.orange);
	     			GL11.glDisable(GL11.GL_BLEND);
	        	}
	        	
	        	if (maailma.mode == "Game Over") {
	        		GL11.glEnable(GL11.GL_BLEND);
	        		drawCenterText(font3,xsize/2, ysize/2+200, "You're Dead!", Color.orange);
	     			GL11.glDisable(GL11.GL_BLEND);
	        	}
	        	
	        	// The ship is drawn only while the universe is not in its game-over mode and the
	        	// player is alive. In orbit it sits on a circle of radius 25 around the home base,
	        	// at the universe's angle; otherwise it is drawn at the universe's free
	        	// coordinates.
	        	if (maailma.getMode() != "Game Over" && maailma.getPlayer().alive) {
	        		
	        		
	        		float playerX;
	        		float playerY;
	        		
	        		if (maailma.isPlayerInOrbit()) {
	        			playerX = (float) (maailma.getHomeBase().getXx() + 25*Math.sin(maailma.getAngle()));
	        			playerY = (float) (maailma.getHomeBase().getYy() + 25*Math.cos(maailma.getAngle()));
	        		} else {
	        			playerX = maailma.playerX;
	        			playerY = maailma.playerY;
	        		}
	        		
	        		GL11.glPointSize(1f);	        		
	        		GL11.glBegin(GL11.GL_POINTS); // Draw the points with the GL11.GL_POINTS attribute	            	        
	        		double kerroin = 0.09773555555555556;
	        		// Fuel range rings around the player
		            for (int t=0; t < 360; t++) {
		            	double angle = kerroin*t;
		            	double mc = Math.cos(angle);
		            	double ms = Math.sin(angle);
		            	// The outer ring's radius equals the fuel amount and the inner ring's is
		            	// half of it: a fuel amount of 80 gives rings of radius 80 and 40.
		            	double x = mc*maailma.getPlayer().getAmountOfFuel()+maailma.playerX;
		            	double y = ms*maailma.getPlayer().getAmountOfFuel()+maailma.playerY;
		            	double x2 = mc*maailma.getPlayer().getAmountOfFuel()/2+maailma.playerX;
		            	double y2 = ms*maailma.getPlayer().getAmountOfFuel()/2+maailma.playerY;
		            	GL11.glColor3f(0.99f ,0.0f, 0.99f);
		            	GL11.glVertex2d(x,y);
		            	GL11.glColor3f(0.99f ,0.99f, 0.0f);
		            	GL11.glVertex2d(x2,y2);
		            }
	        		
	        		// Ship atoms are drawn inside the same GL_POINTS block as the rings, so it is
	        		// closed only after them.
	        		for (Atom a: maailma.getPlayer().getRep()) {
	        			changeColor(a);
	        			drawPixel(playerX + a.x_coord, playerY + a.y_coord);
	        		}
	        		GL11.glEnd();
	            }
	            // Locations are grey dots, marked "?" until visited and "X" after.
	            for (StellarLocation l : maailma.getLocations()) {
	            	GL11.glColor3f(0.5f, 0.5f, 0.5f);
	            	drawCircle(l.xx, l.yy,10);
		            GL11.glEnable(GL11.GL_BLEND);
	            	if (!l.isVisited()) drawCenterText(font5, l.xx, l.yy, "?", Color.white);
	            	else drawCenterText(font5, l.xx, l.yy, "X", Color.red);
		            GL11.glDisable(GL11.GL_BLEND);
	            }
	            int jp = 620;

	            for (Fleet f : maailma.getFleets()) {
	            	if (f.isVisible()) {
	            		
	            	int x = (int)f.getXx();
	            	int y = (int)f.getYy();

	            	// Fleets not owned by Player1 and with no current value are drawn with enemy
	            	// sprite 1; Player1 fleets with no current value get an "@" instead.
	            	if (f.owner.nimi != "Player1" && f.current == null) {
	            		GL11.glBegin(GL11.GL_POINTS); 
	            		for (Atom a: world.getEnemyRepresentation(1)) {
		        			changeColor(a);
		        			drawPixel(x + a.x_coord, y + a.y_coord);
		        		}
		        		GL11.glEnd();
	            	}
	     			GL11.glEnable(GL11.GL_BLEND);
	     			
	            	if (f.getCurrentOrder().getOrder() == "Attack fleet") drawText(font2, x, y -20, "!", Color.red);
		            // Fleet strength is printed just right of the fleet, vertically centred.
		            drawText(font5, x +12, y-font5.getHeight()/2, f.strength+"", Color.white);
	     			if (f.owner.nimi == "Player1" && f.current == null) drawText(font2, x - font2.getWidth("@")/2, y-font2.getHeight()/2,"@", Color.green);
	     			GL11.glDisable(GL11.GL_BLEND);
	            	}
	            }
	            // Status rows start at y 630 and step 10 each; an owner with no planets undoes its
	            // own step. With three owners where the second has none, the rows land at 630 and
	            // 640.
	            jp = 0;
	     		GL11.glEnable(GL11.GL_BLEND);
	    
	            for (CampaignPlayer c: maailma.getCampaignPlayers()) {
	            	if (c.nimi == "None")
	            		drawText(font5, 150,630+jp, "Neutral: " + maailma.getPlanets("None"),Color.white);
	            	else {
	            		if (maailma.getPlanets(c.nimi) > 0) drawText(font5, 150,630+jp, c.nimi + " : " + maailma.getPlanets(c.nimi)+" / "+ maailma.getFullPlanets(c.nimi) + " : " +c.getModeInText()+" : "+" (Fuel: "+c.getTotalAmountOfFuel()+" / Resources: "+c.getTotalAmountOfResources()+") : All fleets: "+c.getTotalNumberOfFleets(),Color.white);
	            		else jp -= 10;
	            	}
	            	jp+=10;
	            }
	            GL11.glDisable(GL11.GL_BLEND);
	            
	        	// Starting a battle: the campaign's player becomes player 1 of the Model and joins
	        	// its entities, and pl1 and pl2 both point to it so the one-player input and HUD
	        	// code work unchanged.
	        	if (maailma.getMode() == "Attack" || maailma.getMode() == "Special") {
	        		views = "Game";
	        		pl = maailma.getPlayer();
	        		world.setPlayer(1,pl); //TODO 2Player
					world.allEntities.add(pl);
					pl1 = pl;
					pl2 = pl;
					players.clear();
					players.add(pl1);
	        	}

				drawStartUI();


			}



			// GLSetupForText clears the frame first. Each option then shows its key box, or the
			// typed key (or a collision warning) while it is being rebound, plus a label box drawn
			// 300 pixels to its left.
			if (views == "Options1" || views == "Options2") {
				
				GLSetupForText(); 

				int j = 0;

				if (views == "Options1") {

					for (Optio o : valinnat.optiot) {
						if (option == null) option = "Push the key";
						if (changingOption && o.box.highlight) {
							// Warns when the typed key is already shown on another,
							// non-highlighted, box of the same list.
							if (valinnat.checkCollisions(option, 1)) drawText(font2,o.box.eka.x,o.box.eka.y, "Key already in use!", Color.red);
							else drawText(font2,o.box.eka.x,o.box.eka.y, option, Color.orange);
						} else
							drawBoxes(o.box);
						// The label box is rebuilt every frame; j advances alongside the loop, so
						// get(j) is the same option as o.
						drawBoxes (new Boksi(valinnat.optiot.get(j).name,new Point (o.box.eka.x-300,o.box.eka.y), new Point (o.box.toka.x-200,o.box.toka.y),"",""));
						j++;
					}
				}
				
				j = 0;

	
				if (views == "Options2") {
					for (Optio o : valinnat.twoploptiot) {
						if (option == null) option = "Push the key";
						if (changingOption && o.box.highlight) {
							if (valinnat.checkCollisions(option, 2)) drawText(font2,o.box.eka.x,o.box.eka.y, "Key already in use!", Color.red);
							else drawText(font2,o.box.eka.x,o.box.eka.y, option, Color.orange);
						} else
							drawBoxes(o.box);
						drawBoxes (new Boksi(valinnat.twoploptiot.get(j).name,new Point (o.box.eka.x-300,o.box.eka.y), new Point (o.box.toka.x-200,o.box.toka.y),"",""));
						j++;
					}
					
				}

				GL11.glDisable(GL11.GL_BLEND);

			}


			if (views == "Game" || views == "twoPlayer") {
				
				// Order per frame: fps, HUD (drawUI clears the frame), tactical frame, residue,
				// entities, then one Model step and the end-of-game checks.
				GL11.glPointSize(3f);

	            delta = Sys.getTime() - lastTime;
	            if(delta < 1000)
	                laskuri++;
	            else {
	                lastTime = Sys.getTime();
	                fps = (int) laskuri;
	                laskuri = 0;
	            }
			
	            drawUI();
	            
				// Blink colors are refreshed only while either tactical display is held.
				if (pl1.getTacticalDisplay() || pl2.getTacticalDisplay()) {
					tactDispl = tacticalDisplayColor(pl1);
					tactDispl2 = tacticalDisplayColor(pl2);
				}
				
				if (pl1.getTacticalDisplay()) {

					GL11.glColor3f(0.2f ,0.2f, 0.2f);

					// A frame around player 1's area, computed from its middle and the zoom.
					drawHollowRectangle(
							pl1.middle.x*zoomlevel - pl1.middle.x/2, 
							pl1.middle.y*zoomlevel - 720/zoomlevel, 
							pl1.middle.x*zoomlevel + (xsize/zoomlevel - pl1.middle.x)/2,
							pl1.middle.y*zoomlevel - 120/zoomlevel
							);
				}

				// Residue fades with temperature through a constant blend alpha of
				// (temperature+1)/1000, so temperature 499 gives 0.5. The green channel also rises
				// with temperature, making hotter residue look yellower.
				if (!world.getResidue().isEmpty()) {
					GL11.glEnable(GL11.GL_BLEND);
					GL11.glBlendFunc (GL11.GL_CONSTANT_ALPHA, GL11.GL_ONE_MINUS_CONSTANT_ALPHA);
					for (Atom a: world.getResidue()) {
						float alpha = ((float) a.temperature+1)/1000;
						GL14.glBlendColor(0.00f,0.00f,0.00f,alpha);
						GL11.glColor3f(0.99f ,a.temperature/1000f, 0.00f);
						GL11.glBegin(GL11.GL_POINTS); 
						drawPixel(a.x_coord*zoomlevel,a.y_coord*zoomlevel);
						GL11.glEnd();
					}
					GL11.glDisable(GL11.GL_BLEND);
				}
				
				for (Entity e : world.getAll()) {
					
					if (e.state == "Destroyed") {
						// Alpha falls linearly from 1 at delta 0 to 0 at delta 3000; delta 1500
						// gives 0.5. Sparkling atoms get a random orange, atoms above 1000 go from
						// yellow toward white, and the rest go from red toward orange.
						float alpha = (3000f - e.delta)/3000f;
						GL11.glBlendFunc (GL11.GL_CONSTANT_ALPHA,
						        GL11.GL_ONE_MINUS_CONSTANT_ALPHA);
						GL11.glEnable(GL11.GL_BLEND);
						GL14.glBlendColor(0.00f,0.00f,0.00f,alpha);

						GL11.glBegin(GL11.GL_POINTS); // Draw the points with the GL11.GL_POINTS attribute
						for (Atom a: e.getRep()) {
							
						   if (a.sparkle) {
							   GL11.glColor3f(0.99f ,rand.nextFloat(), 0.0f);
						   }
						   else if (a.temperature > 1000)
							   GL11.glColor3f(0.99f ,0.99f, (float)(a.temperature-1000)/1000);
						   else
							   GL11.glColor3f(0.99f ,(float)a.temperature/1000, 0.0f);
						   
						   float x1 = (a.x_coord+e.middle.x)*zoomlevel;
						   float y1 = (a.y_coord+e.middle.y)*zoomlevel;			   
						   
						   
						   drawPixel(x1,y1);
						}
						GL11.glEnd();
						GL11.glDisable(GL11.GL_BLEND);

					}
					else {
					
					if (e.state == "Fading in" || e.state == "Fading out") {
						// The same 3000-tick fade, inverted for Fading in, so alpha rises from 0
						// to 1.
						float alpha = (3000f - e.delta)/3000f;
						if (e.state == "Fading in") alpha = 1f-alpha;

						GL11.glEnable(GL11.GL_BLEND);

						GL14.glBlendColor(0.00f,0.00f,0.00f,alpha);
						GL11.glBlendFunc (GL11.GL_CONSTANT_ALPHA,
						        GL11.GL_ONE_MINUS_CONSTANT_ALPHA);
					}
					GL11.glBegin(GL11.GL_POINTS); // Draw the points with the GL11.GL_POINTS attribute


					for (Atom a: e.getRep()) {
						   // A hit entity flashes solid red; the player, enemy lasers and bullets
						   // use the material palette, and everything else uses the atom's own
						   // byte color.
						   if (e.isHit) {
							   GL11.glColor3f(0.99f ,0.f, 0.0f);
						   }
						   else if (e.type == "Player1" || e.type == "Enemy Laser" || e.isBullet) {
							   changeColor(a);
						   } else {
							   GL11.glColor3b(a.getColor()[0], a.getColor()[1], a.getColor()[2]);
						   }
						   float tx = a.x_coord+e.middle.x;
						   float ty = a.y_coord+e.middle.y;
						   float x1 = tx*zoomlevel;
						   float y1 = ty*zoomlevel;			   
						   
						   // Wrap pixels that cross the world edges
						   if (tx > world.getXsize()) x1 = (tx-world.getXsize())*zoomlevel;
						   if (tx < 0) x1 = (tx+world.getXsize())*zoomlevel;
						   if (ty > world.getYsize()) y1 = (ty-world.getYsize())*zoomlevel;
						   if (ty < 0) y1 = (ty+world.getYsize())*zoomlevel;
						   
						   drawPixel(x1,y1);
					}
					
					GL11.glEnd();
					if (e.state == "Fading in" || e.state == "Fading out")
						GL11.glDisable(GL11.GL_BLEND);

					}
				}
				
				// The step runs after drawing, so each frame shows the state from before this
				// step.
				world.Live(); // One game loop pass!

				// When a campaign battle ends, the view returns to the map, achievements are
				// checked, and afterMath receives whether player 1 survived and how many enemies
				// remain.
				if (world.getState() == "Campaign Over" || world.getState() == "Special Over") {
					views = "Campaign";
					tila.checkForAchievements();
					maailma.afterMath(world.getPlayer(1).alive, world.getEnemies().size());
				}

				// Qualification is computed once, as the game ends; resetting lastTime starts the
				// Game Over timeout.
				if (world.getState() == "Game Over") {
					views = "Game Over";
					pl1hiscore = taulu.checkScores(pl1.getScore());
					pl2hiscore = taulu.checkScores(pl2.getScore());	
					lastTime = Sys.getTime();
				}
			} // Game mode loop ends

		drawStartUI();

		// Caps the loop at 60 frames per second before the buffers are swapped.
		Display.sync(60); // cap fps to 60fps
		Display.update();
		
		// Input is read after the frame is shown; its view changes appear on the next pass.
		processKeyboard();
		processMouse();

		 
		} // Terminate game loop
		// GL resources are released while the context still exists, before the display is
		// destroyed.
		destroyOpenGL();
		Display.destroy();
	} // void start() - infinite loop!

	/**
	 * Uses the owner's a, b and c as RGB; false halves each channel for the dimmed look.
	 */
	private void changePlanetColor(CampaignPlayer owner,boolean b) {
		if (b) GL11.glColor3f(owner.a, owner.b, owner.c );
		else GL11.glColor3f(owner.a/2f, owner.b/2f, owner.c/2f);
	}

	/**
	 * The half-pixel offset puts the vertex at a pixel centre under the orthographic projection,
	 * so each point lands on exact pixels.
	 */
	private void drawPixel(float x1, float y1) {
		GL11.glVertex2f( x1+0.5f,y1+0.5f);
	}
	
	/**
	 * Checks the score against the table again, inserts it with the typed name and the medal
	 * string, clears nimi, and writes the whole table to the file "hiscoretable" using Java
	 * serialization, replacing the previous file. I/O errors are only printed; the in-memory table
	 * keeps the new entry.
	 */
	private void checkHiScore(Player p) {

		int score = p.getScore();
		String m = p.getMedalString();


		if (taulu.checkScores(score)) {
			taulu.putNewScore(score,nimi,m);

			nimi = "";


			// Open saveFile to save hiscorelist

			try {
				FileOutputStream f_out = new FileOutputStream("hiscoretable");

				// Write object with ObjectOutputStream
				ObjectOutputStream obj_out = new ObjectOutputStream(f_out);

				// Write object out to disk
				obj_out.writeObject(taulu);
				obj_out.close();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Draws one smoothed, round point at the centre; its size is whatever point size the caller
	 * set, such as 20 or 10 on the campaign map.
	 */
	public void drawCircle(int x, int y, int r) {

		GL11.glEnable(GL11.GL_POINT_SMOOTH);
	    GL11.glBegin(GL11.GL_POINTS);

			GL11.glVertex2f(
					.5f +x,
					.5f +y);
		
		GL11.glEnd();

		GL11.glDisable(GL11.GL_POINT_SMOOTH);
		
	}

	/**
	 * Emits two triangles, (x1,y1),(x2,y1),(x1,y2) and (x2,y1),(x1,y2),(x2,y2), so the caller must
	 * already be inside glBegin(GL_TRIANGLES).
	 */
	public void drawRectangle(float x1,float y1,float x2,float y2) {
		GL11.glVertex2f(x1,y1);
		GL11.glVertex2f(x2,y1);
		GL11.glVertex2f(x1,y2);
		GL11.glVertex2f(x2,y1);
		GL11.glVertex2f(x1,y2);
		GL11.glVertex2f(x2,y2);
	}

	/**
	 * Outline as a closed line loop through the four corners, with its own begin and end.
	 */
	public void drawHollowRectangle(float x1,float y1,float x2,float y2) {
		GL11.glBegin(GL11.GL_LINE_LOOP);
		GL11.glVertex2f(x1,y1);
		GL11.glVertex2f(x2,y1);
		GL11.glVertex2f(x2,y2);
		GL11.glVertex2f(x1,y2);
		GL11.glEnd();
	}

	/**
	 * Handles keys per view. Keyboard.next() consumes the event queue, so a branch that drains it
	 * leaves no events for later branches in the same frame.
	 */
	public void processKeyboard() {// Keyboard input
		
		// Enter commits the typed key only if it is exactly one character, Escape cancels, and any
		// other pressed key records its character trimmed and upper-cased; pressing q stores "Q",
		// while a space trims to "" and cannot be committed.
		if ( (views == "Options1" || views == "Options2") && changingOption ) {

		 	while (Keyboard.next()) {
		 			if (Keyboard.isKeyDown(Keyboard.KEY_RETURN)) {
		 				if (option.length() == 1) {
		 					valinnat.changeHighlightedOption(option);
		 				}
		 				changingOption = false;
		 				option = null;
		 			} else

		 					if (Keyboard.isKeyDown(Keyboard.KEY_ESCAPE)) {
			 					changingOption = false;
			 				} else 
			 				if (Keyboard.getEventKeyState()) {
			 					option = Keyboard.getEventCharacter()+"";
			 					option = option.trim();
			 					option = option.toUpperCase();
			 				}
		 	}
		}
		
		if (views == "Game Over" && (pl1hiscore || pl2hiscore )) {
			// Reads events until Enter. Backspace removes the last character, other keys append
			// theirs while the name is under 15 characters, and CheckForLetters then strips
			// non-letters, so typing a, 1, b yields "ab"; the Enter key's own character is
			// stripped the same way.
			while (Keyboard.next() && !nameEntered) {
				if (Keyboard.getEventKeyState()) {
					if (Keyboard.getEventKey() == Keyboard.KEY_RETURN)
						nameEntered = true;

					if (Keyboard.getEventKey() == Keyboard.KEY_BACK && nimi.length() > 0) {
						nimi = nimi.substring(0, nimi.length()-1);
					} else if (nimi.length() < 15) {
							nimi = nimi + Keyboard.getEventCharacter();
					}
					nimi = CheckForLetters(nimi);
				}}
			
		}

		// Space starts a one-player game; the early return skips the remaining branches while the
		// menu is shown.
		if (views == "Start") { // Space starts a one player game
			if (Keyboard.isKeyDown(Keyboard.KEY_SPACE)) {
				views = "Game";
				startNewGame("Game");
			}
			return;
		}

		if (views == "Campaign") {
			while (Keyboard.next()) {
				if (Keyboard.getEventKeyState()) {
					// Left arrow steps the selected planet forward through the list, wrapping to
					// 0.
					if (Keyboard.getEventKey() == Keyboard.KEY_LEFT) {
						if (currentPlanet == maailma.getPlanets().size()-1) {
							currentPlanet = 0;
						} else {
							currentPlanet++;
						}
						current = maailma.getPlanets().get(currentPlanet);				
					}
					if (Keyboard.getEventKey() == valinnat.TOGGLEPAUSE) {
						maailma.togglePause();
					}
				}
			}
		}
		
		if (views == "Game") { // The actual game
			
			// Held keys (movement, power shot, tactical display) are polled and act on every
			// frame; tap actions come from the event queue and act once per press. While the
			// quick-change key is held, left and right adjust speed and weapon charge instead of
			// moving.
			boolean shift = false;

			if (Keyboard.isKeyDown(valinnat.TGLDISPLAY)) pl1.setTacticalDisplay(true);
			else pl1.setTacticalDisplay(false);
			
			if (Keyboard.isKeyDown(valinnat.TGLQUICKCHANGE)) {
				shift = true;
			}
			if (Keyboard.isKeyDown(valinnat.UP)) {
				pl1.setUp();
			}
			if (Keyboard.isKeyDown(valinnat.DOWN)) {
				pl1.setDown();
			}
			if (Keyboard.isKeyDown(valinnat.LEFT) && !shift) {
				pl1.setLeft();
			}
			if (Keyboard.isKeyDown(valinnat.RIGHT) && !shift) {
				pl1.setRight();
			}
			if (Keyboard.isKeyDown(valinnat.POWERSHOT)) {
				pl1.setShoot2();
			}

			while (Keyboard.next()) {
				if (Keyboard.getEventKeyState()) {
				
				if (Keyboard.getEventKey() == valinnat.CHGWEAPON || 
					(Keyboard.getEventKey() == valinnat.RIGHT && shift)) 
					pl1.adjustWeaponCharge();
				if (Keyboard.getEventKey() == valinnat.CHGSPEED ||
					(Keyboard.getEventKey() == valinnat.LEFT && shift))
					pl1.adjustThrusterCharge();
				
				if (Keyboard.getEventKey() == valinnat.NORMALSHOT) {
					pl1.setShoot();
				}
				
				if (Keyboard.getEventKey() == valinnat.MISSILE) {
					pl1.setShootMissile();
				}

				if (Keyboard.getEventKey() == valinnat.TOGGLEPAUSE) {
					world.togglePause();
				}
				
				if (Keyboard.getEventKey() == valinnat.HYPERSPACE) {
					world.setHyperSpace();
				}
			}
		}
	}
		
		//TWO PLAYER

		if (views == "twoPlayer") { 
			
			// Same scheme with separate bindings for each player; a tactical display opens only
			// for a living player.
			boolean shift = false;
			boolean shift2 = false;
			
			if (Keyboard.isKeyDown(valinnat.PL1TGLDISPLAY) && pl1.isAlive()) pl1.setTacticalDisplay(true);
			else pl1.setTacticalDisplay(false);
			if (Keyboard.isKeyDown(valinnat.PL2TGLDISPLAY) && pl2.isAlive()) pl2.setTacticalDisplay(true);
			else pl2.setTacticalDisplay(false);

			if (Keyboard.isKeyDown(valinnat.PL1TGLQUICKCHANGE)) {
				shift = true;
			}
			if (Keyboard.isKeyDown(valinnat.PL2TGLQUICKCHANGE)) {
				shift2 = true;
			}
			if (Keyboard.isKeyDown(valinnat.PL1UP)) {
				pl1.setUp();
			}
			if (Keyboard.isKeyDown(valinnat.PL2UP)) {
				pl2.setUp();
			}
			if (Keyboard.isKeyDown(valinnat.PL2DOWN)) {
				pl2.setDown();
			}
			if (Keyboard.isKeyDown(valinnat.PL2LEFT) && !shift2) {
				pl2.setLeft();
			}
			if (Keyboard.isKeyDown(valinnat.PL2RIGHT) && !shift2) {
				pl2.setRight();
			}
			if (Keyboard.isKeyDown(valinnat.PL1DOWN)) {
				pl1.setDown();
			}
			if (Keyboard.isKeyDown(valinnat.PL1LEFT) && !shift) {
				pl1.setLeft();
			}
			if (Keyboard.isKeyDown(valinnat.PL1RIGHT) && !shift) {
				pl1.setRight();
			}
			if (Keyboard.isKeyDown(valinnat.PL1POWERSHOT)) {
				pl1.setShoot2();
			}
			if (Keyboard.isKeyDown(valinnat.PL2POWERSHOT)) {
				pl2.setShoot2();
			}

			while (Keyboard.next()) {
				if (Keyboard.getEventKeyState()) {
				
				if (Keyboard.getEventKey() == valinnat.PL1CHGWEAPON || 
					(Keyboard.getEventKey() == valinnat.PL1RIGHT && shift)) 
					pl1.adjustWeaponCharge();
				if (Keyboard.getEventKey() == valinnat.PL1CHGSPEED ||
					(Keyboard.getEventKey() == valinnat.PL1LEFT && shift))
					pl1.adjustThrusterCharge();
				
				if (Keyboard.getEventKey() == valinnat.PL1NORMALSHOT) {
					pl1.setShoot();
				}

				if (Keyboard.getEventKey() == valinnat.PL2CHGWEAPON || 
					(Keyboard.getEventKey() == valinnat.PL2RIGHT && shift2)) 
					pl2.adjustWeaponCharge();
				if (Keyboard.getEventKey() == valinnat.PL2CHGSPEED ||
					(Keyboard.getEventKey() == valinnat.PL2LEFT && shift2))
					pl2.adjustThrusterCharge();
				
				if (Keyboard.getEventKey() == valinnat.PL2NORMALSHOT) {
					pl2.setShoot();
				}
				
				if (Keyboard.getEventKey() == valinnat.PL1MISSILE) {
					pl1.setShootMissile();
				}
				if (Keyboard.getEventKey() == valinnat.PL2MISSILE) {
					pl2.setShootMissile();
				}

				if (Keyboard.getEventKey() == valinnat.TOGGLEPAUSE) {
					world.togglePause();
				}


			}
		}
	}
}

	private void startNewGame(String mode) {
		
		// Resets the universe, copies the stepper values into k (the first three to their own
		// index, each later one to the index below it), builds the universe from k, selects planet
		// 0 (the universe must have at least one), starts the Model in campaign mode, and hands
		// its new player 1 to the universe.
		if (mode == "Campaign") {
			//Create Universe with options specified in arvoBoksit
			maailma.newGame();
			
			int k[] = new int[arvoBoksit.size()-1];
			for (int j = 0;j < arvoBoksit.size();j++) {
				if (j<3) k[j] = arvoBoksit.get(j).arvoAsNumber;
				else k[j-1] = arvoBoksit.get(j).arvoAsNumber;
			}
			
			maailma.createUniverse(k);
			
			current = maailma.getPlanets().get(0);
			currentPlanet = 0;
			world.newGame(mode,0);
			maailma.setPlayer(world.createNewPlayer(1));
			
		}
		// Starts a fresh Model game. In two-player mode pl2 is player 2; otherwise pl2 is the same
		// object as pl1, so HUD and game-over code that reads both still works. pl starts at pl1
		// for the game-over flow.
		if (mode == "Game" || mode == "twoPlayer" || mode == "ninjaMode") {
			world.newGame(mode,0);



			players.clear();
			pl1 = world.getPlayer(1);
			players.add(pl1);

			if (mode.matches("twoPlayer")) {
				pl2 = world.getPlayer(2);
				players.add(pl2);
			}
			else pl2 = world.getPlayer(1);
			pl = pl1;
		}
	}

	/**
	 * Keeps only characters accepted by isLetter, in their order; "Jo3 n" becomes "Jon".
	 */
	private String CheckForLetters(String nimi2) {
		String palautus = new String();

		for (char c : nimi2.toCharArray()) {

			if (isLetter(c)) palautus = palautus + c;
		}

		return palautus;
	}

	// Simple isLetter function
	
	private boolean isLetter(char eventCharacter) {

		// Accepted set: the 26 Latin letters plus å, ä and ö, in both cases.
		char kirjaimet[] = {'a','b','c','d','e','f','g','h','i','j','k','l','m','n','o','p','q','r','s',
				't','u','v','w','x','y','z','å','ä','ö','A','B','C','D','E','F','G','H','I','J','K','L','M',
				'N','O','P','Q','R','S','T','U','V','W','X','Y','Z','Å','Ä','Ö',};
		for (char f : kirjaimet) {
			if (eventCharacter == f) return true;
		}

		return false;

	}

	// Select text color based on number

	public Color changeTextColor(int color) {
		
		// Above 80 is green, 41 to 80 yellow, anything else red; 80 itself is yellow.
		if (color > 80) return Color.green;
		else if (color > 40) return Color.yellow;
		else return Color.red;
	}

	// Select color for tactical displays

	public Color tacticalDisplayColor(Player p) {
		Color c;
		// Blinks by the parity of p.delta: pl1 alternates light grey and grey, and any other
		// player blue and dark grey. In one-player games pl2 is pl1, so it gets pl1's palette.
		if (p == pl1) {
			c = Color.lightGray;						
			if ((p.delta % 2) != 0)
				c = Color.gray;
		}
		else	{
			c = Color.blue;						
			if ((p.delta % 2) != 0)
				c = Color.darkGray;				
		}
		return c;
	}
	
	public void drawText(TrueTypeFont f, float x, float y, String s, Color c) {
		f.drawString(x,y,s, c);
	}
	
	public void drawCenterText(TrueTypeFont f, float x, float y, String s, Color c) {
		// Centres the string on the point; a string 40 wide and 10 high at (100,50) is drawn from
		// (80,45).
		f.drawString(x-(f.getWidth(s)/2), y-(f.getHeight()/2), s, c);
	}
	
	public void drawArvoBoxes(arvoBoksi b) {
		
		// Draws the six parts of a stepper row: value, label, >, >>, < and <<.
		this.drawBoxes(b.arvo);
		this.drawBoxes(b.nimi);
		this.drawBoxes(b.isompi);
		this.drawBoxes(b.vielaIsompi);
		this.drawBoxes(b.pienempi);
		this.drawBoxes(b.vielaPienempi);
	}

	public void drawBoxes(Boksi b) {

		// Plain buttons are blue, or magenta when hovered; toggles are red when off and green when
		// on, brighter when hovered. Blending is off for the solid fill and on for the label,
		// which is centred in the box, and it is left enabled.
		GL11.glDisable(GL11.GL_BLEND);

	    if (!b.isToggle) {
			if (b.highlight)
			GL11.glColor3f(0.99f ,0.f, 0.99f);
			else 
			GL11.glColor3f(0.00f ,0.0f, 0.99f);
	    } else  {
			if (!b.isOn) {
				if (b.highlight)
				GL11.glColor3f(0.99f ,0.f, 0.00f);
				else 
				GL11.glColor3f(0.70f ,0.0f, 0.00f);
			} else {
				if (b.highlight)
				GL11.glColor3f(0.0f ,0.99f, 0.00f);
				else 
				GL11.glColor3f(0.0f ,0.7f, 0.00f);
			
	    	}
	    }
		
		
		GL11.glBegin(GL11.GL_TRIANGLES);
		drawRectangle(b.eka.x, b.eka.y, b.toka.x, b.toka.y);
		GL11.glEnd();
		
		GL11.glEnable(GL11.GL_BLEND);

		this.drawText(font2, b.eka.x + (b.toka.x - b.eka.x - font2.getWidth(b.nimi))/2, b.eka.y + (b.toka.y - b.eka.y - font2.getHeight())/2, b.nimi, Color.white);
	}
	public void drawStartUI() {
		// Draws the buttons and stepper rows that belong to the current view.
		for (Boksi b : boksit) {
			if (views == b.viewOrigin)
				this.drawBoxes(b);
		}
		for (arvoBoksi ab : arvoBoksit) {
			if (views == ab.viewOrigin) {
				this.drawArvoBoxes(ab);
			}
		}
	}

	public void processMouse() {
	
		// Mouse Y is flipped with ysize minus the mouse Y throughout, because LWJGL reports y from
		// the bottom while this screen's y runs downward.
		if (Mouse.isButtonDown(0) && !klicka) klicka = true;
		
		for (Boksi b: boksit) {
		if (views == b.viewOrigin) {
			if (!b.noHighlight) b.didItHitMe(Mouse.getX(), ysize-Mouse.getY());
			// Plain buttons navigate as soon as the button is pressed; game destinations start a
			// new game, and ninjaMode starts its game and then shows the regular Game view.
			if (b.highlight && Mouse.isButtonDown(0) && !b.isToggle)   {
				views = b.viewDestination;
				if (views == "Game" || views == "twoPlayer" || views == "Campaign" || views == "ninjaMode") startNewGame(views);
				if (views == "ninjaMode") views = "Game";
			}
			// Toggles flip on the first frame after release, while klicka still remembers the
			// press.
			if (b.highlight && b.isToggle &&  klicka && !Mouse.isButtonDown(0)) {
				b.switchToggle();
			}
			
			
		}
		}
		
		// Steppers change value on release over an arrow and only refresh hover otherwise.
		for (arvoBoksi ab : arvoBoksit) {
			if (views == ab.viewOrigin)
				if (klicka && !Mouse.isButtonDown(0))
					ab.changeValue(Mouse.getX(), ysize-Mouse.getY(),true);
				else ab.changeValue(Mouse.getX(), ysize-Mouse.getY(),false);
		}
		
		// Clearing klicka after the handlers run makes each release act once.
		if (!Mouse.isButtonDown(0)) klicka = false;

		if (views == "Options1" || views == "Options2") {

			if (views == "Options1") {
				for (Optio o : valinnat.optiot) {
					// Hover is frozen while a key is being changed, so the box that was clicked
					// stays the one that is highlighted.
					if (!changingOption)
						o.box.didItHitMe(Mouse.getX(), ysize-Mouse.getY());
			
					if (o.box.highlight && Mouse.isButtonDown(0)) {
						changingOption = true;
					}
				}
			}

			if (views == "Options2") {
				for (Optio o : valinnat.twoploptiot) {
					if (!changingOption)
						o.box.didItHitMe(Mouse.getX(), ysize-Mouse.getY());
			
					if (o.box.highlight && Mouse.isButtonDown(0)) {
						changingOption = true;
					}
				}
		
			}
		}
		if (views == "Campaign options") {
			// Keeps one "Enemy Planets d" row per enemy after the three fixed rows, at y 290 +
			// 24d, adding or removing from the end; with 3 enemies the list grows to 6 rows, with
			// d of 0, 1 and 2.
			while (arvoBoksit.size()-3 < numberOfEnemies.arvoAsNumber) {
				int d = arvoBoksit.size()-3;
				String nimi = "Enemy Planets " + d;
				arvoBoksit.add (new arvoBoksi (nimi,"1",1,-1,new Point (200,290+ 24*d ), new Point (150,400),"Campaign options"));
			}
			while (arvoBoksit.size()-3 > numberOfEnemies.arvoAsNumber) {
				arvoBoksit.remove(arvoBoksit.size()-1);
			}
		}
		if (views == "Campaign") {
			// Both the left and the right button forward the click to the universe.
			if (Mouse.isButtonDown(0))
				maailma.clickedCoordinates(Mouse.getX(), ysize-Mouse.getY(),true);
			else if (Mouse.isButtonDown(1))
				maailma.clickedCoordinates(Mouse.getX(), ysize-Mouse.getY(),true);
				
		}
		
	} // Mouse end

	private void openGLTest() {
	}

	/**
	 * Prints the four component strings as lines from 60 to 30 pixels above the bottom edge, in
	 * the player's blink color.
	 */
	public void showComponents(Player p) {

			// Player components and wholeness
			drawText(font5,10,ysize-60,p.getComponentMake(1),tacticalDisplayColor(p));
			drawText(font5,10,ysize-50,p.getComponentMake(2),tacticalDisplayColor(p));
			drawText(font5,10,ysize-40,p.getComponentMake(3),tacticalDisplayColor(p));
			drawText(font5,10,ysize-30,p.getComponentMake(4),tacticalDisplayColor(p));
	}

	public void drawUI() {

    	// Clears the frame through GLSetupForText, then draws the info box, each player's bottom
    	// status row and medals, level-end text, tactical overlays and the sliding component
    	// labels.
    	GLSetupForText();


		int yText;

		if (world.infoText().size() > 0) {
			int fl = ysize/2;
			
			GL11.glDisable(GL11.GL_BLEND);

			GL11.glColor3f(0.2f ,0.2f, 0.2f);
			GL11.glBegin (GL11.GL_TRIANGLES);
			
			// The box height grows with the number of lines: for 2 lines and a height of 768, fl
			// is 384 and the box runs from y 379 to 419.
			drawRectangle(xsize/3,fl-5,xsize/3*2,5+fl+world.infoText().size()*15);
			GL11.glEnd();
			GL11.glEnable(GL11.GL_BLEND);

			for (int j = 0;j < world.infoText().size();j++) 
				drawJustifiedText(font2, fl+j*15, world.infoText().get(j), Color.red);
			}
		
		GL11.glEnable(GL11.GL_BLEND);
			
			yText = ysize - 14;
			
				// Draw weapon upgrades and shields
			for (Player p : players) {
				
				if (p.getIncidents().size() > 0)
					for (int j = 0;j<p.getIncidents().size();j++) {
						// Incidents with a timer under 128 slide in from the right: x is xsize
						// minus the text width plus the timer.
						if (p.getIncidents().get(j).incidentTimer < 128) {
							String s = p.getIncidents().get(j).teksti;
							drawText(font5,xsize - font5.getWidth(s)+p.getIncidents().get(j).incidentTimer,300+j*10,s,Color.white);
						}
					}
			
			drawText(font2,0,ysize-32, p.getMedalString(), Color.green);
			if (views == "twoPlayer") 
				
				drawText(font2,0,16,pl2.getMedalString(), Color.green);
			
			drawText(font2,0,yText,p.getWeaponRechargeInText(),Color.white);
			drawText(font2,80,yText,p.getThrusterRechargeInText(),Color.white);
			drawText(font2,160,yText,p.getShieldsInText(), Color.lightGray);
			
			drawText(font2,310,(yText),p.getShot2AmountInText(), Color.pink);
			drawText(font2,445,(yText),"Score: "+p.getScore(), Color.orange);

			drawText(font2,545,(yText),p.getNumberOfWarheadsinText(), Color.lightGray);
			
			if (world.getState() == "Level end") {
				
				int jj = 0;
				for (String s : world.getLevelEndInText()) {
					drawJustifiedText(font2,ysize/2+jj,s, Color.pink);
					jj+=20;
				}
				

			}
			
			if (p.getTacticalDisplay()) {
				
				if (componentTimer>1) componentTimer/=2;
				
				int pmiddlex = p.middle.x*zoomlevel;
				int pmiddley = p.middle.y*zoomlevel;
				
				String per = "0%";
				// Accuracy is hits over shots times 100, truncated; 7 of 9 gives 77%. The default
				// "0%" is used when nothing has been fired.
				if (p.howManyFired > 0) per = (int)((float)p.howManyHits/p.howManyFired*100f)+"%";
				
				drawText(font5,pmiddlex+30,pmiddley- 20,"Accur:"+per,tacticalDisplayColor(p));

				drawText(font5,pmiddlex+30,pmiddley- 10,"Shld: "+p.getShieldsInText(),tacticalDisplayColor(p));

				int v = 0;
				
				for (Enemy e : world.getEnemies()) {
					
					if (e.state == "Moving") {
					
					int paikka = p.middle.x*zoomlevel + (e.middle.x - p.middle.x)/2;
	
					// Enemies above the top edge that still have shields get a red dot placed
					// between the player and the enemy horizontally.
					if (e.shields > 0 && e.middle.y < 0) drawText(font5,paikka,p.middle.y*zoomlevel +e.middle.y -50,".",Color.red);
	
					// The brackets close in as getTargeted grows, at offsets of 32 - t/10 and -30
					// + t/10; at t 100 they sit at +22 and -20. Values above 99 show the lock text
					// and are counted in v.
					if (e.getTargeted() > 0) {
						float fx = e.middle.x*zoomlevel;
						float fy = e.middle.y*zoomlevel;

						drawCenterText(font3,fx+32-e.getTargeted()/10,fy-4f,"]",tacticalDisplayColor(p));
						drawCenterText(font3,fx-30+e.getTargeted()/10,fy-4f,"[",tacticalDisplayColor(p));
						if (e.getTargeted() > 99) {
							drawCenterText(font5,fx,fy-25f,"TARGET LOCKED",tacticalDisplayColor(p));
							v++;
						}
						
						//Vihollinen kohteena
					}
					
					}
								
					// Moving enemies whose type number is 11 are labelled as the primary target
					// whether or not they are targeted.
					if (e.state == "Moving" && e.getTypeInt() == 11)
					{
						drawCenterText(font5,e.middle.x*zoomlevel+40,e.middle.y*zoomlevel-10,"PRIMARY",Color.red);
						drawCenterText(font5,e.middle.x*zoomlevel+40,e.middle.y*zoomlevel+5,"TARGET",Color.red);							
					}
				}
				if (v > 0)
					drawText(font5, pmiddlex+30,pmiddley+20,"Acquiring targets: "+p.getNumberOfWarheads()/1000+"/"+v,tacticalDisplayColor(p));		
				}
			else {
				if (componentTimer<128) componentTimer*=2;
			}
			
			// Label x is xsize minus the width plus componentTimer: at 128 the labels sit 128
			// pixels to the right, at 1 they are almost fully on screen.
			drawText(font5,xsize - font5.getWidth("First weapon [OK]")+componentTimer,215,"First weapon [OK]",tacticalDisplayColor(p));
			drawText(font5,xsize - font5.getWidth("Second Weapon [OK]")+componentTimer,230,"Second Weapon [OK]",tacticalDisplayColor(p));
			drawText(font5,xsize - font5.getWidth("Thrusters [OK]")+componentTimer,245,"Thrusters [OK]",tacticalDisplayColor(p));
			    
			yText = 0;

			}

		GL11.glDisable(GL11.GL_BLEND);
	}
	
	
	// Holds button info
	public class Boksi {
		/**
		 * The label is drawn centred; for key option boxes it is the key name that checkCollisions
		 * compares against.
		 */
		String nimi;
		String viewDestination;
		String viewOrigin;
		/**
		 * eka is the top-left and toka the bottom-right corner, in screen coordinates with y
		 * running downward.
		 */
		Point eka;
		Point toka;
		/**
		 * Hover state written by didItHitMe; noHighlight keeps label and value boxes from ever
		 * highlighting.
		 */
		boolean highlight;
		boolean noHighlight;
		/**
		 * Toggle buttons flip isOn on click instead of navigating.
		 */
		boolean isToggle;
		boolean isOn;
		
		
		Boksi (String s, Point first, Point second, String origin, String destination) {
			nimi = s;
			eka = first;
			toka = second;
			highlight = false;
			noHighlight = false;
			viewOrigin = origin;
			viewDestination = destination;
			isOn = false;
			isToggle = false;
		}
		
		public void switchToggle() {
			isOn = !isOn;
		}
		public boolean isItOn() {
			return isOn;
		}
		/**
		 * Bounds are strict, so the edge is outside: for a box from x 341 to 682, x 341 does not
		 * hit.
		 */
		public void didItHitMe(int x, int y) {
			if (x > this.eka.x && x < this.toka.x && y > this.eka.y && y < this.toka.y && !noHighlight) highlight = true;
			else highlight = false;
		}
		public void changeName(String s) {
			nimi = s;
		}
		
		public void setNoHighlight(boolean b) {
			noHighlight = b;
		}
		
		
	}

	public void setupQuad(int x, int y) {
		
		// The vertex array holds 9 floats times 360 for each Player1 planet; vertexCount counts 3
		// floats per vertex.
		int step = 360;
		int radius = 10;
		int size = maailma.getPlanetsByOwner("Player1").size() * step * 9;
		float[] vertices = new float[size];
		
		int laskuri = 0;
		
		for (int p = 0;p<step-2;p++) {
			
		}

		System.out.println("Vertexejä: "+laskuri);
		System.out.println("Pikseleitä: ~"+3*(radius*radius)*maailma.getPlanetsByOwner("Player1").size());
		
		// Copies the array into a direct buffer and flips it for reading, then uploads it to a
		// buffer bound while the vertex array is bound, so the attribute layout below is recorded
		// in that vertex array.
		FloatBuffer verticesBuffer = BufferUtils.createFloatBuffer(vertices.length);
		verticesBuffer.put(vertices);
		verticesBuffer.flip();
		
		vertexCount = size/3;
		vboId = GL15.glGenBuffers();
		vaoId = GL30.glGenVertexArrays();
	
		GL30.glBindVertexArray(vaoId);
        
        vboId = GL15.glGenBuffers();
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, vboId);
        GL15.glBufferData(GL15.GL_ARRAY_BUFFER, verticesBuffer, GL15.GL_STATIC_DRAW);
        // Attribute 0: 3 non-normalized floats per vertex, tightly packed, offset 0
     GL20.glVertexAttribPointer(0, 3, GL11.GL_FLOAT, false, 0, 0L);
        // Unbinding the buffer and then the vertex array leaves later fixed-function drawing
        // unaffected.
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);

        
        
        GL30.glBindVertexArray(0);
    	
    	// Reports any GL error raised by the setup above.
    	GLError("Setuppi meni pieleen!");
    	
}
	
	public void GLError(String errorMessage) {

		// glGetError returns one recorded error per call, so each call reports only one of any
		// pending errors.
		int errorValue = GL11.glGetError();

		if (errorValue != GL11.GL_NO_ERROR)
		{
		    String errorString = GLU.gluErrorString(errorValue);
		    System.err.println("ERROR - " + errorMessage + ": " + errorString);	    
		}
		
	}
	
	public void destroyOpenGL() {
        // Disable the VBO index from the VAO attributes list
        GL20.glDisableVertexAttribArray(0);
        // Delete the vertex VBO
        GL15.glBindBuffer( GL15.GL_ARRAY_BUFFER, 0);
        GL15.glDeleteBuffers(vboId);
	}
	
	public class Optiot {
	
		/**
		 * Key codes currently bound, read directly by processKeyboard and the help text; the
		 * unprefixed group is for one player, and the PL1 and PL2 groups are for two-player games.
		 */
		int NORMALSHOT;
		int POWERSHOT;
		int UP;
		int DOWN;
		int LEFT;
		int RIGHT;
		int TGLDISPLAY;
		int CHGSPEED;
		int CHGWEAPON;
		int TGLQUICKCHANGE;
		int MISSILE;
		
		int HYPERSPACE;


		int PL1NORMALSHOT;
		int PL1POWERSHOT;
		int PL1UP;
		int PL1DOWN;
		int PL1LEFT;
		int PL1RIGHT;
		int PL1TGLDISPLAY;
		int PL1CHGSPEED;
		int PL1CHGWEAPON;
		int PL1TGLQUICKCHANGE;
		int PL1MISSILE;
		
		int PL2NORMALSHOT;
		int PL2POWERSHOT;
		int PL2UP;
		int PL2DOWN;
		int PL2LEFT;
		int PL2RIGHT;
		int PL2TGLDISPLAY;
		int PL2CHGSPEED;
		int PL2CHGWEAPON;
		int PL2TGLQUICKCHANGE;
		int PL2MISSILE;
		int HYPERSPACE2;
		
		int TOGGLEPAUSE;
		
		/**
		 * Layout cursor advanced by makeBoksi, so boxes stack in creation order.
		 */
		int xSpacing;
		int ySpacing;
		
		ArrayList <Optio> optiot;
		ArrayList <Optio> twoploptiot;

		Optiot (int x, int y) {
			
			// makeBoksi is called in list order, so each option screen stacks its boxes 25 pixels
			// apart; ySpacing is reset before the two-player list so both screens start at the
			// same top.
			xSpacing = 0;
			ySpacing = 0;
			
			optiot = new ArrayList<Optio>();
			twoploptiot = new ArrayList<Optio>();
			
			NORMALSHOT = Keyboard.KEY_Z;
			POWERSHOT = Keyboard.KEY_X;
			UP = Keyboard.KEY_UP;
			DOWN = Keyboard.KEY_DOWN;
			LEFT = Keyboard.KEY_LEFT; 
			RIGHT = Keyboard.KEY_RIGHT;
			TGLDISPLAY = Keyboard.KEY_LCONTROL;
			CHGSPEED = Keyboard.KEY_A;
			CHGWEAPON = Keyboard.KEY_S;
			TGLQUICKCHANGE = Keyboard.KEY_LSHIFT;
			TOGGLEPAUSE = Keyboard.KEY_P;
			MISSILE = Keyboard.KEY_C;
			HYPERSPACE = Keyboard.KEY_ESCAPE;

			optiot.add(new Optio(NORMALSHOT, "Normal Shot", makeBoksi (NORMALSHOT)));
			optiot.add(new Optio(POWERSHOT, "Power Shot", makeBoksi (POWERSHOT)));
			optiot.add(new Optio(MISSILE, "Launch missile", makeBoksi (MISSILE)));
			optiot.add(new Optio(UP, "Move Up", makeBoksi (UP)));
			optiot.add(new Optio(DOWN, "Move Down", makeBoksi (DOWN)));
			optiot.add(new Optio(LEFT, "Move Left", makeBoksi (LEFT)));
			optiot.add(new Optio(RIGHT, "Move Right", makeBoksi (RIGHT)));
			optiot.add(new Optio(TGLDISPLAY, "Tactical Display", makeBoksi (TGLDISPLAY)));
			optiot.add(new Optio(CHGSPEED, "Change Speed", makeBoksi (CHGSPEED)));
			optiot.add(new Optio(CHGWEAPON, "Change Weapon", makeBoksi (CHGWEAPON)));
			optiot.add(new Optio(TGLQUICKCHANGE, "Chargings Quick change", makeBoksi (TGLQUICKCHANGE)));	
			optiot.add(new Optio(TOGGLEPAUSE, "Toggle Pause", makeBoksi (TOGGLEPAUSE)));
			optiot.add(new Optio(HYPERSPACE, "Hyperspace", makeBoksi (HYPERSPACE)));
			
			PL1NORMALSHOT = Keyboard.KEY_F;
			PL1POWERSHOT = Keyboard.KEY_R;
			PL1MISSILE = Keyboard.KEY_V;

			PL1UP = Keyboard.KEY_W;
			PL1DOWN = Keyboard.KEY_S;
			PL1LEFT = Keyboard.KEY_A;
			PL1RIGHT = Keyboard.KEY_D;

			PL1TGLDISPLAY = Keyboard.KEY_LCONTROL;
			PL1CHGSPEED = Keyboard.KEY_Q; 
			PL1CHGWEAPON = Keyboard.KEY_E;
			PL1TGLQUICKCHANGE = Keyboard.KEY_LSHIFT;
			
			PL2NORMALSHOT = Keyboard.KEY_J;
			PL2POWERSHOT = Keyboard.KEY_K;
			PL2MISSILE = Keyboard.KEY_L;

			PL2UP = Keyboard.KEY_UP;
			PL2DOWN = Keyboard.KEY_DOWN;
			PL2LEFT = Keyboard.KEY_LEFT;
			PL2RIGHT = Keyboard.KEY_RIGHT;
			
			PL2TGLDISPLAY = Keyboard.KEY_RCONTROL;
			PL2CHGSPEED = Keyboard.KEY_I;
			PL2CHGWEAPON = Keyboard.KEY_O;
			PL2TGLQUICKCHANGE = Keyboard.KEY_RSHIFT;
			
			ySpacing = 0;
			
			twoploptiot.add(new Optio(PL1NORMALSHOT, "Player 1 Normal Shot", makeBoksi (PL1NORMALSHOT)));
			twoploptiot.add(new Optio(PL1POWERSHOT, "Player 1 Power Shot", makeBoksi (PL1POWERSHOT)));
			twoploptiot.add(new Optio(PL1MISSILE, "Player 1 Missile", makeBoksi (PL1MISSILE)));
			twoploptiot.add(new Optio(PL1UP, "Player 1 Move Up", makeBoksi (PL1UP)));
			twoploptiot.add(new Optio(PL1DOWN, "Player 1 Move Down", makeBoksi (PL1DOWN)));
			twoploptiot.add(new Optio(PL1LEFT, "Player 1 Move Left", makeBoksi (PL1LEFT)));
			twoploptiot.add(new Optio(PL1RIGHT, "Player 1 Move Right", makeBoksi (PL1RIGHT)));
			twoploptiot.add(new Optio(PL1TGLDISPLAY, "Player 1 Tactical Display", makeBoksi (PL1TGLDISPLAY)));
			twoploptiot.add(new Optio(PL1CHGSPEED, "Player 1 Change Speed", makeBoksi (PL1CHGSPEED)));
			twoploptiot.add(new Optio(PL1CHGWEAPON, "Player 1 Change Weapon", makeBoksi (PL1CHGWEAPON)));
			twoploptiot.add(new Optio(PL1TGLQUICKCHANGE, "Pl1 Chargings Quick change", makeBoksi (PL1TGLQUICKCHANGE)));

			twoploptiot.add(new Optio(PL2NORMALSHOT, "Player 2 Normal Shot", makeBoksi (PL2NORMALSHOT)));
			twoploptiot.add(new Optio(PL2POWERSHOT, "Player 2 Power Shot", makeBoksi (PL2POWERSHOT)));
			twoploptiot.add(new Optio(PL2MISSILE, "Player 2 Missile", makeBoksi (PL2MISSILE)));
			
			twoploptiot.add(new Optio(PL2UP, "Player 2 Move Up", makeBoksi (PL2UP)));
			twoploptiot.add(new Optio(PL2DOWN, "Player 2 Move Down", makeBoksi (PL2DOWN)));
			twoploptiot.add(new Optio(PL2LEFT, "Player 2 Move Left", makeBoksi (PL2LEFT)));
			twoploptiot.add(new Optio(PL2RIGHT, "Player 2 Move Right", makeBoksi (PL2RIGHT)));
			twoploptiot.add(new Optio(PL2TGLDISPLAY, "Player 2 Tactical Display", makeBoksi (PL2TGLDISPLAY)));
			twoploptiot.add(new Optio(PL2CHGSPEED, "Player 2 Change Speed", makeBoksi (PL2CHGSPEED)));
			twoploptiot.add(new Optio(PL2CHGWEAPON, "Player 2 Change Weapon", makeBoksi (PL2CHGWEAPON)));
			twoploptiot.add(new Optio(PL2TGLQUICKCHANGE, "Pl2 Chargings Quick change", makeBoksi (PL2TGLQUICKCHANGE)));

		}
		
		// True if another (non-highlighted) option already uses the key
		public boolean checkCollisions(String option, int pl) {
			// Compares the typed key name, ignoring case, with the box labels of the chosen list
			// and skips the highlighted box being rebound; typing "X" while Power Shot shows X
			// returns true. Any pl other than 1 or 2 returns false.
			if (pl == 1 )
			for (Optio o : optiot)
				if (o.box.nimi.equalsIgnoreCase(option)) {
					if (o.box.highlight) ;
					else return true;
				}
			if (pl == 2) {
				for (Optio o : twoploptiot)
					if (o.box.nimi.equalsIgnoreCase(option))
						if (o.box.highlight) continue;
						else return true;
			}
			return false;
		}

		/**
		 * Finds the first highlighted box, one-player list first. Every binding field in that list
		 * equal to the old key code takes the new index, so all fields sharing that code move
		 * together. The option then stores the new code, its label becomes the key name, and the
		 * highlight is cleared; "Q" maps to KEY_Q.
		 */
		public void changeHighlightedOption(String key) {
			for (Optio o: optiot) {
				if (o.box.highlight) {
					if (o.key == NORMALSHOT) NORMALSHOT = Keyboard.getKeyIndex(key);
					if (o.key == POWERSHOT) POWERSHOT = Keyboard.getKeyIndex(key);
					if (o.key == MISSILE) MISSILE = Keyboard.getKeyIndex(key);
					if (o.key == UP) UP = Keyboard.getKeyIndex(key);
					if (o.key == DOWN) DOWN = Keyboard.getKeyIndex(key);
					if (o.key == LEFT) LEFT = Keyboard.getKeyIndex(key);
					if (o.key == RIGHT) RIGHT = Keyboard.getKeyIndex(key);
					if (o.key == TGLDISPLAY) TGLDISPLAY = Keyboard.getKeyIndex(key);
					if (o.key == CHGSPEED) CHGSPEED = Keyboard.getKeyIndex(key);
					if (o.key == CHGWEAPON) CHGWEAPON = Keyboard.getKeyIndex(key);
					if (o.key == TGLQUICKCHANGE) TGLQUICKCHANGE = Keyboard.getKeyIndex(key);	
					if (o.key == TOGGLEPAUSE) TOGGLEPAUSE = Keyboard.getKeyIndex(key);
					if (o.key == HYPERSPACE) HYPERSPACE = Keyboard.getKeyIndex(key);
					o.key = Keyboard.getKeyIndex(key);
					o.box.nimi = Keyboard.getKeyName(o.key);
					o.box.highlight = false;
					return;
				}
			}
			for (Optio o: twoploptiot) {
				if (o.box.highlight) {
					if (o.key == PL1NORMALSHOT) PL1NORMALSHOT = Keyboard.getKeyIndex(key);
					if (o.key == PL1POWERSHOT) PL1POWERSHOT = Keyboard.getKeyIndex(key);
					if (o.key == PL1MISSILE) PL1MISSILE = Keyboard.getKeyIndex(key);
					if (o.key == PL1UP) PL1UP = Keyboard.getKeyIndex(key);
					if (o.key == PL1DOWN) PL1DOWN = Keyboard.getKeyIndex(key);
					if (o.key == PL1LEFT) PL1LEFT = Keyboard.getKeyIndex(key);
					if (o.key == PL1RIGHT) PL1RIGHT = Keyboard.getKeyIndex(key);
					if (o.key == PL1TGLDISPLAY) PL1TGLDISPLAY = Keyboard.getKeyIndex(key);
					if (o.key == PL1CHGSPEED) PL1CHGSPEED = Keyboard.getKeyIndex(key);
					if (o.key == PL1CHGWEAPON) PL1CHGWEAPON = Keyboard.getKeyIndex(key);
					if (o.key == PL1TGLQUICKCHANGE) PL1TGLQUICKCHANGE = Keyboard.getKeyIndex(key);	
					
					if (o.key == PL2NORMALSHOT) PL2NORMALSHOT = Keyboard.getKeyIndex(key);
					if (o.key == PL2POWERSHOT) PL2POWERSHOT = Keyboard.getKeyIndex(key);
					if (o.key == PL2MISSILE) PL2MISSILE = Keyboard.getKeyIndex(key);
					if (o.key == PL2UP) PL2UP = Keyboard.getKeyIndex(key);
					if (o.key == PL2DOWN) PL2DOWN = Keyboard.getKeyIndex(key);
					if (o.key == PL2LEFT) PL2LEFT = Keyboard.getKeyIndex(key);
					if (o.key == PL2RIGHT) PL2RIGHT = Keyboard.getKeyIndex(key);
					if (o.key == PL2TGLDISPLAY) PL2TGLDISPLAY = Keyboard.getKeyIndex(key);
					if (o.key == PL2CHGSPEED) PL2CHGSPEED = Keyboard.getKeyIndex(key);
					if (o.key == PL2CHGWEAPON) PL2CHGWEAPON = Keyboard.getKeyIndex(key);
					if (o.key == PL2TGLQUICKCHANGE) PL2TGLQUICKCHANGE = Keyboard.getKeyIndex(key);	

					o.key = Keyboard.getKeyIndex(key);
					o.box.nimi = Keyboard.getKeyName(o.key);
					o.box.highlight = false;
					return;
				}
			}
			
			
		}

		/**
		 * Boxes are 100 by 20 at x 400, each 25 pixels below the last; the first box in a list
		 * sits at y 25.
		 */
		public Boksi makeBoksi(int key) {
			xSpacing = 400;
			ySpacing += 25;
			
			return new Boksi(Keyboard.getKeyName(key),new Point (xSpacing, ySpacing), new Point (xSpacing+100,ySpacing+20),"","");
			
		}
		
	}


	public class Optio {

		/**
		 * Current key code of the option; it is updated on rebinding and used to find the matching
		 * binding field.
		 */
		int key;
		String name;
		Boksi box;

		Optio (int k, String s, Boksi b) {
			key = k;
			name = s;
			box = b;

		}

	}
	
	
	//For Campaign settings
	public class arvoBoksi {

		// Boxes - -- ++ , arvo, tunniste
		
		Boksi isompi;
		/**
		 * Arrow boxes that step the value: > by one, >> by five, < by one and << by five.
		 */
		Boksi vielaIsompi;
		Boksi pienempi;
		Boksi vielaPienempi;
		/**
		 * Label and value display boxes; neither highlights, so clicks on them do nothing.
		 */
		Boksi nimi;
		Boksi arvo;
		
		/**
		 * Current value and its limits; an arvoMax of -1 removes the upper limit.
		 */
		int arvoAsNumber;
		int arvoMin;
		int arvoMax;
		
		
		String viewOrigin;
		
		
		arvoBoksi (String n, String arvo, int min, int max, Point first, Point second, String origin) {
			
			// Lays the six boxes out in one row from first: a label 150 wide, then <<, <, the
			// value, > and >>. Integer.parseInt throws if the initial text is not a number.
			viewOrigin = origin;
			
			// Create boksit
			this.nimi = new Boksi (n,first, new Point (first.x+150, first.y+20), viewOrigin, "");		
			this.vielaPienempi = new Boksi ("<<",new Point (first.x+151,first.y), new Point (first.x+170,first.y+20), viewOrigin, "");
			this.pienempi = new Boksi ("<",new Point (first.x+171,first.y), new Point (first.x+190,first.y+20), viewOrigin, "");
			this.arvo	= new Boksi (arvo,new Point (first.x+191,first.y), new Point (first.x+220,first.y+20), viewOrigin, "");
			this.isompi = new Boksi (">",new Point (first.x+221,first.y), new Point (first.x+240,first.y+20), viewOrigin, "");
			this.vielaIsompi = new Boksi (">>",new Point (first.x+241,first.y), new Point (first.x+262,first.y+20), viewOrigin, "");
			
			nimi.setNoHighlight(true);
			this.arvo.setNoHighlight(true);
			
			this.arvoAsNumber = Integer.parseInt(arvo);
			this.arvoMin = min;
			this.arvoMax = max;
			
		}
		
		// arvoMax of -1 means no upper limit
		public void changeValue(int x, int y, boolean buttonDown) {
			// Both branches refresh hover, but only buttonDown (a release after a click, as
			// processMouse passes it) changes the value. With min 1, << takes 4 to 1 and 7 to 2;
			// with max 14, >> takes 10 to 14 and 8 to 13.
			if (buttonDown)	{
				this.pienempi.didItHitMe(x, y);
				this.vielaPienempi.didItHitMe(x, y);
				this.isompi.didItHitMe(x, y);
				this.vielaIsompi.didItHitMe(x, y);
				
				if (this.pienempi.highlight && this.arvoAsNumber > this.arvoMin)
					this.arvoAsNumber--;
				if (this.vielaPienempi.highlight) {
					if (this.arvoAsNumber-4 > this.arvoMin) this.arvoAsNumber-=5;
					else this.arvoAsNumber = this.arvoMin;
				}
				if (this.isompi.highlight && (this.arvoAsNumber < this.arvoMax || this.arvoMax == -1) )
					this.arvoAsNumber++;
				if (this.vielaIsompi.highlight) {
					if (this.arvoAsNumber+4 >= this.arvoMax && this.arvoMax != -1) { 
						this.arvoAsNumber = this.arvoMax;
					} else
					this.arvoAsNumber+=5;
				}
				
				// Keeps the displayed value in step with the number.
				this.setArvo(this.arvoAsNumber+"");
			}
			else {
				this.pienempi.didItHitMe(x, y);
				this.vielaPienempi.didItHitMe(x, y);
				this.isompi.didItHitMe(x, y);
				this.vielaIsompi.didItHitMe(x, y);
			}
			
		}
		
		/**
		 * Changes only the shown text; arvoAsNumber stays as it is.
		 */
		public void setArvo(String a) {
			this.arvo.nimi = a;
		}
		
	}
	
}
