/*
 * Picks the card that a seat numbered 2..4 plays, using the inherited hand (slots, count) and
 * spyHand, the hand of the seat in DurakHelper.playerSeat. Each choice method checks the seat,
 * calls loadHand to refresh both hands, then tests its own rules from the end of the hand toward
 * the start. When no rule matches, it falls back to the Level2Strategy method of the same name,
 * which may call loadHand again and in turn defer to CardStack. isSafe and pickSafeCard only come
 * into play when the spy holds a single card. Results are hand indices, or -1 for no card.
 */
package game.strategy.level;

import app.cardlayout.CardHandLayout;

import que.gam.ch.Card;

/**
 * Because these methods override Level2Strategy's, calls that Level2Strategy makes on this object,
 * such as peekDiscardIndex calling findDiscardIndex, reach the versions defined here.
 */
public final class Level3Strategy extends Level2Strategy 
{
    
    /**
     * Reads spyHand and count without calling loadHand, so both must already be loaded;
     * findLastIndex calls loadHand before it calls this. Non-trumps are tried before trumps, and
     * the first card from the end for which isSafe is false is returned.
     */
    public final int pickSafeCard(int idx) 
    {
        try {
            for (int i = count-1; i >= 0; i--) 
                if (suit(((CardHandLayout)slots).getCard(i).index) != app.cardlayout.DurakHelper.trumpSuit) 
                    if (!isSafe(((CardHandLayout)slots).getCard(i).index)) return i;
            for (int i = count-1; i >= 0; i--) 
                if (suit(((CardHandLayout)slots).getCard(i).index) == app.cardlayout.DurakHelper.trumpSuit) 
                    if (!isSafe(((CardHandLayout)slots).getCard(i).index)) return i;
        } catch (Throwable e) { 
            app.cardlayout.DurakHelper.logDebug("L3_LM", e.getMessage());  
        } 
        // Runs when neither scan returns a card or an exception was caught;
        // Level2Strategy.findLastIndex loads the hand for idx again.
        return (super.findLastIndex(idx));
    }

    /**
     * Compares crd with the spy's only card. It gives true when that card is a trump and crd is a
     * non-trump or a lower trump, or when that card is a non-trump of crd's suit and crd ranks
     * lower. Every other case gives false, including a spy hand of more than one card.
     */
    public final boolean isSafe(int crd) 
    {
        try {
            // Only card values 0..35 are accepted; any other value is logged under L3_SM and gives
            // false.
            if (crd < 0 || crd > 35) { app.cardlayout.DurakHelper.logDebug("L3_SM", "val_" + crd); return false; }
            else if (spyHand.size() <= 1) 
                if (suit(spyHand.getCard(0).index) == app.cardlayout.DurakHelper.trumpSuit) { 
                    if (suit(crd) != app.cardlayout.DurakHelper.trumpSuit) return true;
                    else if (rank(crd) < rank(spyHand.getCard(0).index)) return true;
                }
                else if (suit(crd) == suit(spyHand.getCard(0).index) && rank(crd) < rank(spyHand.getCard(0).index)) return true;
        } catch (Throwable e) { 
            app.cardlayout.DurakHelper.logDebug("L3_SM", e.getMessage());  
        } 
        return false; 
    }
    
