/*
 * Gives one untyped storage object and one int different meanings depending on the constructor,
 * and groups several unrelated jobs around them: integer value slots with a mask of written slots,
 * a packed array of up to 36 cards, card-choice rules for players 2 to 4, a counted callback, a
 * dialog builder, and creating and checking a fixed set of work-database tables. Cards are
 * numbered 0 to 35, with suit as the number mod 4 and rank as the number divided by 4. Each choice
 * method first calls loadHand, which points slots at a player's hand layout, stores that player in
 * DurakHelper.currentPlayer and refreshes count. It then compares the hand with
 * DurakHelper.tableSlots and DurakHelper.trumpSuit and returns a hand index, or -1 when nothing
 * fits or anything throws. Because loadHand replaces slots, a stack used for choices no longer
 * holds its own storage. The database methods are static and use no instance state.
 */
package app.actionbar;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.work.impl.WorkDatabase_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import app.cardlayout.CardHandLayout;
import app.cardlayout.DurakHelper;
import app.database.SqliteDatabaseWrapper;
import app.openhelper.SchemaCheckResult;
import app.results.ResultEntry;
import app.schema.ColumnSchema;
import app.schema.ForeignKeySchema;
import app.schema.IndexSchema;
import app.schema.TableSchema;
import que.gam.ch.Card;

public class CardStack
{
    /**
     * Holds int[] value slots, a Card[] of 37 entries, a hand layout after loadHand, a list,
     * DialogParams, a database or ResultEntry[] (or null), depending on the constructor or the
     * last loadHand. Each method casts it to the type it needs, so calling a method meant for
     * another storage type throws ClassCastException; the hand methods catch and log it, while the
     * Card[] and dialog methods let it propagate.
     */
    public Object slots;

    /**
     * Means a card count for Card[] and hand storage, a bitmask of written slots for int[]
     * storage, a reference count for release, a theme id for dialogs and a plain code for result
     * entries.
     */
    public int count;

    /**
     * Needs int[] storage from type 6. Each write sets the slot's bit in count, so writing zero
     * still marks the slot as set; for example writing slot 7 sets bit 0x80, which getFlagValue
     * tests.
     */
    public final void setSlotValue(int slot, int value)
    {
        // The bound is the real array length, so slots outside 0 to 9 are ignored without touching
        // the mask.
        if (slot < 0 || slot >= ((int[])slots).length)
            return;

        count |= 1 << slot;
        ((int[])slots)[slot] = value;
    }

    // 6: ten value slots, 7: 37 card slots, 8: no storage
    public CardStack(int type)
    {
        if (type == 6)
        {
            // count stays at its default 0, so no value slot starts out marked as set.
            slots = new int[10];
        }
        else if (type == 7)
        {
            // The array must exist before clear runs, since clear casts slots to Card[] and nulls
            // all 37 entries.
            slots = new Card[37];
            count = 0;
            clear();
        }
        else if (type == 8)
        {
            slots = null;
            count = 0;
        }
        else
        {
            // Any other type leaves slots null.
            count = 0;
        }
    }

    /**
     * Gives 0 to 3; card 13 is suit 1. Numbers outside 0 to 35, including the -1 sentinel used in
     * canBeatAll, give -1, which matches no real suit.
     */
    public static int suit(int c)
    {
        if (c < 0 || c > 35)
            return -1;
        try
        {
            return c%4;
        }
        catch (Throwable e)
        {
            DurakHelper.logError("L1_Mt", e.getMessage());
        }
        return -1;
    }

    /**
     * Gives 0 to 8; card 13 has rank 3, and cards 32 to 35 share the top rank 8. Out-of-range
     * numbers give -1.
     */
    public static int rank(int c)
    {
        if (c < 0 || c > 35)
            return -1;
        try
        {
            return c/4;
        }
        catch (Throwable e)
        {
            DurakHelper.logError("L1_V", e.getMessage());
        }
        return -1;
    }

    /**
     * Walks the loaded hand from its last index down and returns the first card whose suit isn't
     * trump; if every card is trump it returns the last index. An empty hand or a player outside 2
     * to 4 gives -1. Example: trump suit 0 and hand [8, 5, 12]: card 12 is suit 0, card 5 is suit
     * 1, so index 1 is returned.
     */
    public int findLastIndex(int who)
    {
        try
        {
            if (who < 2 || who > 4)
            {
                DurakHelper.logError("L1_M", "mo_"+who);
                return -1;
            }

            // Must run first: it swaps slots to the hand layout and sets count, which bounds the
            // loop below.
            loadHand(who);

            if (count < 1)
                return -1;
            for (int i=count-1; i>=0; i--)
            {
                if (suit(((CardHandLayout)slots).getCard(i).index) != DurakHelper.trumpSuit)
                    return i;
            }

            if (count > 0)
            {
                return count-1;
            }
        }
        catch (Throwable e)
        {
            DurakHelper.logError("L1_M", e.getMessage());
        }
        return -1;
    }

