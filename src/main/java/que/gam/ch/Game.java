/*
 * Draws the table of a four-seat attack-and-defence card game and runs its rounds on static state
 * in DurakHelper: hands, the deck list playerSlots, table slots, first seat, mover, defender and
 * taker. restoreState fills the deck from a code and starts a GameActionThread; dealCards refills
 * hands after checkGameOver, and beginTurn picks mover and defender through advanceTurnOrder or
 * rotateTurnOrder. Touch releases start GameActionThreads, while placeCard, advanceSeat, passTurn,
 * advanceTurn and playSeatTurn move play on until collectCardsToSeat or showSeatResult call
 * dealCards again. Flow methods sleep between steps and post animations and redraws to the main
 * looper, and locked stops them outside a running game.
 */
package que.gam.ch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.appodeal.ads.services.event_service.internal.SoundPlayer;
import com.ogury.ed.internal.TableStep;

import app.cardlayout.AdsState;
import app.cardlayout.BoardAnimRunnable;
import app.cardlayout.CardHandLayout;
import app.cardlayout.CardMoveRunnable;
import app.cardlayout.DialogRunnable;
import app.cardlayout.DurakHelper;
import app.cardlayout.GameActionThread;

import app.actionbar.CardStack;

import que.gam.ch.controls.tmButOpts;
import que.gam.ch.controls.tmLabel;
import que.gam.ch.dlg.dlg;
import que.gam.ch.dlg.dlgInvite;
import que.gam.ch.dlg.dlgMssg;
import que.gam.ch.dlg.dlgStats;

/**
 * Most game state is static in DurakHelper, and this view keeps only its flags, dialogs, buttons
 * and the 12 table coordinates. Several methods build their Handler from DurakHelper.game rather
 * than from this view, so that static must be set before collectCardsToSeat, the empty-deck step
 * of dealCards, a won checkGameOver or showSeatResult runs. The flow methods block with
 * Thread.sleep; run on the main thread, they would hold back every runnable they post until they
 * return.
 */
public class Game extends RelativeLayout {

    public static final int NONE = 0;

    // State

    public int touchStartY;

    /**
     * locked starts true, so every guarded flow method returns at once until restoreState accepts
     * a deck code; checkGameOver and finishTurn set it again. canInteract gates onTouchEvent and
     * is switched on by canOpenSeat, canAttackSeat and canMoveCard for the local seat. busy is set
     * by restoreState and cleared in beginTurn after the go sound check. flipping, set by
     * canMoveCard, stops taps from starting action 0. centered moves the deck position to the
     * screen centre in getDeckX and getDeckY.
     */
    public boolean locked = true,
            canInteract = false,
            busy = false,
            flipping = false,
            centered = false,
            finished = false;

    // Labels

    public tmLabel labelSeat1 = null,
            labelSeat2 = null,
            labelSeat3 = null,
            labelSeat4 = null;

    // Dialogs

    public dlg dialogFirst = null,
            dialogSecond = null;

    /**
     * Created by showStats only while null, so at most one stats dialog is shown through this
     * field.
     */
    public dlgStats statsDialog = null;

    /**
     * closeDialogs checks this field second, after inviteDialog, so an open invite dialog closes
     * before a message dialog.
     */
    public dlgMssg messageDialog = null;

    /**
     * Checked first by closeDialogs; while it is non-null every touch only slides this dialog out.
     */
    public dlgInvite inviteDialog = null;

    // Animation flags

    public boolean animatingDeal = false,
            animatingMove = false,
            turnStarted = false;

    // Card positions

    public final PointF[] positions = new PointF[12];

    // Controls

    public tmButOpts optionsButton = null,
            audioButton = null;

    /**
     * Reused by onDraw on each frame, so drawing the background allocates no Rect.
     */
    public final Rect bounds = new Rect();

    /**
     * Builds the table view for the local seat. Only for playerSeat 1 to 4 are the two buttons and
     * the shared card views added; any other seat leaves the layout without children. Every
     * failure is logged and swallowed, so a constructor exception leaves a partly built view
     * rather than propagating.
     */
    public Game(Context context, int playerSeat) {
        super(context);

        try {
            // MATCH_PARENT in both directions makes the table fill its parent; onLayout then reads
            // the right and bottom edges as screen size.
            setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            // Opaque dark green is what shows wherever onDraw has no background bitmap to draw.
            setBackgroundColor(0xFF006000);

            // Any playMode outside 0 to 3 is reset to 0. Statistics and the report in
            // checkGameOver branch on exactly these values.
            if (DurakHelper.playMode < 0 || DurakHelper.playMode > 3)
                DurakHelper.playMode = 0;

            // Stored before the seat check, so a rejected seat number still ends up in
            // DurakHelper.playerSeat and is what later comparisons with moverSeat and defenderSeat
            // use.
            DurakHelper.playerSeat = playerSeat;

            if (playerSeat < 1 || playerSeat > 4) {
                /* Do nothing */
            } else {
                // The buttons are added before the cards, so in the default child drawing order
                // the cards drawn later sit above them.
                addView(optionsButton = new tmButOpts(context, R.drawable.but_opts));

                addView(audioButton = new tmButOpts(context, R.drawable.but_audi));

                // Moves up to 36 shared card views into this layout in array order. The loop stops
                // at the first null card, the first card whose bitmap is null, or the first
                // failure, so every card after that point is left out of the view.
                for (int index = 0; index < 36; index++) {
                    if (DurakHelper.cards[index] == null) {
                        break;
                    } else {
                        try {
                            // A View can have only one parent, so a card still attached to an
                            // earlier Game or another group is detached first; addView on a view
                            // that already has a parent throws IllegalStateException.
                            ViewParent parent = DurakHelper.cards[index].getParent();
                            if (parent != null) {
                                ((ViewGroup) parent).removeView(DurakHelper.cards[index]);
                            }
                            // The bitmap check comes after detaching, so a card without a bitmap
                            // is removed from its old parent and then not added here.
                            if (DurakHelper.cards[index].bitmap == null) {
                                DurakHelper.logDebug("g", "c_" + index + "_bmp_null");
                                break;
                            }
                            addView(DurakHelper.cards[index]);
                        } catch (Throwable ex) {
                            DurakHelper.logException("g2", ex);
                            break;
                        }
                    }
                }
            }

            // All 12 table coordinates are allocated here; layoutPositions, playSeatTurn and
            // positionViews only call set on them and rely on these objects existing.
            for (int index = 0; index < 12; index++)
                positions[index] = new PointF();
        } catch (Throwable ex) {
            DurakHelper.logException("g", ex);
        }
    }

    /*
     * Find next beginner in the current order
     */
    public static void advanceTurnOrder() {
        // Outside team mode firstSeat moves clockwise (1, 2, 3, 4, back to 1) to the first seat
        // that is active, holds cards and is not takerSeat; if none qualifies it keeps its value.
        // The mover then becomes firstSeat, and the defender becomes the next active seat with
        // cards after it.
        try {
            // Team mode uses the fixed partner rules of rotateTurnOrder instead, and that method
            // clears takerSeat itself.
            if (DurakHelper.teamMode) {
                rotateTurnOrder();
                return;
            }
            // Example: firstSeat 1, takerSeat 2, all four seats active with cards. Seat 2 is
            // skipped, firstSeat becomes 3, moverSeat 3 and defenderSeat 4, and takerSeat is
            // cleared.
            if (DurakHelper.firstSeat == 1) {

                if (DurakHelper.slotTwo.active
                        && DurakHelper.slotTwo.size() > 0
                        && 2 != DurakHelper.takerSeat) {

                    DurakHelper.firstSeat = 2;
                } else if (DurakHelper.slotThree.active
                        && DurakHelper.slotThree.size() > 0
                        && 3 != DurakHelper.takerSeat) {

                    DurakHelper.firstSeat = 3;
                } else if (DurakHelper.slotFour.active
                        && DurakHelper.slotFour.size() > 0
                        && 4 != DurakHelper.takerSeat) {

                    DurakHelper.firstSeat = 4;
                }
            } else if (DurakHelper.firstSeat == 2) {

                if (DurakHelper.slotThree.active
                        && DurakHelper.slotThree.size() > 0
                        && 3 != DurakHelper.takerSeat) {

                    DurakHelper.firstSeat = 3;
                } else if (DurakHelper.slotFour.active
                        && DurakHelper.slotFour.size() > 0
                        && 4 != DurakHelper.takerSeat) {

                    DurakHelper.firstSeat = 4;
                } else if (DurakHelper.slotOne.active
                        && DurakHelper.slotOne.size() > 0
                        && 1 != DurakHelper.takerSeat) {

                    DurakHelper.firstSeat = 1;
                }
            } else if (DurakHelper.firstSeat == 3) {

                if (DurakHelper.slotFour.active
                        && DurakHelper.slotFour.size() > 0
                        && 4 != DurakHelper.takerSeat) {

                    DurakHelper.firstSeat = 4;
                } else if (DurakHelper.slotOne.active
                        && DurakHelper.slotOne.size() > 0
                        && 1 != DurakHelper.takerSeat) {

                    DurakHelper.firstSeat = 1;
                } else if (DurakHelper.slotTwo.active
                        && DurakHelper.slotTwo.size() > 0
                        && 2 != DurakHelper.takerSeat) {

                    DurakHelper.firstSeat = 2;
                }
            } else if (DurakHelper.firstSeat == 4) {

                if (DurakHelper.slotOne.active
                        && DurakHelper.slotOne.size() > 0
                        && 1 != DurakHelper.takerSeat) {

                    DurakHelper.firstSeat = 1;
                } else if (DurakHelper.slotTwo.active
                        && DurakHelper.slotTwo.size() > 0
                        && 2 != DurakHelper.takerSeat) {

                    DurakHelper.firstSeat = 2;
                } else if (DurakHelper.slotThree.active
                        && DurakHelper.slotThree.size() > 0
                        && 3 != DurakHelper.takerSeat) {

                    DurakHelper.firstSeat = 3;
                }
            } else {
                // A firstSeat outside 1 to 4 leaves mover, defender and takerSeat unchanged.
                DurakHelper.logDebug("gsm", "fi_def_" + DurakHelper.firstSeat);
                return;
            }

            // The mover is set even when the search above found no seat, in which case the
            // previous firstSeat opens the attack again.
            DurakHelper.moverSeat = DurakHelper.firstSeat;
            // takerSeat is cleared once it has been used, so the exclusion applies to a single rotation
            // only.
            DurakHelper.takerSeat = 0;

            // The defender search ignores takerSeat and only needs an active seat with cards
            // following the mover. When no seat qualifies, defenderSeat keeps its old value, which
            // may equal the mover.
            if (DurakHelper.moverSeat == 1) {
                if (DurakHelper.slotTwo.active && DurakHelper.slotTwo.size() > 0) {
                    DurakHelper.defenderSeat = 2;
                } else if (DurakHelper.slotThree.active && DurakHelper.slotThree.size() > 0) {
                    DurakHelper.defenderSeat = 3;
                } else if (DurakHelper.slotFour.active && DurakHelper.slotFour.size() > 0) {
                    DurakHelper.defenderSeat = 4;
                }
            } else if (DurakHelper.moverSeat == 2) {
                if (DurakHelper.slotThree.active && DurakHelper.slotThree.size() > 0) {
                    DurakHelper.defenderSeat = 3;
                } else if (DurakHelper.slotFour.active && DurakHelper.slotFour.size() > 0) {
                    DurakHelper.defenderSeat = 4;
                } else if (DurakHelper.slotOne.active && DurakHelper.slotOne.size() > 0) {
                    DurakHelper.defenderSeat = 1;
                }
            } else if (DurakHelper.moverSeat == 3) {
                if (DurakHelper.slotFour.active && DurakHelper.slotFour.size() > 0) {
                    DurakHelper.defenderSeat = 4;
                } else if (DurakHelper.slotOne.active && DurakHelper.slotOne.size() > 0) {
                    DurakHelper.defenderSeat = 1;
                } else if (DurakHelper.slotTwo.active && DurakHelper.slotTwo.size() > 0) {
                    DurakHelper.defenderSeat = 2;
                }
            } else if (DurakHelper.moverSeat == 4) {
                if (DurakHelper.slotOne.active && DurakHelper.slotOne.size() > 0) {
                    DurakHelper.defenderSeat = 1;
                } else if (DurakHelper.slotTwo.active && DurakHelper.slotTwo.size() > 0) {
                    DurakHelper.defenderSeat = 2;
                } else if (DurakHelper.slotThree.active && DurakHelper.slotThree.size() > 0) {
                    DurakHelper.defenderSeat = 3;
                }
            } else {
                DurakHelper.logDebug("gsm", "ho_def_" + DurakHelper.moverSeat);
            }
        } catch (Throwable ex) {
            DurakHelper.logException("gsm", ex);
        }
    }

