/*
 * Builds the shared join dialog for multiplayer setup and moves it through a small set of states:
 * 5 after construction, 6 once a join is accepted and 8 after the refresh button is pressed in
 * state 6. Controls are laid out from the view size, and each button reports its current label
 * code to onView, which changes the state, the shared DurakHelper options (transferMode, teamMode)
 * or the buttons' labels. Subclasses supply the transport by overriding setListening and
 * setDiscovering, which are empty here; onClose, restart and cancelSetup call them. Network
 * messages are underscore-separated strings broadcast through GameO.sendToAll, and every UI update
 * is posted to the main looper through a Handler.
 */
package que.gam.ch.join;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.cardlayout.BoardAnimRunnable;
import app.cardlayout.DurakHelper;
import app.cardlayout.InviteRunnable;

import app.net.GameMessageTask;
import lobby.UiRunnable;
import app.net.GameLinkThread;

import que.gam.ch.R;
import que.gam.ch.controls.tmButton;
import que.gam.ch.controls.tmList;
import que.gam.ch.controls.tmProg;
import que.gam.ch.dlg.dlg;

import strings.Texts;

public class dlgJ extends dlg {
    public static final int DEFAULT_STATE = 0;
    
    public Bitmap icon;
    public TextView headerView;
    public TextView footerView;
    public tmButton flagButton;
    public tmButton toggleButton;
    public tmButton startButton;
    public tmButton inviteButton;
    public tmButton refreshButton;
    public tmProg progress;
    public String seat4Name;
    public String seat3Name;
    public tmList list;
    /**
     * Starts at 5. onView moves it from 6 to 8, and sendGameState and sendLineup send only in 6 or
     * 8. Start, refresh and the option buttons each act only in one given state.
     */
    public int state;
    public String seat2Name;
    /**
     * answered and connected are written by setActive; answered is also set when onInvite drops an
     * invite without prompting.
     */
    public boolean answered;
    public boolean gameStarted;
    public boolean connected;
    /**
     * Read by the internet subclass, which splits it on "_" to build its reply.
     */
    public String lastInvite = "";
    /**
     * serverThread and scanThread are managed by the subclasses' setListening and setDiscovering;
     * connectThread and thread2 to thread4 by the toggle methods and onClose.
     */
    public Thread serverThread = null;
    public Thread scanThread = null;
    public Thread connectThread = null;
    public Thread thread2 = null;
    public Thread thread3 = null;
    public Thread thread4 = null;

