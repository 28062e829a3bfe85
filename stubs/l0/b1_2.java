// Stands in for ViewCompat's view-animator map (l0.b1_2.a), the one field of it R8 left in androidx.activity.d_2.
package l0;

import java.util.WeakHashMap;

public final class b1_2 {
    public static WeakHashMap a;
}
