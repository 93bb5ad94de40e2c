package peli.Campaign;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.TreeSet;

import peli.Model;
import peli.Player;

/**
 * Holds the campaign state, meaning planets, locations, fleets and players, and advances it once
 * per Live() call according to mode.
 */
public class Universe {

	protected ArrayList<Planet> planets; //Planets in Universe
	protected ArrayList<StellarLocation> locations; //Locations in Universe
	protected ArrayList<Fleet> fleets; //Fleets in Universe
	private ArrayList<CampaignPlayer> campaignPlayers; //Players in Universe
	
	//Size of the Universe
	protected int xSize; 
	protected int ySize;
	

	//Universe-objects
	public String mode; //What mode the universe is in:
							//"Game Over" - Player 1 is dead		
							//"Attack" - Attacking a planet/fleet 		
							//"Special" - collecting medal/loot 		
							//"Campaign" - moving around on sector map 	
							//"Campaign Lost!" - Player1 has no planets left	
							//"Campaign Won!" - every planet belongs to Player1 or nobody
	protected Model kentta; //Campaign Model Object			
	protected Fleet targetFleet; //Fleet to attack 			
	protected Planet targetPlanet; //Planet to get into orbit around			
	public float playerX; //Player X location			
	public float playerY; //Player Y location					
	protected float playerXvector; //Old vector. Now redundant			
	protected float playerYvector; //Old vector. Now redundant			
	private Planet homeBase; //Target landing planet	. Re-use for restarting of battle mode.	
	protected boolean pause; //Game paused or not				
	boolean fleetInTransit; //Is anyone in transit				
	
	private Player p;
	private boolean playerInOrbit;
	private int fleetNumber;
	private boolean engage;
	private int ticks;
	
	CampaignPlayer player1;
	CampaignPlayer none;
	
	Random r; //Random Object			
	private double angle; //Rotation variation

	private StellarLocation targetLocation; //Location where we currently head through hyperspace
	
	public double getAngle() {
		return angle;
	}
	
	public StellarLocation getTargetLocation(){
		return targetLocation;
	}
	
	public void setAngle(double angle) {
		this.angle = angle;
	}

	public String getMode() {
		return mode;
	}
	
	public boolean isPlayerInOrbit(Planet p){
		return areTheyClose(playerX,playerY,p.getXx(), p.getYy(), 1f);
	}

	public void setPlayer(Player pl){
		p = pl;
	}
	
	public Player getPlayer(){
		return p;
	}
	
	/**
	 * Constructor
	 * @param w The Campaign Model we create the Universe in
	 */
	public Universe(Model w) {
		kentta = w;
		planets = new ArrayList<Planet>();
		fleets = new ArrayList<Fleet>();
		locations = new ArrayList<StellarLocation>();
		campaignPlayers = new ArrayList<CampaignPlayer>();
		r = new Random();
		
		//Create standard players "None" and "Player1"
		
		player1 = new CampaignPlayer("Player1", 20, 10, 0.4f, 5000, this);
		none = new CampaignPlayer("None", 0, 0, 0f, 0, this);
		
		newGame();	
	}
	
	/**
	 * Create a new game in "Campaign" -mode by ditching any old progress and making new Model
	 */
	public void newGame() 
	{	
		mode = "Campaign";
		fleetNumber = 0;
		pause = false;
		playerYvector = 0;
		playerXvector = 0;
		playerInOrbit = true;
		fleetInTransit = false;
		targetFleet = null;
		targetPlanet = null;
		targetLocation = null;
		engage = false;
		planets.clear();		
		fleets.clear();
		locations.clear();
		campaignPlayers.clear();
		
		campaignPlayers.add(none);
		campaignPlayers.add(player1);
		
		ticks = 0;
		
		kentta.newGame("Game", 0);
	}
	
