package lobby;

import android.view.View;

import app.cardlayout.DurakHelper;
import strings.Texts;
import que.gam.ch.join.dlgJ;

/**
 * Lays out a join dialog on the main thread: 0 the lobby (state 5: the mode's description, the list
 * of players and the invite button), 1 the host's table (state 8: rules buttons and start).
 */
public final class UiRunnable implements Runnable {
    public final dlgJ dialog;
    public final int mode;

    public UiRunnable(dlgJ dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    /**
     * Adds a view only when it exists and has no parent, since Android throws
     * IllegalStateException when a view with a parent is added.
     */
    private void show(View view) {
        if (view != null && view.getParent() == null) {
            dialog.addView(view);
        }
    }

    @Override
    public final void run() {
        try {
            if (mode == 0) {
                dialog.state = 5;
                dialog.removeView(dialog.footerView);
                dialog.removeView(dialog.refreshButton);
                dialog.removeView(dialog.startButton);
                dialog.removeView(dialog.flagButton);
                dialog.removeView(dialog.toggleButton);
                // Header text index is 32 plus the play mode, so each mode has its own
                // description.
                dialog.headerView.setText(Texts.get(32 + DurakHelper.playMode));
                show(dialog.headerView);
                show(dialog.list);
                show(dialog.inviteButton);
                show(dialog.progress);
                dialog.list.refresh();
            } else {
                show(dialog.flagButton);
                show(dialog.toggleButton);
                show(dialog.startButton);
                dialog.startButton.postCommand(3);
            }
            dialog.invalidate();
        } catch (Throwable th) {
            DurakHelper.logException("dJ_U" + mode, th);
        }
    }
}
