/*
 * Cyclic waypoint list. getNextLocation advances the index before reading, wraps to zero at the
 * end, and returns a new Point. The list constructor starts at index 0, so the first call returns
 * the second point; the default path starts at -1, so it returns its single origin point.
 */
package peli;

import java.awt.Point;
import java.util.ArrayList;

public class Path {
	protected ArrayList<Point> points;
	protected String name;
	protected Point startingPoint;	
	protected int next;
	
	
	protected int xSize;
	protected int ySize;
	
	Path() {
		points = new ArrayList<>();
		points.add(new Point(0,0));
		next = -1;
		startingPoint = new Point(0,0);
		name = "Oletus";
	}
	
	
	
	Path(ArrayList pointList, String name) {
		points = (ArrayList) pointList.clone();
		next = 0;
		startingPoint = points.get(0);
		this.name = name;
	}
	
	public Point getNextLocation() {
		
		next++;
		if (next == points.size()) {
			next = 0;
		}
			
		Point palautus = new Point(points.get(next).x, points.get(next).y);
		return palautus;
	}
	
	@Override
	public Path clone() {
		Path palautus = new Path();
		palautus.name = name;
		palautus.next = next;
		palautus.points = (ArrayList<Point>) points.clone();
		palautus.startingPoint = (Point) startingPoint.clone();
		palautus.xSize = xSize;
		palautus.ySize = ySize;
		
		return palautus;
	}
}