	/**
	 * Create a new Universe
	 * Populate it with as many planets for the players 
	 * defined in int[] planetList
	 * @param planetList
	 */
	public void createUniverse(int[] planetList){
		
		newGame();
		
		locations.add(new StellarLocation(100,100, "Testi",1));
		locations.add(new StellarLocation(200,100, "Testi2",2));
		
		//This code fills campaignPlayers with n number of computers.
		for(int j = 0; j < planetList.length-2; j++){
			getCampaignPlayers().add(new CampaignPlayer("Enemy" + j, 10, 10, 0.3f,5000,this));
		}

		int allPlanets = 0;
		for(int a : planetList){
			allPlanets += a;
		}
		
		// The grid has x*(x+1) cells, which is always at least allPlanets; for example, 10 planets
		// give x=4, y=5 and 20 cells, and the extra cells are removed at random below.
		int x = (int) Math.sqrt((1+allPlanets)*2);
		int y = x+1;
		int xkoko = kentta.getXsize()*kentta.getZoomLevel();
		int ykoko = kentta.getYsize()*kentta.getZoomLevel();
		
		//Populating the planet arraylist with planets (equal to required planets + a bit more)
		for (int j = 0; j < x;j++){
			for (int k = 0; k < y;k++){
				
				Planet newPlanet = new Planet(xkoko/(x+1)*j+r.nextInt(20)+30,ykoko/(y+1)*k-r.nextInt(20)+30,"Planet #"+j+k,this, none);
				
				newPlanet.setOwner(none);
				
				planets.add(newPlanet);				
			}	
		}
		
		while (planets.size() > allPlanets) planets.remove(r.nextInt(planets.size()));
		
		int planet = 0;
		
		int owner = -1;
		for (int p : planetList){	
			owner++; 
			if (owner != 0){
				//Populating system with required number of planets
				while (p > 0){
					planet = r.nextInt(planets.size());
					if (planets.get(planet).owner == none)
					{
						planets.get(planet).setOwner(getCampaignPlayers().get(owner));
						planets.get(planet).actualProduction = 100;
						p--;
					}
				}
			}
		}
		
		// planetList[1] must be at least 1, otherwise get(0) throws because Player1 owns no
		// planet.
		playerX = getPlanetsByOwner(player1.nimi).get(0).getXx();
		playerY = getPlanetsByOwner(player1.nimi).get(0).getYy();
		
		targetPlanet = getPlanetsByOwner(player1.nimi).get(0);
		setHomeBase(targetPlanet);
		
		checkPlanetVisibility();
		
		for( Planet p : planets ){
			fillAndOrderPlanets(p);
		}
	}
	
	/**
	 * Get Campaign Entity object by a string. Can be used to get "None".
	 */
	private CampaignPlayer getOwnerByName(String name){
		
		for( CampaignPlayer c : getCampaignPlayers() ){
			if( c.nimi == name ) return c;
		}
		
		return null;
	}
	
	/**
	 * Get next running number, a label if you will, and increase the value
	 */
	public int getNextFleetNumber(){
		// Fleet numbers start at 1 after newGame.
		return ++fleetNumber;
	}
	
	/**
	 * Get the amount of planets for the player in the string
	 * @param which			name of the player ("None", "Player1")
	 * @return				number of planets
	 */
	public int getPlanets(String which){
		int palautus = 0;
		
		for( Planet p : planets ){
			// which is matched as a regular expression against the owner's name, so names
			// containing regex metacharacters do not match literally.
			if( p.owner.nimi.matches(which)){
				palautus++;
			}
		}
		
		return palautus;
	}
	
	/**
	 * Get the sum of strengths of all Fleets controlled by CampaignPlayer c
	 * @param c			Campaign Player
	 * @return			integer : sum of strengths of fleets
	 */
	public int getStrengthForAllFleets(CampaignPlayer c){
		int palautus = 0;
		for( Fleet f : getFleets() ){
			
			if( f.owner == c ){
				palautus+=f.getStrength(); 
			}
		}
		
		return palautus;
	}

	public void checkPlanetFleetAmount(){
		for( CampaignPlayer c : getCampaignPlayers() ){
			if (c != none) checkPlanetFleetAmount(c);
		}
	}
	
