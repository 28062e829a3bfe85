// Stands in for Vungle's OMID manager: b the weakly held context that activates the measurement SDK.
package l5;

import android.content.Context;

import java.lang.ref.WeakReference;

public class a_2 {
    public final WeakReference<Context> b;

    public a_2(Context context) {
        this.b = new WeakReference<>(context);
    }
}
