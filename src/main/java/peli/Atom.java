/*
 * Holds one point of an entity's shape: a position that the entity code adds to the entity's
 * middle, a material code, a temperature, an RGB byte triple, and a velocity of its own that the
 * explosion code sets and uses.
 */
package peli;

/**
 * An atom is a dot that makes up the game world's objects. Combined, they build a model with whatever physical 
 * attributes (temperature, speed, mass traits), and a color.
 *  
 */
public class Atom {
    
    public int 			material;
    public float 		x_coord, y_coord;
    public int 			temperature; 
    /**
     * Zero from the first two constructors; enemy dispersal adds these to the coordinates each
     * tick and then scales them by the explosion's dampening.
     */
    protected float 	xVector, yVector;
    protected byte		color[ ];
    public boolean 		sparkle;
    
    Atom(float x, float y, int material) {
    	x_coord = x;
	    y_coord = y;
	    yVector = xVector = 0.0f;
	    this.material = material;
	    temperature = 1;
    	color = new byte[3];
    }
    
    Atom(float x, float y, int material, byte col[ ]) {
    	x_coord = x;
	    y_coord = y;
	    yVector = xVector = 0.0f;
	    this.material = material;
	    temperature = 1;
    	color = new byte[3];
    	// Keeps the caller's array itself, not a copy, so atoms built from one array share a
    	// colour.
    	color = col;
    }
    
    Atom(float x, float y, int material, float xc, float yc, int temp) {
    	x_coord = x;
	    y_coord = y;
	    xVector = xc;
	    yVector = yc;
	    temperature = temp;
	    this.material = material;
    	color = new byte[3];
    }
    
    public float getXVector() {
        return xVector;
    }

    public float getYVector() {
        return yVector;
    }

	public void setColor(byte col[ ]) {
		color = col;
	}
	
	public byte[ ] getColor() {
		return color;
	}

    public void setXVector(float x) {
        xVector = x;
    }

    public void setYVector(float y) {
        yVector = y;
    }

    public float getX() {
        return x_coord;
    }

    public float getY() {
        return y_coord;
    }

    public void setX(float x) {
        x_coord = x;
    }

    public void setY(float y) {
        y_coord = y;
    }

    public void addX(int x) {
        x_coord += x;
    }

    public void addY(int y) {
        y_coord += y;
    }
}
