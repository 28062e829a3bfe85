/*
 * Keeps the cards of one seat and turns the shared screen metrics in DurakHelper into a start
 * position and a step between cards for that hand. arrange stores the expanded flag, derives
 * padding, and hands off to the layoutForSeat method for the active zone; that method switches on
 * this hand's own seat and writes offsetX, offsetY and cardSpacing. arrange reads the card count
 * from the stack, so cards added with addCard are counted only by a later arrange. Once the fields
 * are written, arrange queues CardArrangeTask and b_2 tasks on the main looper, passing that
 * count. Every method except size, getCard and notifyStack catches Throwable and logs it under a
 * short tag instead of throwing.
 */
package app.cardlayout;

import android.os.Handler;

import androidx.activity.b_2;

import app.actionbar.CardStack;
import que.gam.ch.Card;

/**
 * A hand of cards: holds them in a CardStack and works out where the hand is drawn (offsetX,
 * offsetY, cardSpacing) for whichever zone DurakHelper.playerSeat marks as active. seat is this
 * hand's own zone, 1 to 4.
 */
public final class CardHandLayout {
    public int tag = 0;
    /**
     * Created in the constructor; if that creation throws, the field stays null, and size, getCard
     * and notifyStack read it without a check.
     */
    public CardStack stack = null;
    /**
     * Fixed at construction and never changed; arrange compares it with DurakHelper.playerSeat,
     * and each layoutForSeat method switches on it to choose this hand's side of the screen. A
     * value outside 1 to 4 matches no case, so the offsets are never set.
     */
    public final int seat;
    public boolean active;
    /** Read by DurakHelper.isSlotLocked. */
    public boolean locked;
    /**
     * Written by arrange before layout runs. In the active zone, false only moves offsetY down by
     * 0.3 card heights; in the three other zones, false forces the short padding spacing and a
     * fixed centred position.
     */
    public boolean expanded;
    /**
     * Start edge of the hand along x; the overflow tests take offsetX + (cardCount - 1) * spacing
     * + cardWidth as the far edge of a horizontal row.
     */
    public float offsetX;
    /**
     * Start edge along y, measured the same way for the two vertical hands; for the top and bottom
     * rows it is the row's y position.
     */
    public float offsetY;
    /**
     * Set by arrange to DurakHelper.cardWidth / 5 in integer arithmetic, so cardWidth 103 gives
     * 20. The layout methods declare a local float named padding, so they reach this field only as
     * this.padding, which they use as the spacing of collapsed or one-card side hands.
     */
    public int padding = 0;
    public boolean male;
    /**
     * Spacing between the start edges of neighbouring cards. Every branch sets it except the
     * one-card branch of the active zone, where it keeps its earlier value.
     */
    public float cardSpacing;

    /**
     * Starts collapsed, not active and male. Any failure is logged under "h_" and not rethrown,
     * so the object is still returned.
     */
    public CardHandLayout(int seat) {

        // Assigned before the try, so seat is valid even if building the stack throws.
        this.seat = seat;

        try {

            this.active = false;
            this.expanded = false;
            this.male = true;
            // Last step in the try; a throw here leaves stack null while the three flags above are
            // already set.
            stack = new CardStack(7);

        } catch (Throwable ex) {DurakHelper.logException("h_", ex);}
    }

    /**
     * Card count as the stack reports it; there is no try here, so a null stack throws to the
     * caller.
     */
    public final int size() {

        return stack.size();
    }

    /**
     * Passes i to the stack without a range check of its own.
     */
    public final Card getCard(int i) {

        return stack.getCard(i);
    }

    /**
     * Returns insertSorted's result, or false once a Throwable has been logged under hi. setZone
     * runs first, so the card is tagged with this seat even when insertSorted returns false.
     */
    public final boolean addCard(Card card) {

        try {

            card.setZone(seat);
            boolean added = stack.insertSorted(card);
            // While this hand is in the active zone and DurakHelper.sortByRank is false, the whole
            // stack is re-sorted after each insert.
            if (seat == DurakHelper.playerSeat && (!DurakHelper.sortByRank)) {
                stack.sortCards();
            }

            // The value is taken before the re-sort, so sortCards does not affect what is
            // returned.
            return added;

        } catch (Throwable ex) {DurakHelper.logException("hi", ex);}
        return false;
    }