    /*
     * Rotate turn order in the current game
     */
    public static void rotateTurnOrder() {
        // Seats 1 and 3 form one pair and seats 2 and 4 the other. firstSeat normally passes to
        // the next seat clockwise; when takerSeat is in the pair that seat belongs to, it passes
        // to the current first seat's partner instead. Example: firstSeat 2 with takerSeat 3 gives
        // 4; with takerSeat 0, 2 or 4 it gives 3.
        try {
            if (DurakHelper.firstSeat == 1) {

                if (DurakHelper.takerSeat == 2 || DurakHelper.takerSeat == 4) {
                    DurakHelper.firstSeat = 3;
                } else {
                    DurakHelper.firstSeat = 2;
                }
            } else if (DurakHelper.firstSeat == 2) {

                if (DurakHelper.takerSeat == 1 || DurakHelper.takerSeat == 3) {
                    DurakHelper.firstSeat = 4;
                } else {
                    DurakHelper.firstSeat = 3;
                }
            } else if (DurakHelper.firstSeat == 3) {

                if (DurakHelper.takerSeat == 2 || DurakHelper.takerSeat == 4) {
                    DurakHelper.firstSeat = 1;
                } else {
                    DurakHelper.firstSeat = 4;
                }
            } else if (DurakHelper.firstSeat == 4) {

                if (DurakHelper.takerSeat == 1 || DurakHelper.takerSeat == 3) {
                    DurakHelper.firstSeat = 2;
                } else {
                    DurakHelper.firstSeat = 1;
                }
            } else {
                // A firstSeat outside 1 to 4 is logged and left alone, together with mover,
                // defender and takerSeat.
                DurakHelper.logDebug("gsm22", "fi_def_" + DurakHelper.firstSeat);
                return;
            }

            // The mover is firstSeat or, when that hand is empty, its partner; the defender is the
            // next seat clockwise or, when that hand is empty, that seat's partner. An inactive
            // seat leaves the matching value unchanged. Example: firstSeat 3 with seat 3 empty and
            // seat 4 holding cards gives moverSeat 1 and defenderSeat 4.
            if (DurakHelper.firstSeat == 1) {

                if (DurakHelper.slotOne.active) {
                    if (DurakHelper.slotOne.size() > 0)
                        DurakHelper.moverSeat = 1;
                    else
                        DurakHelper.moverSeat = 3;
                }
                if (DurakHelper.slotTwo.active) {
                    if (DurakHelper.slotTwo.size() > 0)
                        DurakHelper.defenderSeat = 2;
                    else
                        DurakHelper.defenderSeat = 4;
                }
            } else if (DurakHelper.firstSeat == 2) {

                if (DurakHelper.slotTwo.active) {
                    if (DurakHelper.slotTwo.size() > 0)
                        DurakHelper.moverSeat = 2;
                    else
                        DurakHelper.moverSeat = 4;
                }
                if (DurakHelper.slotThree.active) {
                    if (DurakHelper.slotThree.size() > 0)
                        DurakHelper.defenderSeat = 3;
                    else
                        DurakHelper.defenderSeat = 1;
                }
            } else if (DurakHelper.firstSeat == 3) {

                if (DurakHelper.slotThree.active) {
                    if (DurakHelper.slotThree.size() > 0)
                        DurakHelper.moverSeat = 3;
                    else
                        DurakHelper.moverSeat = 1;
                }
                if (DurakHelper.slotFour.active) {
                    if (DurakHelper.slotFour.size() > 0)
                        DurakHelper.defenderSeat = 4;
                    else
                        DurakHelper.defenderSeat = 2;
                }
            } else if (DurakHelper.firstSeat == 4) {

                if (DurakHelper.slotFour.active) {
                    if (DurakHelper.slotFour.size() > 0)
                        DurakHelper.moverSeat = 4;
                    else
                        DurakHelper.moverSeat = 2;
                }
                if (DurakHelper.slotOne.active) {
                    if (DurakHelper.slotOne.size() > 0)
                        DurakHelper.defenderSeat = 1;
                    else
                        DurakHelper.defenderSeat = 3;
                }
            } else {
                DurakHelper.logDebug("gsm", "ho_def_" + DurakHelper.firstSeat);
                return;
            }

            // takerSeat is cleared only when a valid firstSeat was found. Both early returns keep it.
            DurakHelper.takerSeat = 0;
        } catch (Throwable ex) {
            DurakHelper.logException("gsm22", ex);
        }
    }

    /*
     * Close the hand of the given seat (0 closes all seats)
     */
    public static void clearSeatSelection(int seat) {
        // Only hands that are both active and expanded are closed with arrange(false); seat 0
        // covers all four seats, and 1 to 4 cover one seat each.
        try {
            // An out-of-range seat is logged but not rejected; the branches below then match no
            // seat, so no hand changes.
            if (seat < 0 || seat > 4)
                DurakHelper.logDebug("gsr", "wh_" + seat);

            if (seat == 0) {

                if (DurakHelper.slotOne.active && DurakHelper.slotOne.expanded) {
                    DurakHelper.slotOne.arrange(false);
                }
                if (DurakHelper.slotTwo.active && DurakHelper.slotTwo.expanded) {
                    DurakHelper.slotTwo.arrange(false);
                }
                if (DurakHelper.slotThree.active && DurakHelper.slotThree.expanded) {
                    DurakHelper.slotThree.arrange(false);
                }
                if (DurakHelper.slotFour.active && DurakHelper.slotFour.expanded) {
                    DurakHelper.slotFour.arrange(false);
                }
            } else {
                if (seat == 1) {
                    if (DurakHelper.slotOne.active && DurakHelper.slotOne.expanded) {
                        DurakHelper.slotOne.arrange(false);
                    }
                } else if (seat == 2) {
                    if (DurakHelper.slotTwo.active && DurakHelper.slotTwo.expanded) {
                        DurakHelper.slotTwo.arrange(false);
                    }
                } else if (seat == 3) {
                    if (DurakHelper.slotThree.active && DurakHelper.slotThree.expanded) {
                        DurakHelper.slotThree.arrange(false);
                    }
                } else if (seat == 4) {
                    if (DurakHelper.slotFour.active && DurakHelper.slotFour.expanded) {
                        DurakHelper.slotFour.arrange(false);
                    }
                }
            }
        } catch (Throwable ex) {
            DurakHelper.logException("gsr", ex);
        }
    }

    /*
     * Update seat highlights
     */
    public static void updateSeatHighlights() {
        // Opens the hands of the mover and the defender and closes every other active hand,
        // calling arrange only where expanded differs from the wanted state. Example: mover 2,
        // defender 3, seat 1 expanded and seats 2 and 3 closed: seat 1 gets arrange(false), seats
        // 2 and 3 get arrange(true), seat 4 is left alone if already closed.
        try {
            if (DurakHelper.slotOne.active) {

                boolean opened = (1 == DurakHelper.moverSeat || 1 == DurakHelper.defenderSeat);

                if (DurakHelper.slotOne.expanded != opened) {
                    DurakHelper.slotOne.arrange(opened);
                }
            }
            if (DurakHelper.slotTwo.active) {
                boolean opened = (2 == DurakHelper.moverSeat || 2 == DurakHelper.defenderSeat);

                if (DurakHelper.slotTwo.expanded != opened) {
                    DurakHelper.slotTwo.arrange(opened);
                }
            }
            if (DurakHelper.slotThree.active) {

                boolean opened = (3 == DurakHelper.moverSeat || 3 == DurakHelper.defenderSeat);

                if (DurakHelper.slotThree.expanded != opened) {
                    DurakHelper.slotThree.arrange(opened);
                }
            }
            if (DurakHelper.slotFour.active) {

                boolean opened = (4 == DurakHelper.moverSeat || 4 == DurakHelper.defenderSeat);

                if (DurakHelper.slotFour.expanded != opened) {
                    DurakHelper.slotFour.arrange(opened);
                }
            }
        } catch (Throwable ex) {
            DurakHelper.logException("gex", ex);
        }
    }

    /*
     * Check if the seat after the defender holds more cards than lie on the table
     */
    public static boolean canPickUp() {
        // Finds the seat that would defend after the current defender and returns true only when
        // that hand holds more cards than the table. Outside team mode it is the next active seat
        // with cards clockwise from the defender.
        try {
            int seat = 0;

            if (!DurakHelper.teamMode) {
                if (DurakHelper.defenderSeat == 1) {

                    if (DurakHelper.slotTwo.active
                            && DurakHelper.slotTwo.size() > 0) {

                        seat = 2;
                    } else if (DurakHelper.slotThree.active
                            && DurakHelper.slotThree.size() > 0) {

                        seat = 3;
                    } else if (DurakHelper.slotFour.active
                            && DurakHelper.slotFour.size() > 0) {

                        seat = 4;
                    }
                } else if (DurakHelper.defenderSeat == 2) {

                    if (DurakHelper.slotThree.active
                            && DurakHelper.slotThree.size() > 0) {

                        seat = 3;
                    } else if (DurakHelper.slotFour.active
                            && DurakHelper.slotFour.size() > 0) {

                        seat = 4;
                    } else if (DurakHelper.slotOne.active
                            && DurakHelper.slotOne.size() > 0) {

                        seat = 1;
                    }
                } else if (DurakHelper.defenderSeat == 3) {

                    if (DurakHelper.slotFour.active
                            && DurakHelper.slotFour.size() > 0) {

                        seat = 4;
                    } else if (DurakHelper.slotOne.active
                            && DurakHelper.slotOne.size() > 0) {

                        seat = 1;
                    } else if (DurakHelper.slotTwo.active
                            && DurakHelper.slotTwo.size() > 0) {

                        seat = 2;
                    }
                } else if (DurakHelper.defenderSeat == 4) {

                    if (DurakHelper.slotOne.active
                            && DurakHelper.slotOne.size() > 0) {

                        seat = 1;
                    } else if (DurakHelper.slotTwo.active
                            && DurakHelper.slotTwo.size() > 0) {

                        seat = 2;
                    } else if (DurakHelper.slotThree.active
                            && DurakHelper.slotThree.size() > 0) {

                        seat = 3;
                    }
                }
            } else {
                // In team mode the candidate is one of the defender's two opponents: the one that
                // is not the current mover is tried first and the mover is the fallback. Example:
                // defender 1 with mover 4 tries seat 2 and then 4; with mover 2 it tries 4 and
                // then 2.
                if (DurakHelper.defenderSeat == 1) {

                    if (4 == DurakHelper.moverSeat) {

                        if (DurakHelper.slotTwo.active
                                && DurakHelper.slotTwo.size() > 0) {

                            seat = 2;
                        } else if (DurakHelper.slotFour.active
                                && DurakHelper.slotFour.size() > 0) {

                            seat = 4;
                        }
                    } else {
                        if (DurakHelper.slotFour.active
                                && DurakHelper.slotFour.size() > 0) {

                            seat = 4;
                        } else if (DurakHelper.slotTwo.active
                                && DurakHelper.slotTwo.size() > 0) {

                            seat = 2;
                        }
                    }
                } else if (DurakHelper.defenderSeat == 2) {

                    if (1 == DurakHelper.moverSeat) {

                        if (DurakHelper.slotThree.active
                                && DurakHelper.slotThree.size() > 0) {

                            seat = 3;
                        } else if (DurakHelper.slotOne.active
                                && DurakHelper.slotOne.size() > 0) {

                            seat = 1;
                        }
                    } else {
                        if (DurakHelper.slotOne.active
                                && DurakHelper.slotOne.size() > 0) {

                            seat = 1;
                        } else if (DurakHelper.slotThree.active
                                && DurakHelper.slotThree.size() > 0) {

                            seat = 3;
                        }
                    }
                } else if (DurakHelper.defenderSeat == 3) {

                    if (2 == DurakHelper.moverSeat) {

                        if (DurakHelper.slotFour.active
                                && DurakHelper.slotFour.size() > 0) {

                            seat = 4;
                        } else if (DurakHelper.slotTwo.active
                                && DurakHelper.slotTwo.size() > 0) {

                            seat = 2;
                        }
                    } else {
                        if (DurakHelper.slotTwo.active
                                && DurakHelper.slotTwo.size() > 0) {

                            seat = 2;
                        } else if (DurakHelper.slotFour.active
                                && DurakHelper.slotFour.size() > 0) {

                            seat = 4;
                        }
                    }
                } else if (DurakHelper.defenderSeat == 4) {

                    if (3 == DurakHelper.moverSeat) {

                        if (DurakHelper.slotOne.active
                                && DurakHelper.slotOne.size() > 0) {

                            seat = 1;
                        } else if (DurakHelper.slotThree.active
                                && DurakHelper.slotThree.size() > 0) {

                            seat = 3;
                        }
                    } else {
                        if (DurakHelper.slotThree.active
                                && DurakHelper.slotThree.size() > 0) {

                            seat = 3;
                        } else if (DurakHelper.slotOne.active
                                && DurakHelper.slotOne.size() > 0) {

                            seat = 1;
                        }
                    }
                }
            }
            // seat stays 0 when no candidate holds cards or when defenderSeat is outside 1 to 4,
            // and the result is then false.
            if (seat < 1)
                return false;

            CardHandLayout hand = DurakHelper.getSlot(seat);

            if (hand == null) {
                DurakHelper.logDebug("gpc", "h_" + seat);
                return false;
            }
            // Example: candidate holds 5 cards and the table 4 gives true; 4 and 4 gives false.
            return hand.size() > DurakHelper.tableSlots.size();
        } catch (Throwable ex) {
            DurakHelper.logException("gpc", ex);
            return false;
        }
    }