    /**
     * Returns -1 itself rather than deferring to Level2Strategy, so a seat outside 2..4, an empty
     * hand, or no matching rule means no card.
     */
    @Override
    public final int findDiscardIndex(int idx) 
    {
        try {
            if (idx < 2 || idx > 4) { app.cardlayout.DurakHelper.logDebug("L3_Ad", "mov_" + idx); return -1; }
            loadHand(idx);
            if (count < 1) return -1;
            int trumpedSuit1 = -1;
            int trumpedSuit2 = -1;
            int trumpCount = 0;
            Card crd;
            // Even slots 0..10 hold attacks and the next odd slot holds the card covering it.
            // Example: a rank-3 attack of suit 1 covered by a trump sets trumpedSuit1 to 1, and a
            // second such suit goes into trumpedSuit2.
            for (int i = 0; i < 11; i += 2) { /* find suits of non-trump cards beaten by a trump on the table */
                crd = app.cardlayout.DurakHelper.tableSlots.getCard(i);
                if (crd == null) continue;
                int attack = crd.index;
                Card crd2 = app.cardlayout.DurakHelper.tableSlots.getCard(i+1);
                if (crd2 != null && rank(attack) < 8) 
                    if (suit(attack) != app.cardlayout.DurakHelper.trumpSuit && suit(crd2.index) == app.cardlayout.DurakHelper.trumpSuit) 
                        if (trumpedSuit1 < 0) trumpedSuit1 = suit(attack); else trumpedSuit2 = suit(attack);
            }
            for (int i = count-1; i >= 0; i--) /* play a low card of such a suit */
                if (suit(((CardHandLayout)slots).getCard(i).index) == trumpedSuit1 || suit(((CardHandLayout)slots).getCard(i).index) == trumpedSuit2)
                    if (hasRank(((CardHandLayout)slots).getCard(i).index) && rank(((CardHandLayout)slots).getCard(i).index) < 8) return i;
            // Unlike Level2Strategy, a non-trump is passed over when the spy holds exactly one
            // card and that card shares its suit.
            for (int i = count-1; i >= 0; i--) /* otherwise play a non-trump card not matching the spy's only card */
                if (suit(((CardHandLayout)slots).getCard(i).index) != app.cardlayout.DurakHelper.trumpSuit && hasRank(((CardHandLayout)slots).getCard(i).index))
                    if (!(spyHand.size() == 1 && suit(((CardHandLayout)slots).getCard(i).index) == suit(spyHand.getCard(0).index))) 
                        return i;
            for (int i = 0; i < count; i++) /* count trump cards */
                if (suit(((CardHandLayout)slots).getCard(i).index) == app.cardlayout.DurakHelper.trumpSuit) 
                    trumpCount++;
            // Reached only when no non-trump qualified. With two or more trumps, a card is played
            // if its rank is at most 4 or rank*2 plus the playerSlots size is under 16. Example:
            // with 3 cards there, rank 6 gives 15 and is played, while rank 7 gives 17 and is not.
            // With playerSlots empty, the first hasRank card from the end is played.
            for (int i = count-1; i >= 0; i--) 
                if (hasRank(((CardHandLayout)slots).getCard(i).index)) {
                    if (trumpCount > 1) 
                        if (rank(((CardHandLayout)slots).getCard(i).index) <= 4 || (rank(((CardHandLayout)slots).getCard(i).index)*2+app.cardlayout.DurakHelper.playerSlots.size()) < 16) return i;
                    if (app.cardlayout.DurakHelper.playerSlots.size() == 0) return i;
                }
        } catch (Throwable e) { 
            app.cardlayout.DurakHelper.logDebug("L3_Ad", e.getMessage()); 
        } 
        return -1;
    }
    
    @Override
    public final int peekDiscardIndex(int idx)
    {  
        try {
            if (idx < 2 || idx > 4) { app.cardlayout.DurakHelper.logDebug("L3_Ad2", "mov_" + idx); return -1; }
            loadHand(idx);
            if (count < 1) return -1;
            // With two or fewer cards in playerSlots, the last non-trump passing hasRank is led,
            // whatever its rank.
            if (app.cardlayout.DurakHelper.playerSlots.size() <= 2) 
                for (int i = count-1; i >= 0; i--) 
                    if (suit(((CardHandLayout)slots).getCard(i).index) != app.cardlayout.DurakHelper.trumpSuit && hasRank(((CardHandLayout)slots).getCard(i).index))
                        return i;
        } catch (Throwable e) { 
            app.cardlayout.DurakHelper.logDebug("L3_Ad2", e.getMessage()); 
        } 
        // Level2Strategy.peekDiscardIndex tries non-trumps below rank 6, then calls
        // findDiscardIndex, which dispatches to this class's override; each step reloads the hand.
        return (super.peekDiscardIndex(idx));
    }
    
