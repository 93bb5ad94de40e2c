/*
 * Builds a projectile whose shape, speed, shields and harm flags are chosen by its type string,
 * aimed from its start point at a target point. The constructor normalizes the start-to-target
 * vector into unit vectors, which the inherited moveIt scales by speed. Live ends the bullet near
 * any border; an enemy laser also ends after a time limit or when the entity that fired it has no
 * shields left.
 */
package peli;

import java.awt.Point;
import java.util.ArrayList;

import org.lwjgl.Sys;

/**
 * A bullet can be anything from a small laser bullet to a big missile.
 *  
 */
public class Bullet extends Entity {

    int     player;
    /**
     * Read only for an Enemy Laser, whose Live checks its shields, so it must be set before that
     * bullet lives.
     */
    Entity  originator;

    Bullet() { }

    Bullet(int x, int y, String type, Point d, int xborder,
            int yborder) {
        this.xborder = xborder;
        this.yborder = yborder;
        this.type    = type;
        willBeDrawn  = true;
        checkCollisions = true;
        isBullet        = true;
        middle       = new Point(x, y);
        player       = 0;
        if (type == "Bullet1" || type == "Bullet2")
            player = 1;
        if (type == "Bullet3" || type == "Bullet4")
            player = 2;

        // Aim is target minus start: from (10,50) towards (10,20) this gives (0,-30).
        xVector = d.x - middle.x;
        yVector = d.y - middle.y;

        if (type == "Enemy Laser") {
            deadlyToPlayer = true;
            deadlyToEnemies = false;
            // A laser is one vertical column of yborder - y atoms running from its start to the
            // bottom border, for example 200 atoms for y = 100 and yborder = 300, all sharing one
            // grey array.
            rep = new Atom[1][yborder - y];
            byte colour[] = new byte[ ] {64, 64, 64 };
            for (int a = 0; a < yborder - y; a++)
                rep[0][a] = new Atom(0, a, 77, colour);

            shields = 100;
        }

        if (type == "Bullet1" || type == "Bullet3") {
            deadlyToPlayer = false;
            deadlyToEnemies = true;
            shields = 1000;
            // Player shots drop the sideways part of the aim, so they fly straight up or down.
            xVector = 0;
            rep = new Atom[1][4];
            rep[0][0] = new Atom(-3, 0, 1);
            rep[0][1] = new Atom(-2, 0, 1);
            rep[0][2] = new Atom(2, 0, 1);
            rep[0][3] = new Atom(3, 0, 1);
            speed = 2f;
        }

        if (type == "Bullet2" || type == "Bullet4") {
            xVector = 0;
            shields = 3000;
            deadlyToPlayer = false;
            deadlyToEnemies = true;
            rep = new Atom[1][8];
            rep[0][0] = new Atom(0, -2, 3);
            rep[0][1] = new Atom(-1, -1, 3);
            rep[0][2] = new Atom(0, -1, 4);
            rep[0][3] = new Atom(1, -1, 3);
            rep[0][4] = new Atom(1, 0, 3);
            rep[0][5] = new Atom(0, 0, 4);
            rep[0][6] = new Atom(-1, 0, 3);
            rep[0][7] = new Atom(0, 1, 3);
            speed = 2.5f;
        }

        /**
         * ##################################### ## Below are enemy bullets #####################################
         */

        if (type == "Enemy Bullet1") {
            deadlyToPlayer = true;
            deadlyToEnemies = false;
            shields = 1000;
            int shape[][] = { { 5, 5 }, { 5, 5 } };
            // Sizing the array by the nonzero count lets toArray fill it exactly; this 2x2 shape
            // gives four material-5 atoms at offsets (0,0) to (1,1).
            rep = new Atom[1][howManyNonZeros(shape)];
            makeRepresentation(shape).toArray(rep[0]);
            speed = 0.5f;
        }
        if (type == "Enemy Bullet2") {
            deadlyToPlayer = true;
            deadlyToEnemies = false;
            shields = 1500;
            int shape[][] = { 
            		{ 0, 5, 5, 0 }, 
            		{ 5, 5, 5, 5 },
                    { 5, 5, 5, 5 }, 
                    { 0, 5, 5, 0 } };
            rep = new Atom[1][howManyNonZeros(shape)];
            makeRepresentation(shape).toArray(rep[0]);
            speed = 0.7f;
        }
        if (type == "Enemy Bullet3") {
            shields = 1500;
            deadlyToPlayer = true;
            deadlyToEnemies = false;
            int shape[][] = { 
            		{ 0, 5, 5, 0 }, 
            		{ 5, 2, 2, 5 },
                    { 5, 2, 5, 5 }, 
                    { 0, 5, 5, 0 } };
            rep = new Atom[1][howManyNonZeros(shape)];
            makeRepresentation(shape).toArray(rep[0]);
            speed = 0.7f;
        }

        xx = middle.x;
        yy = middle.y;
        // A target at the start, or a player shot with no vertical distance, gives length 0 and
        // NaN unit vectors.
        length = (float) Math.sqrt(xVector * xVector + yVector * yVector);
        xUnitVector = xVector / length;
        yUnitVector = yVector / length;
        lastTime = Sys.getTime( );
    }

    /**
     * Moves only middle; the next moveIt sets middle from xx and yy again.
     */
    public void move(double x, double y) {
        middle.setLocation(middle.getX( ) + x, middle.getY( ) + y);
    }

    public int howManyNonZeros(int shape[][]) {
        int palautus = 0;
        for (int[ ] row : shape)
            for (int cell : row)
                if (cell != 0)
                    palautus++;
        return palautus;
    }

    /**
     * Row index becomes y and column index x, so offsets run from the shape's top-left corner
     * rather than around middle.
     */
    public ArrayList<Atom> makeRepresentation(int[][] shape) {
        ArrayList<Atom> palautus = new ArrayList<Atom>( );
        for (int y = 0; y < shape.length; y++)
            for (int x = 0; x < shape[y].length; x++)
                if (shape[y][x] != 0)
                    palautus.add(new Atom(x, y, shape[y][x]));

        return palautus;
    }

    @Override
    public void Live() {
        if (type == "Missile1" || type == "Missile2")
            return;

        // TODO generic timers
        delta = Sys.getTime( ) - lastTime;
        // lastTime is set only in the constructor, so delta is the bullet's age.
        if (type == "Enemy Laser") {
            if (delta > 2000 || originator.shields == 0)
                alive = false;
        }

        moveIt( );
        // The bullet still moves this tick, then dies within 2 of any edge, for example at x >=
        // 398 when xborder is 400.
        if (middle.x >= xborder - 2) {
            alive = false;
        }
        if (middle.x <= 2) {
            alive = false;
        }
        if (middle.y >= yborder - 2) {
            alive = false;
        }
        if (middle.y <= 2) {
            alive = false;
        }

    }

    public void youWereHit(int material) {
        alive = false;
    }

}