    /**
     * playMode picks the icon: 1 Bluetooth, 2 internet, 3 Wi-Fi. It is stored in the static
     * DurakHelper.playMode, so the most recently built dialog decides it for all code reading
     * that field.
     */
    public dlgJ(int playMode) {
        super(2);
        icon = null;
        try {
            DurakHelper.playMode = playMode;
            // onClose() runs before the threads exist, so each interrupt hits null and is swallowed.
            // gameStarted is still false at this point, so GameO.disconnectAll() always runs here.
            onClose();
            // teamMode is reset for every new dialog, but transferMode is kept, so the toggle
            // button's label below reflects the last value chosen.
            DurakHelper.teamMode = false;
            gameStarted = false;
            state = 5;
            seat4Name = "";
            seat3Name = "";
            seat2Name = "";
            // controls are laid out on a grid of ninths of the view width
            float viewWidth = getWidth();
            float viewHeight = getHeight();
            float unit = viewWidth / 9.0F;
            float margin = unit / 2.0F;
            // With width 900, height 1000 and unitSize 50: unit 100, margin 50, yStart = 1000
            // - 50 - 150 - 20 = 780. The rows below then fall at 840 and 900.
            float yStart = viewHeight - margin - DurakHelper.unitSize * 3 - DurakHelper.unitSize / 5.0F * 2.0F;
            this.headerView = DurakHelper.createTextView(null, margin, 3.0F * unit, unit * 2.8F, unit * 4.5F, "", 6, true);
            this.footerView = DurakHelper.createTextView(null, unit * 3.5F, unit, unit * 5.0F, unit * 4.0F, "", 6, true);
            
            // With width 900, height 1000 and unitSize 50: unit 100, listHeight = 1000 - 150 - 60
            // = 790, and the list sits at x 350, y 100 with width 500.
            float listHeight = (float) (viewHeight - 1.5D * unit - 1.2D * DurakHelper.unitSize);
            try {
                list = new tmList(this, unit * 5.0F, listHeight);
                this.list.setX(unit * 3.5F);
                this.list.setY(unit);
                this.list.setLayoutParams(new RelativeLayout.LayoutParams((int) (unit * 5.0F), (int) listHeight));
            } catch (Throwable e) {
                DurakHelper.logError("g_MLi", e.getMessage());
            }
            // Code 18 is the label for team mode off; onView switches it between 18 and 19.
            this.flagButton = DurakHelper.createButton(null, this, unit * 3.5F, yStart, unit * 4.0F, DurakHelper.unitSize, 18, R.drawable.but_1);
            float secondRow = 1.2F * DurakHelper.unitSize + yStart;
            // The label code follows transferMode, 17 when true and 16 when false, the same
            // mapping onView uses to flip it.
            this.toggleButton = DurakHelper.createButton(null, this, unit * 3.5F, secondRow, unit * 4.0F, DurakHelper.unitSize, DurakHelper.transferMode ? 17 : 16, R.drawable.but_2);
            // A square button one unitSize wide, placed to the right of the second row. Its code 3
            // is the start action in onView.
            this.startButton = DurakHelper.createButton(null, this, unit * 7.5F + DurakHelper.unitSize / 5.0F, secondRow, DurakHelper.unitSize, DurakHelper.unitSize, 3, R.drawable.but_r);
            float thirdRow = 1.2F * DurakHelper.unitSize + secondRow;
            // Invite starts with code 1, which onView ignores, until onInput relabels it 11.
            this.inviteButton = DurakHelper.createButton(null, this, unit * 3.5F, thirdRow, unit * 4.0F, DurakHelper.unitSize, 1, R.drawable.but_1);
            this.refreshButton = DurakHelper.createButton(null, this, unit * 7.5F + DurakHelper.unitSize / 5.0F, thirdRow, DurakHelper.unitSize, DurakHelper.unitSize, 2, R.drawable.but_r);
            
            try {
                // Offsetting by a quarter of unitSize and sizing to half centres the progress
                // control in the refresh button's square on the third row.
                progress = new tmProg(unit * 7.5F + DurakHelper.unitSize / 4.0F, DurakHelper.unitSize / 4.0F + thirdRow, DurakHelper.unitSize / 2.0F, DurakHelper.unitSize / 2.0F);
            } catch (Throwable e) {
                DurakHelper.logError("g_MPr", e.getMessage());
            }
            
            // Any other playMode leaves icon null, and onDraw then draws no icon.
            switch (DurakHelper.playMode) {
                case 1:
                    icon = BitmapFactory.decodeResource(getResources(), R.drawable.ico_btoo);
                    break;
                case 2:
                    icon = BitmapFactory.decodeResource(getResources(), R.drawable.ico_inet);
                    break;
                case 3:
                    icon = BitmapFactory.decodeResource(getResources(), R.drawable.ico_wifi);
                    break;
            }
            
            Handler handler = new Handler(this.getContext().getMainLooper());
            handler.post(new UiRunnable(this, 0));
        } catch (Throwable e) {
            DurakHelper.logError("dJ_", e.getMessage());
        }
        
    }

    @Override
    public void onView(int btn, View view) {
        // btn is the code the pressed button currently shows, so a relabelled button triggers a
        // different case.
        switch (btn) {
            case 2:
                try {
                    if (this.state != 6) {
                        return;
                    }

                    // Discovery is stopped before entering state 8, and UiRunnable mode 1 is
                    // posted to update the UI for that state.
                    this.setDiscovering(false);
                    this.state = 8;
                    this.refreshButton.postCommand(1);
                    Handler handler = new Handler(this.getContext().getMainLooper());
                    handler.post(new UiRunnable(this, 1));
                } catch (Throwable e) {
                    DurakHelper.logError("djb", e.getMessage());
                }
                break;
            case 3:
                try {
                    if (this.state != 8) {
                        return;
                    }

                    this.startButton.postCommand(1);
                    this.startPlaying();
                } catch (Throwable e) {
                    DurakHelper.logError("djb", e.getMessage());
                }
                break;
            case 11:
                try {
                    this.inviteButton.postCommand(1);
                    this.setStatus(true);
                } catch (Throwable e) {
                    DurakHelper.logError("djb", e.getMessage());
                }
                break;
            case 16:
            case 17:
                try {
                    if (this.state != 8) {
                        return;
                    }

                    // Pressing the button labelled 16 turns transferMode on and relabels it 17;
                    // pressing 17 turns it off and relabels it 16. The new pair of options is then
                    // broadcast.
                    DurakHelper.transferMode = btn != 17;
                    ((tmButton) view).postCommand(DurakHelper.transferMode ? 17 : 16);
                    this.sendGameState();
                } catch (Throwable e) {
                    DurakHelper.logError("djb", e.getMessage());
                }
                break;
            case 18:
            case 19:
                try {
                    if (this.state != 8) {
                        return;
                    }

                    // The second option can only be changed when four play (numberOfPlayers 4).
                    if (DurakHelper.numberOfPlayers < 4) {
                        return;
                    }

                    // Same flip as the transfer option: 18 turns teamMode on and shows 19, and 19
                    // turns it off and shows 18.
                    DurakHelper.teamMode = btn != 19;
                    ((tmButton) view).postCommand(DurakHelper.teamMode ? 19 : 18);
                    this.sendGameState();
                } catch (Throwable e) {
                    DurakHelper.logError("djb", e.getMessage());
                }
                break;
            case 45:
                try {
                    // Stats open in any state.
                    DurakHelper.game.showStats(true);
                } catch (Throwable e) {
                    DurakHelper.logError("djb", e.getMessage());
                }
                break;
            default:
        }

    }

