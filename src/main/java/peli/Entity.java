package peli;

import java.awt.Point;
import java.util.ArrayList;
import java.util.Random;

import org.lwjgl.Sys;

/**
 * A piece of program that moves on a screen. Can be anything from a spaceship
 * to a bullet. To each controllable ship, there is a (subclass) Player
 * attached.
 *  
 */
public class Entity {

    /**
     * Indexed as rep[frame][atom], with current choosing the frame; atom coordinates are offsets
     * from middle.
     */
    protected Atom         rep[][];
    protected int          repInt[][];
    protected String       type;
    protected float        speed;
    protected int          shields;
    protected boolean      alive = true;
    protected Point        middle;
    protected long         delta, lastTime;
    protected float        xVector, yVector; // x- and y-vectors
    protected String       state;
    protected long         timer;
    protected Explosion    boom;
    protected float        xUnitVector, yUnitVector, length;
    protected double       xx, yy;
    protected boolean      hasFired;
    protected Model        world;
    protected int          xsize,         // These are the gridsize
                           ysize,         // (amount of pixels) of the world.
                           zoomlevel;     // Pixel size.
    boolean                deadlyToPlayer, // Is it lethal?
                           deadlyToEnemies,// Does it have (side) effect on 
                           								//enemiemodels?
                           willBeDrawn, 
                           checkCollisions, 
                           isBullet, 
                           pause, 
                           isHit;
    
    protected int          xborder, yborder, current;

    /**
     * Each inner list becomes one frame.
     */
    Entity(ArrayList<ArrayList<Atom>> r) {
        rep = new Atom[r.size( )][];
        int a = 0;
        for (ArrayList<Atom> row : r) {
            rep[a] = row.toArray(new Atom[row.size( )]);
            a++;
        }
        boom = new Explosion(1f, 1, 1, 1);
        isHit = false;
    }

    Entity() {
    }

    /**
     * This is always called after the collision detection of two entities.
     * Should only return true when there has been an actual hit.
     * 
     * @param x
     *            X-coordinate of whatever attacker's Atom to check collision
     *            against.
     * @param y
     *            Y-coord of attacker Atom.
     * @return Has there been a hit or not.
     */
    public boolean didItHit(float x, float y) {
        // Each atom is tested both wrapped and unwrapped, so hits count across world edges: with
        // xsize 200, world x 203 is also tested as 3. Exactly xsize is not wrapped.
        for (Atom a : rep[current]) {
            int xxx = (int) (a.x_coord + middle.x), yyy = (int) (a.y_coord + middle.y);
            if (a.x_coord + middle.x > xsize)
                xxx = (int) (a.x_coord + middle.x - xsize);
            if (a.y_coord + middle.y > ysize)
                yyy = (int) (a.y_coord + middle.y - ysize);
            if (a.x_coord + middle.x < 0)
                xxx = (int) (a.x_coord + middle.x + xsize);
            if (a.y_coord + middle.y < 0)
                yyy = (int) (a.y_coord + middle.y + ysize);
            if (xxx == x && yyy == y)
                return true;
            if (a.x_coord + middle.x == x && a.y_coord + middle.y == y)
                return true;
        }
        return false;
    }

    /**
     * There has been a hit. On the first contact both entities lose shields
     * by the other's shields. A bullet out of shields dies.
     * 
     * @param e
     *            The entity that has triggered a hit to this instance.
     * @param firstHit
     *            True on the first contact.
     */
    public void youWereHit(final Entity e, final boolean firstHit) {
        // Each side loses the other's shields from before the hit: this 1000 against e 3000 leaves
        // this at 0 after clamping and e at 2000. e is not clamped here.
        if (firstHit && shields > 0) {
            int apu = e.shields;
            e.shields -= shields;
            shields -= apu;
        }
        if (shields < 0)
            shields = 0;
        isHit = true;

        if (isBullet) {
            // Missiles always die on a hit; an Enemy Laser is reset to 100, so hits never kill it.
            if (type == "Missile1" || type == "Missile2")
                shields = 0;
            if (type == "Enemy Laser")
                shields = 100;

            if (shields <= 0)
                alive = false;
            return;
        }
    }

    public void setFired() {
        hasFired = true;
    }

    public void togglePause() {
        if (pause) {
            pause = false;
            // Backdating by delta lets timers resume from where the pause began.
            lastTime = Sys.getTime( ) - delta;
        }
        else
            pause = true;
    }

    /**
     * === EXPLODE! === Now implemented just for enemies.
     */
    public void Explode() {
        // TODO Handle the dependencies between Model and Entity so that a
        // perfect pop can be done.
        // TODO write these iterations just like in Paint.
        Random rand = new Random( );
        for (Atom a : this.rep[current]) {
            // Heat falls with distance from middle: an atom at (3,4) is 5 away and gets 3200 / 6 =
            // 533.
            a.temperature = (3200 / (1 + (int) Math.sqrt(a.x_coord * a.x_coord
                    + a.y_coord * a.y_coord)));
            // radius lies in [1.2, 3.2), so each atom flies outward along its offset, and atoms
            // further out fly faster.
            float radius = rand.nextFloat( ) * 2f + 1.2f;
            a.setXVector(a.x_coord / radius);
            a.setYVector(a.y_coord / radius);
        }

    }

    /**
     * This is a little pop-up function that decreases temperature slightly.
     * Called for each of the atoms after explosion by Live().
     */
    public void coolDown() {
        for (Atom a : this.rep[current]) {
            // Only atoms above 6 cool, so temperatures end between 2 and 6; an atom at 1 keeps its
            // 1.
            if (a.temperature > 6)
                a.temperature -= 5;
        }
    }

    /**
     * @return The representation of this Entity
     */
    public Atom[] getRep() {
        return rep[current];
    }

    /**
     * @param a
     */
    public void setRep(Atom a[]) {
        // Replaces only the current frame.
        rep[current] = a;
    }

    /**
     * @return the state of the entity
     */
    public String getState() {
        return state;
    }

    /**
     * @param s
     */
    public void setState(String s) {
        state = s;
    }

    /**
     * @return the speed (scalar) (NOT vector)
     */
    public double getSpeed() {
        return speed;
    }

    /**
     * @return is this entity alive
     */
    public boolean isAlive() {
        return alive;
    }

    /**
     * Moves this entity along its motion vectors. Players move by their raw
     * vectors, others by their unit vectors times speed.
     */
    public void moveIt() {
        // Players move by their raw vectors on each call; others move speed units along the unit
        // vector, whatever the vector's length.
        if (type == "Player1" || type == "Player2") {
            xx += xVector;
            yy += yVector;
        }
        else {

            xx += (xUnitVector * speed);
            yy += (yUnitVector * speed);
        }

        // xx and yy keep fractional progress, and Point rounds it to int coordinates.
        middle.setLocation(xx, yy);
    }

    /**
     * Subclasses override this.
     */
    public void Live() {
        if (!alive) // Does nothing when it is dead!
            return;
        // delta here is the time between two consecutive calls.
        delta = Sys.getTime( ) - lastTime;
        lastTime = Sys.getTime( );
    }

    /**
     * @return shield durability
     */
    public int getShields() {
        return shields;
    }

    /**
     * @return the type of this entity
     */
    public String getType() {
        return type;
    }

    public long getTimer() {
        return timer;
    }

    public void setTimer(long l) {
        timer = l;

    }

}
