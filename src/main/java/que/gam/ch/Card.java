/*
 * Represents one playing card as a view that draws either its own face bitmap or the shared back
 * bitmap, and lets the local player drag it. When the card is released, onTouch asks the rule
 * checks (canAttack, findDropSlot, canTransfer, canBeatAny) whether the drop is a legal play. A
 * legal play hands the card to a CardActionThread or a ChatSoundThread with a numeric action code;
 * otherwise the card snaps back to its origin. All game state it reads lives in DurakHelper
 * statics shared with the rest of the program: lock flags, seats, trump suit, last move and the
 * table slots. Most methods catch every Throwable and log it with a short tag, so a failure yields
 * false, -1 or no drawing instead of a crash.
 */
package que.gam.ch;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.appodeal.ads.services.event_service.internal.SoundPlayer;

import app.cardlayout.CardActionThread;
import app.cardlayout.ChatSoundThread;
import app.cardlayout.DurakHelper;

import app.actionbar.CardStack;

import que.gam.ch.controls.tmCtrl;

import static app.cardlayout.DurakHelper.cardHeight;
import static app.cardlayout.DurakHelper.cardWidth;
import static app.cardlayout.DurakHelper.mastBitmaps;

/**
 * Playing card view. The table keeps cards in numbered slots, where an even slot holds an attack
 * card and the next odd slot holds the card covering it, so slots 0..11 hold up to six pairs. The
 * rule checks below read that shared layout through DurakHelper and never change it; the
 * thread classes started from onTouch carry out moves.
 */
public final class Card extends tmCtrl implements View.OnTouchListener {
    /**
     * Face image owned by this card. loadBitmap recycles it before replacing it, and onDraw
     * reloads it whenever it is null or recycled.
     */
    public Bitmap bitmap = null;
    /**
     * Chooses between the face bitmap and the shared back bitmap in onDraw; setFaceUp also makes
     * sure the matching bitmap is loaded.
     */
    public boolean faceUp;
    /**
     * Distance between the touch point and the card's resting position, set on ACTION_DOWN so
     * ACTION_MOVE can place the card relative to the finger.
     */
    public int dragOffsetX, dragOffsetY;
    /**
     * Resting position of the card. onTouch measures how far the card has been lifted from
     * origin.y and returns the card here when a drop is not played.
     */
    public Point origin = new Point(0, 0);
    /**
     * Card identity, passed to CardStack.suit and CardStack.rank by every rule check and used by
     * loadBitmap to pick a drawable, where only 0..35 have one.
     */
    public final int index;
    /**
     * Zone the card belongs to. setZone accepts only 0..4, and onTouch reacts only while this
     * equals DurakHelper.playerSeat.
     */
    public int zone;
    /**
     * Compared with DurakHelper.lastMove in canAttack to detect that no move has been made yet.
     */
    public static final int NONE = 0;

    /**
     * Sizes the control to one card, then sets bounds to the full card rectangle, which onDraw
     * uses as the destination for every bitmap it draws.
     */
    public Card(Context context, int index) {
        super(context, null,
                -DurakHelper.cardWidth/2f, -DurakHelper.cardHeight/2f, DurakHelper.cardWidth,
                DurakHelper.cardHeight);
        this.index = index;
        // Errors while wiring the listener or bounds are logged under "c_" and do not stop
        // construction.
        try {
            setOnTouchListener(this);
            this.bounds.set(0, 0, DurakHelper.cardWidth, DurakHelper.cardHeight);
        } catch (Throwable t) {
            DurakHelper.logException("c_", t);
        }
    }