    /**
     * Order matters: expanded and padding are stored first because the layout methods read both,
     * then the layout runs, and only then are tasks posted, so each task is created after offsetX,
     * offsetY and cardSpacing are written.
     */
    public final void arrange(boolean expanded) {

        try {


            this.expanded = expanded;
            // Recomputed on each call, so a change to cardWidth shows up at the next arrange.
            this.padding = DurakHelper.cardWidth / 5;

            // Exactly one layoutForSeat method runs per call; a playerSeat outside 1 to 4 skips
            // layout, but the tasks below are still posted with the old offsets.
            switch (DurakHelper.playerSeat) {

                case 1: {

                    layoutForSeat1();
                    break;
                }

                case 2: {

                    layoutForSeat2();
                    break;
                }

                case 3: {

                    layoutForSeat3();
                    break;
                }

                case 4: {

                    layoutForSeat4();
                    break;
                }
            }

            // Read after layout and passed by value, so every task from this call gets the same
            // count even if cards are added before they run.
            int cardCount = size();

            // Only the hand in the active zone queues the mode 0 task. Each post makes a new
            // Handler on the same main looper, and posts to one looper run in the order made, so
            // mode 0 runs before the notifyStack task and before modes 1 and 2.
            if (DurakHelper.playerSeat == seat) {
                new Handler(DurakHelper.game.getContext().getMainLooper()).post(new CardArrangeTask(this, cardCount, 0));
            }

            notifyStack();
            new Handler(DurakHelper.game.getContext().getMainLooper()).post(new CardArrangeTask(this, cardCount, 1));
            new Handler(DurakHelper.game.getContext().getMainLooper()).post(new CardArrangeTask(this, cardCount, 2));

            // The extra task with argument 13 is queued only for an expanded hand holding exactly
            // one card, after all the others.
            if (cardCount == 1 && this.expanded) {

                new Handler(DurakHelper.game.getContext().getMainLooper()).post(new b_2(this, 13));
            }

        } catch (Throwable ex) {DurakHelper.logException("hl", ex);}
    }