	public void checkPlanetFleetAmount(CampaignPlayer c){
		double preferredNumberOfFleets = 10;
		TreeSet<Double> values = new TreeSet<Double>();
		// This is the average fleet strength per owned planet; the +1 keeps the division defined
		// when c owns no planets.
		int apu = getStrengthForAllFleets(c)/(getPlanets(c.nimi)+1);
		
		for (Planet p : getPlanetsByOwner(c.nimi)){	
			
			
			preferredNumberOfFleets = 10;
			double apu2 = 1;
			
			for (Planet pl : getPlanets()){
				if (pl.owner.nimi != "None" && pl.owner != p.owner) {
					// Each foreign, non-neutral planet multiplies apu2 by 1+1/distance, so near
					// enemies raise it most; one enemy at distance 100 gives 1.01.
					apu2 *= 1+1/Math.sqrt((p.getXx()-pl.getXx())*(p.getXx()-pl.getXx())+(p.getYy()-pl.getYy())*(p.getYy()-pl.getYy()));
				}
			}
			
			// For example, apu2=1.01 and apu=50 give (0.01)*50*10+10 = 15; with no enemies the
			// result stays 10.
			preferredNumberOfFleets = (apu2-1)*apu*10+10;			
			values.add(new Double(preferredNumberOfFleets));
			p.setPreferredNumberOfFleets(preferredNumberOfFleets);
		}
			
		int laskuri = 0;
		int tt = 1;
			
		int kerroinlaskuri = 0;
			
		// The TreeSet iterates in ascending order and merges equal values, so planets with the
		// same preference share a factor; the factor tt rises by one each time about a third of
		// c's planets have been passed, e.g. with 6 planets it rises after every 2 values.
		for (Double d : values){
			
			laskuri++;
				
			for( Planet p : getPlanetsByOwner(c.nimi)){
				if( p.getPreferredNumberOfFleets() == d.doubleValue()){
					p.preferredFleetFactorial = tt;
					kerroinlaskuri += tt;
				}
			}
	
			if (laskuri >= (float) getPlanets(c.nimi) / 3){ 
				laskuri = 0;
				tt++;
			}
		}
	}
		
	public void checkPlanetVisibility(){
		
		for(Planet p : getPlanets()){
			//If planet is not Player1 or None, check if it collides with Player1:s radar and make it visible or invisible
			if (p.owner.nimi != "Player1" && p.owner.nimi != "None"){
				p.setVisible(false);
				if( p.getFleetInOrbit() != null ) p.getFleetInOrbit().setVisible(false);
				for (Planet pl : getPlanetsByOwner("Player1")){		
					if (pl.owner != p.owner && p.owner.nimi != "None" && areTheyClose(p.getXx(), p.getYy(), pl.getXx(), pl.getYy(), pl.getRadarCoverage())){ 
						p.setVisible(true);
						if( p.getFleetInOrbit() != null ) p.getFleetInOrbit().setVisible(true);
					}
				}
			}
		}
	}

	public double getDistance(float x1, float y1, float x2, float y2){
		return Math.sqrt( (x1-x2)*(x1-x2)+(y1-y2)*(y1-y2) );
	}
	
	public void fillAndOrderPlanets(Planet p){
		
		ArrayList<Planet> hjelp = new ArrayList<Planet>(); 
		
		for(Planet pl : planets){
			
			if( hjelp.size() == 0 ){
				hjelp.add(pl);
				continue;
			}
			
			for(int j = 0; j < hjelp.size(); j++){
				// This builds p's list ordered from nearest to farthest, with p itself first at
				// distance 0; a planet at equal distance goes after the one already placed.
				if ( getDistance(p.getXx(),p.getYy(),hjelp.get(j).getXx(),hjelp.get(j).getYy()) > getDistance(p.getXx(),p.getYy(),pl.getXx(),pl.getYy()) ){
					hjelp.add(j,pl);
					break;
				}
				else if ( j == hjelp.size()-1 ) 
				{
					// For the last element, inserting pl and then a copy of the last element, and
					// removing the final entry, leaves pl appended at the end.
					Planet swap = hjelp.get(hjelp.size()-1);
					hjelp.add(j, pl);
					hjelp.add(j, swap);
					hjelp.remove(hjelp.size()-1);
					break;
				}
			}
		}
		p.planetsClosestToDistant = hjelp;
	}
	
	/**
	 *  Live() has to be called every tick for the game the run. 
	 *  Performs tasks depending on the mode of the game.
	 */
	
