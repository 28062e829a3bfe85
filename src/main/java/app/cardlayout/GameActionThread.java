/*
 * Runs one game step off the UI thread, chosen by kind: 0 advances the seat, 1 passes the turn,
 * and 2 plays the turn of DurakHelper.defenderSeat. Any other kind waits a second, posts a UI
 * task, deals cards and may then lock the game. Each step is wrapped by setting finished on
 * DurakHelper.game to true before it and false after it.
 */
package app.cardlayout;

import android.os.Handler;

import que.gam.ch.Game;
import que.gam.ch.dlg.dlgMssg;

import strings.Texts;

public final class GameActionThread extends Thread {

    public final int kind;
    public final Game game;

    public GameActionThread(Game game, int kind) {
        this.kind = kind;
        this.game = game;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0:
                try {
                    DurakHelper.game.finished = true;
                    game.advanceSeat();
                    DurakHelper.game.finished = false;

                } catch (Throwable th) {
                }
                break;
            case 1:
                try {
                    DurakHelper.game.finished = true;
                    game.passTurn();
                    DurakHelper.game.finished = false;

                } catch (Throwable th) {
                }
                break;
            case 2:
                try {
                    DurakHelper.game.finished = true;
                    game.playSeatTurn(DurakHelper.defenderSeat);
                    DurakHelper.game.finished = false;

                } catch (Throwable th) {
                }
                break;
            default:
                try {
                    // The one-second wait runs before the deal, and an interrupt only ends the
                    // wait early.
                    Thread.sleep(1000);
                } catch (Throwable th) {
                }

                // Post only queues the task on the main looper, so the deal below starts without
                // waiting for it.
                new Handler(game.getContext().getMainLooper()).post(new androidx.activity.b_2(this, 12));
                game.finished = true;
                // Unlike the other kinds, the deal is not inside a try, so an exception ends the
                // thread before the lock checks.
                game.dealCards(true);
                game.finished = false;

                // Under the upgrade lock the game locks and opens the message dialog; otherwise adStatus 2 locks and
                // shows an advert message. A lock stops the pile gather in BoardAnimRunnable.
                if (DurakHelper.upgradeLock) {
                    game.locked = true;
                    // Kind 2 reaches DialogRunnable's default branch, which opens dlgMssg(0) only
                    // if no message dialog is open.
                    new Handler(DurakHelper.game.getContext().getMainLooper()).post(new DialogRunnable(DurakHelper.game, 2));
                } else if (DurakHelper.adStatus == 2) {
                    game.locked = true;
                    DurakHelper.logAdvert("ng__", "adBlock");
                    String body = DurakHelper.russian ? "ch" : "pi";
                    dlgMssg.showMessage("[mess]0[/mess][link][/link][img]http://media.example/adv/ico_durak_"+
                            body+".png[/img][text]" + Texts.get(91) + "[/text]");
                }
        }
    }
}
