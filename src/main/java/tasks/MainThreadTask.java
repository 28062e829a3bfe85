package tasks;

import android.widget.Toast;

import app.cardlayout.DurakHelper;

/**
 * Posted to the main looper by DurakHelper.showToast: kind 1 shows text as a toast of the given
 * duration over the current game.
 */
public final class MainThreadTask implements Runnable {
    public final String text;
    public final int duration;
    public final int kind;

    public MainThreadTask(String text, int duration, int kind) {
        this.text = text;
        this.duration = duration;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            // Other kinds do nothing. Any throw, as with no game yet, is swallowed, so a missed
            // toast never stops the main thread.
            if (kind == 1) {
                Toast.makeText(DurakHelper.game.getContext(), text, duration).show();
            }
        } catch (Throwable th) {
        }
    }
}
