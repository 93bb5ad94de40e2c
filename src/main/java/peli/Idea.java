package peli;

/** Idea
 * 
 * Pairs a type name with a value, which can be a Boolean value,
 * a String, a Location object, etc.
 * 
 */


public class Idea {
	
	public String type;
	public Object value;
	
	Idea() {
		type = "";
		value = null;
	}
	
	Idea(String type, Object value) {
		this.type = type;
		this.value = value;
	}
	
	/**
	 * The copy shares the same value object; only the wrapper is new.
	 */
	public Idea copyMe() {
		Idea palautus = new Idea(this.type, this.value);
		return palautus;
	}
	
	
}
