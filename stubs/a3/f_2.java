// Stands in for the IAB logger's level check: c(level, message) tells whether a message of that level is logged.
package a3;

public final class f_2 {
    public static e_2 a = e_2.info;

    public static boolean c(e_2 level, String message) {
        return a != e_2.none && level.compareTo(a) >= 0;
    }
}