    /**
     * Answers whether this card can beat at least one uncovered attack card on the table. It walks
     * attack slots 0, 2, 4, 6, 8 and 10 and skips empty ones and covered ones.
     */
    public final boolean canBeatAny() {
        try {
            // Locked or empty table returns false without the refusal sound, which only plays
            // after a real scan found nothing to beat.
            if (DurakHelper.game.locked) return false;
            if (DurakHelper.tableSlots.size() == 0) return false;
            int suit = CardStack.suit(index);
            int rank = CardStack.rank(index);

            // even slots hold attack cards, the following odd slot the card covering it
            for (int s = 0; s < 11; s+=2) {
                Card attack = DurakHelper.tableSlots.getCard(s);
                if (attack == null) continue; // skip empty slots
                int attackIndex = attack.index;
                Card cover = DurakHelper.tableSlots.getCard(s + 1);
                if (cover != null) continue; // skip slots already covered
                int attackSuit = CardStack.suit(attackIndex);
                int attackRank = CardStack.rank(attackIndex);
                // Example: trump 2, attack card suit 1 rank 5. A suit 1 rank 7 card beats it
                // through beatsInSuit, and any suit 2 card beats it through beatsByTrump. A suit 1 rank 3 card beats
                // neither way.
                boolean beatsInSuit = suit == attackSuit && rank > attackRank;
                // A trump card beats a trump attack only through beatsInSuit. With trump 2 and a
                // suit 2 rank 4 attack card, a suit 2 rank 6 card wins by rank, while beatsByTrump
                // stays false because the attack card is itself trump.
                boolean beatsByTrump = suit == DurakHelper.trumpSuit && attackSuit != DurakHelper.trumpSuit;
                if (beatsInSuit || beatsByTrump) return true;
            }
            // Audible refusal when no uncovered attack card can be beaten, which is the normal
            // outcome for a weak card.
            SoundPlayer.playNo();
            return false;
        } catch (Throwable t) {
            DurakHelper.logError("cca", t.getMessage());
            return false;
        }
    }

    /**
     * Decides whether this card may be added as an attack card. Onto a non-empty table it needs
     * the same rank as some card already in slots 0 to 10, whether that card attacks or covers.
     */
    public final boolean canAttack() {
        try {
            if (DurakHelper.game.locked) return false;
            int tableCount = DurakHelper.tableSlots.size();
            // An empty table allows any card, but only when no move has been made yet or the game
            // is flipping; otherwise the loop below finds nothing, and the call ends in the
            // refusal sound and false.
            if (tableCount == 0 && (DurakHelper.lastMove == NONE || DurakHelper.game.flipping)) return true;
            // Twelve occupied slots means six full pairs, so nothing more can be laid.
            if (tableCount >= 12) return false;
            int rank = CardStack.rank(this.index);

            // Example: slot 0 holds a rank 7 attack card and slot 1 a rank 9 cover. A rank 9 card
            // then matches at slot 1 and may attack, while a rank 5 card matches nothing.
            for (int i = 0; i < 11; ++i) {
                Card slotCard = DurakHelper.tableSlots.getCard(i);
                if (slotCard == null || rank != CardStack.rank(slotCard.index)) continue;
                return true;
            }
            // Reached only when no slot shares the rank, so the player hears a refusal; lock and
            // full-table exits stay silent.
            SoundPlayer.playNo();
        } catch (Throwable e) {
            DurakHelper.logError("ccm", e.getMessage());
        }
        return false;
    }

    /**
     * True when this card may transfer the whole uncovered attack. That needs 1..3 cards on the table,
     * every attack card before the first empty slot must have this card's rank and be uncovered,
     * and the game must allow a pick-up.
     */
    public final boolean canTransfer() {
        try {
            if (DurakHelper.game.locked) return false;
            int size = DurakHelper.tableSlots.size();
            // Example: three cards on the table pass the size test, but if slot 1 holds a cover,
            // the loop returns false at i = 0.
            if (size < 1 || size > 3) return false;
            int rank = CardStack.rank(this.index);
            for (int i = 0; i < 6; i += 2) { // only attack slots
                Card slotCard = DurakHelper.tableSlots.getCard(i);
                if (slotCard == null) break; // stop at the first empty slot
                int r = CardStack.rank(slotCard.index);
                if (rank != r) return false; // not all ranks match
                Card coverCard = DurakHelper.tableSlots.getCard(i+1);
                if (coverCard != null) return false; // slot already covered
            }
            // Once the rank and cover checks pass, the final answer comes from the game's own
            // pick-up rule.
            return DurakHelper.game.canPickUp();
        } catch (Throwable e) {
            DurakHelper.logError("ccp", e.getMessage());
        }
        return false;
    }

