package game.strategy.level;

import app.cardlayout.CardHandLayout;

import app.actionbar.CardStack;

import que.gam.ch.Card;

/**
 * Card-play strategy for Durak that also reads the hand of the player in DurakHelper.playerSeat.
 * Every method returns an index into this hand, or -1 when no card is chosen.
 */
public class Level2Strategy extends CardStack 
{
    /**
     * Set by loadHand before each decision; the choose methods read it only after that call.
     */
    public CardHandLayout spyHand = null;
    
    public Level2Strategy() { super(8); }
    
    /**
     * Counts cards in this hand with the given rank. A rank outside 0..8 is logged and gives 0, as
     * does any exception.
     */
    public final int countValue(int val) {
        int matches = 0;
        try {
            if (val < 0 || val > 8) {
                app.cardlayout.DurakHelper.logDebug("L2_BC", "val_" + val); 
                return 0;
            }
            else 
                for (int i = 0; i < count; i++) 
                    if (rank(((CardHandLayout)slots).getCard(i).index) == val) matches++;
        } catch (Throwable e) { app.cardlayout.DurakHelper.logDebug("L2_BC", e.getMessage()); 
        } return matches;
    }
    
    /**
     * Returns the first position in this hand holding the given rank and suit, or -1. Ranks 0..9
     * and suits 0..3 pass the check.
     */
    public final int indexOfCard(int wantedRank, int wantedSuit) {
        try {
            if (wantedRank < 0 || wantedRank > 9) { 
                app.cardlayout.DurakHelper.logDebug("L2_Se", "val_" + wantedRank); 
                return -1;
            } 
            if (wantedSuit < 0 || wantedSuit > 3) { 
                app.cardlayout.DurakHelper.logDebug("L2_Se", "mas_" + wantedSuit); 
                return -1;
            }
            for (int i = 0; i < count; i++) 
                if (rank(((CardHandLayout)slots).getCard(i).index) == wantedRank && suit(((CardHandLayout)slots).getCard(i).index) == wantedSuit) 
                    return i;
        } catch (Throwable e) { app.cardlayout.DurakHelper.logDebug("L2_Se", e.getMessage()); } return -1;
    }
    
    /**
     * Endgame lead for two players: picks a trump that tops the spy's trumps, or -1. It is called
     * only when playerSlots is empty.
     */
    public final int chooseSpyMove() 
    {
        int trumpRank1 = -1;
        int trumpRank2 = -1;
        // The spy hand is scanned from the end, so spyTrumpRank ends as the rank of the first trump found
        // from the start of that hand.
        int spyTrumpRank = -1; /* best value */
        // Starts at 1 and grows by one at each rank change between neighbours, so it equals the
        // number of distinct ranks only if equal ranks sit next to each other.
        int rankChanges = 1; /* count of different value cards */
        try {
            if (countSets() > 2) return -1;
            for (int i = spyHand.size()-1; i >= 0; i--) 
                if (suit(spyHand.getCard(i).index) == app.cardlayout.DurakHelper.trumpSuit) 
                    spyTrumpRank = rank(spyHand.getCard(i).index);
            // Walking down from the last card, trumpRank1 and trumpRank2 keep the last two trumps seen, moving trumpRank2
            // into trumpRank1 when a third arrives.
            for (int i = count-1; i >= 0; i--) 
            {
                if (suit(((CardHandLayout)slots).getCard(i).index) == app.cardlayout.DurakHelper.trumpSuit) 
                {
                    if (trumpRank1 < 0) trumpRank1 = rank(((CardHandLayout)slots).getCard(i).index); 
                    else if (trumpRank2 < 0) trumpRank2 = rank(((CardHandLayout)slots).getCard(i).index); 
                    else { trumpRank1 = trumpRank2; trumpRank2 = rank(((CardHandLayout)slots).getCard(i).index); }
                }
                // Example: ranks 2,2,5,7 give three changes of rank, so rankChanges = 3.
                if (i > 0) if (rank(((CardHandLayout)slots).getCard(i).index) != rank(((CardHandLayout)slots).getCard(i-1).index)) rankChanges++;
            }
            // Lead trumpRank1 only if it beats every spy trump and no more copies of that rank are held
            // than the spy has cards.
            if (trumpRank1 > spyTrumpRank && countValue(trumpRank1) <= spyHand.size() && countSets() < 3) 
                if (rankChanges < 3) return indexOfCard(trumpRank1, app.cardlayout.DurakHelper.trumpSuit);
                else if (rankChanges <= 3) if (trumpRank2 >= 0) return indexOfCard(trumpRank1, app.cardlayout.DurakHelper.trumpSuit);
            // Both branches fall through to -1 when no condition holds.
            if (trumpRank2 > spyTrumpRank) 
                if (rankChanges <= 2 && countValue(trumpRank2) <= spyHand.size()) return indexOfCard(trumpRank2, app.cardlayout.DurakHelper.trumpSuit);
                else if (rankChanges <= 3) 
                    if ((trumpRank1 > spyTrumpRank) && (countValue(trumpRank1) <= spyHand.size() || countValue(trumpRank1) == 1)) 
                        return indexOfCard(trumpRank1, app.cardlayout.DurakHelper.trumpSuit); 
                    else if (countValue(trumpRank1) == 1 && countValue(trumpRank2) <= spyHand.size()) 
                        return indexOfCard(trumpRank2, app.cardlayout.DurakHelper.trumpSuit);
        } catch (Throwable e) { app.cardlayout.DurakHelper.logDebug("L2_TE", e.getMessage()); } 
        return -1;
    }
    