	public void Live() 
	{
		if( pause || mode == "Campaign Won!" || mode == "Campaign Lost!" ) return;
		
		ticks++;
		fleetInTransit = false;
		
		// Players act once every 101 calls, because ticks is reset only after it passes 100.
		if( ticks > 100 ) {
			for( CampaignPlayer c : campaignPlayers){
				c.Live();	
			}
			ticks = 0;
		}
		
		for (Planet p : planets){
			p.Live();
		}
		
		for (Fleet f : fleets){
			if( !f.inOrbit ) {
				fleetInTransit = true;
				break;
			}
		}
		
		for (int j = 0; j < fleets.size(); j++){
			Fleet f = fleets.get(j);

			if( f.strength == 0 ) { 
				fleets.remove(j); 
				// Stepping back keeps the fleet that moves into slot j from being skipped.
				j--;
			}
			
			f.liveIt();
		}

		playerLive();
		
		if( getPlanets("Player1") == 0 ) mode = "Campaign Lost!";
		
		// The campaign is won when every planet belongs either to Player1 or to nobody.
		if( getPlanets("Player1") + getPlanets("None") == planets.size() ){ 
			mode = "Campaign Won!"; 
		}
	}
	
	
	public boolean areTheyClose(float x1, float y1, float x2, float y2, float threshold) 
	{
		float xerotus = x1 - x2;
		float yerotus = y1 - y2;
		
		// This is only a fast exit; a negative difference goes on to the exact test, which is
		// strict, so a point exactly at the threshold is not close.
		if (xerotus > threshold || yerotus > threshold) { return false; }
		if( threshold > Math.sqrt(xerotus*xerotus + yerotus*yerotus) ) { return true; } else { return false; }
	}
	
	/**
	 * Switch between pause mode and running mode
	 */
	public void togglePause() 
	{
		if (pause == true) 	{ pause = false;	}
		else 				{ pause = true; 	}
		}	
	
	/**
	 * Initiates "Attack" -mode
	 * @param targ		Fleet to attack
	 */
	public void initiateAttackMode(Fleet targ)
	{
		if( p.isAlive() == false ) return;

		if( targ.owner.nimi != "Player1" ){
			targetFleet = targ;
			mode = "Attack";		
			
			// The home base moves to the enemy's planet, so a restarted battle starts from there.
			if(targ.current != null) setHomeBase(targ.current);
			
			// The battle model is started with the enemy fleet's strength.
			kentta.newGame("Campaign",targ.strength);
		}
	}	
	

	/**
	 * This code get a player closer to what one wants, or initiates new mode when the player gets close enough.
	 */
	private void playerLive()
	{
			
		if( p.isAlive() == false ){
			return;
		}
		
		if( targetFleet != null && engage == true)
		{
			if (areTheyClose( targetFleet.getXx(), targetFleet.getYy(), playerX, playerY, 1)){
				initiateAttackMode(targetFleet);
			}
			else {
				playerGetCloserTo(targetFleet.getXx(), targetFleet.getYy());
				}
		}
		
		if( targetLocation != null && engage == true ) {
			
			if (areTheyClose( targetLocation.xx, targetLocation.yy, playerX, playerY, 1)){
				arriveAtTarget(targetLocation);
			}
			else {
				playerGetCloserTo(targetLocation.xx, targetLocation.yy);
			}
		
		}
		
		if( targetPlanet != null && engage == true )
		{
			if (areTheyClose( targetPlanet.getXx(), targetPlanet.getYy(), playerX, playerY, 1) && playerInOrbit == false )
			{
				// On arrival the player snaps to the planet, and an enemy fleet in orbit starts a
				// battle.
				playerInOrbit = true;
				
				if( targetPlanet.owner == player1 || targetPlanet.owner == none ) {
					setHomeBase(targetPlanet);
				}
				
				playerX = targetPlanet.getXx();
				playerY = targetPlanet.getYy();
				engage = false;
				
				if (targetPlanet.getFleetInOrbit() != null && targetPlanet.getFleetInOrbit().owner.nimi != "Player1") 
					{ initiateAttackMode(targetPlanet.getFleetInOrbit()); }
				
				targetPlanet = null;
			}
			else 
			{
				playerGetCloserTo(targetPlanet.getXx(), targetPlanet.getYy());
			}
			
		}
		
		//While in orbit, refuel at a depot and keep rotating around the planet
	
		if( playerInOrbit ){
			if( this.getHomeBase().isDepot() ){ 
				// Orbiting a depot refills fuel to 350 every tick.
				p.setAmountOfFuel(350);					
			}
			angle+=0.025;
			// The orbit angle wraps just under 2π.
			if(angle >= 6.28 ){
				angle = 0;
			}
		}
	
	}
	
	/**
	 * Player has arrived at it's target and starts the "Special" -mode -> the loot collection program
	 * @param location
	 */

	private void arriveAtTarget(StellarLocation location) {

		p.setLocation(location);
		
		// After the special mode the player heads back to the home base.
		targetPlanet = getHomeBase();
		
		initiateSpecialMode();
		
		location.setVisited(true);
		
	}

	/**
	 * Initiates "Special" -mode
	 */
	