    /**
     * Positions this hand while zone 1 is the active one.
     */
    public final void layoutForSeat1() {

        // Any Throwable is logged under hl1; fields written before it keep their new values and
        // the rest keep their old ones.
        try {

            // Working spacing kept alongside cardSpacing; it shadows the field padding.
            float padding;

            // Float so the divisions stay in floating point. With one card, cardCount - 1 is zero;
            // every branch that divides by it sits behind a cardCount < 2 test, so that division
            // is never reached.
            float cardCount = size();

            // Seats rotate with the active zone. The active hand takes the enlarged row below
            // marginBottom. The next zone (mod 4) sits by marginLeft, the one after that above marginTop,
            // and the one before the active zone by marginRight. The overflow checks treat
            // marginLeft..marginRight as the x range and marginTop..marginBottom as the y range.
            switch (seat) {

                case 1: {

                    // The enlarged row uses 1.7 times the card size, centred on the extra height,
                    // and drops a further 0.3 card heights when collapsed. With cardHeight 100
                    // this gives marginBottom + 35 expanded and marginBottom + 65 collapsed.
                    offsetY = (DurakHelper.marginBottom) + (DurakHelper.cardHeight * 1.7f - DurakHelper.cardHeight) / 2f + (expanded ? 0f : DurakHelper.cardHeight * 0.3f);

                    // Zero or one card: a single enlarged card is centred, and cardSpacing keeps
                    // its previous value. With screenWidth 1080 and cardWidth 100, offsetX is
                    // unitSize + 455.
                    if (cardCount < 2f) {
                        offsetX = DurakHelper.unitSize + (DurakHelper.screenWidth - (DurakHelper.cardWidth * 1.7f)) / 2f;
                        break;
                    }

                    // First the row is fitted between marginLeft and marginRight. unitSize serves
                    // both as the widest spacing allowed and as a shift added to offsetX.
                    cardSpacing = padding = ((DurakHelper.marginRight - (DurakHelper.marginLeft + DurakHelper.cardWidth * 1.7f)) / (cardCount - 1F));
                    // With room to spare, spacing is capped at unitSize and the row is
                    // centred. For example, marginRight - marginLeft = 900, cardWidth 100 and 6 cards
                    // give 730 / 5 = 146. With unitSize 60 the spacing becomes 60 and offsetX
                    // = 60 + (1080 - 300 - 170) / 2 = 365.
                    if (cardSpacing >= DurakHelper.unitSize) {
                        cardSpacing = padding = DurakHelper.unitSize;
                        offsetX = DurakHelper.unitSize + (DurakHelper.screenWidth - (cardCount-1f) * padding - DurakHelper.cardWidth * 1.7f) / 2f;
                    } else {
                        // Second try spreads the row over the whole screenWidth instead of the
                        // margin span. With marginRight - marginLeft = 600, cardWidth 100,
                        // unitSize 60 and 10 cards, the first fit is 430 / 9 ≈ 47.8, under 60, so
                        // this gives (1080 - 170) / 9 ≈ 101.1 on a 1080 screen.
                        padding = ((DurakHelper.screenWidth - DurakHelper.cardWidth * 1.7f) / (cardCount - 1f));
                        cardSpacing = padding;
                        // Still under unitSize: the code divides by cardCount + 1 and counts
                        // only half an enlarged card, so the cards overlap more. With screenWidth
                        // 1080, cardWidth 100 and 30 cards this gives (1080 - 85) / 31 ≈ 32.1.
                        if (cardSpacing < DurakHelper.unitSize) {
                            cardSpacing = padding = ((DurakHelper.screenWidth - DurakHelper.cardWidth * 1.7f / 2f) / (cardCount + 1f));
                            // For the 30-card case with unitSize 60: 60 + (1080 - 32.1 * 29 - 85)
                            // / 2 ≈ 92.1.
                            offsetX = DurakHelper.unitSize + (DurakHelper.screenWidth - padding * (cardCount-1f) - DurakHelper.cardWidth * 1.7f / 2f) / 2f;
                        } else {
                            // Continuing the 10-card example, 101.1 is at least 60, so the row
                            // fills the screen exactly: 60 + (1080 - 910 - 170) / 2 = 60.
                            offsetX = DurakHelper.unitSize + (DurakHelper.screenWidth - padding * (cardCount-1f) - DurakHelper.cardWidth * 1.7f) / 2f;
                        }
                    }

                    break;
                }

                case 2: {

                    // This hand sits cardHeight before marginLeft and runs along y. Each card takes
                    // cardWidth along that axis.
                    offsetX = (DurakHelper.marginLeft) - DurakHelper.cardHeight;

                    // Collapsed or single-card: spacing drops to the field padding, and offsetY
                    // puts the start one cardWidth above the vertical centre, e.g. 1920 / 2 - 100
                    // = 860.
                    if (cardCount < 2f || (!this.expanded)) {
                        this.cardSpacing = padding = this.padding;
                        offsetY = DurakHelper.screenHeight / 2F - DurakHelper.cardWidth;
                        break;
                    }

                    // Fitted between marginTop and marginBottom with half of unitSize kept clear at
                    // the low end, then capped at unitSize.
                    cardSpacing = padding = (((DurakHelper.marginBottom - DurakHelper.marginTop) - (DurakHelper.unitSize / 2f) - DurakHelper.cardWidth) / (cardCount - 1F));
                    // Strict >, unlike the >= of the active row; a fit exactly equal to unitSize
                    // is kept as computed, which is the same value.
                    if (cardSpacing > DurakHelper.unitSize) {

                        cardSpacing = padding = DurakHelper.unitSize;
                    }

                    // Centred on the whole screenHeight, not on the margin span. With screenHeight
                    // 1920, cardWidth 100 and 8 cards at spacing 60, this is (1920 - 420 - 100) /
                    // 2 = 700.
                    offsetY = (DurakHelper.screenHeight - padding * (cardCount - 1F) - DurakHelper.cardWidth) / 2F;
                    // If the centred hand starts before marginTop + unitSize / 2 or ends past
                    // marginBottom, the uncapped fitted spacing is restored and the hand is pinned to
                    // that low edge.
                    if ((offsetY < (DurakHelper.marginTop + DurakHelper.unitSize / 2f)) || ((offsetY + (cardCount - 1F) * padding + DurakHelper.cardWidth) > DurakHelper.marginBottom)) {

                        cardSpacing = padding = (((DurakHelper.marginBottom - DurakHelper.marginTop) - (DurakHelper.unitSize / 2f) - DurakHelper.cardWidth) / (cardCount - 1F));
                        offsetY =  DurakHelper.marginTop + DurakHelper.unitSize / 2f;
                    }

                    break;
                }

                case 3: {

                    // This hand sits cardHeight before marginTop and runs along x. It is fitted on
                    // marginLeft..marginRight the same way the marginLeft hand is fitted on y.
                    offsetY = (DurakHelper.marginTop) - DurakHelper.cardHeight;

                    if (cardCount < 2f || (!this.expanded)) {
                        this.cardSpacing = padding = this.padding;
                        // Collapsed top row: one card width centred on x, so screenWidth 1080 and
                        // cardWidth 100 give 490.
                        offsetX = (DurakHelper.screenWidth - DurakHelper.cardWidth) / 2F;
                        break;
                    }

                    cardSpacing = padding = (((DurakHelper.marginRight - DurakHelper.marginLeft) - (DurakHelper.unitSize / 2f) - DurakHelper.cardWidth) / (cardCount - 1F));
                    if (cardSpacing > DurakHelper.unitSize) {

                        cardSpacing = padding = DurakHelper.unitSize;
                    }

                    // For example, screenWidth 1080, cardWidth 100 and 6 cards at spacing 60 give
                    // (1080 - 300 - 100) / 2 = 340.
                    offsetX = (DurakHelper.screenWidth - padding * (cardCount - 1F) - DurakHelper.cardWidth) / 2F;
                    // On overflow the refit places the far end exactly at marginRight: the start
                    // marginLeft + unitSize / 2, plus the fitted span marginRight - marginLeft -
                    // unitSize / 2 - cardWidth, plus one cardWidth.
                    if ((offsetX < (DurakHelper.marginLeft + DurakHelper.unitSize / 2f)) || ((offsetX + (cardCount - 1F) * padding + DurakHelper.cardWidth) > (DurakHelper.marginRight))) {

                        cardSpacing = padding = (((DurakHelper.marginRight - DurakHelper.marginLeft) - (DurakHelper.unitSize / 2f) - DurakHelper.cardWidth) / (cardCount - 1F));
                        offsetX = DurakHelper.marginLeft + DurakHelper.unitSize / 2f;
                    }

                    break;

                }

                case 4: {

                    // Starts at marginRight. Unlike the marginLeft side, no unitSize / 2 inset is
                    // kept, so the fit uses the whole marginTop..marginBottom span.
                    offsetX=DurakHelper.marginRight;

                    if (cardCount < 2f || (!this.expanded)) {
                        this.cardSpacing = padding = this.padding;
                        // Same collapsed position as the marginLeft hand, one cardWidth above the
                        // vertical centre; only offsetX differs.
                        offsetY = (DurakHelper.screenHeight / 2F) - DurakHelper.cardWidth;
                        break;
                    }

                    // With marginTop 200, marginBottom 1500, cardWidth 100 and 11 cards: (1300 -
                    // 100) / 10 = 120, which a unitSize of 60 caps to 60.
                    cardSpacing = padding = (((DurakHelper.marginBottom - DurakHelper.marginTop) - DurakHelper.cardWidth) / (cardCount - 1F));
                    if (cardSpacing > DurakHelper.unitSize) {

                        cardSpacing = padding = DurakHelper.unitSize;

                    }

                    offsetY = (DurakHelper.screenHeight - padding * (cardCount - 1F) - DurakHelper.cardWidth) / 2F;
                    // After a refit the hand runs from marginTop to exactly marginBottom, since
                    // the fit uses the whole span minus one cardWidth.
                    if ((offsetY < DurakHelper.marginTop) || ((offsetY + (cardCount - 1F) * padding + DurakHelper.cardWidth) > DurakHelper.marginBottom)) {

                        cardSpacing = padding = (((DurakHelper.marginBottom - DurakHelper.marginTop) - DurakHelper.cardWidth) / (cardCount - 1F));
                        offsetY = DurakHelper.marginTop;
                    }
                    break;
                }

            }

        } catch (Throwable ex) {DurakHelper.logException("hl1", ex);}
    }