    /*
     * Recalculate card slots on the table
     */
    public final void layoutPositions() {
        // Fills all 12 table coordinates as six pairs: each even index is an attack card's
        // top-left corner and the odd index after it is the covering card, offset by unitSize/3
        // right and down. The centre line is raised by half a unit, so the table block sits
        // slightly above the screen centre.
        try {
            float centerX = DurakHelper.screenWidth / 2.0F;
            float centerY = DurakHelper.screenHeight / 2.0F
                    - DurakHelper.unitSize / 2.0F;

            // Portrait: 2 columns by 3 rows, with rows at centre, above and below. The gap is
            // the smaller of the spare width split into 3 and the spare height split into 4.
            if (DurakHelper.screenWidth < DurakHelper.screenHeight) {
                // xStart and yStart are a card's width or height plus half a unit, the distance
                // from one column or row to the next before the gap is added.
                float xStart = DurakHelper.cardWidth
                        + DurakHelper.unitSize / 2.0F;

                float yStart = DurakHelper.cardHeight
                        + DurakHelper.unitSize / 2.0F;

                float coverOffsetX = DurakHelper.unitSize / 3.0F;
                float coverOffsetY = DurakHelper.unitSize / 3.0F;

                // First we're placing the first pair of 2 cards

                float gapX = (DurakHelper.marginRight - (xStart * 2.0F
                        + (DurakHelper.marginLeft + DurakHelper.unitSize / 2.0F))) / 3.0F;
                float gapY = (DurakHelper.marginBottom - (yStart * 3.0F
                        + (DurakHelper.marginTop + DurakHelper.unitSize / 2.0F))) / 4.0F;
                // Example portrait: marginLeft 40, marginRight 440, unitSize 20, cardWidth 60
                // gives xStart 70 and gapX = (440 − (140 + 50)) / 3 ≈ 83.3. If gapY is larger, gap
                // is 83.3, which the cap below cuts to unitSize/2 = 10.
                float gap = Math.min(gapX, gapY);

                // Only an upper cap is applied: a negative gap from a small screen is kept and
                // draws the rows and columns closer than one card step.
                if (gap > DurakHelper.unitSize / 2.0F)
                    gap = DurakHelper.unitSize / 2.0F;

                // Slots 0 to 3 form the middle row either side of centerX, slots 4 to 7 the row
                // above it and slots 8 to 11 the row below, so the first pairs land in the middle.
                positions[0].set(centerX - (xStart + gap / 2.0F), centerY - yStart / 2.0F);
                positions[1].set(positions[0].x + coverOffsetX, positions[0].y + coverOffsetY);

                positions[2].set(centerX + gap / 2.0F, centerY - yStart / 2.0F);
                positions[3].set(positions[2].x + coverOffsetX, positions[2].y + coverOffsetY);

                positions[4].set(centerX - (xStart + gap / 2.0F),
                        (float) (centerY - (yStart * 1.5 + gap)));
                positions[5].set(positions[4].x + coverOffsetX, positions[4].y + coverOffsetY);

                positions[6].set(centerX + gap / 2.0F,
                        (float) (centerY - (yStart * 1.5 + gap)));
                positions[7].set(positions[6].x + coverOffsetX, positions[6].y + coverOffsetY);

                positions[8].set(centerX - (xStart + gap / 2.0F), yStart / 2.0F + gap + centerY);
                positions[9].set(positions[8].x + coverOffsetX, positions[8].y + coverOffsetY);

                positions[10].set(centerX + gap / 2.0F, yStart / 2.0F + gap + centerY);
                positions[11].set(positions[10].x + coverOffsetX, positions[10].y + coverOffsetY);
            } else {
                // Landscape puts all six attack cards on one row at centerY − 0.8 × yStart, with
                // the spare width split into seven gaps for six cards.
                float xStart = DurakHelper.cardWidth
                        + DurakHelper.unitSize / 2.0F;

                float yStart = DurakHelper.cardHeight
                        + DurakHelper.unitSize / 2.0F;

                float coverOffsetX = DurakHelper.unitSize / 3.0F;
                float coverOffsetY = DurakHelper.unitSize / 3.0F;

                float gap = (DurakHelper.marginRight - (xStart * 6.0F
                        + (DurakHelper.marginLeft + DurakHelper.unitSize / 2.0F))) / 7.0F;

                if (gap > DurakHelper.unitSize / 2.0F)
                    gap = DurakHelper.unitSize / 2.0F;

                // Slots 0 and 2 sit either side of the centre, 4 and 6 one step further out, and 8
                // and 10 at the ends, so the row grows outwards from the middle as slots fill.
                positions[0].set(centerX - (xStart + gap / 2.0F), centerY - yStart * 0.8F);
                positions[1].set(positions[0].x + coverOffsetX, positions[0].y + coverOffsetY);

                positions[2].set(centerX + gap / 2.0F, centerY - yStart * 0.8F);
                positions[3].set(positions[2].x + coverOffsetX, positions[2].y + coverOffsetY);

                positions[4].set((float) (centerX - (xStart * 2 + gap * 1.5)),
                        centerY - yStart * 0.8F);

                positions[5].set(positions[4].x + coverOffsetX, positions[4].y + coverOffsetY);

                positions[6].set((float) (xStart + gap * 1.5 + centerX),
                        centerY - yStart * 0.8F);

                positions[7].set(positions[6].x + coverOffsetX, positions[6].y + coverOffsetY);

                positions[8].set((float) (centerX - (xStart * 3 + gap * 2.5)),
                        centerY - yStart * 0.8F);

                positions[9].set(positions[8].x + coverOffsetX, positions[8].y + coverOffsetY);

                positions[10].set((float) (xStart * 2 + gap * 2.5 + centerX),
                        centerY - yStart * 0.8F);

                positions[11].set(positions[10].x + coverOffsetX, positions[10].y + coverOffsetY);
            }
        } catch (Throwable ex) {
            // A failure part-way leaves the entries set so far updated and the rest with their
            // previous coordinates.
            DurakHelper.logDebug("gsps", ex.getMessage());
        }
    }

    /*
     * Collect all table cards to seat
     */
    public final void collectCardsToSeat(int seat) {
        // Sweeps every table card into the given seat's hand with staggered animations, relays out
        // the table and calls dealCards. It sleeps 600 ms before moving cards, 150 ms per card,
        // 300 ms after, and twice animDuration more when the seat is not the local player's.
        try {
            if (locked)
                return;

            // Touch is turned off before anything moves; the can* checks reached later through
            // dealCards and beginTurn set canInteract again.
            canInteract = false;

            try {
                Thread.sleep(300);
            } catch (Throwable ex) {
                // Ignore
            }
            // The mover's hand is closed before the sweep, so only the receiving hand changes
            // shape while cards fly.
            clearSeatSelection(DurakHelper.moverSeat);

            try {
                Thread.sleep(300);
            } catch (Throwable ex) {
                // Ignore
            }
            // For any seat other than the local player's, a BoardAnimRunnable with false and 0 is
            // posted first and given two animation lengths before cards start moving.
            if (seat != DurakHelper.playerSeat) {
                Handler handler = new Handler(DurakHelper.game.getContext().getMainLooper());

                handler.post(new BoardAnimRunnable(this, false, 0));
                try {
                    Thread.sleep(DurakHelper.animDuration * 2L);
                } catch (Throwable ex) {
                    // Ignore
                }
            }
            // A missing hand ends the sweep with the cards still on the table and without dealing.
            CardHandLayout hand = DurakHelper.getSlot(seat);
            if (hand == null) {
                DurakHelper.logDebug("gtk", "ha_" + seat);
                return;
            }
            // The target is the hand's offset. Seats on the same axis as the local player, its own
            // seat or the one opposite, start at 180 degrees; seats at right angles start at 90
            // and are shifted by marginS right and up.
            float newX, newY, startRot = 0;
            newX = hand.offsetX;
            newY = hand.offsetY;

            // The cards turn towards the seat relative to the local player's seat
            if (DurakHelper.playerSeat == 1 || DurakHelper.playerSeat == 3) {

                if (seat == 1 || seat == 3)
                    startRot = 180.0F;
                else if (seat == 2 || seat == 4) {
                    newX += DurakHelper.marginS;
                    newY -= DurakHelper.marginS;
                    startRot = 90.0F;
                }
            } else if (DurakHelper.playerSeat == 2 || DurakHelper.playerSeat == 4) {

                if (seat == 1 || seat == 3) {
                    newX += DurakHelper.marginS;
                    newY -= DurakHelper.marginS;
                    startRot = 90.0F;
                } else if (seat == 2 || seat == 4)
                    startRot = 180.0F;
            }
            // Slots are walked from 11 down to 0, so each covering card is sent before the attack
            // card it lies on; empty slots are skipped without a pause.
            int index = 11;

            while (index >= 0) {
                Card card = DurakHelper.tableSlots.getCard(index);

                if (card != null) {
                    // A failed addCard is only logged; the card is still animated towards the
                    // seat.
                    if (!hand.addCard(card)) {
                        DurakHelper.logDebug("gtk", "ins");
                    }
                    float rotY = card.getRotation();
                    // Only the local player's own seat gets true for the bring-forward argument of
                    // animateCard.
                    boolean facing = (DurakHelper.playerSeat == seat);

                    animateCard(newX, newY, rotY, startRot, DurakHelper.tiltX,
                            0, card, facing);

                    try {
                        Thread.sleep(150);
                    } catch (Throwable ex) {
                        // Ignore
                    }
                }
                index--;
            }

            try {
                Thread.sleep(300);
            } catch (Throwable ex) {
                // Ignore
            }
            // expanded is set false directly, without arrange, so the next arrange(expanded) call
            // in beginTurn lays this hand out closed.
            hand.expanded = false;

            // layoutPositions restores the grid that playSeatTurn may have replaced with a
            // diagonal line of slots; dealCards then checks for game over, refills hands and
            // starts the next turn.
            layoutPositions();
            dealCards(false);
        } catch (Throwable ex) {
            DurakHelper.logException("gtk", ex);
        }
    }

    /**
     * Always false, so the isBlocked check in onTouchEvent never refuses a touch.
     */
    public boolean isBlocked() {
        return false;
    }

    /*
     * Put the card to the specified slot
     */
    public final boolean placeCard(int who, Card card, int ind) {
        // Moves a card from seat who's hand into table slot ind, or into the lowest empty slot
        // when ind is −1, then animates it there. Returns false with nothing changed for a bad
        // seat, a null card, an index outside −1 to 11, a full table of 12 or a missing hand;
        // otherwise true, even when the table or hand update only logged a problem.
        try {
            if (who < 1 || who > 4) {
                DurakHelper.logDebug("gtt", "who_" + who);
                return false;
            } else if (card == null) {
                DurakHelper.logDebug("gtt", "c_null");
                return false;
            } else if (ind < -1 || ind > 11) {
                DurakHelper.logDebug("gtt", "ind_" + ind);
                return false;
            }
            // count is taken before the card is added and later picks the sign of the card's tilt.
            int count = DurakHelper.tableSlots.size();
            if (count >= 12) {
                DurakHelper.logDebug("gtt", "cT_" + count);
                return false;
            }
            CardHandLayout hand = DurakHelper.getSlot(who);

            if (hand == null) {
                DurakHelper.logDebug("gtt", "h_null");
                return false;
            }
            // When no empty slot is found ind stays −1 and the next check rejects the call before
            // any card changes.
            if (ind < 0) {
                for (int index = 0; index < 12; index++) {
                    if (DurakHelper.tableSlots.getCard(index) == null) {
                        ind = index;
                        break;
                    }
                }
            }
            if (ind < 0) {
                DurakHelper.logDebug("gtt", "ind_" + ind);
                return false;
            }
            // An occupied target is only logged; setCard below is still called with it.
            if (DurakHelper.tableSlots.getCard(ind) != null) {
                DurakHelper.logDebug("gtt", "tG");
            }
            // The card is set face up before it leaves the hand, so a card from another seat is
            // revealed on the table.
            card.setFaceUp(true);

            // setZone(0) and the removal from the hand's stack have their own catch, so a failure
            // there still lets the card reach the table and animate.
            try {
                card.setZone(0);
                hand.stack.removeCard(card);
            } catch (Throwable ex) {
                DurakHelper.logException("hr", ex);
            }
            if (!DurakHelper.tableSlots.setCard(ind, card)) {
                DurakHelper.logDebug("gtt", "tS");
            }
            // The start rotation adds the seat's angle to the card's current one: seats 1 and 3
            // add 180, seats 2 and 4 add 90. Example: a card at rotation 0 played from seat 2
            // starts its move at 90.
            float startRot = card.getRotation();

            /*
             * Rotate cards in accordance with current seat
             */
            if (who == 1)
                startRot += 180;
            else if (who == 2)
                startRot += 90;
            else if (who == 3)
                startRot += 180;
            else if (who == 4)
                startRot += 90;

            // Even count: tilt up to 12 degrees to the left, odd count: less than 1 degree to the right
            double range = 12.0;
            double value;

            // Example: count 4 and Math.random() 0.5 gives value 6 and rotY = 6 × −1 = −6; count 3
            // and 0.5 gives value 0.5 and rotY = 0.5 × 12 = 6.
            if (count % 2 == 0) {
                value = Math.random() * 12.0;
                range = -1.0;
            } else {
                value = Math.random();
            }
            float rotY = (float) (value * range);

            // size() is read after setCard, so this only logs the turn state when the table still
            // reports no cards after the card was placed.
            if (DurakHelper.tableSlots.size() == 0) {
                DurakHelper.logDebug("gtt", "cT0__f_" + DurakHelper.firstSeat
                        + "_M_" + DurakHelper.moverSeat + "_A_"
                        + DurakHelper.defenderSeat + "_add_"
                        + DurakHelper.lastMove);
            }
            SoundPlayer.playRaw(R.raw.flip);

            // The card moves from where it is to the slot's top-left, turning from startRot to
            // rotY and tilting from 0 to tiltX, without being brought forward.
            animateCard(positions[ind].x, positions[ind].y, startRot, rotY,
                    0, DurakHelper.tiltX, card, false);

            requestRedraw();
            return true;
        } catch (Throwable ex) {
            DurakHelper.logException("gtt", ex);
            return false;
        }
    }

    /*
     * Check if the seat may add a card to the table
     */
    public boolean canOpenSeat(int who, Card card) {
        // Returns true for any seat 1 to 4 while fewer than 12 cards lie on the table and the game
        // is not locked. When it returns true it also sets canInteract, which is true only when
        // the local player is the mover; on every false path canInteract keeps its value.
        try {
            if (locked)
                return false;
            if (who < 1 || who > 4) {
                DurakHelper.logDebug("gad2", "f_" + DurakHelper.firstSeat +
                        "_m_" + who + "_a_" + DurakHelper.defenderSeat);
            } else {
                int count = DurakHelper.tableSlots.size();
                if (count >= 12) {
                    DurakHelper.logDebug("gad1", "f_" + DurakHelper.firstSeat +
                            "_m_" + who + "_a_" + DurakHelper.defenderSeat +
                            "_t_" + count);
                } else {
                    canInteract = (DurakHelper.moverSeat == DurakHelper.playerSeat);
                    return true;
                }
            }
            return false;
        } catch (Throwable ex) {
            DurakHelper.logException("gad", ex);
        }
        return false;
    }

    /*
     * Determine if we can drop this card on the table
     */
    public boolean canDropCard(int who, Card card, int ind) {
        // Allows a drop for seats 1 to 4 only while 1 to 7 cards lie on the table and the game is
        // not locked. Example: 8 cards, or an empty table, logs and gives false.
        try {
            if (locked)
                return false;
            if (who < 1 || who > 4) {
                DurakHelper.logDebug("gap3", "f_" + DurakHelper.firstSeat +
                        "_m_" + DurakHelper.moverSeat + "_a_" + who);
            } else {
                int count = DurakHelper.tableSlots.size();
                if (count < 1 || count >= 8) {
                    DurakHelper.logDebug("gap2", "f_" + DurakHelper.firstSeat
                            + "_m_" + DurakHelper.moverSeat + "_a_" + who
                            + "_t_" + count);
                } else {
                    return true;
                }
            }
            return false;
        } catch (Throwable ex) {
            DurakHelper.logException("gap", ex);
        }
        return false;
    }