    /**
     * Looks for a hand card that beats tableEdge: first a card of the same suit and higher rank,
     * then, only when tableEdge isn't trump, any trump. Example: trump suit 2, tableEdge 9 (suit
     * 1, rank 2), hand [13, 6]: card 6 is suit 2, card 13 is suit 1 rank 3, so index 0 is
     * returned.
     */
    public int findBestIndex(int who, int tableEdge)
    {
        try
        {
            if (who < 2 || who > 4)
            {
                DurakHelper.logError("L1_An", "ans_"+who);
                return -1;
            }

            loadHand(who);

            // no card given: take the last card lying on the table
            if (tableEdge < 0)
            {
                // Scanning from 11 down makes the highest occupied slot win; if all twelve are
                // empty, tableEdge stays negative, its suit is -1 and the same-suit pass below
                // matches nothing.
                for (int i=11; i>=0; i--)
                {
                    Card cc = DurakHelper.tableSlots.getCard(i);
                    if (cc != null)
                    {
                        tableEdge = cc.index;
                        break;
                    }
                }
            }

            // Each pass runs from the last index down and returns the first card that fits, which
            // is the highest-index one, not the lowest-ranked one.
            for (int i=count-1; i>=0; i--)
            {
                if (suit(((CardHandLayout)slots).getCard(i).index) == suit(tableEdge) && rank(((CardHandLayout)slots).getCard(i).index) > rank(tableEdge))
                    return i;
            }

            // A trump tableEdge can only be beaten by a higher trump, which the pass above already
            // covers, so the trump fallback is skipped.
            if (suit(tableEdge) != DurakHelper.trumpSuit)
                for (int i=count-1; i>=0; i--)
                {
                    if (suit(((CardHandLayout)slots).getCard(i).index) == DurakHelper.trumpSuit)
                        return i;
                }
        }
        catch (Throwable e)
        {
            DurakHelper.logError("L1_An", e.getMessage());
        }
        return -1;
    }

    /**
     * Checks whether the loaded hand can beat every attacking card now on the table, using each
     * hand card at most once. For each attacker it takes the highest-index fitting card, same suit
     * and higher rank first, else a trump when the attacker isn't trump, and removes it from a
     * working copy. One attacker with no answer gives false; an empty table gives true.
     */
    public final boolean canBeatAll(int who)
    {
        int i;
        try
        {
            if (who < 2 || who > 4)
            {
                DurakHelper.logError("L1_AA", "ans_"+who);
                return false;
            }

            loadHand(who);

            // A working copy of the hand's card numbers ended by -1; its 37 entries leave room for
            // the sentinel after a full 36-card hand and let the shift loop read cha[36].
            int cha[] = new int[37] ;
            // Copying stops at the first null, so i ends as the number of cards copied and cha[i]
            // receives the sentinel.
            for (i=0; i<36; i++)
            {
                Card cc = ((CardHandLayout)slots).getCard(i);
                if (null == cc)
                    break;
                cha[i] = cc.index;
            }
            cha[i] = -1;

            // each attacking card on the table needs its own beating card from the hand
            for (int t=0; t<8; t+=2)
            {
                Card cc = DurakHelper.tableSlots.getCard(t);
                if (null == cc)
                    continue;
                int cardToBeat = cc.index;
                int c = -1;
                // Keeps i as the last valid position in cha: it drops by one for each attacker
                // handled, matching the one card removed below. Example: hand [20, 5] gives i = 2,
                // and the first attacker makes it 1.
                i--;
                for (int j=i; j>=0; j--)
                {
                    if (suit(cha[j]) != suit(cardToBeat) || rank(cha[j]) <= rank(cardToBeat))
                        continue;
                    c = j;
                    break;
                }
                if (c < 0 && suit(cardToBeat) != DurakHelper.trumpSuit)
                {
                    for (int j=i; j>=0; j--)
                    {
                        if (suit(cha[j]) == DurakHelper.trumpSuit)
                        {
                            c = j;
                            break;
                        }
                    }
                }
                if (c < 0)
                    return false;
                // Removes the chosen card by shifting later entries down until the -1 sentinel has
                // been copied. Example: cha [20, 5, -1] with c = 1 becomes [20, -1, -1].
                while (c < 36)
                {
                    c++;
                    cha[c-1] = cha[c];
                    if (cha[c] < 0)
                        break;
                }
            }
            return true;
        }
        catch (Throwable e)
        {
            DurakHelper.logError("L1_AA", e.getMessage());
        }
        return false;
    }

