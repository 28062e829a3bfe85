// Stands in for core's ListViewAutoScrollHelper: o running, m start pending, n cancel pending, a scroller, c target, q list; f() tells whether the list can still move the way the speed points.
package o0;

import android.view.View;
import android.widget.ListView;

public class h_2 {
    public final a_2 a = new a_2();
    public final View c;
    public final ListView q;
    public boolean o;
    public boolean m;
    public boolean n;

    public h_2(ListView list) {
        this.c = list;
        this.q = list;
    }

    public boolean f() {
        return a.d > 0 ? q.canScrollList(1) : a.d < 0 && q.canScrollList(-1);
    }
}
