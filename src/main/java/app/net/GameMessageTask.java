/*
 * Every message arrives already split on "_", and mode decides which fields are read. For modes 0
 * and 2 the owner view must be a dlgJ, because it is cast without a check. A missing field, a
 * number that does not parse or a failed cast ends the task, and the error is logged under "djgm"
 * followed by the mode, so run never throws.
 */
package app.net;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.cardlayout.DurakHelper;
import que.gam.ch.MainActivity;
import que.gam.ch.join.Game1;
import que.gam.ch.join.Game2;
import que.gam.ch.join.Game3;
import que.gam.ch.join.Game4;
import que.gam.ch.join.GameO;
import que.gam.ch.join.dlgJ;

/**
 * A lobby message applied on the main thread, by mode: 0 "stol_<n>_<names>": the table's players
 * take the place of the lobby list; 1 "play_<seat>_<f>_<s>_<first>_<deck>_<names>": this device's
 * table of that seat opens (owner only gives the context); 2 "game_<f>_<s>": the rules the host set.
 */
public final class GameMessageTask implements Runnable {
    public final View owner;
    public final String[] split;
    public final int mode;

    public GameMessageTask(View owner, String[] split, int mode) {
        this.owner = owner;
        this.split = split;
        this.mode = mode;
    }

    @Override
    public final void run() {
        try {
            switch (mode) {
                case 0: {
                    dlgJ dialog = (dlgJ) owner;
                    // The loop also stops at the end of the array, so a count larger than the
                    // names sent shows only the names present. For example, "stol_3_A_B" puts
                    // "A\nB\n" in the footer.
                    int count = Integer.parseInt(split[1]);
                    StringBuilder names = new StringBuilder();
                    for (int i = 0; i < count && i + 2 < split.length; i++) {
                        names.append(split[i + 2]).append("\n");
                    }
                    dialog.footerView.setText(names.toString());
                    dialog.removeView(dialog.list);
                    // The footer is added only while it has no parent, so a repeated stol message
                    // reuses it. Adding a view that already has a parent would throw.
                    if (dialog.footerView.getParent() == null) {
                        dialog.addView(dialog.footerView);
                    }
                    break;
                }
                case 1: {
                    Context context = owner.getContext();
                    // Fields 6 to 8 are required. Field 9 may be absent and then gives an empty
                    // slot. For example, "play_2_1_0_x_d_A_B_C" gives "A_B_C__".
                    String names = split[6] + "_" + split[7] + "_" + split[8] + "_" + (split.length > 9 ? split[9] : "") + "_";
                    GameO game;
                    // Seat 1, 2 or 3 picks Game1, Game2 or Game3. Any other number picks Game4.
                    switch (Integer.parseInt(split[1])) {
                        case 1:
                            game = new Game1(context, names);
                            break;
                        case 2:
                            game = new Game2(context, names);
                            break;
                        case 3:
                            game = new Game3(context, names);
                            break;
                        default:
                            game = new Game4(context, names);
                    }
                    if (owner instanceof dlgJ) {
                        ((dlgJ) owner).gameStarted = true;
                    }
                    ((MainActivity) context).openGame(game, split[2] + "_" + split[3] + "_" + split[4] + "_" + split[5] + "_");
                    break;
                }
                case 2: {
                    dlgJ dialog = (dlgJ) owner;
                    // Only the exact string "1" turns a flag on. Any other value turns it off.
                    DurakHelper.transferMode = "1".equals(split[1]);
                    DurakHelper.teamMode = "1".equals(split[2]);
                    // Each button is sent the command for its flag's state: 17 or 16 for transfer
                    // mode, 19 or 18 for team mode.
                    dialog.toggleButton.postCommand(DurakHelper.transferMode ? 17 : 16);
                    dialog.flagButton.postCommand(DurakHelper.teamMode ? 19 : 18);
                    break;
                }
            }
        } catch (Throwable th) {
            DurakHelper.logException("djgm" + mode, th);
        }
    }
}