    /**
     * Returns the index of a hand card whose rank equals the card in table slot 0, provided every
     * attacker in slots 2, 4 and 6 has that rank too; -1 if slot 0 is empty, the hand is empty,
     * the ranks differ or no card matches. The scan runs from the last index down and stops at the
     * first match.
     */
    public final int findTripletIndex(int who)
    {
        int i = -1;
        try
        {
            if (who < 2 || who > 4)
            {
                DurakHelper.logError("L1_P", "ans_"+who);
                return -1;
            }

            loadHand(who);
            if (count == 0)
            {
                DurakHelper.logError("L1_P", "cnt_H_"+count);
                return -1;
            }

            Card cc = DurakHelper.tableSlots.getCard(0);
            if (cc == null)
            {
                DurakHelper.logError("L1_P", "table(0)_0");
                return -1;
            }

            // all attacking cards must share one rank
            for (i=2; i<8; i+=2)
            {
                cc = DurakHelper.tableSlots.getCard(i);
                if (cc == null)
                    continue;
                if (rank(cc.index) != rank(DurakHelper.tableSlots.getCard(0).index))
                    return -1;
            }

            for (i=count-1; i>=0; i--)
            {
                cc = ((CardHandLayout)slots).getCard(i);
                if (rank(cc.index) == rank(DurakHelper.tableSlots.getCard(0).index))
                {
                    // When the match is trump and the card just before it has the same rank, that
                    // earlier card is returned instead. Example: trump suit 0, table rank 3, hand
                    // [13, 12]: card 12 is a trump of rank 3 and card 13 is also rank 3, so 0 is
                    // returned.
                    if (i > 0)
                    {
                        cc = ((CardHandLayout)slots).getCard(i-1);
                        if (rank(cc.index) == rank(DurakHelper.tableSlots.getCard(0).index) && DurakHelper.trumpSuit == suit(((CardHandLayout)slots).getCard(i).index))
                            i--;
                    }
                    return i;
                }
            }
        }
        catch (Throwable e)
        {
            DurakHelper.logError("L1_P", e.getMessage());
        }
        return -1;
    }

    /**
     * Picks, from the last index down, the first non-trump card whose rank is already on the table
     * and is at most threshold; -1 if none. When DurakHelper.game.flipping is set and the hand
     * holds one card, index 0 is returned with no checks.
     */
    public final int findSafeIndex(int who)
    {
        int i;
        try
        {
            if (who < 2 || who > 4)
            {
                DurakHelper.logError("L1_T3", "add_" + who);
                return -1;
            }

            loadHand(who);

            int counterS = DurakHelper.playerSlots.size();
            // Caps the rank by the size of DurakHelper.playerSlots: empty gives 8, which lets
            // every rank through; more than 6 gives 6; 1 to 6 gives 7, which keeps out cards 32 to
            // 35. Example: size 3 gives 7.
            int threshold = counterS == 0 ? 8 : (counterS > 6 ? 6 : 7);

            if (DurakHelper.game.flipping && count == 1)
                return 0;

            int last_scan_index = -1;
            for (i=count-1; i>=0; i--)
            {
                if (DurakHelper.trumpSuit != suit(((CardHandLayout)slots).getCard(i).index) && hasRank(((CardHandLayout)slots).getCard(i).index))
                {
                    if (rank(((CardHandLayout)slots).getCard(i).index) <= threshold)
                    {
                        last_scan_index = i;
                        break;
                    }
                }
            }
            return last_scan_index;
        }
        catch (Throwable e)
        {
            DurakHelper.logError("L1_T", e.getMessage());
        }
        return -1;
    }

    /**
     * True when any of the twelve table slots holds a card of the same rank as c; empty slots are
     * skipped. Example: c 14 has rank 3, so a table card 12 or 15 makes it true. An exception also
     * gives false.
     */
    public static boolean hasRank(int c)
    {
        try
        {
            int r = rank(c);
            for (int i=0; i<12; i++)
            {
                Card cha = DurakHelper.tableSlots.getCard(i);
                if (null != cha && r == rank(cha.index))
                    return true;
            }
        }
        catch (Throwable e)
        {
            DurakHelper.logError("L1_OT", e.getMessage());
        }
        return false;
    }

    /**
     * Same result as findDiscardIndex, with the same loadHand side effects on slots, count and
     * DurakHelper.currentPlayer.
     */
    public int peekDiscardIndex(int who)
    {
        return findDiscardIndex(who);
    }

    /**
     * Returns, from the last index down, the first card whose rank is already on the table. Trumps
     * are passed over unless DurakHelper.playerSlots is empty and the hand holds exactly one card,
     * so only then can a lone trump be returned. -1 when nothing qualifies or the hand is empty.
     */
    public int findDiscardIndex(int who)
    {
        int i;
        try
        {
            if (who < 2 || who > 4)
            {
                DurakHelper.logError("L1_Ad", "mo_"+who);
                return -1;
            }

            loadHand(who);
            if (count < 1)
                return -1;
            for (i=count-1; i>=0; i--)
            {
                if (!hasRank(((CardHandLayout)slots).getCard(i).index))
                    continue;

                if (suit(((CardHandLayout)slots).getCard(i).index) == DurakHelper.trumpSuit)
                {
                    if (DurakHelper.playerSlots.size() != 0 || count != 1)
                        continue;
                }
                return i;
            }
        }
        catch (Throwable e)
        {
            DurakHelper.logError("L1_Ad", e.getMessage());
        }
        return -1;
    }
    // ------------------ HAND -------------------
    public void loadHand(int who)
    {
        try
        {
            if (who < 2 || who > 4)
            {
                DurakHelper.logError("L1_SHT", "who_"+who);
                return;
            }

            // Replaces whatever storage this stack held with the player's hand layout.
            // DurakHelper.currentPlayer is set before the null check, so it changes even when no
            // hand is found; countSets reads it later.
            slots = DurakHelper.getSlot(who);
            DurakHelper.currentPlayer = who;
            // On a null hand count keeps its previous value.
            if (slots == null)
            {
                DurakHelper.logError("L1_SHT", "hnd_null_"+who);
                return;
            }
            // Refreshed on each load so the choice scans use the hand's current size.
            count = ((CardHandLayout)slots).size();
        }
        catch (Throwable e)
        {
            DurakHelper.logError("L1_SHT", e.getMessage());
        }
    }
    // ------------------ END HAND -------------------