	public void initiateSpecialMode(){
		if( p.isAlive() == false ) return;
		kentta.newGame("Special",1);
		mode = "Special";
	}
	
	public boolean isPlayerInOrbit(){
		return playerInOrbit;
	}

	/**
	 * This code moves a player one step towards desired target, using up fuel.
	 * @param x			X-coordinate of destination
	 * @param y			Y-coordinate of destination
	 */
	
	private void playerGetCloserTo(float x, float y) 
	{
	
		playerInOrbit = false;
		// The player leaves orbit even when there is too little fuel to move.
		if( p.getAmountOfFuel() < 1 ) return;
		
        double length = Math.sqrt((x - playerX) * (x - playerX) + (y - playerY) * (y - playerY));
        double unitX = (x - playerX) / length;
        double unitY = (y - playerY) / length;
        
        playerX+= unitX * 1.0;
        playerY+= unitY * 1.0;
        // Each step covers one unit of distance and burns one unit of fuel, because a unit vector
        // has unitX²+unitY² = 1.
        p.setAmountOfFuel( p.getAmountOfFuel() - (float) (unitX*unitX + unitY*unitY) );
	}
	
	public ArrayList<Planet> getPlanets()  	{ return planets; }
	public ArrayList<StellarLocation> getLocations(){ return locations; }
	
	/**
	 * Get the planet player is in orbit. If player is not in orbit, return null.
	 * @return
	 */
	public Planet getPlayerOrbitingPlanet(){
		if( playerInOrbit ) { return getHomeBase(); }
		return null;
	}
	
	/**
	 * After a battle, this will change the mode of the game to "Campaign" or "Game Over" -mode. Then it will manage 
	 * fleets left behind.
	 * @param playerAlive	If true, player survived
	 * @param remainingForce Force that the opponent has left
	 */
		
	public void afterMath(boolean playerAlive, int remainingForce)
	{
		if( playerAlive )
		{
			mode = "Campaign";
			
			if( targetFleet != null ){
				// The enemy fleet keeps whatever strength survived the battle, and the player is
				// sent back to the home base.
				targetFleet.strength = remainingForce;
				targetFleet = null;
				targetPlanet = homeBase;
				targetLocation = null;
			}
			if( targetLocation != null && remainingForce == 0)
			{
				targetLocation.setVisited(true);
				
				// Medals earned at a location apply their campaign effects here, keyed by the
				// location names used in createUniverse.
				for(String s : p.getNewMedals())
				{
					if( s == "Testi" ){
						player1.setProductionEfficency(player1.getProductionEfficency()-1000);
					}
					if( s == "Testi2" ){
						p.setTargettingSpeed(2);
					}
				}
				
				targetLocation = null;	
			}
		}
		else
		{
			mode = "Game Over"; targetPlanet = null; setHomeBase(null);
			if( targetFleet != null ) 	{ targetFleet.strength = remainingForce; }
			targetFleet = null;
		}
	}
	
	/**
	 * Each call removes one strength point from one side; eka loses the point with probability
	 * ts/(es+ts), e.g. 1 in 4 for es=3, ts=1.
	 */
	public void battleItOut( Fleet eka, Fleet toka, String source ){
		//Strengths of eka and toka
		int es = eka.getStrength();
		int ts = toka.getStrength();
		
		if (es > 0 && ts > 0){
			//Do battle
			if( r.nextInt(es+ts) < ts ) es--;
			else ts--;
		}
		
		eka.strength = es;
		toka.strength = ts;
		
		// Once either side reaches zero, both fleets stop, and the survivor takes the beaten
		// fleet's orbit slot.
		if( es == 0 || ts == 0 ){
			
			eka.setCurrentOrder(new Order("Done", null));
			toka.setCurrentOrder(new Order("Done", null));
			
			//Clearing flags and so on			
			if( toka.current != null ){
				
				if( toka.current.getFleetInOrbit() == toka && ts == 0 ){
					toka.current.setFleetInOrbit(eka);
				}
				
			}
			
			if( eka.current != null ){
				
				if( eka.current.getFleetInOrbit() == eka && es == 0 ){
					eka.current.setFleetInOrbit(toka);
				}
				
			}
			
			
		}
	}
	
	public void setCurrentTarget(Fleet target)
	{
		targetFleet = target;
	}
	