    /**
     * Switches the face shown and loads only the bitmap the new side needs: the card's own face,
     * or the back bitmap kept in mastBitmaps[4] and shared by every card.
     */
    public final void setFaceUp(boolean faceUp) {
        try {
            this.faceUp = faceUp;
            if (faceUp) {
                if (bitmap == null || bitmap.isRecycled())
                    loadBitmap(null);
            } else {
                // The back bitmap is shared, so reloading it here also restores it for every other
                // face-down card.
                if (mastBitmaps[4] == null || mastBitmaps[4].isRecycled())
                    DurakHelper.loadCardBack();
            }
            // The redraw is posted to the main looper instead of calling invalidate directly, so
            // this method also works when called from the worker threads that carry out moves.
            new Handler(getContext().getMainLooper()).post(this::invalidate);
        } catch (Throwable t) {
            DurakHelper.logException("cfu", t);
        }
    }

    /**
     * Returns the cover slot (1, 3, 5 or 7) for the attack card this card was dropped onto, or -1
     * when the drop cannot cover anything.
     */
    public final int findDropSlot() {
        try {
            if (DurakHelper.game.locked) return -1;
            // A card in slot 8 means a fifth attack card is on the table, and then no drop cover
            // is offered at all.
            if (DurakHelper.tableSlots.getCard(8) != null) return -1;
            Card slotCard = DurakHelper.tableSlots.getCard(0);
            int rank = slotCard != null ? CardStack.rank(slotCard.index) : -1;
            // The attack cards in slots 0, 2, 4 and 6, up to the first empty one, must all share
            // slot 0's rank; an empty slot 0 skips this check with rank -1.
            if (rank >= 0) for (int s = 2; s < 8; s+=2) { // all attack cards must share one rank
                Card card = DurakHelper.tableSlots.getCard(s);
                if (card == null) break;
                int r = CardStack.rank(card.index);
                if (rank != r) return -1;
            }
            // Current view position after dragging, compared with each attack card's view
            // position.
            int x = (int) this.getX();
            int y = (int) this.getY();

            // The first attack card whose position overlaps the drop decides the result, so later
            // slots are never tried once one overlaps.
            for (int s = 0; s < 8; s+=2) { // attack slots only
                Card card = DurakHelper.tableSlots.getCard(s);
                if (card == null) return -1; // no card left to cover
                int ci = card.index;
                int cx = (int) card.getX();
                int cy = (int) card.getY();

                int dx = x - cx;
                if (dx < 0) dx *= -1;
                int dy = y - cy;
                if (dy < 0) dy *= -1;

                // Overlap means both centre offsets are under half a card. With cardWidth 60 and
                // cardHeight 90, a drop at (100, 200) over an attack card at (120, 240) gives dx
                // 20 < 30 and dy 40 < 45, so it hits.
                if (dx < cardWidth/2 && dy < cardHeight/2) {
                    int csuit = CardStack.suit(ci);
                    int crank = CardStack.rank(ci);

                    Card cover = DurakHelper.tableSlots.getCard(s+1);

                    if (cover == null) {
                        int suit = CardStack.suit(index);
                        int rank1 = CardStack.rank(index);
                        boolean beatsInSuit = suit == csuit && rank1 > crank;
                        boolean beatsByTrump = suit == DurakHelper.trumpSuit && csuit != DurakHelper.trumpSuit;
                        // The cover slot is always the odd slot right after the attack slot, so a
                        // hit on slot 0 returns 1 and a hit on slot 6 returns 7.
                        if (beatsInSuit || beatsByTrump) return s+1;
                    }
                    // A hit on an already covered card or on one this card cannot beat ends the
                    // search with -1 instead of trying other slots.
                    return -1;
                }
            }
        } catch (Throwable e) {
            DurakHelper.logError("cib", e.getMessage());
        }
        return -1;
    }