    /*
     * Check if we can attack with this card
     */
    public boolean canAttackSeat(int who, Card card) {
        // Accepts any seat 1 to 4 while unlocked, and sets canInteract to whether the local player
        // is the defender; advanceTurn calls it for that side effect.
        try {
            if (locked)
                return false;
            if (who < 1 || who > 4) {
                DurakHelper.logDebug("gan", "f_" + DurakHelper.firstSeat +
                        "_m_" + DurakHelper.moverSeat + "_a_" + who);
                return false;
            } else {
                canInteract = (DurakHelper.defenderSeat == DurakHelper.playerSeat);
                return true;
            }
        } catch (Throwable ex) {
            DurakHelper.logException("gan", ex);
        }
        return false;
    }

    /**
     * Stops at once if checkGameOver ends the game. Otherwise it clears lastMove and the table,
     * closes every hand and, while the deck has cards and an active hand holds fewer than six,
     * deals one card at a time round the table from firstSeat. beginTurn then starts the next turn
     * whether or not cards were dealt.
     */
    public final void dealCards(boolean withSound) {
        try {
            if (checkGameOver())
                return;
            DurakHelper.lastMove = 0;
            DurakHelper.tableSlots.clear();

            // Only a hint to the runtime to collect garbage; nothing below depends on it.
            System.gc();

            try {
                Thread.sleep(500);
            } catch (Throwable ex) {
                // Ignore
            }
            clearSeatSelection(0);
            // deal becomes true when at least one active hand holds fewer than six cards; with
            // every active hand at six or more the whole dealing block is skipped.
            boolean deal = false;

            if (DurakHelper.slotOne.active && DurakHelper.slotOne.size() < 6) {
                deal = true;
            }
            if (DurakHelper.slotTwo.active && DurakHelper.slotTwo.size() < 6) {
                deal = true;
            }
            if (DurakHelper.slotThree.active && DurakHelper.slotThree.size() < 6) {
                deal = true;
            }
            if (DurakHelper.slotFour.active && DurakHelper.slotFour.size() < 6) {
                deal = true;
            }

            if (DurakHelper.playerSlots.size() > 0 && deal) {
                if (withSound) {
                    SoundPlayer.playRaw(R.raw.deck);
                }

                Handler handler = new Handler(getContext().getMainLooper());

                // The board animation with true and 1 is posted before the first card and given
                // 600 ms before dealing starts.
                handler.post(new BoardAnimRunnable(this, true, 1));
                try {
                    Thread.sleep(600);
                } catch (Throwable ex) {
                    // Ignore
                }
                boolean alive = false;

                // Each pass walks four seats from firstSeat, wrapping 4 to 1 and giving one card
                // to each active hand under six; alive stays true only when a whole pass dealt
                // nothing, which ends the loop. Example: firstSeat 3 with seats 1 and 3 needing
                // one card each: pass one deals to 3 and then 1, pass two deals none and stops.
                while (!alive) {
                    if (DurakHelper.playerSlots.size() <= 0)
                        break;

                    int nextToDraw = DurakHelper.firstSeat;
                    // An invalid firstSeat starts every pass at seat 1.
                    if (nextToDraw < 1 || nextToDraw > 4)
                        nextToDraw = 1;
                    alive = true;

                    for (int attempt = 0; attempt < 4; attempt++) {
                        if (nextToDraw > 4)
                            nextToDraw = 1;
                        if (DurakHelper.playerSlots.size() == 0)
                            break;

                        CardHandLayout hand = DurakHelper.getSlot(nextToDraw);
                        // A missing hand ends the current pass only; the outer loop still starts
                        // another pass if a card was dealt earlier in this one.
                        if (hand == null) {
                            DurakHelper.logDebug("gd", "h_" + nextToDraw);
                            break;
                        } else if (hand.active && hand.size() < 6) {
                            dealToSeat(nextToDraw);
                            try {
                                // Waiting one animation length per card keeps each dealt card's
                                // flight apart from the next.
                                Thread.sleep(DurakHelper.animDuration);
                            } catch (Throwable ex) {
                                // Ignore
                            }
                            alive = false;
                        }
                        nextToDraw++;
                    }
                }
                try {
                    Thread.sleep(DurakHelper.animDuration);
                } catch (Throwable ex) {
                    // Ignore
                }
                // An empty deck triggers the ad step. When online, the first network shows its ad:
                // AdMob through TableStep(5) on the main looper when useAppodeal is set, else Appodeal.
                if (DurakHelper.playerSlots.size() == 0) {
                    try {
                        // Show ad
                        DurakHelper.adStatus = 0;
                        // adStatus, the stored interstitial and the last error message are reset
                        // before any network is asked for an ad.
                        AdsState.interstitial = null;
                        AdsState.lastErrorMessage = "";

                        if (DurakHelper.isOnline()) {
                            if (!AdsState.useAppodeal) {
                                AdsState.initAppodeal();
                            } else {
                                handler = new Handler(DurakHelper.game
                                        .getContext().getMainLooper());

                                handler.post(new TableStep(5));
                            }
                        }
                    } catch (Throwable ex) {
                        DurakHelper.logError("rg", ex.getMessage());
                    }
                }
            }
            // Reached whenever checkGameOver found the game still running, after the deal or when
            // no deal was needed.
            beginTurn();
        } catch (Throwable ex) {
            DurakHelper.logException("gd", ex);
        }
    }

    /*
     * Start the current flow
     */
    public final void beginTurn() {
        // Chooses the next mover and defender, turns the local player's cards face up, relays out
        // every active hand, updates labels and highlights, and may play the go sound for the
        // local mover. Returns at once while locked.
        try {
            if (locked)
                return;
            advanceTurnOrder();

            if (DurakHelper.slotOne.active) {
                /*
                 * Turn the local player's cards face up
                 */
                if (1 == DurakHelper.playerSeat) {
                    // Only the local player's hand is turned face up; other hands keep whatever
                    // face they had.
                    for (int index = 0; index < DurakHelper.slotOne.size(); index++)
                        DurakHelper.slotOne.getCard(index).setFaceUp(true);
                }
                // Each hand is first arranged in its current state. Seats that are neither mover
                // nor defender then get expanded = true, so updateSeatHighlights below sees a
                // mismatch and calls arrange(false), which closes them even if they were already
                // laid out closed.
                DurakHelper.slotOne.arrange(DurakHelper.slotOne.expanded);

                if (!(1 == DurakHelper.moverSeat || 1 == DurakHelper.defenderSeat)) {
                    DurakHelper.slotOne.expanded = true;
                }
            }
            if (DurakHelper.slotTwo.active) {
                if (2 == DurakHelper.playerSeat) {
                    for (int index = 0; index < DurakHelper.slotTwo.size(); index++)
                        DurakHelper.slotTwo.getCard(index).setFaceUp(true);
                }
                DurakHelper.slotTwo.arrange(DurakHelper.slotTwo.expanded);

                if (!(2 == DurakHelper.moverSeat || 2 == DurakHelper.defenderSeat)) {
                    DurakHelper.slotTwo.expanded = true;
                }
            }
            if (DurakHelper.slotThree.active) {
                if (3 == DurakHelper.playerSeat) {
                    for (int index = 0; index < DurakHelper.slotThree.size(); index++)
                        DurakHelper.slotThree.getCard(index).setFaceUp(true);
                }
                DurakHelper.slotThree.arrange(DurakHelper.slotThree.expanded);

                if (!(3 == DurakHelper.moverSeat || 3 == DurakHelper.defenderSeat)) {
                    DurakHelper.slotThree.expanded = true;
                }
            }
            if (DurakHelper.slotFour.active) {
                if (4 == DurakHelper.playerSeat) {
                    for (int index = 0; index < DurakHelper.slotFour.size(); index++)
                        DurakHelper.slotFour.getCard(index).setFaceUp(true);
                }
                DurakHelper.slotFour.arrange(DurakHelper.slotFour.expanded);

                if (!(4 == DurakHelper.moverSeat || 4 == DurakHelper.defenderSeat)) {
                    DurakHelper.slotFour.expanded = true;
                }
            }
            Handler handler = new Handler(getContext().getMainLooper());

            handler.post(new BoardAnimRunnable(this, false, 1));
            // updateLabels moves the trump icon to the label of the new firstSeat chosen by
            // advanceTurnOrder above.
            updateLabels();
            requestRedraw();

            updateSeatHighlights();

            turnStarted = true;
            // animatingMove is cleared for the new turn; playSeatTurn sets it, and onTouchEvent
            // sets it when the local first seat finishes an attack.
            animatingMove = false;
            boolean uncover = false;

            // The 300 ms wait and go sound apply only when the local player is the mover and still
            // holds cards.
            if (DurakHelper.moverSeat == DurakHelper.playerSeat) {

                CardHandLayout mover = DurakHelper.getSlot(DurakHelper.moverSeat);

                if (mover != null && mover.size() > 0) {

                    try {
                        Thread.sleep(300);
                    } catch (Throwable ex) {
                        // Ignore
                    }
                    // With slot four inactive, SoundPlayer.playGo() is called on about half of the local
                    // player's moves. With slot four active it is called every time. It is never
                    // called while busy is set.
                    if (!DurakHelper.slotFour.active) {
                        uncover = ((int) (Math.random() * 2) != 0);
                    } else {
                        uncover = true;
                    }
                    if (uncover && !busy) {
                        SoundPlayer.playGo();
                    }
                }
            }
            // busy is cleared after the sound check, so it only suppresses the go sound on the
            // first turn after restoreState set it.
            busy = false;

            // The result is ignored; with a null card canMoveCard returns straight after setting
            // canInteract for a local mover.
            if (!canMoveCard(DurakHelper.moverSeat, null)) {
                /* Do nothing */
            }
        } catch (Throwable ex) {
            DurakHelper.logException("gdof", ex);
        }
    }

    /**
     * Top-left x of the deck; positionViews stacks every deck card relative to this point.
     */
    public final float getDeckX() {
        // The deck sits in the screen centre when centered is set. Otherwise it sits one card size
        // inside marginLeft and marginTop.
        return centered ? (DurakHelper.screenWidth - DurakHelper.cardWidth)
                / 2.0F : DurakHelper.marginLeft - DurakHelper.cardWidth;
    }

    /**
     * Y counterpart of getDeckX: centred vertically when centered is set, otherwise marginTop
     * minus cardHeight.
     */
    public final float getDeckY() {
        return centered ? (DurakHelper.screenHeight - DurakHelper.cardHeight)
                / 2.0F : DurakHelper.marginTop - DurakHelper.cardHeight;
    }

    /*
     * Close the topmost visible dialog and return true if one was closed
     */
    public final boolean closeDialogs() {
        // Slides out one dialog per call, picked in the order invite, message, stats, second,
        // first, and returns true. The field itself is not set to null here, so while it stays set
        // every later touch reaches the same dialog again.
        try {
            if (inviteDialog != null) {
                inviteDialog.animateSlide(false);
            } else if (messageDialog != null) {
                messageDialog.animateSlide(false);
            } else if (statsDialog != null) {
                statsDialog.animateSlide(false);
            } else if (dialogSecond != null) {
                dialogSecond.animateSlide(false);
            } else if (dialogFirst != null) {
                dialogFirst.animateSlide(false);
            } else
                return false;
            return true;
        } catch (Throwable ex) {
            DurakHelper.logException("gdc", ex);
        }
        return false;
    }

    /*
     * Request repaint on the game screen
     */
    public final void requestRedraw() {
        // Posts a DialogRunnable with code 1 to the main looper, so the flow methods running on
        // other threads can request a repaint.
        Handler handler = new Handler(getContext().getMainLooper());

        handler.post(new DialogRunnable(this, 1));
    }