    @Override
    public final int findBestIndex(int idx, int crd) 
    {
        try {
            if (idx < 2 || idx > 4) { app.cardlayout.DurakHelper.logDebug("L3_An", "ans_" + idx); return -1; }
            loadHand(idx);
            // A negative crd is replaced by the card in the highest filled table slot, scanning
            // from 11 down to 0.
            if (crd < 0) 
                for (int i = 11; i >= 0; i--) { /* take the last card on the table */
                    Card c1 = app.cardlayout.DurakHelper.tableSlots.getCard(i);
                    if (c1 != null) { crd = c1.index; break; }
                }
            // A trump answers here only at rank 5 or below, or once playerSlots holds two cards or
            // fewer.
            for (int i = count-1; i >= 0; i--) /* beat if hand has same suit card as attack */
                if (suit(((CardHandLayout)slots).getCard(i).index) == suit(crd) && rank(((CardHandLayout)slots).getCard(i).index) > rank(crd)) 
                    if (hasRank(((CardHandLayout)slots).getCard(i).index)) 
                        if (suit(((CardHandLayout)slots).getCard(i).index) != app.cardlayout.DurakHelper.trumpSuit) return i; //non-trump
                        else if (rank(((CardHandLayout)slots).getCard(i).index) <= 5 || app.cardlayout.DurakHelper.playerSlots.size() <= 2) return i;
            int firstBeater = -1; //first single card that beats
            // A candidate whose neighbour just before it has the same rank counts as a pair; a
            // lone beater is kept in firstBeater. Example: crd rank 2, firstBeater rank 3, pair
            // rank 4 gives 4-3=1, which is not above 3-2=1, and 4 is below 7, so the pair card is
            // returned. A rank-5 pair gives 2, which is above 1, so firstBeater is returned.
            for (int i = count-1; i >= 0; i--) /* find best card to beat */
                if (suit(((CardHandLayout)slots).getCard(i).index) == suit(crd) && rank(((CardHandLayout)slots).getCard(i).index) > rank(crd)) 
                    if (suit(((CardHandLayout)slots).getCard(i).index) != app.cardlayout.DurakHelper.trumpSuit || 
                                (rank(((CardHandLayout)slots).getCard(i).index) <= 5 || app.cardlayout.DurakHelper.playerSlots.size() <= 2))
                        if (i > 0 && rank(((CardHandLayout)slots).getCard(i).index) == rank(((CardHandLayout)slots).getCard(i-1).index)) 
                            if (firstBeater > 0) { 
                                // The pair is used if its extra height over firstBeater is no more than
                                // firstBeater's margin over crd and its rank is below 7.
                                if ((rank(((CardHandLayout)slots).getCard(i).index)-rank(((CardHandLayout)slots).getCard(firstBeater).index) <= rank(((CardHandLayout)slots).getCard(firstBeater).index)-rank(crd)) && rank(((CardHandLayout)slots).getCard(i).index) < 7) return i;
                                else return firstBeater;
                            } else return i;
                        else if (firstBeater == -1) firstBeater = i;
            // A lone beater found without a pair is used; otherwise Level2Strategy.findBestIndex
            // and its own fallback decide.
            if (firstBeater >= 0) return firstBeater;
        } catch (Throwable e) { 
            app.cardlayout.DurakHelper.logDebug("L3_An", e.getMessage());  
        } return (super.findBestIndex(idx, crd));
    }
    
    @Override
    public final int findLastIndex(int idx) 
    {
        try {
            if (idx < 2 || idx > 4) { app.cardlayout.DurakHelper.logDebug("L3_M", "mov_" + idx); return -1; }
            loadHand(idx);
            if (count < 1) return -1;
            // When the spy holds one card and countSets gives 2, pickSafeCard decides; its
            // fallback is Level2Strategy.findLastIndex.
            if (spyHand.size() == 1 && countSets() == 2) return pickSafeCard(idx); 
            int lowRank = -1;
            // lowRank is the rank of the last non-trump, used as the lowest reference for leads.
            for (int i = count-1; i >= 0; i--) 
                if (suit(((CardHandLayout)slots).getCard(i).index) != app.cardlayout.DurakHelper.trumpSuit) { lowRank = rank(((CardHandLayout)slots).getCard(i).index); break; }
            // Only spy cards of the same suit and higher rank clear spyCannotBeat. Example:
            // lowRank 4, a rank-6 card with no such spy card, and 3 cards in playerSlots give
            // 6-4=2, which is at most 3, and 12+3=15, which is under 16, so the card is led.
            for (int i = count-1; i >= 0; i--) 
            {
                int cardSuit = suit(((CardHandLayout)slots).getCard(i).index); 
                int cardRank = rank(((CardHandLayout)slots).getCard(i).index); 
                boolean spyCannotBeat = true;
                for (int j = 0; j < spyHand.size(); j++) {
                    if (suit(spyHand.getCard(j).index) == cardSuit && rank(spyHand.getCard(j).index) > cardRank) {
                        spyCannotBeat = false; break;
                    }
                } if (spyCannotBeat) {
                    // The card must be a non-trump within 3 ranks of lowRank and low enough for the
                    // opponent's hand size.
                    if (cardSuit != app.cardlayout.DurakHelper.trumpSuit && (lowRank == -1 || (cardRank-lowRank) <= 3))
                        if (cardRank <= 5 || cardRank*2+app.cardlayout.DurakHelper.playerSlots.size() < 16) 
                            return i;
                }
            }
        } catch (Throwable e) { 
            app.cardlayout.DurakHelper.logDebug("L3_M", e.getMessage()); 
        } 
        // Level2Strategy.findLastIndex reloads the hand and, when playerSlots is empty, tries
        // chooseSpyMove first.
        return (super.findLastIndex(idx));
    }
}
