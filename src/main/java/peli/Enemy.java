/*
 * Runs one enemy as a string-state machine fed by its Brain. It starts Dormant, hidden and without
 * collisions. Once delta exceeds timer in a timed state, it takes the next order, which sets its
 * state, destination, speed or timer, or fires a bullet through the model. Moving and Following
 * states step towards the destination with wrap-around, and reaching it ends the order. With no
 * shields left it explodes, and in state Destroyed it cools and scatters its atoms until it dies.
 */
package peli;

import java.awt.Point;
import java.util.Random;

import org.lwjgl.Sys;

/**
 * A part of model: ship that moves and tries to shoot the player.
 *  
 */
public class Enemy extends Entity {
    
    private Point     destination;
    /**
     * This int timer hides Entity's long timer, and setTimer(int) overloads Entity's
     * setTimer(long), so getTimer returns the other field; type picks the stats, while Entity's
     * string type is set to Enemy.
     */
    private int       timer, type;
    /**
     * A Moving tick fires when nextInt(10000) exceeds this: 9990 leaves 9 of 10000 values, and
     * 10000 never fires.
     */
    int               shot_freq;
    Random            rand;
    private boolean   done;
    private Brain     brain;
    Idea              currentOrder;
    private int       targeted;
    protected int     points;
    boolean			  noDefaultWave;
    boolean           indestructable;
    
    public void setTimer(int t) {
        timer = t;
    }
    public void setBrain(Brain b) {
        brain = b;
    }
    public int getIntType() {
        return type;
    }

    Enemy(double x, double y, int timer, Brain brain, Model model, int type,
            Atom[][] rep, Explosion boom, boolean noDefWave) {
    	noDefaultWave = noDefWave;
    	indestructable = false;
        this.rep = rep;
        this.boom = boom;
        targeted  = 0;
        deadlyToPlayer = true;
        deadlyToEnemies = false;
        // Stays hidden and without collisions until it takes its first order.
        willBeDrawn = false;
        checkCollisions = false;
        isBullet = false;
        rand = new Random( );
        this.brain = brain;
        done = false;
        world = model;
        current = 0;
        xborder = model.getXsize( );
        yborder = model.getYsize( );
        state = "Dormant";
        currentOrder = new Idea( );
        rand = new Random( );
        this.timer = timer;
        this.type = type;
        super.type = "Enemy";
        shields = 1000;
        shot_freq = 9990;
        points = 30;
        speed = 0.5f;
        shields = 1000;
        if (type == 2) {
            points = 10;
            speed = 0.8f;
            shields = 2000;
            shot_freq = 10000;
        }
        if (type == 3) {
            points = 15;
            speed = 0.6f;
        }
        if (type == 4) {
            points = 20;
            speed = 0.6f;
            shields = 2000;
        }
        if (type == 7) {
            speed = 0.02f;
        }
        middle = new Point((int) x, (int) y);
        xx = x;
        yy = y;
        delta = 0;
        lastTime = Sys.getTime( );

    }
    
    public int getTypeInt() {
    	return type;
    }

    /**
     * Adds while below 100, so it can overshoot, for example 90 + 20 = 110; an increment of 0 pins
     * it at 101.
     */
    public void beingTargeted(int targettingIncrement) {
        if (targeted < 100)
            targeted += targettingIncrement;
        if (targettingIncrement == 0)
            targeted = 101;
    }

    public void releaseTarget() {
        targeted = 0;
    }

    public int getTargeted() {
        return targeted;
    }

    public void setType(int t) {
        type = t;
    }

    public Brain getBrain() {
        return brain;
    }

    public int getPoints() {
        return points;
    }

    public Point getDestination() {
        return destination;
    }

    public void setDestinationToMiddle() {
        // A copy, so changing destination does not move middle; destination must be set this way
        // before a Move, Stop or Follow order.
        destination = (Point) middle.clone( );
    }