    //-------------------- CardStack methods -----------------------
    public final synchronized Card getCard(int index)
    {
        // Needs Card[] storage. Index 36 is the spare null entry and is refused like any other
        // out-of-range index, with a debug log and null; a null inside the range just means an
        // empty slot.
        if (index >= 0 && index <= 35)
            return ((Card[])slots)[index];
        DurakHelper.logDebug("csg", "ind_"+index);
        return null;
    }

    public final synchronized boolean setCard(int index, Card card)
    {
        // Refusing null means setCard never empties a slot; removeCard does that.
        if (card == null)
        {
            DurakHelper.logDebug("css", "null");
            return false;
        }
        else if (index < 0 || index > 35)
        {
            DurakHelper.logDebug("css", "ind_"+index);
            return false;
        }
        // count grows only when an empty slot is filled; replacing a card leaves it unchanged.
        // Cards set here must stay packed from slot 0 for sortCards, which only looks at the first
        // size() slots.
        if (((Card[])slots)[index] == null)
        {
            count++;
        }
        ((Card[])slots)[index] = card;
        return true;
    }

    public final synchronized boolean removeCard(Card card)
    {
        if (card == null)
        {
            DurakHelper.logDebug("csre", "null");
            return false;
        }
        // Cards are matched by reference, so an equal but distinct Card object isn't found and
        // false is returned.
        for (int i=0; i<36; i++)
        {
            if (((Card[])slots)[i] == card)
            {
                count--;
                // Later cards move down one place until a null has been copied, keeping the array
                // packed from slot 0; i+1 can reach 36, which is why the array has one entry more
                // than its 36 usable slots.
                while (i < 36)
                {
                    ((Card[])slots)[i] = ((Card[])slots)[i+1];
                    if (((Card[])slots)[i] == null)
                        break;
                    i++;
                }
                return true;
            }
        }
        return false;
    }

    public final synchronized boolean addCard(Card card)
    {
        // Fills the first empty slot, which is the end of the packed cards; with all 36 taken it
        // logs and returns false, changing nothing.
        for (int i=0; i<36; i++)
        {
            if (((Card[])slots)[i] == null)
            {
                ((Card[])slots)[i] = card;
                count++;
                return true;
            }
        }
        DurakHelper.logError("csad", "tend");
        return false;
    }

    // keeps the cards ordered by descending value
    public final synchronized boolean insertSorted(Card card)
    {
        // Walks the packed cards until the first lower-numbered card or empty slot; a card equal
        // to an existing one goes after it. Example: [30, 12] with card 20: 20 isn't above 30 but
        // is above 12, giving [30, 20, 12].
        for (int i=0; i<36; i++)
        {
            if (((Card[])slots)[i] == null)
            {
                ((Card[])slots)[i] = card;
                count++;
                return true;
            }
            if (card.index > ((Card[])slots)[i].index)
            {
                // The copy length 35-i stops at slot 35, so slot 36 stays null.
                System.arraycopy(((Card[])slots), i, ((Card[])slots), i+1, 35-i);
                ((Card[])slots)[i] = card;
                count++;
                return true;
            }
        }
        DurakHelper.logError("csi", "tend");
        return false;
    }

    // trumps first, then the other suits from 3 down to 0, each by descending value
    public final void sortCards()
    {
        try
        {
            // Read before clear zeroes count, since the loops below need the old size.
            int cnt = size();
            Card[] ch = new Card[37];
            // The copy is taken before clear so the cards survive; the array is then refilled from
            // slot 0 while count is counted up again.
            System.arraycopy(((Card[])slots), 0, ch, 0, 37);
            clear();

            int max = 100, ch_max, ii = 0;
            // Each round moves the highest-numbered remaining trump to slots[ii] and nulls it in
            // ch; a round that finds none leaves max at -1 and ends the loop, and starting max at
            // 100 only lets the first round run. Within one suit a higher number means a higher
            // rank, since number = rank*4 + suit.
            while (max >= 0)
            {
                ch_max = -1;
                max = -1;
                for (int i = 0; i < cnt; i++)
                {
                    if (ch[i] == null)
                        continue;
                    if (DurakHelper.trumpSuit != suit(ch[i].index))
                        continue;
                    if (max >= 0 && ch[i].index <= ch[ch_max].index)
                        continue;
                    ch_max = i;
                    max = ch[ch_max].index;
                }
                if (max >= 0)
                {
                    ((Card[]) slots)[ii] = ch[ch_max];
                    count++;
                    ch[ch_max] = null;
                    ii++;
                }
            }
            // Same selection for each other suit, 3 down to 0. Example: trump 1 and cards 5, 13,
            // 2, 7 become 13, 5, 7, 2. Cards numbered outside 0 to 35 have suit -1, match no pass
            // and aren't put back.
            for (int j = 3; j >= 0; j--)
            {
                if (j == DurakHelper.trumpSuit)
                    continue;
                max = 100;
                while (max >= 0)
                {
                    ch_max = -1;
                    max = -1;
                    for (int i = 0; i < cnt; i++)
                    {
                        if (ch[i] == null)
                            continue;
                        if (j != suit(ch[i].index))
                            continue;
                        if (max >= 0 && ch[i].index <= ch[ch_max].index)
                            continue;
                        ch_max = i;
                        max = ch[ch_max].index;
                    }
                    if (max >= 0)
                    {
                        ((Card[]) slots)[ii] = ch[ch_max];
                        count++;
                        ch[ch_max] = null;
                        ii++;
                    }
                }
            }
        }
        catch (Throwable e)
        {
            DurakHelper.logError("csra", e.getMessage());
        }
    }

