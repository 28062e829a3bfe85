// Stands in for Room's InvalidationTracker.ObserverWrapper (an observer with the tables it watches).
package z0;

public class e_2 {
    public final String[] tables;

    public e_2(String[] tables) {
        this.tables = tables;
    }
}