    @Override
    public void Live() {
        /**
         * First deal with destroyed individuals. No need for more thought.
         */
        delta = Sys.getTime( ) - lastTime;
        if (state == "Destroyed") {
            coolDown( );
            disperseAtoms( );
            return;
        }

        // Explode gives the atoms heat and outward vectors; the new state is not a timed state, so
        // no more orders come, and each call repeats this while shields stay at or below 0.
        if (shields <= 0) {
            state = "About to be destroyed";
            checkCollisions = false;
            Explode( );
            return;
        }
        
        /**
         * Enemies' lives deal differently with different kinds of brains attached to them.
         */
        if ((state == "Fading in" || state == "Waiting" || state == "Fading out" ||
        	state == "Dormant" || state == "Following") && delta > timer)
            done = true;
        
        // Change speed and Shoot finish at once and set done again, so the next Live takes the
        // following order.
        if (done) {
        	
            done = false;
            
            // A y of -40 gives a move of (0,70), which from a destination at middle ends at y =
            // 30; no brain order is used.
            if (middle.y < -10) // Enemies still above the screen first move into view.
                currentOrder = new Idea("First move",
                        new Point(0, (30 - middle.y)));
            else
                currentOrder = brain.getNewOrder( );
            
            checkCollisions = true;
            willBeDrawn = true;
            if (currentOrder.type == "Change speed") {
                state = "Changing speed";
                // The value must match the order: Float here, Integer for Wait and Fade, Point for
                // moves, or the cast throws.
                speed = (Float) currentOrder.value;
                done = true;
            }
            if (currentOrder.type == "Shoot") {
                state = "Shooting";
                world.addEnemyBullet(middle.x, middle.y, type, this);
                done = true;
            }
            if (currentOrder.type == "First move"
                    || currentOrder.type == "Move") {
                state = "Moving";
                // Offsets add to the old destination, not to middle.
                destination.x += ((Point) currentOrder.value).x;
                destination.y += ((Point) currentOrder.value).y;
                refreshVectors( );

            }
            if (currentOrder.type == "Stop") {
                // Stopped is not a timed state and never moves, so no further orders are taken.
                state = "Stopped";
                destination.x = 0; // TODO test if this should be middle.x or
                // 0
                destination.y = 0;
            }
            if (currentOrder.type == "Wait") {
                timer = (Integer) currentOrder.value;
                state = "Waiting";
            }
            if (currentOrder.type == "Escape") {
                willBeDrawn = false;
                alive = false;
                world.levelNotClear = true;
            }
            if (currentOrder.type == "Follow player") {
                // Captures player 1's position once; Following is timed, so the next order comes
                // after timer.
                destination.x = world.getPlayer(1).middle.x;
                destination.y = world.getPlayer(1).middle.y;
                refreshVectors( );
                state = "Following";
            }
            if (currentOrder.type == "Fade in") {
                timer = (Integer) currentOrder.value;
                state = "Fading in";
                checkCollisions = false; //TODO Create a better feature for this
            }
            if (currentOrder.type == "Fade out") {
                checkCollisions = false; //TODO Create a better feature for this
                timer = (Integer) currentOrder.value;
                state = "Fading out";
            }

            // Restarts the clock so the new state's timer counts from now.
            lastTime = Sys.getTime( );
            delta = 0;
        }
        if (state == "Waiting" && delta > timer)
            done = true;

        // While isHit, a Moving enemy holds still; the flag clears once delta passes 50.
        if (isHit && delta > 50)
            isHit = false;
        
        if (state == "Following") {
            moveIt( );
        }

        if (state == "Moving" && !isHit) {
            moveIt( );
            if (rand.nextInt(10000) > shot_freq && middle.x > 0
                    && middle.x < xborder) {
                world.addEnemyBullet(middle.x, middle.y, type, this);
            }
            lastTime = Sys.getTime( );
        }
    }

    /**
     * Moves the atoms of a destroyed enemy outwards for a while, then lets it die.
     */
    private void disperseAtoms() {
        // Each tick moves an atom by its vector and scales the vector, for example 4, 3.6, 3.24
        // with dampening 0.9; delta keeps growing here because nothing resets lastTime.
        if (delta < 5000) {
            for (Atom a : rep[current]) {
                a.x_coord += a.getXVector( );
                a.y_coord += a.getYVector( );
                a.setXVector(a.getXVector( ) * boom.getMassDampening( ));
                a.setYVector(a.getYVector( ) * boom.getMassDampening( ));
            }

        }
        else
            alive = false;
    }

    /**
     * Recomputes the heading towards the destination.
     */
    public void refreshVectors() {
        xVector = destination.x - middle.x;
        yVector = destination.y - middle.y;
        length = (float) Math.sqrt(xVector * xVector + yVector * yVector);
        xUnitVector = xVector / length;
        yUnitVector = yVector / length;
    }

    @Override
    public void moveIt() {
        super.moveIt( );
        // Wraps sideways and shifts the destination too, keeping the heading: with xborder 320, x
        // 321 becomes 1 and a destination of 340 becomes 20.
        if (middle.x >= xborder && xVector > 0f) {
            middle.x -= xborder;
            xx = middle.x;
            destination.x -= xborder;
        }
        if (middle.x <= 0 && xVector < 0f) {
            middle.x += xborder;
            xx = middle.x;
            destination.x += xborder;
        }

        // Only the bottom edge wraps vertically.
        if (middle.y >= yborder) {
            middle.y -= yborder;
            yy = middle.y;
            destination.y -= yborder;
        }

        // Near the target it re-aims, and it finishes only when the rounded middle equals the
        // destination exactly.
        if (destination.distance(xx, yy) < 2) { // Near the destination: the move is done once it is reached.
            refreshVectors( );
            if (middle.x == destination.getX( ) && middle.y == destination.getY( ))
                done = true;
        }

    }

    public boolean typeMatches(int t) {
        if (t == type)
            return true;
        return false;
    }

    public void setPoints(int points) {
        this.points = points;
    }
}
