/*
 * Runs only for kind 3: makes game the shared table in DurakHelper, shows it as the activity's
 * content view and then restores its state from code. Any other kind does nothing, and any
 * throwable from these steps is logged under "a_og" instead of leaving run.
 */
package androidx.emoji2.text;

import app.cardlayout.DurakHelper;
import que.gam.ch.Game;
import que.gam.ch.MainActivity;

/**
 * Posted by MainActivity.openGame. Kind 3 makes game the shown table and deals it from the deck
 * code.
 */
public final class n_2 implements Runnable {
    public final MainActivity activity;
    public final Game game;
    public final String code;
    public final int kind;

    public n_2(MainActivity activity, Game game, String code, int kind) {
        this.activity = activity;
        this.game = game;
        this.code = code;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            if (kind == 3) {
                DurakHelper.game = game;
                activity.setContentView(game);
                game.restoreState(code);
            }
        } catch (Throwable th) {
            DurakHelper.logException("a_og", th);
        }
    }
}
