// Stands in for Room's InvalidationTracker.ObserverWrapper (an observer with the tables it watches); a(ids) is told the
// ids of the tables found changed, which the real wrapper matches to its own tables before telling its observer.
package z0;

import java.util.Set;

public class e_2 {
    public final String[] tables;

    public e_2(String[] tables) {
        this.tables = tables;
    }

    /**
     * Does nothing here, unlike Room, which notifies its observer.
     */
    public void a(Set<Integer> invalidatedTableIds) {
    }
}