    /**
     * Positions this hand while zone 2 is the active one.
     */
    public final void layoutForSeat2() {

        // Logs under hl2; otherwise the cases repeat layoutForSeat1's four placements with the
        // seats rotated one step.
        try {

            float padding;

            float cardCount = size();

            // Same rotation with zone 2 at the bottom: zone 3 by marginLeft, zone 4 before marginTop,
            // zone 1 by marginRight.
            switch (seat) {

                case 1: {

                    // Zone 1 is one step before zone 2, so it takes the marginRight column with no
                    // unitSize / 2 inset.
                    offsetX=DurakHelper.marginRight;

                    if (cardCount < 2f || (!this.expanded)) {
                        this.cardSpacing = padding = this.padding;
                        offsetY = (DurakHelper.screenHeight / 2F) - DurakHelper.cardWidth;
                        break;
                    }

                    // For example, 5 cards with marginTop 200, marginBottom 1500 and cardWidth 100
                    // give 1200 / 4 = 300 before the unitSize cap.
                    cardSpacing = padding = (((DurakHelper.marginBottom - DurakHelper.marginTop) - DurakHelper.cardWidth) / (cardCount - 1F));
                    if (cardSpacing > DurakHelper.unitSize) {

                        cardSpacing = padding = DurakHelper.unitSize;
                    }

                    offsetY = (DurakHelper.screenHeight - padding * (cardCount - 1F) - DurakHelper.cardWidth) / 2F;
                    if ((offsetY < (DurakHelper.marginTop)) || ((offsetY + (cardCount - 1F) * padding + DurakHelper.cardWidth) > DurakHelper.marginBottom)) {

                        cardSpacing = padding = (((DurakHelper.marginBottom - DurakHelper.marginTop) - DurakHelper.cardWidth) / (cardCount - 1F));
                        offsetY = DurakHelper.marginTop;
                    }
                    break;
                }

                case 2: {

                    // Enlarged bottom row, same arithmetic as zone 1 in layoutForSeat1.
                    offsetY = (DurakHelper.marginBottom) + (DurakHelper.cardHeight * 1.7f - DurakHelper.cardHeight) / 2f + (expanded ? 0f : DurakHelper.cardHeight * 0.3f);

                    // A lone card is centred plus the unitSize shift; offsetY above is already
                    // set, so only x depends on the count.
                    if (cardCount < 2f) {
                        offsetX = DurakHelper.unitSize + (DurakHelper.screenWidth - (DurakHelper.cardWidth * 1.7f)) / 2f;
                        break;
                    }

                    // Same value as the bracketed form in layoutForSeat1: marginRight minus
                    // marginLeft minus 1.7 card widths, over the gaps.
                    cardSpacing = padding = ((DurakHelper.marginRight - DurakHelper.marginLeft - (DurakHelper.cardWidth * 1.7f)) / (cardCount - 1F));
                    if (cardSpacing >= DurakHelper.unitSize) {
                        cardSpacing = padding = DurakHelper.unitSize;
                        offsetX = DurakHelper.unitSize + (DurakHelper.screenWidth - (cardCount-1f) * padding - DurakHelper.cardWidth * 1.7f) / 2f;
                    } else {
                        padding = ((DurakHelper.screenWidth - DurakHelper.cardWidth * 1.7f) / (cardCount - 1f));
                        cardSpacing = padding;
                        if (cardSpacing < DurakHelper.unitSize) {
                            cardSpacing = padding = ((DurakHelper.screenWidth - DurakHelper.cardWidth * 1.7f / 2f) / (cardCount + 1f));
                            offsetX = DurakHelper.unitSize + (DurakHelper.screenWidth - padding * (cardCount-1f) - DurakHelper.cardWidth * 1.7f / 2f) / 2f;
                        } else {
                            offsetX = DurakHelper.unitSize + (DurakHelper.screenWidth - padding * (cardCount-1f) - DurakHelper.cardWidth * 1.7f) / 2f;
                        }
                    }

                    break;
                }

                case 3: {

                    // Zone 3 follows zone 2, so it takes the marginLeft column with the unitSize /
                    // 2 inset at its top end.
                    offsetX = (DurakHelper.marginLeft) - DurakHelper.cardHeight;

                    if (cardCount < 2f || (!this.expanded)) {
                        this.cardSpacing = padding = this.padding;
                        offsetY = DurakHelper.screenHeight / 2F - DurakHelper.cardWidth;
                        break;
                    }

                    // With marginTop 200, marginBottom 1500, unitSize 60, cardWidth 100 and 13
                    // cards: (1300 - 30 - 100) / 12 = 97.5, capped to 60.
                    cardSpacing = padding = (((DurakHelper.marginBottom - DurakHelper.marginTop) - (DurakHelper.unitSize / 2f) - DurakHelper.cardWidth) / (cardCount - 1F));
                    if (cardSpacing > DurakHelper.unitSize) {

                        cardSpacing = padding = DurakHelper.unitSize;
                    }

                    offsetY = (DurakHelper.screenHeight - padding * (cardCount - 1F) - DurakHelper.cardWidth) / 2F;
                    if ((offsetY < (DurakHelper.marginTop + DurakHelper.unitSize / 2f)) || ((offsetY + (cardCount - 1F) * padding + DurakHelper.cardWidth) > DurakHelper.marginBottom)) {

                        cardSpacing = padding = (((DurakHelper.marginBottom - DurakHelper.marginTop) - (DurakHelper.unitSize / 2f) - DurakHelper.cardWidth) / (cardCount - 1F));
                        offsetY =  DurakHelper.marginTop + DurakHelper.unitSize / 2f;
                    }

                    break;
                }

                case 4: {

                    // Zone 4 sits two steps from zone 2, so it takes the top row above marginTop.
                    offsetY = (DurakHelper.marginTop) - DurakHelper.cardHeight;

                    if (cardCount < 2f || (!this.expanded)) {
                        this.cardSpacing = padding = this.padding;
                        offsetX = (DurakHelper.screenWidth - DurakHelper.cardWidth) / 2F;
                        break;
                    }

                    cardSpacing = padding = (((DurakHelper.marginRight - DurakHelper.marginLeft) - (DurakHelper.unitSize / 2f) - DurakHelper.cardWidth) / (cardCount - 1F));
                    if (cardSpacing > DurakHelper.unitSize) {

                        cardSpacing = padding = DurakHelper.unitSize;
                    }

                    offsetX = (DurakHelper.screenWidth - padding * (cardCount - 1F) - DurakHelper.cardWidth) / 2F;
                    // On overflow the refit runs from marginLeft + unitSize / 2 to exactly
                    // marginRight.
                    if ((offsetX < (DurakHelper.marginLeft + DurakHelper.unitSize / 2f)) || ((offsetX + (cardCount - 1F) * padding + DurakHelper.cardWidth) > (DurakHelper.marginRight))) {

                        cardSpacing = padding = (((DurakHelper.marginRight - DurakHelper.marginLeft) - (DurakHelper.unitSize / 2f) - DurakHelper.cardWidth) / (cardCount - 1F));
                        offsetX = DurakHelper.marginLeft + DurakHelper.unitSize / 2f;
                    }

                    break;
                }

            }

        } catch (Throwable ex) {DurakHelper.logException("hl2", ex);}
    }

