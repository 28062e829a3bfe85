/*
 * Changes the dialogs shown on a Game, chosen by kind; GameActionThread posts kind 2 to it through
 * a Handler on the main looper. Kind 0 opens a chat dialog, kind 1 raises the open dialogs above
 * other children, and any other kind opens a message dialog.
 */
package app.cardlayout;

import que.gam.ch.Game;
import que.gam.ch.dlg.dlg;
import que.gam.ch.dlg.dlgChat;
import que.gam.ch.dlg.dlgInvite;
import que.gam.ch.dlg.dlgMssg;
import que.gam.ch.dlg.dlgStats;

public final class DialogRunnable implements Runnable {

    public final int kind;
    public final Game game;

    public DialogRunnable(Game game, int kind) {
        this.kind = kind;
        this.game = game;
    }

    @Override
    public final void run() {

        switch (kind) {
            case 0:
                try {
                    // The null check keeps a second chat dialog from opening, and the field is set
                    // before animateSlide runs.
                    if (game.dialogFirst == null) {
                        (game.dialogFirst = new dlgChat()).animateSlide(true);
                    }
                } catch (Throwable th) {
                    DurakHelper.logError("goc", th.getMessage());
                }
                break;
            case 1:
                try {
                    // Each bringChildToFront puts its view on top, so the last one raised wins.
                    // The invite dialog ends topmost, followed by the message dialog, stats, the
                    // second dialog and then the chat dialog.
                    dlg chat = game.dialogFirst;
                    if (chat != null) {
                        game.bringChildToFront(chat);
                    }
                    dlg extra = game.dialogSecond;
                    if (extra != null) {
                        game.bringChildToFront(extra);
                    }
                    dlgStats stats = game.statsDialog;
                    if (stats != null) {
                        game.bringChildToFront(stats);
                    }
                    dlgMssg message = game.messageDialog;
                    if (message != null) {
                        game.bringChildToFront(message);
                    }
                    dlgInvite invite = game.inviteDialog;
                    if (invite != null) {
                        game.bringChildToFront(invite);
                    }
                } catch (Throwable th) {
                    DurakHelper.logError("gdtt", th.getMessage());
                }
                break;
            default:
                try {
                    // The dlgMssg built with 0 slides in only if no message dialog is open.
                    if (game.messageDialog == null) {
                        (game.messageDialog = new dlgMssg(0)).animateSlide(true);
                    }
                } catch (Throwable th) {
                    DurakHelper.logError("gou", th.getMessage());
                }
        }
    }
}
