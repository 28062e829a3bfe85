/*
 * Opens an invite dialog on the game with the given type and text and plays the knock sound, but
 * only when no invite dialog is open, so repeated posts show one dialog. Errors log only their
 * message under goi.
 */
package app.cardlayout;

import que.gam.ch.Game;
import que.gam.ch.R;
import que.gam.ch.dlg.dlgInvite;

public final class InviteRunnable implements Runnable {

    public final Game game;
    public final char type;
    public final String text;

    public InviteRunnable(Game game, char type, String text) {
        this.game = game;
        this.type = type;
        this.text = text;
    }

    @Override
    public final void run() {
        try {
            if (game.inviteDialog == null) {
                (game.inviteDialog = new dlgInvite(type, text)).animateSlide(true);
                com.appodeal.ads.services.event_service.internal.SoundPlayer.playRaw(R.raw.knock);
            }
        } catch (Throwable th) {
            DurakHelper.logError("goi", th.getMessage());
        }
    }
}
