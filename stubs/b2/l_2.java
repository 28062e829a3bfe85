// Stands in for the Pangle video proxy's settings: c turns on its debug log.
package b2;

public final class l_2 {
    public static boolean c;
}