    /**
     * Attacking move. idx outside 2..4 is logged and gives -1.
     */
    @Override
    public int findDiscardIndex(int idx) 
    {
        try {
            if (idx < 2 || idx > 4) { app.cardlayout.DurakHelper.logDebug("L2_Ad", "mov_" + idx); return -1; }
            loadHand(idx);
            if (count < 1) return -1;
            int trumpedSuit1 = -1;
            int trumpedSuit2 = -1;
            int trumpCount = 0;
            Card crd;
            // Slots i and i+1 are read as an attack card and the card on it. Slot 11 is only read
            // as the covering card.
            for (int i = 0; i < 11; i += 2) { /* find suits of non-trump cards beaten by a trump on the table */
                crd = app.cardlayout.DurakHelper.tableSlots.getCard(i);
                if (crd == null) continue;
                int attack = crd.index;
                Card crd2 = app.cardlayout.DurakHelper.tableSlots.getCard(i+1);
                // The first matching suit goes to trumpedSuit1 and every later match overwrites trumpedSuit2.
                if (crd2 != null && rank(attack) < 8) 
                    if (suit(attack) != app.cardlayout.DurakHelper.trumpSuit && suit(crd2.index) == app.cardlayout.DurakHelper.trumpSuit) 
                        if (trumpedSuit1 < 0) trumpedSuit1 = suit(attack); else trumpedSuit2 = suit(attack);
            }
            // Prefers a low card (rank under 8) in a suit the opponent already covered with a
            // trump.
            for (int i = count-1; i >= 0; i--) /* play a low card of such a suit */
                if (suit(((CardHandLayout)slots).getCard(i).index) == trumpedSuit1 || suit(((CardHandLayout)slots).getCard(i).index) == trumpedSuit2)
                    if (hasRank(((CardHandLayout)slots).getCard(i).index) && rank(((CardHandLayout)slots).getCard(i).index) < 8) return i;
            for (int i = count-1; i >= 0; i--) /* otherwise play a non-trump card */
                if (suit(((CardHandLayout)slots).getCard(i).index) != app.cardlayout.DurakHelper.trumpSuit && hasRank(((CardHandLayout)slots).getCard(i).index)) return i;
            for (int i = 0; i < count; i++) /* count trump cards */
                    if (suit(((CardHandLayout)slots).getCard(i).index) == app.cardlayout.DurakHelper.trumpSuit) trumpCount++;
            // With more than one trump, a card passes when rank*2 plus the opponent's hand size is
            // under 16. Example: rank 5 with 5 cards gives 15, which passes. With an empty
            // opponent hand any playable card is returned.
            for (int i = count-1; i >= 0; i--) 
                if (hasRank(((CardHandLayout)slots).getCard(i).index)) {
                    if (trumpCount > 1) 
                        if (rank(((CardHandLayout)slots).getCard(i).index) <= 4 || (rank(((CardHandLayout)slots).getCard(i).index)*2+app.cardlayout.DurakHelper.playerSlots.size()) < 16) return i;
                    if (app.cardlayout.DurakHelper.playerSlots.size() == 0) return i;
                }
        } catch (Throwable e) { 
            app.cardlayout.DurakHelper.logDebug("L2_Ad", e.getMessage()); 
        } 
        return -1;
    }
    