    /**
     * Loads the face bitmap for this index from the card set chosen by
     * DurakHelper.cardSetIndex (1 and 2 pick their own sets, any other value picks the first
     * set). A null Resources falls back to the view's own. The old bitmap is recycled before the
     * new one is loaded. An index outside 0..35 leaves bitmap null, and onDraw then tries to load
     * it again.
     */
    public final void loadBitmap(Resources rs) {
        try {
            // Lets callers without a Resources object, such as setFaceUp and onDraw, pass null.
            if (rs == null) rs = this.getResources();
            // Recycling first frees the previous face at once, which matters when the card set
            // changes, since every card keeps its own bitmap.
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
            // The outer switch picks the card set and the inner switch picks the drawable for this
            // index; each bitmap is scaled to cardWidth by cardHeight through loadCardBitmap.
            switch (DurakHelper.cardSetIndex) {
                default: { // any other set index uses the first card set
                    switch (this.index) {
                        case 0: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a0, cardWidth, cardHeight); break;
                        case 1: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a1, cardWidth, cardHeight); break;
                        case 2: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a2, cardWidth, cardHeight); break;
                        case 3: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a3, cardWidth, cardHeight); break;
                        case 4: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a4, cardWidth, cardHeight); break;
                        case 5: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a5, cardWidth, cardHeight); break;
                        case 6: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a6, cardWidth, cardHeight); break;
                        case 7: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a7, cardWidth, cardHeight); break;
                        case 8: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a8, cardWidth, cardHeight); break;
                        case 9: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a9, cardWidth, cardHeight); break;
                        case 10: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a10, cardWidth, cardHeight); break;
                        case 11: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a11, cardWidth, cardHeight); break;
                        case 12: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a12, cardWidth, cardHeight); break;
                        case 13: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a13, cardWidth, cardHeight); break;
                        case 14: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a14, cardWidth, cardHeight); break;
                        case 15: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a15, cardWidth, cardHeight); break;
                        case 16: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a16, cardWidth, cardHeight); break;
                        case 17: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a17, cardWidth, cardHeight); break;
                        case 18: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a18, cardWidth, cardHeight); break;
                        case 19: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a19, cardWidth, cardHeight); break;
                        case 20: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a20, cardWidth, cardHeight); break;
                        case 21: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a21, cardWidth, cardHeight); break;
                        case 22: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a22, cardWidth, cardHeight); break;
                        case 23: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a23, cardWidth, cardHeight); break;
                        case 24: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a24, cardWidth, cardHeight); break;
                        case 25: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a25, cardWidth, cardHeight); break;
                        case 26: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a26, cardWidth, cardHeight); break;
                        case 27: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a27, cardWidth, cardHeight); break;
                        case 28: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a28, cardWidth, cardHeight); break;
                        case 29: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a29, cardWidth, cardHeight); break;
                        case 30: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a30, cardWidth, cardHeight); break;
                        case 31: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a31, cardWidth, cardHeight); break;
                        case 32: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a32, cardWidth, cardHeight); break;
                        case 33: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a33, cardWidth, cardHeight); break;
                        case 34: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a34, cardWidth, cardHeight); break;
                        case 35: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.a35, cardWidth, cardHeight); break;
                    }
                    break;
                } case 1: {
                    switch (this.index) {
                        case 0: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b0, cardWidth, cardHeight); break;
                        case 1: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b1, cardWidth, cardHeight); break;
                        case 2: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b2, cardWidth, cardHeight); break;
                        case 3: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b3, cardWidth, cardHeight); break;
                        case 4: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b4, cardWidth, cardHeight); break;
                        case 5: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b5, cardWidth, cardHeight); break;
                        case 6: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b6, cardWidth, cardHeight); break;
                        case 7: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b7, cardWidth, cardHeight); break;
                        case 8: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b8, cardWidth, cardHeight); break;
                        case 9: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b9, cardWidth, cardHeight); break;
                        case 10: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b10, cardWidth, cardHeight); break;
                        case 11: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b11, cardWidth, cardHeight); break;
                        case 12: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b12, cardWidth, cardHeight); break;
                        case 13: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b13, cardWidth, cardHeight); break;
                        case 14: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b14, cardWidth, cardHeight); break;
                        case 15: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b15, cardWidth, cardHeight); break;
                        case 16: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b16, cardWidth, cardHeight); break;
                        case 17: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b17, cardWidth, cardHeight); break;
                        case 18: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b18, cardWidth, cardHeight); break;
                        case 19: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b19, cardWidth, cardHeight); break;
                        case 20: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b20, cardWidth, cardHeight); break;
                        case 21: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b21, cardWidth, cardHeight); break;
                        case 22: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b22, cardWidth, cardHeight); break;
                        case 23: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b23, cardWidth, cardHeight); break;
                        case 24: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b24, cardWidth, cardHeight); break;
                        case 25: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b25, cardWidth, cardHeight); break;
                        case 26: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b26, cardWidth, cardHeight); break;
                        case 27: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b27, cardWidth, cardHeight); break;
                        case 28: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b28, cardWidth, cardHeight); break;
                        case 29: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b29, cardWidth, cardHeight); break;
                        case 30: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b30, cardWidth, cardHeight); break;
                        case 31: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b31, cardWidth, cardHeight); break;
                        case 32: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b32, cardWidth, cardHeight); break;
                        case 33: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b33, cardWidth, cardHeight); break;
                        case 34: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b34, cardWidth, cardHeight); break;
                        case 35: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.b35, cardWidth, cardHeight); break;
                    }
                    break;
                } case 2: {
                    switch (this.index) {
                        case 0: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c0, cardWidth, cardHeight); break;
                        case 1: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c1, cardWidth, cardHeight); break;
                        case 2: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c2, cardWidth, cardHeight); break;
                        case 3: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c3, cardWidth, cardHeight); break;
                        case 4: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c4, cardWidth, cardHeight); break;
                        case 5: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c5, cardWidth, cardHeight); break;
                        case 6: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c6, cardWidth, cardHeight); break;
                        case 7: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c7, cardWidth, cardHeight); break;
                        case 8: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c8, cardWidth, cardHeight); break;
                        case 9: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c9, cardWidth, cardHeight); break;
                        case 10: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c10, cardWidth, cardHeight); break;
                        case 11: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c11, cardWidth, cardHeight); break;
                        case 12: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c12, cardWidth, cardHeight); break;
                        case 13: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c13, cardWidth, cardHeight); break;
                        case 14: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c14, cardWidth, cardHeight); break;
                        case 15: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c15, cardWidth, cardHeight); break;
                        case 16: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c16, cardWidth, cardHeight); break;
                        case 17: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c17, cardWidth, cardHeight); break;
                        case 18: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c18, cardWidth, cardHeight); break;
                        case 19: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c19, cardWidth, cardHeight); break;
                        case 20: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c20, cardWidth, cardHeight); break;
                        case 21: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c21, cardWidth, cardHeight); break;
                        case 22: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c22, cardWidth, cardHeight); break;
                        case 23: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c23, cardWidth, cardHeight); break;
                        case 24: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c24, cardWidth, cardHeight); break;
                        case 25: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c25, cardWidth, cardHeight); break;
                        case 26: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c26, cardWidth, cardHeight); break;
                        case 27: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c27, cardWidth, cardHeight); break;
                        case 28: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c28, cardWidth, cardHeight); break;
                        case 29: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c29, cardWidth, cardHeight); break;
                        case 30: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c30, cardWidth, cardHeight); break;
                        case 31: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c31, cardWidth, cardHeight); break;
                        case 32: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c32, cardWidth, cardHeight); break;
                        case 33: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c33, cardWidth, cardHeight); break;
                        case 34: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c34, cardWidth, cardHeight); break;
                        case 35: bitmap = DurakHelper.loadCardBitmap(rs, R.drawable.c35, cardWidth, cardHeight); break;
                    }
                }
            }
            // Redraws with the new face; when onDraw called this after skipping a frame, this is
            // what brings the card back on screen.
            invalidate();
        } catch (Throwable t) {
            DurakHelper.logException("csb", t);
        }
    }

    /**
     * Out-of-range zones are logged under "csp" and ignored, so the card keeps its previous zone.
     */
    public final void setZone(int zone) {
        if (zone < 0  || zone > 4)  {
            DurakHelper.logDebug("csp", "in_" + zone);
            return;
        }
        this.zone = zone;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        try {
            if (faceUp) {
                // A face bitmap is reloaded on the spot, and the invalidate inside loadBitmap
                // schedules the next draw.
                if (bitmap == null) { loadBitmap(null); DurakHelper.showToast(43, Toast.LENGTH_LONG); return; }
                if (bitmap.isRecycled()) { loadBitmap(null); DurakHelper.showToast(43, Toast.LENGTH_LONG); return; }
                canvas.drawBitmap(bitmap, null, this.bounds, null);
            } else {
                // The shared back bitmap is not reloaded here; only setFaceUp(false) reloads it.
                if (mastBitmaps[4] == null) { DurakHelper.showToast(43, Toast.LENGTH_LONG); return; }
                if (mastBitmaps[4].isRecycled()) { DurakHelper.showToast(43, Toast.LENGTH_LONG); return; }
                canvas.drawBitmap(mastBitmaps[4], null, this.bounds, null);
            }
        } catch (Throwable t) {
            // After any drawing failure the face bitmap is rebuilt, even for a face-down card.
            DurakHelper.logException("cd", t);
            loadBitmap(null);
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        try {
            // Cards in other zones return false, so their touches are not consumed.
            if (zone != DurakHelper.playerSeat) return false;

            if (zone == DurakHelper.moverSeat || zone == DurakHelper.defenderSeat) {
                // attacking zone or defending zone
                if(!DurakHelper.game.canInteract) return false;
                // Raw screen coordinates are used because the view itself moves during the drag,
                // which would shift view-relative coordinates.
                int mx = (int) event.getRawX(), my = (int) event.getRawY();
                // The mask removes the pointer index bits so multi-touch events still match the
                // plain action constants.
                int action = event.getAction() & MotionEvent.ACTION_MASK;

                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // On touch down the card is raised by unitSize pixels. That lift is
                        // added to dragOffsetY so ACTION_MOVE keeps the card raised by the same
                        // amount instead of letting it jump.
                        this.dragOffsetX = mx - origin.x;
                        // Example: origin (100, 500), touch at (130, 560), unitSize 20 gives
                        // offsets 30 and 80. A move to the same point then sets Y to 480, the
                        // raised position, assuming the card was resting at origin.
                        this.dragOffsetY = my - origin.y + DurakHelper.unitSize;
                        this.setY(this.getY() - DurakHelper.unitSize);
                        this.requestLayout();
                        return true;
                    case MotionEvent.ACTION_UP:
                        v.performClick();
                        // A drop counts as a play only when the card sits more than two unitSize
                        // above its origin; with unitSize 20 it must be over 40 pixels higher, so
                        // a simple tap returns the card.
                        if (origin.y - this.getY() > DurakHelper.unitSize * 2) {
                            int tableCount = DurakHelper.tableSlots.size();
                            if (tableCount < 12) {
                                if (DurakHelper.moverSeat == zone) {
                                    if (canAttack()) {
                                        // With an earlier move recorded, the attack goes to action
                                        // 0; otherwise action 1 is used, and only when the table
                                        // holds an even number of cards.
                                        if (DurakHelper.lastMove > 0) {
                                            new CardActionThread(0, this).start();
                                            return true;
                                        }
                                        if (tableCount % 2 == 0) {
                                            new CardActionThread(1, this).start();
                                            return true;
                                        }
                                    }
                                }
                                else if (DurakHelper.defenderSeat == zone) {
                                    // The defender tries its options in a fixed order: cover the
                                    // card under the drop point, then transfer everything, then a slot
                                    // found by DurakHelper.findTargetSlot. Keeping that order
                                    // makes a dropped card cover before it transfers everything.
                                    if (DurakHelper.transferMode) {
                                        int dropSlot = findDropSlot();
                                        // Only cover slots 1, 3, 5 and 7 are accepted from
                                        // findDropSlot; -1 fails this range check.
                                        if (dropSlot > 0 && dropSlot < 8) {
                                            new ChatSoundThread(this, dropSlot, 0).start();
                                            return true;
                                        }
                                        if (canTransfer()) {
                                            new CardActionThread(2, this).start();
                                            return true;
                                        }
                                        int defSlot = DurakHelper.findTargetSlot(this);
                                        if (defSlot > 0 && defSlot < 8) {
                                            new CardActionThread(3, this).start();
                                            return true;
                                        }
                                    }
                                    // Checked for every defend-zone drop, including when
                                    // transferMode is false.
                                    if (canBeatAny()) {
                                        new CardActionThread(4, this).start();
                                        return true;
                                    }
                                }
                            }
                        }
                        // Every drop that no rule accepted ends here, putting the card back where
                        // it started.
                        this.setX(this.origin.x);
                        this.setY(this.origin.y);
                        this.requestLayout();
                        return true;
                    // Any action other than down, up and move, such as a cancel, leaves the switch
                    // and the method returns false.
                    case MotionEvent.ACTION_MOVE:
                        // Subtracting the offsets from ACTION_DOWN keeps the same point of the
                        // card under the finger throughout the drag.
                        this.setX(mx - this.dragOffsetX);
                        this.setY(my - this.dragOffsetY);
                        this.requestLayout();
                        return true;
                }
            }
        } catch (Throwable t) {
            DurakHelper.logException("ct", t);
        }
        return false;
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }
}