    @Override
    public final void onClose() {
        // Each interrupt has its own try, so a null thread throws and is skipped without stopping
        // the rest of the teardown.
        try {
            this.connectThread.interrupt();
        } catch (Throwable ex) {
        }

        try {
            this.connectThread = null;
            try {
                this.thread2.interrupt();
            } catch (Throwable ex) {
            }

            this.thread2 = null;
            try {
                this.thread3.interrupt();
            } catch (Throwable ex) {
            }

            this.thread3 = null;
            try {
                this.thread4.interrupt();
            } catch (Throwable ex) {
            }

            this.thread4 = null;
            this.setListening(false);
            this.setDiscovering(false);
            this.setStatus(false);
            // Once a game has started, the connections are left open for it.
            if (!this.gameStarted) {
                GameO.disconnectAll();
            }
        } catch (Throwable e) {
            // A failure after the thread interrupts shows toast 27 and skips the remaining
            // teardown steps.
            DurakHelper.showToast(27, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void setActive(boolean ready) {
        this.connected = ready;
        this.answered = true;
    }

    @Override
    public void onInput(String peerName) {
        if (peerName != null && peerName.length() > 0) {
            // A non-empty peer name relabels the invite button with code 11, which onView
            // then handles as the invite action.
            this.inviteButton.postCommand(11);
        }
    }

    /**
     * Empty hook; subclasses open or close their incoming-connection listener here.
     */
    public void setListening(boolean listen) {
    }

    public void setDiscovering(boolean discovering) {
    }

    public final void sendGameState() {
        if (this.state == 6 || this.state == 8) {
            // Format is game_<transferMode>_<teamMode>. For example, transfer mode on and
            // team mode off gives "game_1_0".
            GameO.sendToAll("game_" + (DurakHelper.transferMode ? "1" : "0") + "_" + (DurakHelper.teamMode ? "1" : "0"));
        }
    }

    /**
     * split[0] is the message tag. With fewer than two fields, or while an invite prompt is
     * already open, the invite is marked answered and no prompt is shown.
     */
    public void onInvite(String[] split) {
        if (split.length < 2) {
            this.answered = true;
        } else if (DurakHelper.game.inviteDialog != null) {
            this.answered = true;
        } else {
            // The first character of the second field is the gender and the rest is the name. An
            // empty second field makes charAt throw here.
            char gender = split[1].charAt(0);
            String name = split[1].substring(1);
            Handler handler = new Handler(DurakHelper.game.getContext().getMainLooper());
            handler.post(new InviteRunnable(DurakHelper.game, gender, name));
        }
    }

    /**
     * startGame and showLineup both hand the fields to GameMessageTask on the main thread, in mode
     * 1 and mode 0.
     */
    public final void startGame(String[] split) {
        Handler handler = new Handler(this.getContext().getMainLooper());
        handler.post(new GameMessageTask(this, split, 1));
    }

    public final void showLineup(String[] split) {
        Handler handler = new Handler(this.getContext().getMainLooper());
        handler.post(new GameMessageTask(this, split, 0));
    }

    /**
     * Clears the waiting status, re-posts the initial UI update and restarts listening and
     * discovery, then shows toast 50.
     */
    public final void restart() {
        this.setStatus(false);
        Handler handler = new Handler(this.getContext().getMainLooper());
        handler.post(new UiRunnable(this, 0));
        this.setListening(true);
        this.setDiscovering(true);
        DurakHelper.showToast(50, Toast.LENGTH_SHORT);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            float unit = this.getWidth() / 9.0F;
            if (this.icon != null) {
                // With a width of 900, unit is 100 and the icon fills the square from (100,100) to
                // (250,250).
                this.bounds.set((int) unit, (int) unit, (int) (unit * 2.5D), (int) (unit * 2.5D));
                canvas.drawBitmap(this.icon, null, this.bounds, null);
            }

            // The two hint lines are drawn only outside states 5 and 6, that is, after refresh has
            // moved the dialog to state 8.
            if (this.state != 5 && this.state != 6) {
                paint.setTypeface(Typeface.DEFAULT);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(DurakHelper.baseSize);
                paint.setColor(-8016);
                // The first line sits 2.8 frame heights above the bottom margin and the second 1.2
                // frame heights below it. With unitSize 50 that is 140 and 60 pixels.
                float y = (float) ((this.getHeight() - unit / 2.0F) - DurakHelper.unitSize * 2.8D);
                canvas.drawText(Texts.get(53), unit, y, paint);
                y = (float) (y + DurakHelper.unitSize * 1.2D);
                canvas.drawText(Texts.get(11), unit, y, paint);
            }
        } catch (Throwable e) {
            DurakHelper.logError("djd", e.getMessage());
        }
    }

    public void startPlaying() {
        // The base start action runs GameLinkThread mode 0; the internet subclass replaces it with
        // a play_ broadcast.
        new GameLinkThread(this, 0).start();
    }

    public final void setStatus(boolean waiting) {
        Handler handler = new Handler(DurakHelper.game.getContext().getMainLooper());
        // Posted through the game's context rather than this view's. true shows the waiting status
        // and false clears it.
        handler.post(new BoardAnimRunnable(this, waiting, 2));
    }

    /**
     * Any running connect thread is interrupted and dropped first, so at most one exists;
     * toggleConnect(false) only stops it.
     */
    public final void toggleConnect(boolean start) {
        if (this.connectThread != null) {
            this.connectThread.interrupt();
            this.connectThread = null;
        }

        if (start) {
            this.connectThread = new GameLinkThread(this, 1);
            this.connectThread.start();
        }

    }

    /**
     * Same pattern as toggleConnect, for thread2 with GameLinkThread mode 2. The next two methods
     * do the same with modes 3 and 4.
     */
    public final void toggleWorker2(boolean start) {
        if (this.thread2 != null) {
            this.thread2.interrupt();
            this.thread2 = null;
        }

        if (start) {
            this.thread2 = new GameLinkThread(this, 2);
            this.thread2.start();
        }

    }

    public final void toggleWorker3(boolean start) {
        if (this.thread3 != null) {
            this.thread3.interrupt();
            this.thread3 = null;
        }

        if (start) {
            this.thread3 = new GameLinkThread(this, 3);
            this.thread3.start();
        }

    }

    public final void toggleWorker4(boolean start) {
        if (this.thread4 != null) {
            this.thread4.interrupt();
            this.thread4 = null;
        }

        if (start) {
            this.thread4 = new GameLinkThread(this, 4);
            this.thread4.start();
        }

    }

    public final void cancelSetup() {
        // Only for playMode 1 to 3. It clears the waiting status and restarts listening and
        // discovery so a new peer can be chosen, then shows toast 57.
        if (DurakHelper.playMode >= 1 && DurakHelper.playMode <= 3) {
            this.setStatus(false);
            this.setListening(true);
            this.setDiscovering(true);
            DurakHelper.showToast(57, Toast.LENGTH_LONG);
        }
    }

    public final void sendLineup() {
        try {
            if (this.state != 6 && this.state != 8) {
                return;
            }

            // message: stol_<count>_<names...>
            StringBuilder builder = new StringBuilder(DurakHelper.playerName + "_");
            // count starts at 1 for the local player. Seats are added in the order 3, 4, 2, and
            // only when their socket is set.
            int count = 1;
            if (DurakHelper.seat3Socket != null) {
                // Each stored seat name drops its first character before it is sent.
                builder.append(seat3Name.substring(1));
                builder.append("_");
                ++count;
            }

            if (DurakHelper.seat4Socket != null) {
                builder.append(seat4Name.substring(1));
                builder.append("_");
                ++count;
            }

            if (DurakHelper.seat2Socket != null) {
                builder.append(seat2Name.substring(1));
                builder.append("_");
                ++count;
            }

            // The prefix is inserted only after count is known. playerName "A" plus seat 3 "xB" gives
            // "stol_2_A_B_".
            builder.insert(0, "stol_" + count + "_");
            String msg = builder.toString();
            GameO.sendToAll(msg);
            // The limit -1 keeps the empty field after the trailing "_", so "stol_2_A_B_" splits
            // into five fields, the last one empty. The lineup sent to the others is also shown
            // locally.
            String[] split = msg.split("_", -1);
            this.showLineup(split);
        } catch (Throwable e) {
            DurakHelper.logException("djsd", e);
        }
    }
}
