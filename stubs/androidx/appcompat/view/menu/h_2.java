// Stand-in for a merged runnable (0 appcompat cascading-menu hover, 6/7 Vungle load callbacks).
package androidx.appcompat.view.menu;

import android.view.MenuItem;
import app.task.MultiHandler;
import com.vungle.warren.error.VungleException;

public final class h_2 implements Runnable {
    public final Object owner;
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public h_2(Object owner, Object a, Object b, Object c, int kind) {
        this.owner = owner;
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // Closes the next submenu without setting the close-immediately flag that appcompat's
            // CascadingMenuPopup sets around that close.
            case 0: {
                // Closes the next submenu, then opens the hovered item's submenu.
                if (a != null) ((i_2) a).b.close(false);
                MenuItem item = (MenuItem) b;
                if (item.isEnabled() && item.hasSubMenu()) ((MenuBuilder) c).performItemAction(item, 4);
                return;
            }
            case 6:
                ((com.vungle.warren.f_2) ((MultiHandler) owner).primary).f((VungleException) a, (com.vungle.warren.j_2) b, (String) c);
                return;
            default:
                ((com.vungle.warren.f_2) ((MultiHandler) owner).primary).b((com.vungle.warren.j_2) a,
                        (com.vungle.warren.model.h_2) b, (com.vungle.warren.model.c_2) c);
        }
    }
}
