/*
 * Declares a shield type that holds a two-dimensional grid of atoms.
 */
package peli;

public class Shield {
	protected Atom[][] rep; 
	
	Shield(int x, int y, int strength)
	{
	}

}
