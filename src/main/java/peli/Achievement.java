package peli;

/** Achievement
 * 
 * A named achievement with the text shown when it is reached, and the
 * conditions (see Gamestate) that reach it.
 * 
 */

public class Achievement {
	
	private String nimi;
	String screenText;
	boolean[] conditions;
	
	Achievement(String nimi, String screenText, boolean[] conditions) {
		this.nimi = nimi;
		this.screenText = screenText;
		this.conditions = conditions;
	}
	
	public String getNimi() {
		return nimi;
	}
}
