package peli;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

/**
 * Test helper: Model loads its pictures through OpenGL, so the tests open the Display once
 * (under xvfb-run) and build their Models here, with the sizes of the shipped config.txt.
 */
public class Ikkuna {

	public static Model malli() throws Exception {
		// Display.create is called only once; later Models reuse the open Display.
		if (!Display.isCreated()) {
			Display.setDisplayMode(new DisplayMode(800, 800));
			Display.create();
		}
		// These are the same sizes ControllerTest reads from config.txt.
		return new Model(800, 800, 3);
	}
}
