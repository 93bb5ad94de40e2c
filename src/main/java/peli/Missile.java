/*
 * Homing projectile that starts at a player's middle. Each Live call drops a residue atom every
 * second tick and asks the world for a new target when the current one is missing, destroyed, the
 * owner itself, or the heading is zero. When no target remains, it heads back to its owner. The
 * heading then turns by half the unit direction to the target, with each component clamped to plus
 * or minus speed.
 */
package peli;

import java.awt.Point;

/** Missile
 * 
 * Missile, bullet that follows opponent.
 * 
 * Missile extends Bullet.
 * 
 *
 */

public class Missile extends Bullet {

	private Entity target;
	private Player owner;
	private Model world;
	private int tick;
	
	
	Missile(Player player1, Entity target, Model world) {
		super();
		
		type = "Missile1";
		shields = 4000;
		player = 1;
		if (player1.type.matches("Player2")) {
			type = "Missile2";
			player = 2;
		}
		
		this.owner = player1;
		this.target = target;
		this.world = world;
		
		this.deadlyToEnemies = true;
	    this.willBeDrawn = true;
	    this.checkCollisions = true;
	    this.isBullet = true;
	    
	    middle = new Point(player1.middle.x, player1.middle.y);
	    state = "Moving";
	    speed = 2f;
	    
		this.tick = 0;
	    this.xVector = target.middle.x-middle.x;
		this.yVector = target.middle.y-middle.y;
		this.xx = middle.x;
		this.yy = middle.y;
		this.length = (float) Math.sqrt(xVector*xVector + yVector*yVector);
		// When the missile starts on top of its target, the distance is zero, so the length is
		// nudged to a tiny positive value to avoid dividing by zero.
		if (length == 0) {
			length = 1/10000f;
		}
		this.xUnitVector = xVector/length;
		this.yUnitVector = yVector/length;
		  
		rep = new Atom[1][1];
		rep[0][0] = new Atom(0f,0f,4); //bulletti maalaamaton
		rep[0][0].sparkle = true; //sparkling atoms are slow to draw
	}
	
	public Entity getTarget() {
		return target;
	}
	
	@Override
	public void Live() {
		
		if (alive == false && target instanceof Enemy) {
			((Enemy) target).releaseTarget();
		}
		
		tick++;
		if (tick > 1) {
			world.addToResidue(new Atom(middle.x, middle.y, 7, 0f, 0f, 1000));
			tick = 0;
		}
		
		//get new target if the old one has been destroyed
		if (target == null 
			|| target == owner 
			|| target.state == "Destroyed" 
			|| (xUnitVector == 0 && yUnitVector == 0)) {
			// A missile that was heading home gives back the extra missile counted when it turned
			// toward its owner.
			if (target == owner) {
				owner.extraMissile--;
			}
			target = world.pickTarget(owner);			
		}

		//with no target left the missile heads back to its owner
		if (target == null) {
			target = owner;
			owner.extraMissile++;
		} 
		
		if (target != null) {
			xVector = target.middle.x-middle.x;
			yVector = target.middle.y-middle.y;
		}
		length = (float) Math.sqrt(xVector*xVector + yVector*yVector);
		
		if (length == 0) {
			length = 1/10000f;
		}
		
		float xUnit = xVector/length;
		float yUnit = yVector/length;
		
		// Example: with a heading of (2,0) and a target straight up, the unit is (0,-1), so the
		// heading becomes (2,-0.5); repeated ticks bend the missile toward the target.
		xUnitVector+= xUnit/2;
		yUnitVector+= yUnit/2;
		
		if (xUnitVector > speed) { xUnitVector = speed; }
		if (yUnitVector > speed) { yUnitVector = speed; }
		
		if (xUnitVector < -speed) { xUnitVector = -speed; }
		if (yUnitVector < -speed) { yUnitVector = -speed; }
		
		
		xx+=xUnitVector;
		yy+=yUnitVector;
		middle.setLocation(xx, yy);
		
		
	}
	
}