    /*
     * Check for victory condition
     */
    public final boolean checkGameOver() {
        // Returns false while the deck has cards. With the deck empty it decides whether the game
        // is over; if so it records the loser, updates win counters, plays the result sound and
        // shows a toast. The result is locked, and true after any exception.
        try {
            if (DurakHelper.playerSlots.size() > 0)
                return false;

            if (DurakHelper.teamMode) {
                // Team mode ends when one pair still holds cards and the other pair has none, the
                // loser being seat 1 before 3 or seat 2 before 4, or when all four hands are
                // empty, which leaves loserSeat unchanged.
                if ((DurakHelper.slotOne.size() > 0 || DurakHelper.slotThree
                        .size() > 0)
                        && DurakHelper.slotTwo.size() == 0
                        && DurakHelper.slotFour.size() == 0) {

                    if (DurakHelper.slotOne.size() > 0)
                        DurakHelper.loserSeat = 1;
                    else
                        DurakHelper.loserSeat = 3;
                    locked = true;
                } else if ((DurakHelper.slotTwo.size() > 0 || DurakHelper.slotFour
                        .size() > 0)
                        && DurakHelper.slotOne.size() == 0
                        && DurakHelper.slotThree.size() == 0) {

                    if (DurakHelper.slotTwo.size() > 0)
                        DurakHelper.loserSeat = 2;
                    else
                        DurakHelper.loserSeat = 4;
                    locked = true;
                } else if (DurakHelper.slotOne.size() == 0
                        && DurakHelper.slotTwo.size() == 0
                        && DurakHelper.slotThree.size() == 0
                        && DurakHelper.slotFour.size() == 0)
                    locked = true;
            } else {
                // Outside team mode the game ends when fewer than two active seats hold cards.
                // loserSeat ends as the highest-numbered such seat; with none it keeps its old
                // value. Example: only seat 3 holds cards: wasteLimit 1, locked becomes true,
                // loserSeat 3.
                int wasteLimit = 0;

                if (DurakHelper.slotOne.active
                        && DurakHelper.slotOne.size() > 0) {
                    DurakHelper.loserSeat = 1;
                    wasteLimit = 1;
                }
                if (DurakHelper.slotTwo.active
                        && DurakHelper.slotTwo.size() > 0) {
                    DurakHelper.loserSeat = 2;
                    wasteLimit++;
                }
                if (DurakHelper.slotThree.active
                        && DurakHelper.slotThree.size() > 0) {

                    DurakHelper.loserSeat = 3;
                    wasteLimit++;
                }
                if (DurakHelper.slotFour.active
                        && DurakHelper.slotFour.size() > 0) {
                    DurakHelper.loserSeat = 4;
                    wasteLimit++;
                }
                locked = (wasteLimit < 2);
            }
            // From here on the game is over: touch is enabled again so dialogs and menus can be
            // reached while the flow methods stay blocked by locked.
            if (locked) {
                canInteract = true;
                finished = false;
                // The seat left holding cards starts the turn order of the next game: the deck
                // code of generateDeckCode carries lastLoserSeat as its first seat.
                DurakHelper.lastLoserSeat = DurakHelper.loserSeat;

                // Without a hand for the local seat the method returns true without counting
                // statistics or playing the result.
                CardHandLayout mySeat = DurakHelper.getSlot(DurakHelper.playerSeat);
                if (mySeat == null) {
                    DurakHelper.logDebug("ggo", "h_" + DurakHelper.playerSeat);
                    return true;
                }
                CardHandLayout ally = null;

                if (DurakHelper.teamMode) {

                    if (DurakHelper.playerSeat == 1)
                        ally = DurakHelper.getSlot(3);
                    else if (DurakHelper.playerSeat == 2)
                        ally = DurakHelper.getSlot(4);
                    else if (DurakHelper.playerSeat == 3)
                        ally = DurakHelper.getSlot(1);
                    else if (DurakHelper.playerSeat == 4)
                        ally = DurakHelper.getSlot(2);
                }
                // Team mode counts a win only when the local player and the partner are both out
                // of cards; alone, when the local hand is empty. A team game where all four hands
                // are empty counts as a win.
                boolean success = false;

                if (DurakHelper.teamMode) {
                    if (ally != null && mySeat.size() == 0 && ally.size() == 0)
                        success = true;
                } else if (mySeat.size() == 0)
                    success = true;

                // Statistics are counted per computer level (1 to 3) in playMode 0, and in a
                // single bucket in other modes.
                if (DurakHelper.playMode == 0) {

                    // A computerLevel outside 1 to 3 counts neither a game nor a win.
                    if (DurakHelper.transferMode) {

                        if (DurakHelper.computerLevel == 1) {
                            MainActivity.per1Games++;

                            if (success)
                                MainActivity.per1Wins++;
                        } else if (DurakHelper.computerLevel == 2) {
                            MainActivity.per2Games++;

                            if (success)
                                MainActivity.per2Wins++;
                        } else if (DurakHelper.computerLevel == 3) {
                            MainActivity.per3Games++;

                            if (success)
                                MainActivity.per3Wins++;
                        }
                    } else {
                        if (DurakHelper.computerLevel == 1) {
                            MainActivity.class1Games++;

                            if (success)
                                MainActivity.class1Wins++;
                        } else if (DurakHelper.computerLevel == 2) {
                            MainActivity.class2Games++;

                            if (success)
                                MainActivity.class2Wins++;
                        } else if (DurakHelper.computerLevel == 3) {
                            MainActivity.class3Games++;

                            if (success)
                                MainActivity.class3Wins++;
                        }
                    }
                } else {

                    // Only seat 1 sends the report. The table label is 4pl when seat 2 is active,
                    // else 3pl when seat 4 is, else 2pl, then prefixed by playMode. Example:
                    // playMode 2 with seats 1, 3 and 4 active gives OnLi_3pl.
                    if (DurakHelper.playerSeat == 1) {
                        String tableType = "2pl";

                        if (DurakHelper.slotTwo.active) {
                            tableType = "4pl";
                        } else if (DurakHelper.slotFour.active) {
                            tableType = "3pl";
                        }
                        if (DurakHelper.playMode == 1) {
                            tableType = "BToo_" + tableType;
                        } else if (DurakHelper.playMode == 2) {
                            tableType = "OnLi_" + tableType;
                        } else {
                            tableType = "WiFi_" + tableType;
                        }
                        DurakHelper.sendLog("over__", "And", tableType);
                    }
                    if (DurakHelper.transferMode) {
                        MainActivity.perMGames++;

                        if (success)
                            MainActivity.perMWins++;
                    } else {
                        MainActivity.classMGames++;

                        if (success)
                            MainActivity.classMWins++;
                    }
                }
                SoundPlayer.playGameOver(success);
                DurakHelper.showToast(30, Toast.LENGTH_LONG);
                // Only a win posts TableStep(4), three seconds later on the main looper.
                if (success) {
                    Handler handler = new Handler(DurakHelper.game.getContext().getMainLooper());

                    handler.postDelayed(new TableStep(4), 3000);
                }
            }
            return locked;
        } catch (Throwable ex) {
            DurakHelper.logException("ggo", ex);
        }
        return true;
    }

    /**
     * Takes deck entry 0, moves it into seat who's hand and animates it to a spot computed from
     * the hand size before the card is added. Returns early for a bad seat, an empty deck, an
     * inactive seat or a hand already holding six cards.
     */
    public void dealToSeat(int who) {
        try {
            if (who < 1 || who > 4) {
                DurakHelper.logDebug("ggc", "who_" + who);
                return;
            }
            if (DurakHelper.playerSlots.size() == 0)
                return;

            float newX = 0, newY = 0;
            // Each card in a hand is spaced a sixth of a card width from the previous one.
            float step = DurakHelper.cardWidth / 6.0F;
            float startRot = 0, rotY = 0;

            /*
             * Target position depends on the seat and its current hand size
             */
            if (who == 1) {

                if (!DurakHelper.slotOne.active)
                    return;

                if (DurakHelper.slotOne.size() >= 6)
                    return;
                // Example: screenWidth 480, cardWidth 60, hand of 2 before the deal: step 10, x =
                // 1 × 10 + 210 = 220. An empty hand puts the card one step left of the centred
                // position.
                newX = (int) ((DurakHelper.slotOne.size() - 1) * step
                        + (DurakHelper.screenWidth - DurakHelper.cardWidth) / 2);
                newY = DurakHelper.slotOne.offsetY;

                startRot = -180.0F;
                rotY = 0.0F;
            } else if (who == 2) {

                if (!DurakHelper.slotTwo.active)
                    return;

                if (DurakHelper.slotTwo.size() >= 6)
                    return;
                newX = DurakHelper.slotTwo.offsetX + DurakHelper.marginS;

                // Seats 2 and 4 step down the screen the same way from a centred y less marginS;
                // the centring uses cardWidth because these cards end at −90 degrees.
                newY = (int) ((DurakHelper.slotTwo.size() - 1) * step
                        + ((DurakHelper.screenHeight - DurakHelper.cardWidth) / 2
                        - DurakHelper.marginS));

                startRot = 180.0F;
                rotY = -90.0F;
            } else if (who == 3) {

                if (!DurakHelper.slotThree.active)
                    return;

                if (DurakHelper.slotThree.size() >= 6)
                    return;
                newX = (int) ((DurakHelper.slotThree.size() - 1) * step
                        + (DurakHelper.screenWidth - DurakHelper.cardWidth) / 2);
                newY = DurakHelper.slotThree.offsetY;

                startRot = -180.0F;
                rotY = 0.0F;
            } else if (who == 4) {

                if (!DurakHelper.slotFour.active)
                    return;

                if (DurakHelper.slotFour.size() >= 6)
                    return;
                newX = DurakHelper.slotFour.offsetX + DurakHelper.marginS;

                newY = (int) ((DurakHelper.slotFour.size() - 1) * step
                        + ((DurakHelper.screenHeight - DurakHelper.cardWidth) / 2
                        - DurakHelper.marginS));

                startRot = 180.0F;
                rotY = -90.0F;
            }
            // Only entry 0 of the deck is ever dealt, so the deck empties front to back and the
            // entry restoreState turned face up at index 35 goes last.
            Card card = DurakHelper.playerSlots.getCard(0);

            if (card == null) {
                DurakHelper.logDebug("ggc", "dG");
                return;
            } else if (!DurakHelper.playerSlots.removeCard(card)) {
                DurakHelper.logDebug("ggc", "dR");
            }
            // The card that empties the deck is turned face down before it joins a hand.
            if (DurakHelper.playerSlots.size() == 0)
                card.setFaceUp(false);
            CardHandLayout slot = DurakHelper.getSlot(who);

            if (slot == null) {
                DurakHelper.logDebug("ggc", "hn");
                return;
            } else if (!slot.addCard(card)) {
                DurakHelper.logDebug("ggc", "hI");
            }
            SoundPlayer.playRaw(R.raw.give);

            // The card turns from startRot to rotY and tilts from tiltX back to 0, the reverse of
            // a card placed on the table; only the local player's seat brings it forward.
            animateCard(newX, newY, startRot, rotY, DurakHelper.tiltX, 0, card,
                    (DurakHelper.playerSeat == who));
        } catch (Throwable ex) {
            DurakHelper.logException("ggc", ex);
        }
    }

    /**
     * Handles the defender's response: voice cues and waits, then how many more cards may be
     * attacked (lastMove). When that number is zero or less, or in transfer mode with four
     * same-suit attack cards in slots 0, 2, 4 and 6, the table is swept to the seat.
     */
    public void playSeatTurn(int seat) {
        // Returns at once while locked. The seat argument is only used as the receiver of
        // collectCardsToSeat; every other step works on defenderSeat and moverSeat.
        try {
            if (locked)
                return;

            canInteract = false;
            // Records the defender in takerSeat, so the next advanceTurnOrder or rotateTurnOrder can
            // skip that seat.
            DurakHelper.takerSeat = DurakHelper.defenderSeat;

            // The table count is read before the waits, and both lastMove and the diagonal layout
            // below use this value.
            int table = DurakHelper.tableSlots.size();

            try {
                Thread.sleep(300);
            } catch (Throwable ex) {
                // Ignore
            }
            // The defender's hand is closed before the voice cues and the decision below.
            clearSeatSelection(DurakHelper.defenderSeat);

            // Only a positive playMode adds the extra 300 ms pause.
            if (DurakHelper.playMode <= 0) {
                /* Do nothing */
            } else {
                try {
                    Thread.sleep(300);
                } catch (Throwable ex) {
                    // Ignore
                }
            }
            CardHandLayout seatLayout = DurakHelper.getSlot(DurakHelper.defenderSeat);

            if (seatLayout == null) {
                DurakHelper.logDebug("gla3", "h_" + DurakHelper.defenderSeat);
                return;
            }
            // When the local player defends, only the mover's take line plays, followed by 2 s.
            // Otherwise the defender's taking line plays with 1.5 s, then the mover's take line
            // with 2 s unless the local player is the mover.
            if (DurakHelper.defenderSeat == DurakHelper.playerSeat) {

                SoundPlayer.sayTake(DurakHelper.getSlot(DurakHelper.moverSeat).male);

                try {
                    Thread.sleep(4 * 500);
                } catch (Throwable ex) {
                    // Ignore
                }
            } else {
                SoundPlayer.sayTaking(seatLayout.male);

                try {
                    Thread.sleep(3 * 500);
                } catch (Throwable ex) {
                    // Ignore
                }
                if (DurakHelper.playerSeat != DurakHelper.moverSeat) {

                    SoundPlayer.sayTake(DurakHelper.getSlot(DurakHelper.moverSeat).male);

                    try {
                        Thread.sleep(4 * 500);
                    } catch (Throwable ex) {
                        // Ignore
                    }
                }
            }
            // Both flags are set before lastMove is known; the sweep paths below return with them
            // still set.
            animatingDeal = true;
            animatingMove = true;
            int seatSize = seatLayout.size();
            int maxMove;

            // lastMove is how many more cards may still be added. Example with canMakeMove true:
            // defender holds 4, table 2, so min(6, 4) − 2 = 2. With it false: table 2 gives 6 − (1
            // + 1) = 4, cut to seatSize − 1 = 3 for a hand of 4.
            if (DurakHelper.canMakeMove()) {
                DurakHelper.lastMove = Math.min(6, seatSize) - table;
            } else {
                maxMove = 6 - (table / 2 + 1);
                DurakHelper.lastMove = maxMove;
                if (seatSize - 1 < DurakHelper.lastMove) {
                    DurakHelper.lastMove = seatSize - 1;
                }
            }
            if (DurakHelper.lastMove <= 0) {
                collectCardsToSeat(seat);
                return;
            }
            if (DurakHelper.transferMode) {
                // With exactly four cards, all four attack slots 0, 2, 4 and 6 being filled means
                // none of them has been covered yet.
                if (table == 4) {
                    Card card0 = DurakHelper.tableSlots.getCard(0);
                    Card card1 = DurakHelper.tableSlots.getCard(2);
                    Card card2 = DurakHelper.tableSlots.getCard(4);
                    Card card3 = DurakHelper.tableSlots.getCard(6);

                    if (card0 != null && card1 != null && card2 != null && card3 != null) {

                        int suit = CardStack.suit(card0.index);

                        if (suit == CardStack.suit(card1.index)
                                && suit == CardStack.suit(card2.index)
                                && suit == CardStack.suit(card3.index)) {

                            collectCardsToSeat(seat);
                            return;
                        }
                    }
                }
            }
            if (table > 0) {
                // Example: table 3 and unitSize 20: slot 3 sits 10 right of and below slot 2, slot
                // 4 20 from it, and so on to slot 11 at 90.
                int offset = 1;

                // Free positions after the last table card are laid out diagonally from it,
                // unitSize/2 further per slot. layoutPositions restores the grid later.
                for (int index = table; index < 12; index++) {
                    positions[index].set(positions[table - 1].x
                                    + DurakHelper.unitSize / 2.0F * offset,
                            positions[table - 1].y + DurakHelper.unitSize
                                    / 2.0F * offset);
                    offset++;
                }
            }
            // The attack restarts from firstSeat with highlights refreshed; after half a second
            // canOpenSeat sets canInteract for a local mover.
            DurakHelper.moverSeat = DurakHelper.firstSeat;
            updateSeatHighlights();

            try {
                Thread.sleep(500);
            } catch (Throwable ex) {
                // Ignore
            }
            // The result is ignored; the call is made for the canInteract update it performs.
            if (!canOpenSeat(DurakHelper.moverSeat, null)) {
                /* Do nothing */
            }
        } catch (Throwable ex) {
            DurakHelper.logException("gla", ex);
        }
    }

