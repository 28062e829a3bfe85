// Stand-in for appcompat's CascadingMenuPopup (its handler g and shown menus i).
package androidx.appcompat.view.menu;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class j_2 {
    public final Handler g = new Handler(Looper.getMainLooper());
    public final List<i_2> i = new ArrayList<>();
}
