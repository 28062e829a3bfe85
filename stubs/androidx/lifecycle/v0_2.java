// Stand-in for lifecycle's ViewModelStore under its optimised name.
package androidx.lifecycle;

import java.util.HashMap;

public class v0_2 {
    public final HashMap<String, r0_2> a = new HashMap<>();
}