    /*
     * Check if the seat may move; flags the end of the game when its last two cards match
     */
    public boolean canMoveCard(int who, Card card) {
        // Returns true on every normal path; false only while locked, for a seat outside 1 to 4,
        // or after an exception. Before the checks below it sets canInteract when the local player
        // is the mover.
        try {
            if (locked)
                return false;
            if (who < 1 || who > 4) {
                DurakHelper.logDebug("g_m2", "f_" + DurakHelper.firstSeat +
                        "_m_" + who + "_a_" + DurakHelper.defenderSeat);
                return false;
            } else {
                canInteract = (DurakHelper.moverSeat == DurakHelper.playerSeat);
            }
            // A null card ends here, so the checks below only run when a real card is passed.
            if (card == null)
                return true;

            // Cards left in the deck or on the table keep play going without flagging anything.
            if (DurakHelper.playerSlots.size() > 0)
                return true;

            if (DurakHelper.tableSlots.size() > 0)
                return true;

            // In team mode, a seat other than firstSeat also returns here while firstSeat's hand
            // still holds cards.
            if (DurakHelper.teamMode && who != DurakHelper.firstSeat) {

                if (DurakHelper.firstSeat == 1) {
                    if (DurakHelper.slotOne.size() > 0)
                        return true;
                } else if (DurakHelper.firstSeat == 2) {
                    if (DurakHelper.slotTwo.size() > 0)
                        return true;
                } else if (DurakHelper.firstSeat == 3) {
                    if (DurakHelper.slotThree.size() > 0)
                        return true;
                } else if (DurakHelper.firstSeat == 4) {
                    if (DurakHelper.slotFour.size() > 0)
                        return true;
                }
            }

            // In team mode the partner still holding cards keeps play going.
            if (DurakHelper.teamMode) {
                if (who == 1) {
                    if (DurakHelper.slotThree.size() > 0)
                        return true;
                } else if (who == 2) {
                    if (DurakHelper.slotFour.size() > 0)
                        return true;
                } else if (who == 3) {
                    if (DurakHelper.slotOne.size() > 0)
                        return true;
                } else if (who == 4) {
                    if (DurakHelper.slotTwo.size() > 0)
                        return true;
                }
            } else {
                // Outside team mode any other seat that is not the defender and still holds cards
                // keeps play going.
                if (DurakHelper.slotOne.size() > 0 && 1 != who
                        && 1 != DurakHelper.defenderSeat)
                    return true;

                if (DurakHelper.slotTwo.size() > 0 && 2 != who
                        && 2 != DurakHelper.defenderSeat)
                    return true;

                if (DurakHelper.slotThree.size() > 0 && 3 != who
                        && 3 != DurakHelper.defenderSeat)
                    return true;

                if (DurakHelper.slotFour.size() > 0 && 4 != who
                        && 4 != DurakHelper.defenderSeat)
                    return true;
            }
            CardHandLayout hand = DurakHelper.getSlot(DurakHelper.defenderSeat);

            if (hand == null) {
                DurakHelper.logDebug("g_m", "a_null");
                return true;
            }
            // The defender hand's tag is compared with suits; finishTurn raises this tag by one
            // each time it runs.
            int suit = hand.tag;

            CardHandLayout seatHand = DurakHelper.getSlot(who);

            if (seatHand == null) {
                DurakHelper.logDebug("g_m", "f_null");
                return true;
            }
            int count = seatHand.size();

            // Example: the seat holds exactly two cards, both of the tag's suit and neither of
            // trumpSuit, so lastMove becomes 5 and flipping true. Three cards, or one card of
            // another suit, returns true without the flag.
            if (count != 2)
                return true;

            for (int index = 0; index < count; index++) {
                Card entry = seatHand.getCard(index);

                if (entry == null) {
                    DurakHelper.logDebug("g_m", "c_null");
                    return true;
                } else if (suit != CardStack.suit(entry.index))
                    return true;

                // A trump keeps the flag from being set.
                if (DurakHelper.trumpSuit == CardStack
                        .suit(entry.index))
                    return true;
            }
            // A positive lastMove makes onTouchEvent accept a tap at once, and flipping then keeps
            // that tap from starting action 0.
            DurakHelper.lastMove = 5;
            flipping = true;
            return true;
        } catch (Throwable ex) {
            DurakHelper.logException("gm", ex);
        }
        return false;
    }

    /**
     * Posts one CardMoveRunnable to the main looper and returns at once; callers that need the
     * move finished before the next step sleep for it, as dealCards does with animDuration.
     */
    public final void animateCard(float newX, float newY, float startRot,
                                  float rotY, float startRotX, float rotX, Card card, boolean bringForward) {
        Handler handler = new Handler(getContext().getMainLooper());

        handler.post(new CardMoveRunnable(this, card, bringForward, newX,
                newY, startRot, rotY, startRotX, rotX));
    }

    /**
     * Draws the background bitmap stretched to the full screen size; when it is null or recycled
     * only the green colour from the constructor shows.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        final Rect bounds = this.bounds;
        try {
            if (DurakHelper.background != null
                    && !DurakHelper.background.isRecycled()) {
                bounds.set(0, 0, DurakHelper.screenWidth,
                        DurakHelper.screenHeight);
                canvas.drawBitmap(DurakHelper.background, null, bounds, null);
            }
        } catch (Throwable ex) {
            DurakHelper.logDebug("gd", ex.getMessage());
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The margins are only recomputed when the layout changes. In portrait marginLeft is a third
        // of cardHeight and marginTop is half of it; landscape swaps them. marginBottom leaves 0.8 ×
        // cardHeight at the bottom.
        try {
            if (changed) {
                // Screen size is taken from right and bottom, so it equals the view size only
                // while the view's left and top edges are 0.
                DurakHelper.screenWidth = right;
                DurakHelper.screenHeight = bottom;

                DurakHelper.marginLeft = (DurakHelper.screenWidth < DurakHelper.screenHeight) ?
                        DurakHelper.cardHeight / 3 :
                        DurakHelper.cardHeight / 2;

                DurakHelper.marginRight = DurakHelper.screenWidth - DurakHelper.marginLeft;

                DurakHelper.marginTop = (DurakHelper.screenWidth < DurakHelper.screenHeight) ?
                        DurakHelper.cardHeight / 2 :
                        DurakHelper.cardHeight / 3;

                // Example: cardHeight 100 and screenHeight 800 give marginBottom 800 − 80 = 720.
                DurakHelper.marginBottom = DurakHelper.screenHeight - (int) (0.8 * DurakHelper.cardHeight);

                // tiltX is the X rotation given to deck and table cards: 26 in portrait, 40 in
                // landscape, and 0 without a background bitmap.
                if (DurakHelper.background != null) {
                    if (DurakHelper.screenWidth < DurakHelper.screenHeight) {
                        DurakHelper.tiltX = 26.0F;
                    } else {
                        DurakHelper.tiltX = 40.0F;
                    }
                } else {
                    DurakHelper.tiltX = 0;
                }
                // positionViews runs only on a real change and after the margins and tilt it reads
                // have been set.
                positionViews();
            }
            // The buttons are placed on every layout pass: options as a square of two units in the
            // top-right corner, audio below it in portrait or near the bottom edge in landscape.
            if (optionsButton != null) {
                optionsButton.setGeometry(DurakHelper.screenWidth - DurakHelper.unitSize * 2, 0,
                        DurakHelper.unitSize * 2, DurakHelper.unitSize * 2);
            }
            if (audioButton != null) {
                float newX = DurakHelper.screenWidth - DurakHelper.unitSize * 2;
                // Example landscape: screenHeight 480, unitSize 30: y = 480 − 45 = 435.
                float newY = DurakHelper.screenWidth < DurakHelper.screenHeight ? DurakHelper.unitSize * 2 : DurakHelper.screenHeight
                        - (int) (DurakHelper.unitSize * 1.3);

                audioButton.setGeometry(newX, newY, DurakHelper.unitSize * 2,
                        DurakHelper.unitSize * 2);
            }
            // Dialogs are centred only when the layout changed but laid out at their own size on
            // every pass; laying out at 0, 0 makes the values given to setX and setY the final
            // position.
            if (dialogFirst != null) {
                if (changed) {
                    dialogFirst.setX((DurakHelper.screenWidth - dialogFirst.getWidth()) / 2.0F);
                    dialogFirst.setY((DurakHelper.screenHeight - dialogFirst.getHeight()) / 2.0F);
                }
                dialogFirst.layout(0, 0, dialogFirst.getWidth(), dialogFirst.getHeight());
            }
            if (dialogSecond != null) {
                if (changed) {
                    dialogSecond.setX((DurakHelper.screenWidth - dialogSecond.getWidth()) / 2.0F);
                    dialogSecond.setY((DurakHelper.screenHeight - dialogSecond.getHeight()) / 2.0F);
                }
                dialogSecond.layout(0, 0, dialogSecond.getWidth(), dialogSecond.getHeight());
            }
            if (statsDialog != null) {
                if (changed) {
                    statsDialog.setX((DurakHelper.screenWidth - statsDialog.getWidth()) / 2.0F);
                    statsDialog.setY((DurakHelper.screenHeight - statsDialog.getHeight()) / 2.0F);
                }
                statsDialog.layout(0, 0, statsDialog.getWidth(), statsDialog.getHeight());
            }
            if (messageDialog != null) {
                if (changed) {
                    messageDialog.setX((DurakHelper.screenWidth - messageDialog.getWidth()) / 2.0F);
                    messageDialog.setY((DurakHelper.screenHeight - messageDialog.getHeight()) / 2.0F);
                }
                messageDialog.layout(0, 0, messageDialog.getWidth(), messageDialog.getHeight());
            }
            if (inviteDialog != null) {
                if (changed) {
                    inviteDialog.setX((DurakHelper.screenWidth - inviteDialog.getWidth()) / 2.0F);
                    inviteDialog.setY((DurakHelper.screenHeight - inviteDialog.getHeight()) / 2.0F);
                }
                inviteDialog.layout(0, 0, inviteDialog.getWidth(), inviteDialog.getHeight());
            }
            // Every deck, table and hand card is laid out at 0, 0 at card size; setX and setY in
            // positionViews and the hand layouts then place them.
            int count = DurakHelper.playerSlots.size();

            for (int index = 0; index < count; index++) {
                View entry = DurakHelper.playerSlots.getCard(index);
                if (entry != null) {
                    entry.layout(0, 0, DurakHelper.cardWidth, DurakHelper.cardHeight);
                }
            }

            // Table cards are laid out whenever this runs and also get the current tilt, so a
            // change of tiltX reaches cards already on the table.
            for (int index = 0; index < 12; index++) {
                View entry = DurakHelper.tableSlots.getCard(index);

                if (entry != null) {
                    entry.layout(0, 0, DurakHelper.cardWidth, DurakHelper.cardHeight);
                    entry.setRotationX(DurakHelper.tiltX);
                }
            }

            if (labelSeat1 != null) {
                labelSeat1.layout(0, 0, DurakHelper.cardWidth * 3, DurakHelper.fotoSize);
            }
            if (DurakHelper.slotOne.active) {
                int size = DurakHelper.slotOne.size();
                for (int index = 0; index < size; index++) {
                    View entry = DurakHelper.slotOne.getCard(index);
                    if (entry != null) {
                        entry.layout(0, 0, DurakHelper.cardWidth, DurakHelper.cardHeight);
                    }
                }
            }

            if (labelSeat2 != null) {
                labelSeat2.layout(0, 0, DurakHelper.cardWidth * 3, DurakHelper.fotoSize);
            }
            if (DurakHelper.slotTwo.active) {
                int size = DurakHelper.slotTwo.size();
                for (int index = 0; index < size; index++) {
                    View entry = DurakHelper.slotTwo.getCard(index);
                    if (entry != null) {
                        entry.layout(0, 0, DurakHelper.cardWidth, DurakHelper.cardHeight);
                    }
                }
            }

            if (labelSeat3 != null) {
                labelSeat3.layout(0, 0, DurakHelper.cardWidth * 3, DurakHelper.fotoSize);
            }
            if (DurakHelper.slotThree.active) {
                int size = DurakHelper.slotThree.size();
                for (int index = 0; index < size; index++) {
                    View entry = DurakHelper.slotThree.getCard(index);
                    if (entry != null) {
                        entry.layout(0, 0, DurakHelper.cardWidth, DurakHelper.cardHeight);
                    }
                }
            }

            if (labelSeat4 != null) {
                labelSeat4.layout(0, 0, DurakHelper.cardWidth * 3, DurakHelper.fotoSize);
            }
            if (DurakHelper.slotFour.active) {
                int size = DurakHelper.slotFour.size();
                for (int index = 0; index < size; index++) {
                    View entry = DurakHelper.slotFour.getCard(index);
                    if (entry != null) {
                        entry.layout(0, 0, DurakHelper.cardWidth, DurakHelper.cardHeight);
                    }
                }
            }
        } catch (Throwable ex) {
            // Exceptions without a message are dropped without logging.
            if (ex.getMessage() != null)
                DurakHelper.logException("gl", ex);
        }
    }

    /**
     * Returns true on ACTION_DOWN only when the local player may act, so only then does the view
     * receive the rest of the gesture. Open dialogs, isBlocked, canInteract and locked are checked
     * first and refuse the touch.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        try {
            // Any touch while a dialog field is set only closes the topmost dialog and returns
            // false.
            if (closeDialogs()) {
                return false;
            }
            if (isBlocked()) {
                return false;
            }
            if (!canInteract) {
                return false;
            }
            if (locked)
                return false;
            // The table count read here decides which role may act in both the down and up
            // branches.
            int count = DurakHelper.tableSlots.size();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The press Y is stored as an int for ACTION_UP to measure the swipe.
                    touchStartY = (int) event.getY();
                    float touchX = event.getX();

                    // The press must land inside the margins shrunk by half a unit on every side;
                    // a press outside returns false.
                    if (DurakHelper.marginTop + DurakHelper.unitSize / 2 < touchStartY
                            && touchStartY < DurakHelper.marginBottom - DurakHelper.unitSize / 2
                            && DurakHelper.marginLeft + DurakHelper.unitSize / 2.0F < touchX
                            && touchX < DurakHelper.marginRight - DurakHelper.unitSize / 2.0F) {

                        // A positive lastMove, set by playSeatTurn or canMoveCard, accepts the
                        // gesture at once.
                        if (DurakHelper.lastMove > 0) {
                            return true;
                        }
                        // The mover may act when the table holds 1 to 11 cards and the count is
                        // even (all attacks answered). The defender may act when the count is odd,
                        // or at any count in transfer mode.
                        if (DurakHelper.playerSeat == DurakHelper.moverSeat && count > 0
                                && count < 12 && count % 2 == 0) {

                            return true;
                        }
                        if (DurakHelper.playerSeat == DurakHelper.defenderSeat && count > 0) {

                            if (DurakHelper.transferMode)
                                return true;
                            else if (count < 12 && count % 2 > 0)
                                return true;
                        }
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                    // Any release moving less than 1.5 × unitSize down, including moving up,
                    // counts as a tap. A longer downward swipe lets the defender take the cards
                    // (action 2).
                    double diff = (int) event.getY() - touchStartY;

                    // Example: unitSize 40: a release 59 px below the press is a tap, 60 px or
                    // more is a swipe.
                    if (diff < 1.5 * DurakHelper.unitSize) {

                        // A tap while lastMove is positive starts action 0 unless flipping is set;
                        // otherwise the mover starts action 1 once every attack is covered,
                        // setting animatingMove when the mover is also firstSeat.
                        if (DurakHelper.lastMove > 0) {
                            if (!flipping) {
                                new GameActionThread(this, 0).start();
                            }
                        } else if (DurakHelper.moverSeat == DurakHelper.playerSeat
                                && count > 0 && count < 12 && count % 2 == 0) {

                            if (DurakHelper.moverSeat == DurakHelper.firstSeat)
                                animatingMove = true;
                            new GameActionThread(this, 1).start();
                        }
                    } else if (DurakHelper.playerSeat == DurakHelper.defenderSeat
                            && count > 0) {

                        // A swipe by the defender starts action 2 at any table count in transfer
                        // mode, and otherwise only while an attack card is uncovered.
                        if (DurakHelper.transferMode) {
                            new GameActionThread(this, 2).start();
                        } else if (count < 12 && count % 2 > 0) {
                            new GameActionThread(this, 2).start();
                        }
                    }
                    // ACTION_UP returns true whether or not an action was started.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    return true;
                default:
                    break;
            }
        } catch (Throwable ex) {
            DurakHelper.logDebug("gte", ex.getMessage());
        }
        // Only other actions, or an exception, reach performClick, and the event then reports
        // unhandled.
        performClick();
        return false;
    }

    /**
     * Restores a game from an underscore-separated string. Field 0 set to 1 turns on
     * transferMode. Field 1 set to 1 turns on teamMode, but only when numberOfPlayers is 4. Field 2 is
     * the first seat. Field 3 is the deck. Fewer than four fields, or a deck shorter than 72
     * characters, logs and returns before any state is touched.
     */
    public final void restoreState(String deckCode) {
        try {
            // The limit −1 keeps trailing empty fields, so a code ending in underscores still
            // counts its parts.
            String[] parts = deckCode.split("_", -1);
            if (parts.length < 4) {
                DurakHelper.logDebug("gng", "da_" + deckCode);
                return;
            }
            // transferMode, teamMode and firstSeat are set before the deck-length check, so a
            // short deck still changes them; a non-numeric field throws NumberFormatException and
            // is caught below.
            DurakHelper.transferMode = (Integer.parseInt(parts[0]) == 1);
            DurakHelper.teamMode = (Integer.parseInt(parts[1]) == 1 && DurakHelper.numberOfPlayers == 4);
            DurakHelper.firstSeat = Integer.parseInt(parts[2]);

            if (parts[3].length() < 72) {
                DurakHelper.logDebug("gng", "de_" + parts[3]);
                return;
            }
            // locked is cleared here, opening the flow methods; busy is set so the first beginTurn
            // skips the go sound.
            locked = false;
            DurakHelper.takerSeat = 0;
            busy = true;
            canInteract = false;
            flipping = false;

            // The table, the deck and all four hand stacks are emptied before the deck is rebuilt
            // from the code.
            DurakHelper.tableSlots.clear();
            DurakHelper.playerSlots.clear();
            DurakHelper.slotOne.stack.clear();
            DurakHelper.slotTwo.stack.clear();
            DurakHelper.slotThree.stack.clear();
            DurakHelper.slotFour.stack.clear();

            // All 36 card views are reset to unscaled, unrotated, opaque, face down and zone 0
            // before the deck is built; a failure stops the reset at that card.
            for (int index = 0; index < 36; index++) {
                try {
                    Card c = DurakHelper.cards[index];

                    if (c == null) {
                        DurakHelper.logDebug("grc", "cN");
                    } else {
                        c.setScaleX(1.0F);
                        c.setScaleY(1.0F);
                        c.setRotationX(0.0F);
                        c.setRotationY(0.0F);
                        c.setRotation(0.0F);
                        c.setAlpha(1.0F);

                        c.setFaceUp(false);
                        c.setZone(0);
                    }
                } catch (Throwable ex) {
                    DurakHelper.logException("grc", ex);
                    break;
                }
            }
            // The deck is encoded as 36 two-digit card numbers
            int index = 0;

            // Each pair of characters is parsed as a decimal index into DurakHelper.cards.
            // Example: a deck starting 0712 adds cards[7] and then cards[12]. A non-numeric pair
            // throws and ends the restore with locked already false.
            for (; index < 72; index = index + 2) {
                if (!DurakHelper.playerSlots.addCard(DurakHelper.cards[Integer.parseInt(parts[3]
                        .substring(index, index + 2))])) {
                    DurakHelper.logDebug("gng", "dAdd");
                }
            }
            if (index != 72) {
                DurakHelper.logDebug("gng", "i_" + index + "_arr_" + deckCode);
                return;
            }
            // The last of the 36 deck entries is turned face up, and its suit is the trump suit.
            Card card = DurakHelper.playerSlots.getCard(35);
            // The trump card's suit is stored before GameActionThread starts, so the first
            // updateLabels finds trumpSuit set.
            if (card != null) {
                DurakHelper.trumpSuit = CardStack.suit(card.index);
                card.setFaceUp(true);
            }
            // Action 3 starts only after the deck, trump and flags are in place.
            new GameActionThread(this, 3).start();
        } catch (Throwable ex) {
            DurakHelper.logException("gng", ex);
        }
    }

