package peli.Campaign;

import java.util.ArrayList;

/**
 * Holds a named map point with a type code and a visited flag. getLocationEndText builds the
 * discovery message that matches the type.
 */
public class StellarLocation 
{
	String nimi;
	int type;
	public int xx,yy;
	protected boolean visited;
	
	public String getNimi() 
	{
		return nimi;
	}

	public void setNimi(String nimi) 
	{
		this.nimi = nimi;
	}

	public boolean isVisited() 
	{
		return visited;
	}

	public void setVisited(boolean visited) 
	{
		this.visited = visited;
	}

	StellarLocation()
	{
		nimi = "Nothing";
		type = 0;
		xx = 0;
		yy = 0;
		visited = false;
	}
	
	StellarLocation(int x, int y, String s, int t)
	{
		xx = x;
		yy = y;
		nimi = s;
		type = t;
		visited = false;
	}
	
	/**
	 * Always starts with the congratulations line. Type 1 and type 2 each add a three-line story,
	 * and any other type returns only that first line.
	 */
	public ArrayList<String> getLocationEndText()
	{
		ArrayList<String> palautus = new ArrayList<String>();
		palautus.add("Congratulations!");
		if (type==1)
		{
			palautus.add("You've located a deserted secret weapons research center!");
			palautus.add("In its still functioning databanks you find an update for your");
			palautus.add("targetting computer!");
		}
		if (type==2)
		{
			palautus.add("You've found an ancient nanofactory complex!");
			palautus.add("Your discoveries made here will surely boost");
			palautus.add("your production capabilities.");
		}
		
		return palautus;
	}
}
