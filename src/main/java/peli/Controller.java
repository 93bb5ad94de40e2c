package peli;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Scanner;

/**
 * The main class of the program. Here are handled <br>
 * - Settings <br>
 * - Hiscoretable <br>
 * - Creation of a View object <br>
 * 
 *  
 */
public class Controller {

    /**
     * Settings stay 0 when config.txt does not set them, and View receives them as they are.
     */
    protected static int         xkoko;
    protected static int         ykoko;
    protected static int         zoomlevel;
    protected static Hiscoretable taulu;

    private static ObjectOutputStream obj_out;
    static int rivi;

    /**
     * @param args
     * @throws InterruptedException
     */
    public static void main(String[] args) throws InterruptedException {

        System.out.println("Main Sequence Start: Confirmed");
        
        // Only lines between "Asetukset_alkaa" and "Asetukset_loppuu" are settings; all other
        // lines are skipped. Without the end marker, nextLine throws at end of file.
        try (Scanner s = new Scanner(new FileReader("config.txt"))) {
            /**
             * This section is dedicated to handling the config.txt -file.
             */
            while (s.hasNextLine()) {
                String rivi = s.nextLine( );
                if (rivi.equals("Asetukset_alkaa")) {
                    rivi = s.nextLine( );

                    while (!rivi.equals("Asetukset_loppuu")) {

                        processAsetukset(rivi);

                        rivi = s.nextLine( );
                    }
                }
            }
        }

        catch (FileNotFoundException e1) {
            // A missing config.txt is only reported; the program goes on with the defaults.
            e1.printStackTrace( );
        }

        System.out.println("Engine Running: Confirmed");
        
        /**
         * Hiscoretable -file handling <br>
         */
        readHiscoretable( );
        
        View Naytto = new View(xkoko, ykoko, zoomlevel, taulu);

        Naytto.start( );
    }

    /**
     * Parses one "setting = value" line of the settings section.
     * 
     * @param s
     */
    protected static void processAsetukset(String s) {
        Scanner s1 = new Scanner(s);

        // Lines without '=' are reported and skipped.
        if (!s.matches(".*=.*")) {
            System.out.println("Rivi väärässä muodossa:");
            System.out.println(s);
            return;
        }

        s1.useDelimiter("=");

        // Only the first two '='-separated tokens are used: "a=b=c" sets a to b. "x=" with no
        // value makes next() throw.
        String setting = s1.next( ).trim( );
        String settingValue = s1.next( ).trim( );

        if (setting.equals("xkoko")) {
            // A non-numeric value throws NumberFormatException, and nothing here catches it.
            xkoko = Integer.parseInt(settingValue);
        }
        if (setting.equals("ykoko")) {
            ykoko = Integer.parseInt(settingValue);
        }
        if (setting.equals("zoomlevel")) {
            zoomlevel = Integer.parseInt(settingValue);
        }
    }

    /**
     * Reads the hiscoretable -file and sets hiscoretable accordingly.
     * If no such file exists, creates a new one (filled with empty/default settings).
     */
    protected static void readHiscoretable() {
        try (FileInputStream f_in = new FileInputStream("hiscoretable");
                ObjectInputStream obj_in = new ObjectInputStream(f_in)) {
            Object obj = obj_in.readObject( );
            // An object of another type is ignored, leaving taulu null so a new table is made
            // below.
            if (obj instanceof Hiscoretable) {
                taulu = (Hiscoretable) obj;
            }
        }
        catch (FileNotFoundException e) {
        }
        catch (IOException e1) {
            // TODO Process this too.
            e1.printStackTrace( );
        }
        catch (ClassNotFoundException e2) {
            e2.printStackTrace( );
        }

        // Any failed read leaves taulu null; a fresh table is then written over the "hiscoretable"
        // file.
        if (taulu == null) {
            taulu = new Hiscoretable( );
            FileOutputStream f_out;
            try {
                f_out = new FileOutputStream("hiscoretable");
                obj_out = new ObjectOutputStream(f_out);
                obj_out.writeObject(taulu);
            }
            catch (FileNotFoundException e) {
                e.printStackTrace( );
            }
            catch (IOException e) {
                e.printStackTrace( );
            }
        }
    }
}