    /**
     * Positions this hand while zone 3 is the active one.
     */
    public final void layoutForSeat3() {

        // Logs under hl3; the same four placements again, rotated so zone 3 takes the bottom row.
        try {

            float padding;

            float cardCount = size();

            // Zone 3 at the bottom: zone 4 by marginLeft, zone 1 before marginTop, zone 2 by marginRight.
            switch (seat) {

                case 1: {

                    // Zone 1 is two steps from zone 3, so it takes the top row cardHeight above
                    // marginTop.
                    offsetY = (DurakHelper.marginTop) - DurakHelper.cardHeight;

                    if (cardCount < 2f || (!this.expanded)) {
                        this.cardSpacing = padding = this.padding;
                        offsetX = (DurakHelper.screenWidth - DurakHelper.cardWidth) / 2F;
                        break;
                    }

                    cardSpacing = padding = (((DurakHelper.marginRight - DurakHelper.marginLeft) - (DurakHelper.unitSize / 2f) - DurakHelper.cardWidth) / (cardCount - 1F));
                    if (cardSpacing > DurakHelper.unitSize) {

                        cardSpacing = padding = DurakHelper.unitSize;
                    }

                    // Brackets the card span differently from the other top-row cases; the value
                    // is the same.
                    offsetX = (DurakHelper.screenWidth - (padding * (cardCount - 1F) + DurakHelper.cardWidth)) / 2F;
                    if ((offsetX < (DurakHelper.marginLeft + DurakHelper.unitSize / 2f)) || ((offsetX + (cardCount - 1F) * padding + DurakHelper.cardWidth) > (DurakHelper.marginRight))) {

                        cardSpacing = padding = (((DurakHelper.marginRight - DurakHelper.marginLeft) - (DurakHelper.unitSize / 2f) - DurakHelper.cardWidth) / (cardCount - 1F));
                        offsetX = DurakHelper.marginLeft + DurakHelper.unitSize / 2f;
                    }

                    break;
                }

                case 2: {

                    // Zone 2 is the step before zone 3 and takes the marginRight column.
                    offsetX=DurakHelper.marginRight;

                    if (cardCount < 2f || (!this.expanded)) {
                        this.cardSpacing = padding = this.padding;
                        offsetY = (DurakHelper.screenHeight / 2F) - DurakHelper.cardWidth;
                        break;
                    }

                    cardSpacing = padding = (((DurakHelper.marginBottom - DurakHelper.marginTop) - DurakHelper.cardWidth) / (cardCount - 1F));
                    if (cardSpacing > DurakHelper.unitSize) {

                        cardSpacing = padding = DurakHelper.unitSize;
                    }

                    offsetY = (DurakHelper.screenHeight - padding * (cardCount - 1F) - DurakHelper.cardWidth) / 2F;
                    if ((offsetY < (DurakHelper.marginTop)) || ((offsetY + (cardCount - 1F) * padding + DurakHelper.cardWidth) > DurakHelper.marginBottom)) {

                        // The refit spans marginTop to marginBottom exactly, with no inset at
                        // either end.
                        cardSpacing = padding = (((DurakHelper.marginBottom - DurakHelper.marginTop) - DurakHelper.cardWidth) / (cardCount - 1F));
                        offsetY = DurakHelper.marginTop;
                    }
                    break;
                }
                case 3: {

                    // Same enlarged-row y as in layoutForSeat1; collapsing only adds 0.3 card
                    // heights, and the spacing below ignores expanded.
                    offsetY = (DurakHelper.marginBottom) + (DurakHelper.cardHeight * 1.7f - DurakHelper.cardHeight) / 2f + (expanded ? 0f : DurakHelper.cardHeight * 0.3f);

                    if (cardCount < 2f) {
                        offsetX = DurakHelper.unitSize + (DurakHelper.screenWidth - (DurakHelper.cardWidth * 1.7f)) / 2f;
                        break;
                    }

                    cardSpacing = padding = ((DurakHelper.marginRight - DurakHelper.marginLeft - (DurakHelper.cardWidth * 1.7f)) / (cardCount - 1F));
                    // Uses >= here, so a fit exactly equal to unitSize takes the capped, centred
                    // branch.
                    if (cardSpacing >= DurakHelper.unitSize) {
                        cardSpacing = padding = DurakHelper.unitSize;
                        offsetX = DurakHelper.unitSize + (DurakHelper.screenWidth - (cardCount-1f) * padding - DurakHelper.cardWidth * 1.7f) / 2f;
                    } else {
                        padding = ((DurakHelper.screenWidth - DurakHelper.cardWidth * 1.7f) / (cardCount - 1f));
                        cardSpacing = padding;
                        if (cardSpacing < DurakHelper.unitSize) {
                            cardSpacing = padding = ((DurakHelper.screenWidth - DurakHelper.cardWidth * 1.7f / 2f) / (cardCount + 1f));
                            offsetX = DurakHelper.unitSize + (DurakHelper.screenWidth - padding * (cardCount-1f) - DurakHelper.cardWidth * 1.7f / 2f) / 2f;
                        } else {
                            offsetX = DurakHelper.unitSize + (DurakHelper.screenWidth - padding * (cardCount-1f) - DurakHelper.cardWidth * 1.7f) / 2f;
                        }
                    }

                    break;
                }

                case 4: {

                    // Zone 4 follows zone 3 and takes the marginLeft column.
                    offsetX = (DurakHelper.marginLeft) - DurakHelper.cardHeight;

                    if (cardCount < 2f || (!this.expanded)) {
                        this.cardSpacing = padding = this.padding;
                        offsetY = DurakHelper.screenHeight / 2F - DurakHelper.cardWidth;
                        break;
                    }

                    cardSpacing = padding = (((DurakHelper.marginBottom - DurakHelper.marginTop) - (DurakHelper.unitSize / 2f) - DurakHelper.cardWidth) / (cardCount - 1F));
                    if (cardSpacing > DurakHelper.unitSize) {

                        cardSpacing = padding = DurakHelper.unitSize;
                    }

                    offsetY = (DurakHelper.screenHeight - padding * (cardCount - 1F) - DurakHelper.cardWidth) / 2F;
                    if ((offsetY < (DurakHelper.marginTop + DurakHelper.unitSize / 2f)) || ((offsetY + (cardCount - 1F) * padding + DurakHelper.cardWidth) > DurakHelper.marginBottom)) {

                        cardSpacing = padding = (((DurakHelper.marginBottom - DurakHelper.marginTop) - (DurakHelper.unitSize / 2f) - DurakHelper.cardWidth) / (cardCount - 1F));
                        offsetY =  DurakHelper.marginTop + DurakHelper.unitSize / 2f;
                    }

                    break;
                }

            }

        } catch (Throwable ex) {DurakHelper.logException("hl3", ex);}
    }

