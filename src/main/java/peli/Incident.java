/*
 * Incident text with a timer and a lifetime; the text-only constructor starts the timer at 128.
 */
package peli;

public class Incident {

	int incidentTimer;
	String teksti;
	int timeToLive;
	
	Incident(String s) {
		incidentTimer = 128;
		teksti = s;
	}
	
	Incident(int t, String s, int l) {
		incidentTimer = t;
		teksti = s;
		timeToLive = l;
	}
	
}
