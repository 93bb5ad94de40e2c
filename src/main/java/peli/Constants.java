package peli;

/**
 * The class for global constants.
 */
public class Constants {
}
