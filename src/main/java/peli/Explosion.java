/*
 * Holds four explosion settings (mass dampening, layer count, temperature and mass multiplier)
 * that are set through the package-private constructor and then read or replaced through plain
 * getters and setters; nothing here acts on them.
 */
package peli;

public class Explosion {
	
	float massDampening;
	int numberOfLayers;
	int temperature;
	int massMultiplier;
	
	
	public int getMassMultiplier() {
		return this.massMultiplier;
	}


	public void setMassMultiplier(int massMultiplier) {
		this.massMultiplier = massMultiplier;
	}



	/**
	 * The arguments are stored as given, with mM becoming the mass multiplier, and no ranges are
	 * checked.
	 */
	Explosion(float massDampening, int numberOfLayers, int temperature, int mM) {
		this.massDampening = massDampening;
		this.numberOfLayers =numberOfLayers;
		this.temperature = temperature;
		this.massMultiplier = mM;
	}
	
	
	public float getMassDampening() {
		return massDampening;
	}


	public void setMassDampening(float massDampening) {
		this.massDampening = massDampening;
	}


	public int getNumberOfLayers() {
		return numberOfLayers;
	}


	public void setNumberOfLayers(int numberOfLayers) {
		this.numberOfLayers = numberOfLayers;
	}


	public int getTemperature() {
		return temperature;
	}


	public void setTemperature(int temperature) {
		this.temperature = temperature;
	}
	
	
	
}
