// Stands in for a VPAID ad view: l ad started, m hidden by the host, n the player whose controls (d) hold the view shown on start (h).
package s5;

import android.view.View;

public class b_2 {
    public boolean l;
    public boolean m;
    public final Player n;

    public b_2(View shownOnStart) {
        this.n = new Player(shownOnStart);
    }

    public static final class Player {
        public final Controls d;

        Player(View view) {
            this.d = new Controls(view);
        }
    }

    public static final class Controls {
        public final View h;

        Controls(View view) {
            this.h = view;
        }
    }
}