    /**
     * Runs the View implementation of performClick and always reports true.
     */
    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    /**
     * Passes the mover role. Outside team mode it goes to the next active seat, stepping once more
     * when it lands on takerSeat or the defender. In team mode it goes to the partner. Reaching
     * firstSeat again sweeps the table to the defender.
     */
    public void advanceSeat() {
        try {
            if (locked)
                return;
            // Touch is turned off and the passing mover's hand closed before the next mover is
            // chosen.
            canInteract = false;
            clearSeatSelection(DurakHelper.moverSeat);

            if (!DurakHelper.teamMode) {
                // Example: four active seats, mover 1, defender 2, takerSeat 0: the step lands on
                // 2, the defender, so it moves on to 3, which is active and ends the loop. With no
                // other active seat, the four attempts end wherever the last step put moverSeat.
                for (int attempt = 0; attempt < 4; attempt++) {
                    DurakHelper.moverSeat++;
                    if (DurakHelper.moverSeat > 4)
                        DurakHelper.moverSeat = 1;
                    if (DurakHelper.moverSeat == DurakHelper.takerSeat || DurakHelper.moverSeat == DurakHelper.defenderSeat) {
                        DurakHelper.moverSeat++;
                        if (DurakHelper.moverSeat > 4)
                            DurakHelper.moverSeat = 1;
                    }
                    CardHandLayout hand = DurakHelper.getSlot(DurakHelper.moverSeat);
                    if (hand != null && hand.active)
                        break;
                }
            } else {
                // Team mode moves the mover straight to the partner without checking whether that
                // seat is active or holds cards.
                if (DurakHelper.moverSeat == 1) {
                    DurakHelper.moverSeat = 3;
                } else if (DurakHelper.moverSeat == 2) {
                    DurakHelper.moverSeat = 4;
                } else if (DurakHelper.moverSeat == 3) {
                    DurakHelper.moverSeat = 1;
                } else if (DurakHelper.moverSeat == 4) {
                    DurakHelper.moverSeat = 2;
                }
            }

            // After collectCardsToSeat the table has been dealt and the next turn started, so the
            // return skips the highlight refresh below.
            if (DurakHelper.moverSeat == DurakHelper.firstSeat) {
                collectCardsToSeat(DurakHelper.defenderSeat);
                return;
            }
            updateSeatHighlights();

            try {
                Thread.sleep(500);
            } catch (Throwable ex) {
                // Ignore
            }
            if (!canOpenSeat(DurakHelper.moverSeat, null)) {
                /* Do nothing */
            }
        } catch (Throwable ex) {
            DurakHelper.logException("gnad", ex);
        }
    }

    /**
     * Makes the current defender the new firstSeat and mover and picks a new defender. Outside
     * team mode it is the next active seat with cards clockwise; in team mode one of the two
     * opposing seats, preferring the one that was not the last mover. Example: team mode, defender
     * 3 against mover 2: firstSeat 3, defender 4 if seat 4 holds cards, else 2.
     */
    public final void advanceTurn() {
        try {
            if (locked)
                return;
            // firstSeat takes the defender's seat before the mover is read, so the team branches
            // below still see the previous mover.
            DurakHelper.firstSeat = DurakHelper.defenderSeat;

            if (DurakHelper.teamMode) {
                if (DurakHelper.firstSeat == 1) {

                    if (4 == DurakHelper.moverSeat) {

                        if (DurakHelper.slotTwo.active
                                && DurakHelper.slotTwo.size() > 0) {

                            DurakHelper.defenderSeat = 2;
                        } else if (DurakHelper.slotFour.active
                                && DurakHelper.slotFour.size() > 0) {

                            DurakHelper.defenderSeat = 4;
                        }
                    } else {
                        if (DurakHelper.slotFour.active
                                && DurakHelper.slotFour.size() > 0) {

                            DurakHelper.defenderSeat = 4;
                        } else if (DurakHelper.slotTwo.active
                                && DurakHelper.slotTwo.size() > 0) {

                            DurakHelper.defenderSeat = 2;
                        }
                    }
                } else if (DurakHelper.firstSeat == 2) {

                    if (1 == DurakHelper.moverSeat) {

                        if (DurakHelper.slotThree.active
                                && DurakHelper.slotThree.size() > 0) {

                            DurakHelper.defenderSeat = 3;
                        } else if (DurakHelper.slotOne.active
                                && DurakHelper.slotOne.size() > 0) {

                            DurakHelper.defenderSeat = 1;
                        }
                    } else {
                        if (DurakHelper.slotOne.active
                                && DurakHelper.slotOne.size() > 0) {

                            DurakHelper.defenderSeat = 1;
                        } else if (DurakHelper.slotThree.active
                                && DurakHelper.slotThree.size() > 0) {

                            DurakHelper.defenderSeat = 3;
                        }
                    }
                } else if (DurakHelper.firstSeat == 3) {

                    if (2 == DurakHelper.moverSeat) {

                        if (DurakHelper.slotFour.active
                                && DurakHelper.slotFour.size() > 0) {

                            DurakHelper.defenderSeat = 4;
                        } else if (DurakHelper.slotTwo.active
                                && DurakHelper.slotTwo.size() > 0) {

                            DurakHelper.defenderSeat = 2;
                        }
                    } else {
                        if (DurakHelper.slotTwo.active
                                && DurakHelper.slotTwo.size() > 0) {

                            DurakHelper.defenderSeat = 2;
                        } else if (DurakHelper.slotFour.active
                                && DurakHelper.slotFour.size() > 0) {

                            DurakHelper.defenderSeat = 4;
                        }
                    }
                } else if (DurakHelper.firstSeat == 4) {

                    if (3 == DurakHelper.moverSeat) {

                        if (DurakHelper.slotOne.active
                                && DurakHelper.slotOne.size() > 0) {

                            DurakHelper.defenderSeat = 1;
                        } else if (DurakHelper.slotThree.active
                                && DurakHelper.slotThree.size() > 0) {

                            DurakHelper.defenderSeat = 3;
                        }
                    } else {
                        if (DurakHelper.slotThree.active
                                && DurakHelper.slotThree.size() > 0) {

                            DurakHelper.defenderSeat = 3;
                        } else if (DurakHelper.slotOne.active
                                && DurakHelper.slotOne.size() > 0) {

                            DurakHelper.defenderSeat = 1;
                        }
                    }
                }
            } else {
                if (DurakHelper.firstSeat == 1) {

                    if (DurakHelper.slotTwo.active
                            && DurakHelper.slotTwo.size() > 0) {

                        DurakHelper.defenderSeat = 2;
                    } else if (DurakHelper.slotThree.active
                            && DurakHelper.slotThree.size() > 0) {

                        DurakHelper.defenderSeat = 3;
                    } else if (DurakHelper.slotFour.active
                            && DurakHelper.slotFour.size() > 0) {

                        DurakHelper.defenderSeat = 4;
                    }
                } else if (DurakHelper.firstSeat == 2) {

                    if (DurakHelper.slotThree.active
                            && DurakHelper.slotThree.size() > 0) {

                        DurakHelper.defenderSeat = 3;
                    } else if (DurakHelper.slotFour.active
                            && DurakHelper.slotFour.size() > 0) {

                        DurakHelper.defenderSeat = 4;
                    } else if (DurakHelper.slotOne.active
                            && DurakHelper.slotOne.size() > 0) {

                        DurakHelper.defenderSeat = 1;
                    }
                } else if (DurakHelper.firstSeat == 3) {

                    if (DurakHelper.slotFour.active
                            && DurakHelper.slotFour.size() > 0) {

                        DurakHelper.defenderSeat = 4;
                    } else if (DurakHelper.slotOne.active
                            && DurakHelper.slotOne.size() > 0) {

                        DurakHelper.defenderSeat = 1;
                    } else if (DurakHelper.slotTwo.active
                            && DurakHelper.slotTwo.size() > 0) {

                        DurakHelper.defenderSeat = 2;
                    }
                } else if (DurakHelper.firstSeat == 4) {

                    if (DurakHelper.slotOne.active
                            && DurakHelper.slotOne.size() > 0) {

                        DurakHelper.defenderSeat = 1;
                    } else if (DurakHelper.slotTwo.active
                            && DurakHelper.slotTwo.size() > 0) {

                        DurakHelper.defenderSeat = 2;
                    } else if (DurakHelper.slotThree.active
                            && DurakHelper.slotThree.size() > 0) {

                        DurakHelper.defenderSeat = 3;
                    }
                }
            }
            // The mover is set only after the defender search, since the team branches compare
            // against the previous mover.
            DurakHelper.moverSeat = DurakHelper.firstSeat;
            updateLabels();
            updateSeatHighlights();

            try {
                Thread.sleep(500);
            } catch (Throwable ex) {
                // Ignore
            }
            // The result is ignored; the call sets canInteract for a local defender.
            if (!canAttackSeat(DurakHelper.defenderSeat, null)) {
                /* Do nothing */
            }
        } catch (Throwable ex) {
            DurakHelper.logException("gna", ex);
        }
    }