    public final synchronized int size()
    {
        // A nonzero count is returned as is; only a zero count triggers a recount of non-null
        // entries in slots 0 to 35, so an empty stack is rescanned on every call.
        if (count == 0)
        {
            for (int i = 0; i < 36; i++)
            {
                if (((Card[]) slots)[i] != null)
                    count++;
            }
        }
        return count;
    }

    public final void clear()
    {
        // The spare 37th entry is nulled too, keeping it the terminator removeCard relies on.
        for (int i=0; i<37; i++)
            ((Card[])slots)[i] = null;
        count = 0;
    }

  //---------------------- *Helper methods ----------------------------

    public final int getFlagValue()
    {
        // For int[] storage: returns slot 7 once setSlotValue has written it (bit 0x80 of count),
        // else 65535. Example: after setSlotValue(7, 42) it returns 42; a fresh type-6 stack
        // returns 65535.
        return (count & 0x80) != 0 ? ((int[])slots)[7] : 65535;
    }

    public final synchronized void release()
    {
        // count works as a reference count here: each release takes one off, and at zero or below
        // the Runnable held in slots runs, again on every further call while it stays there. slots
        // must hold a Runnable or null.
        if (--count <= 0)
        {
            Runnable r = (Runnable) slots;
            if (r != null)
                r.run();
        }
    }

    public final synchronized void incrementCount()
    {
        // Pairs with release; counting starts from whatever the constructor left in count.
        count++;
    }

    // --------------------------------------

    public static int countSets()
    {
        // With teamMode set, players 1 and 3 count 2, plus 1 when slots two and four both hold
        // cards; players 2 and 4 do the same with slots one and three; any other currentPlayer
        // gives 0. Without teamMode, it counts the ready slots that hold cards. On an exception
        // the count so far is returned.
        int ret = 0;
        try
        {
            // DurakHelper.currentPlayer is the player loadHand last stored, so the result depends
            // on which hand was loaded most recently.
            if (DurakHelper.teamMode)
            {
                switch (DurakHelper.currentPlayer)
                {
                    case 1:
                    case 3:
                        if (DurakHelper.slotTwo.size() > 0 && DurakHelper.slotFour.size() > 0)
                            ret++;
                        ret += 2;
                        break;
                    case 2:
                    case 4:
                        if (DurakHelper.slotOne.size() > 0 && DurakHelper.slotThree.size() > 0)
                            ret++;
                        ret += 2;
                        break;
                }
            }
            else
            {
                if (DurakHelper.slotOne.active && DurakHelper.slotOne.size() > 0)
                    ret++;
                if (DurakHelper.slotTwo.active && DurakHelper.slotTwo.size() > 0)
                    ret++;
                if (DurakHelper.slotThree.active && DurakHelper.slotThree.size() > 0)
                    ret++;
                if (DurakHelper.slotFour.active && DurakHelper.slotFour.size() > 0)
                    ret++;
            }
        }
        catch (Throwable e)
        {
            DurakHelper.logError("L1_CP", e.getMessage());
        }
        return ret;
    }

    public CardStack(ArrayList aSlots)
    {
        // The list itself is kept, and count starts at 0 whatever the list's size.
        count = 0;
        slots = aSlots;
    }

    //------------ dialog methods -------------------------------------

    public CardStack(Context context)
    {
        // The theme is resolved from id 0 and then resolved again to build the themed context;
        // count keeps the first resolved id, which create passes to AppDialog as the theme.
        int theme = AppDialog.resolveTheme(context, 0);
        slots = new DialogParams(new ContextThemeWrapper(context, AppDialog.resolveTheme(context, theme)));
        count = theme;
    }