    /**
     * Positions this hand while zone 4 is the active one.
     */
    public final void layoutForSeat4() {

        // Logs under hl4; the last rotation of the same placements, with zone 4 at the bottom.
        try {

            float padding;

            float cardCount = size();

            // Zone 4 at the bottom: zone 1 by marginLeft, zone 2 before marginTop, zone 3 by marginRight.
            switch (seat) {

                case 1: {

                    // Zone 1 follows zone 4 (4 + 1 wraps to 1) and takes the marginLeft column.
                    offsetX = (DurakHelper.marginLeft) - DurakHelper.cardHeight;

                    if (cardCount < 2f || (!this.expanded)) {
                        this.cardSpacing = padding = this.padding;
                        offsetY = DurakHelper.screenHeight / 2F - DurakHelper.cardWidth;
                        break;
                    }

                    cardSpacing = padding = (((DurakHelper.marginBottom - DurakHelper.marginTop) - (DurakHelper.unitSize / 2f) - DurakHelper.cardWidth) / (cardCount - 1F));
                    if (cardSpacing > DurakHelper.unitSize) {

                        cardSpacing = padding = DurakHelper.unitSize;
                    }

                    offsetY = (DurakHelper.screenHeight - padding * (cardCount - 1F) - DurakHelper.cardWidth) / 2F;
                    // After the refit the column starts at marginTop + unitSize / 2 and its far
                    // end lands exactly on marginBottom.
                    if ((offsetY < (DurakHelper.marginTop + DurakHelper.unitSize / 2f)) || ((offsetY + (cardCount - 1F) * padding + DurakHelper.cardWidth) > DurakHelper.marginBottom)) {

                        cardSpacing = padding = (((DurakHelper.marginBottom - DurakHelper.marginTop) - (DurakHelper.unitSize / 2f) - DurakHelper.cardWidth) / (cardCount - 1F));
                        offsetY =  DurakHelper.marginTop + DurakHelper.unitSize / 2f;
                    }

                    break;
                }

                case 2: {

                    // Zone 2 is two steps from zone 4 and takes the top row.
                    offsetY = (DurakHelper.marginTop) - DurakHelper.cardHeight;

                    if (cardCount < 2f || (!this.expanded)) {
                        this.cardSpacing = padding = this.padding;
                        offsetX = (DurakHelper.screenWidth - DurakHelper.cardWidth) / 2F;
                        break;
                    }

                    cardSpacing = padding = (((DurakHelper.marginRight - DurakHelper.marginLeft) - (DurakHelper.unitSize / 2f) - DurakHelper.cardWidth) / (cardCount - 1F));
                    if (cardSpacing > DurakHelper.unitSize) {

                        cardSpacing = padding = DurakHelper.unitSize;
                    }

                    // Centred on the whole screenWidth; for example, 1080 wide, cardWidth 100 and
                    // 4 cards at 60 give (1080 - 180 - 100) / 2 = 400.
                    offsetX = (DurakHelper.screenWidth - padding * (cardCount - 1F) - DurakHelper.cardWidth) / 2F;
                    if ((offsetX < (DurakHelper.marginLeft + DurakHelper.unitSize / 2f)) || ((offsetX + (cardCount - 1F) * padding + DurakHelper.cardWidth) > (DurakHelper.marginRight))) {

                        cardSpacing = padding = (((DurakHelper.marginRight - DurakHelper.marginLeft) - (DurakHelper.unitSize / 2f) - DurakHelper.cardWidth) / (cardCount - 1F));
                        offsetX = DurakHelper.marginLeft + DurakHelper.unitSize / 2f;
                    }

                    break;
                }

                case 3: {

                    // Zone 3 is the step before zone 4 and takes the marginRight column.
                    offsetX=DurakHelper.marginRight;

                    if (cardCount < 2f || (!this.expanded)) {
                        this.cardSpacing = padding = this.padding;
                        offsetY = (DurakHelper.screenHeight / 2F) - DurakHelper.cardWidth;
                        break;
                    }

                    cardSpacing = padding = (((DurakHelper.marginBottom - DurakHelper.marginTop) - DurakHelper.cardWidth) / (cardCount - 1F));
                    if (cardSpacing > DurakHelper.unitSize) {

                        cardSpacing = padding = DurakHelper.unitSize;
                    }

                    offsetY = (DurakHelper.screenHeight - padding * (cardCount - 1F) - DurakHelper.cardWidth) / 2F;
                    if ((offsetY < (DurakHelper.marginTop)) || ((offsetY + (cardCount - 1F) * padding + DurakHelper.cardWidth) > DurakHelper.marginBottom)) {

                        cardSpacing = padding = (((DurakHelper.marginBottom - DurakHelper.marginTop) - DurakHelper.cardWidth) / (cardCount - 1F));
                        offsetY = DurakHelper.marginTop;
                    }

                    break;

                }

                case 4: {

                    // Expanded with cardHeight 120: marginBottom + 42; collapsed adds 36 more,
                    // giving marginBottom + 78.
                    offsetY = (DurakHelper.marginBottom) + (DurakHelper.cardHeight * 1.7f - DurakHelper.cardHeight) / 2f + (expanded ? 0f : DurakHelper.cardHeight * 0.3f);

                    if (cardCount < 2f) {
                        // One card with unitSize 60, screenWidth 720 and cardWidth 80: 60 + (720 -
                        // 136) / 2 = 352.
                        offsetX = DurakHelper.unitSize + (DurakHelper.screenWidth - (DurakHelper.cardWidth * 1.7f)) / 2f;
                        break;
                    }

                    cardSpacing = padding = ((DurakHelper.marginRight - DurakHelper.marginLeft - (DurakHelper.cardWidth * 1.7f)) / (cardCount - 1F));
                    if (cardSpacing >= DurakHelper.unitSize) {
                        cardSpacing = padding = DurakHelper.unitSize;
                        offsetX = DurakHelper.unitSize + (DurakHelper.screenWidth - (cardCount-1f) * padding - DurakHelper.cardWidth * 1.7f) / 2f;
                    } else {
                        padding = ((DurakHelper.screenWidth - DurakHelper.cardWidth * 1.7f) / (cardCount - 1f));
                        cardSpacing = padding;
                        if (cardSpacing < DurakHelper.unitSize) {
                            // With screenWidth 720, cardWidth 80 and 20 cards: (720 - 68) / 21 ≈
                            // 31.0.
                            cardSpacing = padding = ((DurakHelper.screenWidth - DurakHelper.cardWidth * 1.7f / 2f) / (cardCount + 1f));
                            offsetX = DurakHelper.unitSize + (DurakHelper.screenWidth - padding * (cardCount-1f) - DurakHelper.cardWidth * 1.7f / 2f) / 2f;
                        } else {
                            offsetX = DurakHelper.unitSize + (DurakHelper.screenWidth - padding * (cardCount-1f) - DurakHelper.cardWidth * 1.7f) / 2f;
                        }
                    }

                    break;
                }

            }

        } catch (Throwable ex) {DurakHelper.logException("hl4", ex);}
    }

    /**
     * Has no try of its own: if DurakHelper.game or its context is null, the exception reaches the
     * caller, and arrange logs it under hl.
     */
    public final void notifyStack() {

        // The stack reference is copied before posting, so the task gets the stack held now even
        // if the field is later reassigned.
        CardStack stack = this.stack;
        new Handler(DurakHelper.game.getContext().getMainLooper()).post(new b_2(stack, 11));
    }
}