    /**
     * Like advanceSeat, but outside team mode it skips only the defender and not takerSeat. It also
     * does not check whether the next seat has cards. Reaching firstSeat ends the round through
     * showSeatResult.
     */
    public void passTurn() {
        try {
            if (locked)
                return;
            canInteract = false;
            clearSeatSelection(DurakHelper.moverSeat);

            // previous keeps the seat that just passed, for showSeatResult to voice.
            int previous = DurakHelper.moverSeat;

            // Team mode moves the mover to the partner without checking that the seat is active.
            if (DurakHelper.teamMode) {
                if (DurakHelper.moverSeat == 1)
                    DurakHelper.moverSeat = 3;
                else if (DurakHelper.moverSeat == 2)
                    DurakHelper.moverSeat = 4;
                else if (DurakHelper.moverSeat == 3)
                    DurakHelper.moverSeat = 1;
                else if (DurakHelper.moverSeat == 4)
                    DurakHelper.moverSeat = 2;
            } else {
                // Each branch tries the following seats clockwise, skipping inactive seats and the
                // defender; when none fits, moverSeat stays where it was. Example: mover 4,
                // defender 1, seat 2 active: the mover becomes 2.
                if (DurakHelper.moverSeat == 1) {

                    if (DurakHelper.slotTwo.active && 2 != DurakHelper.defenderSeat) {
                        DurakHelper.moverSeat = 2;
                    } else if (DurakHelper.slotThree.active
                            && 3 != DurakHelper.defenderSeat) {

                        DurakHelper.moverSeat = 3;
                    } else if (DurakHelper.slotFour.active
                            && 4 != DurakHelper.defenderSeat) {

                        DurakHelper.moverSeat = 4;
                    }
                } else if (DurakHelper.moverSeat == 2) {

                    if (DurakHelper.slotThree.active && 3 != DurakHelper.defenderSeat) {
                        DurakHelper.moverSeat = 3;
                    } else if (DurakHelper.slotFour.active
                            && 4 != DurakHelper.defenderSeat) {

                        DurakHelper.moverSeat = 4;
                    } else if (DurakHelper.slotOne.active && 1 != DurakHelper.defenderSeat) {
                        DurakHelper.moverSeat = 1;
                    }
                } else if (DurakHelper.moverSeat == 3) {

                    if (DurakHelper.slotFour.active
                            && 4 != DurakHelper.defenderSeat) {

                        DurakHelper.moverSeat = 4;
                    } else if (DurakHelper.slotOne.active && 1 != DurakHelper.defenderSeat) {
                        DurakHelper.moverSeat = 1;
                    } else if (DurakHelper.slotTwo.active && 2 != DurakHelper.defenderSeat) {
                        DurakHelper.moverSeat = 2;
                    }
                } else if (DurakHelper.moverSeat == 4) {

                    if (DurakHelper.slotOne.active && 1 != DurakHelper.defenderSeat) {
                        DurakHelper.moverSeat = 1;
                    } else if (DurakHelper.slotTwo.active
                            && 2 != DurakHelper.defenderSeat) {

                        DurakHelper.moverSeat = 2;
                    } else if (DurakHelper.slotThree.active
                            && 3 != DurakHelper.defenderSeat) {

                        DurakHelper.moverSeat = 3;
                    }
                }
            }

            // Back at firstSeat the round ends through showSeatResult; otherwise the new mover's
            // hand opens and canMoveCard sets canInteract after half a second.
            if (DurakHelper.moverSeat == DurakHelper.firstSeat) {
                showSeatResult(previous);
            } else {
                updateSeatHighlights();

                try {
                    Thread.sleep(500);
                } catch (Throwable ex) {
                    // Ignore
                }
                if (!canMoveCard(DurakHelper.moverSeat, null)) {
                    /* Do nothing */
                }
            }
        } catch (Throwable ex) {
            DurakHelper.logException("gnm", ex);
        }
    }

    public void positionViews() {
        // Places deck cards, table cards and, for local seat 1, the hands and name labels from the
        // current screen metrics; onLayout calls it after recomputing the margins.
        try {
            int count = DurakHelper.playerSlots.size();

            for (int index = 0; index < count; index++) {
                View card = DurakHelper.playerSlots.getCard(index);

                if (card == null) {
                    DurakHelper.logDebug("gro", "c_");
                    continue;
                } else if (index == count - 1) {
                    card.setX(getDeckX());
                    card.setY(getDeckY());
                } else {
                    card.setX(getDeckX() - (float) (DurakHelper.unitSize * 0.7 - DurakHelper.scaleFactor
                            * 0.8 * (index / 3)));

                    card.setY(getDeckY() - (float) (DurakHelper.unitSize * 0.3 - DurakHelper.scaleFactor
                            * 1.4 * (index / 3)));
                }
                card.setRotationX(DurakHelper.tiltX);
            }
            // layoutPositions runs before the table loop, so table cards are placed on the grid
            // for the current margins.
            layoutPositions();

            for (int index = 0; index < 12; index++) {
                View card = DurakHelper.tableSlots.getCard(index);
                if (card != null) {
                    card.setX(positions[index].x);
                    card.setY(positions[index].y);
                }
            }

            // Hands and labels are placed, and requestRedraw called, only when the local seat is
            // 1; other seats return here.
            if (DurakHelper.playerSeat != 1)
                return;
            if (DurakHelper.slotOne.active) {
                DurakHelper.slotOne.arrange(DurakHelper.slotOne.expanded);

                if (labelSeat1 != null) {
                    // Seat 1's label sits above the bottom margin, seat 2's right of the left
                    // margin, seat 3's below the top margin and seat 4's left of the right margin.
                    labelSeat1.setX(DurakHelper.screenWidth / 2.0F - DurakHelper.baseSize * 2);
                    labelSeat1.setY(DurakHelper.marginBottom
                            - DurakHelper.baseSize / 2.0F - DurakHelper.fotoSize);
                }
            }

            if (DurakHelper.slotTwo.active) {
                DurakHelper.slotTwo.arrange(DurakHelper.slotTwo.expanded);

                if (labelSeat2 != null) {
                    labelSeat2.setX(DurakHelper.marginLeft + DurakHelper.baseSize / 2.0F
                            + DurakHelper.fotoSize);
                    labelSeat2.setY(DurakHelper.screenHeight / 2.0F - DurakHelper.fotoSize);
                }
            }
            if (DurakHelper.slotThree.active) {
                DurakHelper.slotThree.arrange(DurakHelper.slotThree.expanded);

                if (labelSeat3 != null) {
                    labelSeat3.setX(DurakHelper.screenWidth / 2.0F - DurakHelper.fotoSize);
                    labelSeat3.setY(DurakHelper.marginTop + DurakHelper.baseSize / 2.0F);
                }
            }
            if (DurakHelper.slotFour.active) {
                DurakHelper.slotFour.arrange(DurakHelper.slotFour.expanded);

                if (labelSeat4 != null) {
                    labelSeat4.setX(DurakHelper.marginRight
                            - DurakHelper.baseSize / 2.0F - DurakHelper.fotoSize);
                    labelSeat4.setY(DurakHelper.screenHeight / 2.0F + DurakHelper.fotoSize);
                }
            }
            // The redraw is posted after all hands have been arranged, so one repaint covers every
            // moved view.
            requestRedraw();
        } catch (Throwable ex) {
            DurakHelper.logException("gr", ex);
        }
    }

    /**
     * Opens the statistics dialog only when none is held, with a sound and a slide-in; failures
     * log only the message.
     */
    public final void showStats(boolean deal) {
        try {
            if (statsDialog == null) {
                statsDialog = new dlgStats(deal);
                SoundPlayer.playRaw(R.raw.rotation);
                statsDialog.animateSlide(true);
            }
        } catch (Throwable ex) {
            DurakHelper.logDebug("gos", ex.getMessage());
        }
    }

    /**
     * Called from passTurn when the mover returns to firstSeat. It closes the mover's hand, voices
     * the seat that passed when it is not the local player and both it and the defender still hold
     * cards, posts a BoardAnimRunnable with true and 0, waits a second and then deals.
     */
    public final void showSeatResult(int oldTurn) {
        try {
            if (locked)
                return;
            canInteract = false;

            try {
                Thread.sleep(600);
            } catch (Throwable ex) {
                // Ignore
            }
            clearSeatSelection(DurakHelper.moverSeat);

            // The voice line is skipped for the local player, for a missing or empty hand, and
            // when the defender has no cards left.
            if (oldTurn != DurakHelper.playerSeat) {

                CardHandLayout hand = DurakHelper.getSlot(oldTurn);

                if (hand == null || hand.size() <= 0) {
                    /* Do nothing */
                } else {
                    CardHandLayout ally = DurakHelper.getSlot(DurakHelper.defenderSeat);

                    if (ally != null && ally.size() > 0) {
                        try {
                            Thread.sleep(300);
                        } catch (Throwable ex) {
                            // Ignore
                        }
                        SoundPlayer.sayBito(DurakHelper.getSlot(oldTurn).male);

                        try {
                            Thread.sleep(500);
                        } catch (Throwable ex) {
                            // Ignore
                        }
                    }
                }
            }
            try {
                Thread.sleep(300);
            } catch (Throwable ex) {
                // Ignore
            }
            // The board animation gets a full second before dealCards clears the table.
            Handler handler = new Handler(DurakHelper.game.getContext().getMainLooper());

            handler.post(new BoardAnimRunnable(this, true, 0));
            try {
                Thread.sleep(1000);
            } catch (Throwable ex) {
                // Ignore
            }
            dealCards(false);
        } catch (Throwable ex) {
            DurakHelper.logException("go", ex);
        }
    }

    /**
     * Returns the first empty attack slot among 2, 4 and 6 while the table holds 1 to 3 cards and
     * the game is unlocked, else −1; slot 0 is never returned. Example: slots 0 and 2 filled with
     * count 2 gives 4.
     */
    public int findEmptySlot(int who, Card card) {
        try {
            if (locked)
                return -1;
            if (who < 1 || who > 4) {
                DurakHelper.logDebug("gp3", "f_" + DurakHelper.firstSeat
                        + "_m_" + DurakHelper.moverSeat + "_a_" + who);
            } else {
                int count = DurakHelper.tableSlots.size();

                if (count < 1 || count >= 4) {
                    DurakHelper.logDebug("gp2", "f_" + DurakHelper.firstSeat
                            + "_m_" + DurakHelper.moverSeat + "_a_"
                            + DurakHelper.defenderSeat + "_t_" + count);
                } else {
                    for (int index = 2; index < 8; index = index + 2) {
                        if (DurakHelper.tableSlots.getCard(index) == null) {
                            return index;
                        }
                    }
                    return -1;
                }
            }
            return -1;
        } catch (Throwable ex) {
            DurakHelper.logException("gp", ex);
        }
        return -1;
    }

    /**
     * Locks the game, enables touch, plays a sound and a toast, and raises the defender's tag by
     * one; canMoveCard compares this tag with card suits.
     */
    public final void finishTurn() {
        try {
            locked = true;
            canInteract = true;
            finished = false;

            SoundPlayer.playRaw(R.raw.uho__0);

            DurakHelper.showToast(59, Toast.LENGTH_LONG);

            CardHandLayout hand = DurakHelper.getSlot(DurakHelper.defenderSeat);
            if (hand == null)
                return;
            // Example: team mode, defender 2 with tag 1: seats 2 and 4 both get tag 2, whatever
            // seat 4 held before.
            int suit = hand.tag + 1;
            hand.tag = suit;

            if (DurakHelper.teamMode) {

                if (DurakHelper.defenderSeat == 1)
                    DurakHelper.slotThree.tag = suit;
                else if (DurakHelper.defenderSeat == 2)
                    DurakHelper.slotFour.tag = suit;
                else if (DurakHelper.defenderSeat == 3)
                    DurakHelper.slotOne.tag = suit;
                else if (DurakHelper.defenderSeat == 4)
                    DurakHelper.slotTwo.tag = suit;
            }
        } catch (Throwable ex) {
            DurakHelper.logException("gpo", ex);
        }
    }

    /**
     * Shows the trump icon on the label of firstSeat and clears it on the other active seats'
     * labels. There is no catch here, so a trumpSuit outside mastBitmaps throws to the caller;
     * beginTurn and advanceTurn catch and log it.
     */
    public final void updateLabels() {
        if (DurakHelper.slotOne.active) {
            if (labelSeat1 != null) {
                labelSeat1.postIcon(1 == DurakHelper.firstSeat ?
                        DurakHelper.mastBitmaps[DurakHelper.trumpSuit] : null);
            }
        }

        if (DurakHelper.slotTwo.active) {
            if (labelSeat2 != null) {
                labelSeat2.postIcon(2 == DurakHelper.firstSeat ?
                        DurakHelper.mastBitmaps[DurakHelper.trumpSuit] : null);
            }
        }

        if (DurakHelper.slotThree.active) {
            if (labelSeat3 != null) {
                labelSeat3.postIcon(3 == DurakHelper.firstSeat ?
                        DurakHelper.mastBitmaps[DurakHelper.trumpSuit] : null);
            }
        }

        if (DurakHelper.slotFour.active) {
            if (labelSeat4 != null) {
                labelSeat4.postIcon(4 == DurakHelper.firstSeat ?
                        DurakHelper.mastBitmaps[DurakHelper.trumpSuit] : null);
            }
        }
    }
}
