/*
 * Reacts to a dialog button by mode: 0 passes target, cast to MainActivity, to
 * MainActivity.exitGame; any other mode casts target to SharedPreferences and stores isFirstRun as
 * false, logging any failure under A_St2.
 */
package app.cardlayout;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import que.gam.ch.MainActivity;

public final class ButtonHandler implements DialogInterface.OnClickListener {

    public final int mode;
    public final Object target;

    public ButtonHandler(Object target, int mode) {

        super();

        this.mode = mode;
        this.target = target;

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        switch (mode) {

            case 0:

                // Unlike the default branch, a failed cast here is not caught.
                MainActivity.exitGame(((MainActivity)target));
                break;

            default:
                try {
                    ((SharedPreferences)target).edit().putBoolean("isFirstRun", false)
                            .apply();
                } catch (Throwable ex) {
                    DurakHelper.logError("A_St2", ex.getMessage());
                }
                break;
        }

        return;

     }

}