    /**
     * Tries a playable non-trump below rank 6, then defers to chooseCard.
     */
    @Override
    public int peekDiscardIndex(int idx) 
    {
        try {
            if (idx < 2 || idx > 4) { app.cardlayout.DurakHelper.logDebug("L2_Ad2", "mov_" + idx); return -1; }
            loadHand(idx);
            if (count < 1) return -1;
            for (int i = count-1; i >= 0; i--) /* try to play low non-trump card */
                if (suit(((CardHandLayout)slots).getCard(i).index) != app.cardlayout.DurakHelper.trumpSuit && rank(((CardHandLayout)slots).getCard(i).index) < 6) 
                    if (hasRank(((CardHandLayout)slots).getCard(i).index)) return i;
        } catch (Throwable e) { 
            app.cardlayout.DurakHelper.logDebug("L2_Ad2", e.getMessage()); 
        } 
        // Also reached after an exception, so chooseCard runs loadHand a second time.
        return findDiscardIndex(idx);
    }
    
    /**
     * Defence. A negative crd means the top card is taken from the highest filled table slot.
     */
    @Override
    public int findBestIndex(int idx, int crd) 
    {
        try {
            if (idx < 2 || idx > 4) { app.cardlayout.DurakHelper.logDebug("L2_An", "ans_" + idx); return -1; }
            loadHand(idx);
            if (crd < 0) 
                for (int i = 11; i >= 0; i--) { /* take the last card on the table */
                    Card c1 = app.cardlayout.DurakHelper.tableSlots.getCard(i);
                    if (c1 != null) { crd = c1.index; break; }
                }
            // A trump is spent on a non-trump attack only if it is below rank 6 or the opponent
            // has at most 2 cards.
            for (int i = count-1; i >= 0; i--) /* beat if hand has trump card */
                if (suit(((CardHandLayout)slots).getCard(i).index) == app.cardlayout.DurakHelper.trumpSuit) 
                    if (suit(crd) != app.cardlayout.DurakHelper.trumpSuit && hasRank(((CardHandLayout)slots).getCard(i).index))
                        if (rank(((CardHandLayout)slots).getCard(i).index) < 6 || app.cardlayout.DurakHelper.playerSlots.size() <= 2) return i;
            int loneTrump = -1;
            for (int i = count-1; i >= 0; i--) /* find trump card to beat */
                if (suit(((CardHandLayout)slots).getCard(i).index) == app.cardlayout.DurakHelper.trumpSuit) 
                    if (suit(crd) != app.cardlayout.DurakHelper.trumpSuit) {
                        // From here on, reaching a high trump while the opponent holds more than 2
                        // cards stops the search.
                        if (rank(((CardHandLayout)slots).getCard(i).index) >= 6 && app.cardlayout.DurakHelper.playerSlots.size() > 2) break;
                        // A trump with a same-rank neighbour is preferred. If the lone trump in loneTrump
                        // is more than 2 ranks lower, loneTrump is used instead.
                        if (i > 0 && rank(((CardHandLayout)slots).getCard(i).index) == rank(((CardHandLayout)slots).getCard(i-1).index) ||
                            i < count-1 && rank(((CardHandLayout)slots).getCard(i).index) == rank(((CardHandLayout)slots).getCard(i+1).index)) {
                            // Only the paired trump must beat crd by rank. loneTrump is stored without
                            // that check.
                            if (rank(((CardHandLayout)slots).getCard(i).index) > rank(crd)) 
                                if (loneTrump < 0 || (rank(((CardHandLayout)slots).getCard(i).index)-rank(((CardHandLayout)slots).getCard(loneTrump).index)) <= 2) 
                                    return i; else return loneTrump;
                        }
                        else if (loneTrump == -1) loneTrump = i;
                    }
        } catch (Throwable e) { 
            app.cardlayout.DurakHelper.logDebug("L2_An", e.getMessage()); 
        } return (super.findBestIndex(idx, crd));
    }
    
