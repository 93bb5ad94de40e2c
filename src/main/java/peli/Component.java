package peli;

/**
 * Component superclass is to be used for player's constitution: weapons, shields, robots etc.
 *  
 */
public class Component {
    /**
     * Plain data holder with no behaviour; all fields are package-private.
     */
    String name;
    String model;
    int    value;
    int    condition;   //Is this damaged? Is it destroyed?
}
