/*
 * Runs on the main thread and either opens one game-mode dialog over a Game or sets a tmButton's
 * type and redraws it. Any failure is caught and logged under a tag holding the kind, such as
 * "tR_2".
 */
package tasks;

import app.cardlayout.DurakHelper;
import que.gam.ch.Game;
import que.gam.ch.controls.tmButton;
import que.gam.ch.ga.dlgJoinA;
import que.gam.ch.join.dlgJoinB;
import que.gam.ch.join.dlgJoinO;
import que.gam.ch.join.dlgJoinW;

/**
 * Main-thread step chosen by kind: 2 opens, over the game given, the dialog of the game mode whose
 * button type is value (12 computer, 13 Bluetooth, 14 online, 15 Wi-Fi); 3 gives the tmButton
 * given the type value, which is also its label.
 */
public final class CommandRunnable implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;

    public CommandRunnable(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            switch (kind) {
                case 2:
                    Game game = (Game) target;
                    // Only one second dialog at a time: while one is open the request is dropped
                    // and nothing is built.
                    if (game.dialogSecond != null) {
                        return;
                    }
                    switch (value) {
                        case 12:
                            game.dialogSecond = new dlgJoinA();
                            break;
                        case 13:
                            game.dialogSecond = new dlgJoinB();
                            break;
                        case 14:
                            game.dialogSecond = new dlgJoinO();
                            break;
                        case 15:
                            game.dialogSecond = new dlgJoinW();
                            break;
                        // Any value outside 12 to 15 leaves dialogSecond null and starts no
                        // animation.
                        default:
                            return;
                    }
                    // The slide-in starts only once dialogSecond holds the new dialog.
                    game.dialogSecond.animateSlide(true);
                    break;
                case 3:
                    tmButton button = (tmButton) target;
                    button.type = value;
                    // The redraw is requested so the new type shows at once.
                    button.invalidate();
                    break;
            }
        } catch (Throwable th) {
            // Kinds other than 2 and 3 do nothing and reach here only on an exception.
            DurakHelper.logException("tR_" + kind, th);
        }
    }
}