	/**
	 * This is the core of Universe navigation. Clicked coordinates are used here to tell the player what object was clicked.
	 * @param x			x-coordinate clicked
	 * @param y			y-coordinate clicked
	 * @param engage	bool Engage, true = player will engage the clicked object. If nothing reachable is clicked, nothing happens.
	 */
	public void clickedCoordinates(int x, int y, boolean engage)
	{
		for(Fleet f : fleets){						
			//Own fleets can't be targeted
			if( f.getXx()-10.0f < x && f.getXx()+10.0f > x && f.getYy()-10.0f < y && f.getYy()+10.0f > y && areTheyClose(f.getXx(), f.getYy(),playerX, playerY, p.getAmountOfFuel()) && f.owner.nimi != "Player1"){
				targetPlanet = null;
				targetLocation = null;
				setCurrentTarget(f);
				// This equals !engage: selecting without engaging keeps the player in orbit.
				playerInOrbit = true ^ engage;
				this.engage = engage;
				return;
			}
		}	
		
		{
		// Fleets take priority over planets, and planets over locations; only the first match is
		// used.
		for(Planet p : planets){
			if(     p.getXx()-10 < x && p.getXx()+10 > x &&	
					p.getYy()-10 < y && p.getYy()+10 > y &&
					areTheyClose(p.getXx(), p.getYy(),playerX, playerY, this.p.getAmountOfFuel()) ){
				
				targetPlanet = p;
				targetFleet = null;
				targetLocation = null;
				playerInOrbit = true ^ engage;
				this.engage = engage;
				return;	
			} 
		
		}

		for(StellarLocation l : locations){
			if(     l.xx-10 < x && l.xx+10 > x &&	
					l.yy-10 < y && l.yy+10 > y &&
					!l.isVisited() &&
					areTheyClose(l.xx, l.yy,playerX, playerY, this.p.getAmountOfFuel()) ){
				
				targetPlanet = null;
				targetFleet = null;
				targetLocation = l;
				playerInOrbit = true ^ engage;
				this.engage = engage;
				return;	
			} 
		}
		
		}
		
		return;
	}

	/**
	 * Get all fleets in the current set.
	 * @return Arraylist with fleets.
	 */
	public  ArrayList<Fleet> getFleets() { return fleets; }
	
	/**
	 * Get all Planets controlled by the specified player (-> string) 
	 * @param owner
	 * @return
	 */
	public  ArrayList<Planet> getPlanetsByOwner(String owner)
	{
		ArrayList<Planet> palautus = new ArrayList<Planet>();
		
		for( Planet p : planets ){  
			if( p.owner.nimi.matches(owner)){
				palautus.add(p);
			}
			
		}
	
		return palautus;
	}

	public Planet getPlanet(float xx, float yy) {
		for ( Planet p : planets){
			if (areTheyClose( p.getXx(), p.getYy(), xx, yy, 1))	{ return p; }
		}
		return null;
	}

	public void makeNewFleet(Planet current){
		// The fleet in orbit gives up between a quarter and a half of its strength to the new
		// fleet, e.g. 30 split with divisor 3 leaves 20 in orbit and 10 leaving. The planet must
		// have a fleet in orbit.
		int apu = current.getFleetInOrbit().strength / (2 + r.nextInt(3) );
		current.getFleetInOrbit().strength -= apu;
		Fleet f = new Fleet(current,current.owner, this);
		f.strength = apu;
		f.number = getNextFleetNumber();
		f.setVisible(current.isVisible);
		fleets.add(f);
	}

	public ArrayList<Fleet> getOthersFleets(CampaignPlayer c){
		
		ArrayList<Fleet> palautus = new ArrayList<Fleet>();
		
		for(Fleet f : fleets){
			if( f.owner != c ){
				palautus.add(f);
			}
		}
		
		return palautus;
	}

	/**
	 * Get the number of planets with "full" production / player.
	 * 
	 */
		
	public int getFullPlanets(String owner){
		
		int palautus = 0;

		for( Planet p : getPlanetsByOwner(owner) ){
			if( p.getActualProductionInPercentage() >= 100)	{ palautus++; }
		}

		return palautus;
	}

	public Planet getHomeBase() {
		return homeBase;
	}

	public void setHomeBase(Planet homeBase) {
		this.homeBase = homeBase;
	}

	public ArrayList<CampaignPlayer> getCampaignPlayers() {
		return campaignPlayers;
	}

	public void setCampaignPlayers(ArrayList<CampaignPlayer> campaignPlayers) {
		this.campaignPlayers = campaignPlayers;
	}
}