    /**
     * Builds an AppDialog from the DialogParams in slots, so it needs a stack made by the Context
     * constructor. A custom title view takes the place of both title and icon. With an adapter
     * set, a list view is inflated and wired for clicks and single choice. The dialog is always
     * cancelable, also by touching outside, with cancel and dismiss listeners cleared and a key
     * listener set only when given.
     */
    public final AppDialog create()
    {
        AppDialog dialog = new AppDialog(((DialogParams)slots).context, count);
        DialogController ac = dialog.controller;
        View customTitleView = ((DialogParams)slots).customTitleView;
        if (customTitleView != null)
        {
            ac.customTitleView = customTitleView;
        }
        else
        {
            if (((DialogParams) slots).title != null)
            {
                ac.title = ((DialogParams) slots).title;
                // titleView and iconView may be null; the title and icon are then only stored on
                // the controller for later use.
                TextView textView = ac.titleView;
                if (textView != null)
                    textView.setText(((DialogParams) slots).title);
            }
            if (((DialogParams) slots).icon != null)
            {
                ac.icon = ((DialogParams) slots).icon;
                // iconId is zeroed whenever a drawable icon is set.
                ac.iconId = 0;
                ImageView imageView = ac.iconView;
                if (imageView != null)
                {
                    imageView.setVisibility(View.VISIBLE);
                    ac.iconView.setImageDrawable(((DialogParams) slots).icon);
                }
            }
        }
        if (((DialogParams) slots).adapter != null)
        {
            // The theme's list layout holds appcompat's AlertController.RecycleListView, which can't be named
            // outside its package: it is taken as the ListView it is.
            ListView listView = (ListView) ((DialogParams) slots).inflater.inflate(ac.listLayout, null);
            int listLayout;
            if (((DialogParams) slots).isSingleChoice)
            {
                listLayout = ac.singleChoiceItemLayout;
            }
            else
            {
                listLayout = ac.listItemLayout;
            }

            int itemLayout = listLayout;
            ListAdapter adapter = ((DialogParams) slots).adapter != null ? ((DialogParams) slots).adapter : new ChoiceItemAdapter(((DialogParams) slots).context, itemLayout);
            ac.adapter = adapter;
            ac.checkedItem = ((DialogParams) slots).checkedItem;
            if (((DialogParams) slots).onClickListener != null)
            {
                // Without an onClickListener the list gets no item click listener at all; with
                // one, clicks go through DialogItemClickListener, which receives the params and
                // controller.
                listView.setOnItemClickListener(new DialogItemClickListener(((DialogParams) slots), ac));
            }
            if (((DialogParams) slots).isSingleChoice)
            {
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            }
            ac.listView = listView;
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        if (((DialogParams) slots).onKeyListener != null)
        {
            dialog.setOnKeyListener(((DialogParams) slots).onKeyListener);
        }
        return dialog;
    }

    //------------ work database methods -------------------------------------

    public CardStack(WorkDatabase_Impl database)
    {
        // slots holds the database; count takes a fixed value rather than any size.
        slots = database;
        count = 12;
    }

    /**
     * Creates the seven work tables, their indexes and the master table with the schema identity
     * hash. Each CREATE uses IF NOT EXISTS, so a second run leaves existing tables as they are.
     * Dependency is created before WorkSpec, which it references; SQLite accepts a foreign key to
     * a table not yet created.
     */
    public static void createTables(SqliteDatabaseWrapper db)
    {
        db.execSql("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
        db.execSql("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
        db.execSql("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
        db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
        db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
        db.execSql("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
        db.execSql("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSql("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
        db.execSql("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        db.execSql("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
        db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, replacing its hash on each run instead
        // of failing on the duplicate key.
        db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
    }

    // compares every table in the database with the expected schema
    public static SchemaCheckResult validateTables(SqliteDatabaseWrapper db)
    {
        // Each check builds the expected columns, foreign keys and indexes, reads the real table
        // with TableSchema.readFrom and compares with equals; the first mismatch returns a failed
        // result with both schemas, and later tables aren't checked. The first ColumnSchema
        // argument matches the column's place in the PRIMARY KEY of createTables (1 and 2 for
        // composite keys, 0 otherwise) and the boolean matches NOT NULL.
        HashMap dependencyColumns = new HashMap<>(2);
        dependencyColumns.put("work_spec_id", new ColumnSchema(1, "work_spec_id", "TEXT", null, true, 1));
        dependencyColumns.put("prerequisite_id", new ColumnSchema(2, "prerequisite_id", "TEXT", null, true, 1));
        HashSet dependencyForeignKeys = new HashSet<>(2);
        dependencyForeignKeys.add(new ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE", Arrays.asList(new String[]{"work_spec_id"}),
                Arrays.asList(new String[]{"id"})));
        dependencyForeignKeys.add(new ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE", Arrays.asList(new String[]{"prerequisite_id"}),
                Arrays.asList(new String[]{"id"})));
        HashSet dependencyIndices = new HashSet<>(2);
        dependencyIndices.add(new IndexSchema("index_Dependency_work_spec_id", Arrays.asList(new String[]{"work_spec_id"}), false));
        dependencyIndices.add(new IndexSchema("index_Dependency_prerequisite_id", Arrays.asList(new String[]{"prerequisite_id"}), false));
        TableSchema dependencyExpected = new TableSchema("Dependency", dependencyColumns, dependencyForeignKeys, dependencyIndices);
        TableSchema dependencyFound = TableSchema.readFrom(db, "Dependency");
        if (!dependencyExpected.equals(dependencyFound))
        {
            return new SchemaCheckResult(false,
                    "Dependency(androidx.work.impl.model.Dependency).\n Expected:\n" + dependencyExpected + "\n Found:\n" + dependencyFound);
        }
        // All 25 WorkSpec columns; input_merger_class_name, required_network_type and
        // content_uri_triggers are the nullable ones, as in the CREATE statement.
        HashMap workSpecColumns = new HashMap<>(25);
        workSpecColumns.put("id", new ColumnSchema(1, "id", "TEXT", null, true, 1));
        workSpecColumns.put("state", new ColumnSchema(0, "state", "INTEGER", null, true, 1));
        workSpecColumns.put("worker_class_name", new ColumnSchema(0, "worker_class_name", "TEXT", null, true, 1));
        workSpecColumns.put("input_merger_class_name", new ColumnSchema(0, "input_merger_class_name", "TEXT", null, false, 1));
        workSpecColumns.put("input", new ColumnSchema(0, "input", "BLOB", null, true, 1));
        workSpecColumns.put("output", new ColumnSchema(0, "output", "BLOB", null, true, 1));
        workSpecColumns.put("initial_delay", new ColumnSchema(0, "initial_delay", "INTEGER", null, true, 1));
        workSpecColumns.put("interval_duration", new ColumnSchema(0, "interval_duration", "INTEGER", null, true, 1));
        workSpecColumns.put("flex_duration", new ColumnSchema(0, "flex_duration", "INTEGER", null, true, 1));
        workSpecColumns.put("run_attempt_count", new ColumnSchema(0, "run_attempt_count", "INTEGER", null, true, 1));
        workSpecColumns.put("backoff_policy", new ColumnSchema(0, "backoff_policy", "INTEGER", null, true, 1));
        workSpecColumns.put("backoff_delay_duration", new ColumnSchema(0, "backoff_delay_duration", "INTEGER", null, true, 1));
        workSpecColumns.put("period_start_time", new ColumnSchema(0, "period_start_time", "INTEGER", null, true, 1));
        workSpecColumns.put("minimum_retention_duration", new ColumnSchema(0, "minimum_retention_duration", "INTEGER", null, true, 1));
        workSpecColumns.put("schedule_requested_at", new ColumnSchema(0, "schedule_requested_at", "INTEGER", null, true, 1));
        workSpecColumns.put("run_in_foreground", new ColumnSchema(0, "run_in_foreground", "INTEGER", null, true, 1));
        workSpecColumns.put("out_of_quota_policy", new ColumnSchema(0, "out_of_quota_policy", "INTEGER", null, true, 1));
        workSpecColumns.put("required_network_type", new ColumnSchema(0, "required_network_type", "INTEGER", null, false, 1));
        workSpecColumns.put("requires_charging", new ColumnSchema(0, "requires_charging", "INTEGER", null, true, 1));
        workSpecColumns.put("requires_device_idle", new ColumnSchema(0, "requires_device_idle", "INTEGER", null, true, 1));
        workSpecColumns.put("requires_battery_not_low", new ColumnSchema(0, "requires_battery_not_low", "INTEGER", null, true, 1));
        workSpecColumns.put("requires_storage_not_low", new ColumnSchema(0, "requires_storage_not_low", "INTEGER", null, true, 1));
        workSpecColumns.put("trigger_content_update_delay",
                new ColumnSchema(0, "trigger_content_update_delay", "INTEGER", null, true, 1));
        workSpecColumns.put("trigger_max_content_delay", new ColumnSchema(0, "trigger_max_content_delay", "INTEGER", null, true, 1));
        workSpecColumns.put("content_uri_triggers", new ColumnSchema(0, "content_uri_triggers", "BLOB", null, false, 1));
        // WorkSpec references no other table, so its foreign-key set is empty.
        HashSet workSpecForeignKeys = new HashSet<>(0);
        HashSet workSpecIndices = new HashSet<>(2);
        workSpecIndices.add(new IndexSchema("index_WorkSpec_schedule_requested_at",
                Arrays.asList(new String[]{"schedule_requested_at"}), false));
        workSpecIndices.add(new IndexSchema("index_WorkSpec_period_start_time", Arrays.asList(new String[]{"period_start_time"}), false));
        TableSchema workSpecExpected = new TableSchema("WorkSpec", workSpecColumns, workSpecForeignKeys, workSpecIndices);
        TableSchema workSpecFound = TableSchema.readFrom(db, "WorkSpec");
        if (!workSpecExpected.equals(workSpecFound))
        {
            return new SchemaCheckResult(false,
                    "WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n" + workSpecExpected + "\n Found:\n" + workSpecFound);
        }
        HashMap workTagColumns = new HashMap<>(2);
        workTagColumns.put("tag", new ColumnSchema(1, "tag", "TEXT", null, true, 1));
        workTagColumns.put("work_spec_id", new ColumnSchema(2, "work_spec_id", "TEXT", null, true, 1));
        HashSet workTagForeignKeys = new HashSet<>(1);
        workTagForeignKeys.add(new ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE", Arrays.asList(new String[]{"work_spec_id"}),
                Arrays.asList(new String[]{"id"})));
        HashSet workTagIndices = new HashSet<>(1);
        workTagIndices.add(new IndexSchema("index_WorkTag_work_spec_id", Arrays.asList(new String[]{"work_spec_id"}), false));
        TableSchema workTagExpected = new TableSchema("WorkTag", workTagColumns, workTagForeignKeys, workTagIndices);
        TableSchema workTagFound = TableSchema.readFrom(db, "WorkTag");
        if (!workTagExpected.equals(workTagFound))
        {
            return new SchemaCheckResult(false,
                    "WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n" + workTagExpected + "\n Found:\n" + workTagFound);
        }
        HashMap systemIdColumns = new HashMap<>(2);
        systemIdColumns.put("work_spec_id", new ColumnSchema(1, "work_spec_id", "TEXT", null, true, 1));
        systemIdColumns.put("system_id", new ColumnSchema(0, "system_id", "INTEGER", null, true, 1));
        HashSet systemIdForeignKeys = new HashSet<>(1);
        systemIdForeignKeys.add(new ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE", Arrays.asList(new String[]{"work_spec_id"}),
                Arrays.asList(new String[]{"id"})));
        // SystemIdInfo, like WorkProgress below, has no CREATE INDEX, so its expected index set is
        // empty.
        HashSet systemIdIndices = new HashSet<>(0);
        TableSchema systemIdExpected = new TableSchema("SystemIdInfo", systemIdColumns, systemIdForeignKeys, systemIdIndices);
        TableSchema systemIdFound = TableSchema.readFrom(db, "SystemIdInfo");
        if (!systemIdExpected.equals(systemIdFound))
        {
            return new SchemaCheckResult(false,
                    "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n" + systemIdExpected + "\n Found:\n" + systemIdFound);
        }
        HashMap workNameColumns = new HashMap<>(2);
        workNameColumns.put("name", new ColumnSchema(1, "name", "TEXT", null, true, 1));
        workNameColumns.put("work_spec_id", new ColumnSchema(2, "work_spec_id", "TEXT", null, true, 1));
        HashSet workNameForeignKeys = new HashSet<>(1);
        workNameForeignKeys.add(new ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE", Arrays.asList(new String[]{"work_spec_id"}),
                Arrays.asList(new String[]{"id"})));
        HashSet workNameIndices = new HashSet<>(1);
        workNameIndices.add(new IndexSchema("index_WorkName_work_spec_id", Arrays.asList(new String[]{"work_spec_id"}), false));
        TableSchema workNameExpected = new TableSchema("WorkName", workNameColumns, workNameForeignKeys, workNameIndices);
        TableSchema workNameFound = TableSchema.readFrom(db, "WorkName");
        if (!workNameExpected.equals(workNameFound))
        {
            return new SchemaCheckResult(false,
                    "WorkName(androidx.work.impl.model.WorkName).\n Expected:\n" + workNameExpected + "\n Found:\n" + workNameFound);
        }
        HashMap workProgressColumns = new HashMap<>(2);
        workProgressColumns.put("work_spec_id", new ColumnSchema(1, "work_spec_id", "TEXT", null, true, 1));
        workProgressColumns.put("progress", new ColumnSchema(0, "progress", "BLOB", null, true, 1));
        HashSet workProgressForeignKeys = new HashSet<>(1);
        workProgressForeignKeys.add(new ForeignKeySchema("WorkSpec", "CASCADE", "CASCADE", Arrays.asList(new String[]{"work_spec_id"}),
                Arrays.asList(new String[]{"id"})));
        HashSet workProgressIndices = new HashSet<>(0);
        TableSchema workProgressExpected = new TableSchema("WorkProgress", workProgressColumns, workProgressForeignKeys, workProgressIndices);
        TableSchema workProgressFound = TableSchema.readFrom(db, "WorkProgress");
        if (!workProgressExpected.equals(workProgressFound))
        {
            return new SchemaCheckResult(false,
                    "WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n" + workProgressExpected + "\n Found:\n" + workProgressFound);
        }
        // Preference has no foreign keys or indexes, and long_value is its only nullable column.
        HashMap preferenceColumns = new HashMap<>(2);
        preferenceColumns.put("key", new ColumnSchema(1, "key", "TEXT", null, true, 1));
        preferenceColumns.put("long_value", new ColumnSchema(0, "long_value", "INTEGER", null, false, 1));
        HashSet preferenceForeignKeys = new HashSet<>(0);
        HashSet preferenceIndices = new HashSet<>(0);
        TableSchema preferenceExpected = new TableSchema("Preference", preferenceColumns, preferenceForeignKeys, preferenceIndices);
        TableSchema preferenceFound = TableSchema.readFrom(db, "Preference");
        if (!preferenceExpected.equals(preferenceFound))
        {
            return new SchemaCheckResult(false,
                    "Preference(androidx.work.impl.model.Preference).\n Expected:\n" + preferenceExpected + "\n Found:\n" + preferenceFound);
        }
        // Reached only when all seven tables match; room_master_table is not checked.
        return new SchemaCheckResult(true, null);
    }

    public CardStack(int code, ResultEntry[] entries)
    {
        // count holds the given code rather than a size, and slots refers to the passed array
        // itself.
        count = code;
        slots = entries;
    }

}