    /**
     * Leads a card. When the opponent has no cards left, chooseSpyMove is tried first.
     */
    @Override
    public int findLastIndex(int idx1) 
    {
        try {
            if (idx1 < 2 || idx1 > 4) { app.cardlayout.DurakHelper.logDebug("L2_M", "mov_" + idx1); return -1; }
            loadHand(idx1);
            if (count < 1) return -1;
            if (app.cardlayout.DurakHelper.playerSlots.size() == 0) {
                int spyMove = chooseSpyMove(); if (spyMove >= 0) return spyMove; 
            }
            int idx = -1;
            int idx2 = 0;
            for (int i = count-1; i >= 0; i--) /* look for non-trump */ 
                if (suit(((CardHandLayout)slots).getCard(i).index) != app.cardlayout.DurakHelper.trumpSuit) { idx = i; break; }
            for (int i = 0; i < count; i++) /* count trump cards */
                if (suit(((CardHandLayout)slots).getCard(i).index) == app.cardlayout.DurakHelper.trumpSuit) idx2++;
            for (int i = count-1; i >= 1; i--) /* look for a "pair", 2 successive same value cards */
                if (rank(((CardHandLayout)slots).getCard(i).index) == rank(((CardHandLayout)slots).getCard(i-1).index)) {
                    // idx is the last non-trump and stays -1 if every card is a trump, which makes
                    // cardAt(-1) throw; the catch then falls back to the parent. Example of the
                    // size test: rank 5 with 5 opponent cards gives 10+4=14, so the pair is kept.
                    if ((rank(((CardHandLayout)slots).getCard(i).index)-rank(((CardHandLayout)slots).getCard(idx).index)) > 2 || 
                        (rank(((CardHandLayout)slots).getCard(i).index)*2+app.cardlayout.DurakHelper.playerSlots.size()/2*2) > 14) break;
                    // In this branch neither card of the pair is a trump, so i is always returned.
                    if (suit(((CardHandLayout)slots).getCard(i).index) != app.cardlayout.DurakHelper.trumpSuit && suit(((CardHandLayout)slots).getCard(i-1).index) != app.cardlayout.DurakHelper.trumpSuit) 
                        return suit(((CardHandLayout)slots).getCard(i).index) == app.cardlayout.DurakHelper.trumpSuit ? i-1 : i; 
                    else if (idx2 > 1) 
                    { /* more than 1 trump card */
                        // Rounding handSize down to even makes hand sizes 4 and 5 count the same.
                        if (rank(((CardHandLayout)slots).getCard(i).index)*2+app.cardlayout.DurakHelper.playerSlots.size()/2*2 > 14) continue; /* don't take trump */
                        else return suit(((CardHandLayout)slots).getCard(i).index) == app.cardlayout.DurakHelper.trumpSuit ? i-1 : i; 
                    }
                } 
        } catch (Throwable e) { 
            app.cardlayout.DurakHelper.logDebug("L2_M", e.getMessage()); 
        } 
        return (super.findLastIndex(idx1));
    }
    
    /**
     * Refreshes spyHand. When spyPlayer is 1 and sortByRank is off, the cards are copied into
     * a new layout.
     */
    @Override
    public final void loadHand(int idx) 
    {
        try {
            super.loadHand(idx);
            spyHand = app.cardlayout.DurakHelper.getSlot(app.cardlayout.DurakHelper.playerSeat);
            if (spyHand == null) {
                app.cardlayout.DurakHelper.logDebug("L2_SHT", "spy_null_" + app.cardlayout.DurakHelper.playerSeat);
            }
            if (app.cardlayout.DurakHelper.playerSeat == 1 && !app.cardlayout.DurakHelper.sortByRank) 
            { 
                Card crd;
                CardHandLayout temp = new CardHandLayout(1); 
                for (int j = 0; j < spyHand.size(); j++) {
                    crd = spyHand.getCard(j);
                    if (crd == null) {
                        app.cardlayout.DurakHelper.logDebug("L1_SHT", "crd_null_" + idx);
                        // A null card stops the copy, and spyHand keeps the hand returned by
                        // getHand.
                        return;
                    }
                    temp.stack.addCard(crd); 
                }                
                spyHand = temp; 
            }
        } catch (Throwable e) { app.cardlayout.DurakHelper.logDebug("L2_SHT", e.getMessage()); }
    }
    
    
}
