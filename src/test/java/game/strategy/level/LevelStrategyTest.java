package game.strategy.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static que.gam.ch.GameTest.deck;
import static que.gam.ch.GameTest.hand;
import static que.gam.ch.GameTest.table;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.actionbar.CardStack;
import app.cardlayout.DurakHelper;
import que.gam.ch.GameTest;

/**
 * The computer's choices at each level, for Mary (seat 3) against the player (seat 1) whose hand
 * levels 2 and 3 read. Cards are numbered rank * 4 + suit; hearts are trumps.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelStrategyTest {

    @Before
    public void setUp() {
        GameTest.newTable();
    }

    /** The card the strategy's answer points at in Mary's hand, or -1. */
    static int card(int answer) {
        // answer is an index into Mary's hand, not a card number, and any negative answer means no
        // card.
        return answer < 0 ? -1 : DurakHelper.slotThree.getCard(answer).index;
    }

    @Test
    public void levelOneLeadsItsLowestNonTrumpAndCoversWithTheLowestCardThatBeats() {
        CardStack level = new CardStack(8);
        hand(3, 25, 20, 18, 13, 8, 4);
        // Suit is card % 4, and the covers below show that hearts are suit 3. 4 is the lowest
        // non-trump here.
        assertEquals(4, card(level.findLastIndex(3)));
        table(0);
        assertEquals(4, card(level.findBestIndex(3, -1)));
        table(34);
        // 18 shares 34's suit but ranks lower, and Mary holds no trump.
        assertEquals(-1, level.findBestIndex(3, -1));
        hand(3, 25, 7);
        // Only trump 7 beats 34, since 25 is of another suit.
        assertEquals(7, card(level.findBestIndex(3, -1)));
        hand(3, 11, 7);
        assertEquals(7, card(level.findLastIndex(3)));
        // More of a table rank: no trump while the deck lasts.
        hand(3, 25, 13, 7);
        table(5, 9, 0, 10);
        assertEquals(-1, card(level.findDiscardIndex(3)));
        table(12, 16);
        // 13 matches table rank 3 and is not a trump.
        assertEquals(13, card(level.findDiscardIndex(3)));
    }

    @Test
    public void everyLevelTransfersThrowsInToATakerAndChoosesToTakeAlike() {
        CardStack level = new Level3Strategy();
        hand(3, 25, 7, 6);
        table(4);
        // 6 and 7 both match attack 4's rank. It transfers with the non-trump 6 and keeps trump 7.
        assertEquals(6, card(level.findTripletIndex(3)));
        // Only low non-trumps go to a taker while the deck is full; with it empty any rank does.
        hand(3, 32, 5, 7);
        table(4, -1, 28);
        assertEquals(5, card(level.findSafeIndex(3)));
        hand(3, 29, 7);
        assertEquals(-1, level.findSafeIndex(3));
        deck(0);
        assertEquals(29, card(level.findSafeIndex(3)));
        // It covers every attack with its own card, or takes.
        hand(3, 8, 18);
        table(4, -1, 6);
        assertTrue(level.canBeatAll(3));
        hand(3, 8, 13);
        assertFalse(level.canBeatAll(3));
    }

    @Test
    public void levelTwoSpendsATrumpOfATableRankLeadsAPairAndAddsToATrumpedSuit() {
        CardStack level = new Level2Strategy();
        hand(1, 28, 2);
        hand(3, 20, 7);
        table(4);
        // Mary covers 4 with trump 7, whose rank is already on the table, rather than with 20.
        assertEquals(7, card(level.findBestIndex(3, -1)));
        hand(3, 24, 13, 12, 5);
        deck(4);
        // With rank 3 paired, it leads 12 rather than the lower 5.
        assertEquals(12, card(level.findLastIndex(3)));
        hand(3, 12, 9);
        table(8, 15);
        // 12 and 9 both match table ranks, and it adds 12, which has the suit of 8.
        assertEquals(12, card(level.findDiscardIndex(3)));
    }

    @Test
    public void levelThreeLeadsWhatThePlayerCannotBeatAndKeepsOffTheSuitOfTheirLastCard() {
        CardStack level = new Level3Strategy();
        hand(1, 28, 2);
        hand(3, 13, 4);
        // The player holds 28 and 2, so they have no card of 13's suit and no trump, while 28
        // would beat 4.
        assertEquals(13, card(level.findLastIndex(3)));
        hand(3, 13, 12, 8);
        table(0);
        assertEquals(12, card(level.findBestIndex(3, -1)));
        hand(1, 28);
        hand(3, 10, 4);
        table(5, 9);
        // The player's last card, 28, would beat 4 of its suit, so it adds 10 instead.
        assertEquals(10, card(level.findDiscardIndex(3)));
    }
}
