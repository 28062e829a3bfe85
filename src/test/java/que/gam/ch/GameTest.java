/*
 * Checks the card game's move rules and end-of-game bookkeeping against tables built by hand. Game
 * and card state lives in DurakHelper's static fields, so newTable resets them and creates a fresh
 * Game before every test. The deck, table and hand helpers then put cards in place by index. Each
 * test calls the rule methods on Game or Card and asserts what they return and which static fields
 * they set. Because the state is static, every helper clears what it is about to fill, so a layout
 * never mixes with an earlier one.
 */
package que.gam.ch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cardlayout.CardHandLayout;
import app.cardlayout.DurakHelper;

/** The rules the moves rest on. Cards are numbered rank * 4 + suit (6 to ace, spades clubs diamonds hearts). */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * The table setUp builds before each test; tests call its instance rule methods directly.
     */
    Game game;

    /** An unlocked two-player table (seats 1 and 3), hearts trumps, 24 cards in the deck, no hands. */
    public static Game newTable() {
        // A new Game each time, so no flag or dialog from an earlier test carries over.
        Game game = new Game(RuntimeEnvironment.getApplication(), 0);
        // All 36 indices get a new Card, so card(i) always matches the rank * 4 + suit numbering,
        // whatever an earlier test left in the array.
        for (int i = 0; i < 36; i++) {
            DurakHelper.cards[i] = new Card(RuntimeEnvironment.getApplication(), i);
        }
        // Tests reach the table both through the returned Game and through DurakHelper.game, so
        // both must point to the same object.
        DurakHelper.game = game;
        game.locked = false;
        DurakHelper.playerSeat = 1;
        DurakHelper.trumpSuit = 3;
        // One chained assignment zeroes all three fields.
        DurakHelper.lastMove = DurakHelper.takerSeat = DurakHelper.playMode = 0;
        DurakHelper.teamMode = DurakHelper.transferMode = false;
        // Seats 1 and 3 come out active (seat % 2 == 1) and seats 2 and 4 inactive, each with an
        // empty stack and tag 0.
        for (int seat = 1; seat <= 4; seat++) {
            CardHandLayout hand = DurakHelper.getSlot(seat);
            hand.stack.clear();
            hand.active = seat % 2 == 1;
            hand.tag = 0;
        }
        // 24 cards leave 12 of the 36 out of the deck, though no hand holds them.
        deck(24);
        table();
        return game;
    }

    /**
     * The deck is playerSlots, filled from the top index down. deck(24) adds cards 35, 34, ... 12,
     * and deck(0) leaves it empty, which is the "deck is out" case the closing-throw and game-over
     * tests need.
     */
    public static void deck(int size) {
        DurakHelper.playerSlots.clear();
        for (int i = 0; i < size; i++) {
            DurakHelper.playerSlots.addCard(DurakHelper.cards[35 - i]);
        }
    }

    /** Lays the table out in slot order (attack, cover, ...), -1 leaving a slot empty. */
    public static void table(int... cards) {
        // Clearing first means a shorter layout never keeps cards from a longer one.
        DurakHelper.tableSlots.clear();
        for (int i = 0; i < cards.length; i++) {
            // The array index is the slot index. table(4, -1, 6) puts the 7 of spades in slot 0,
            // leaves its cover slot 1 empty and puts the 7 of diamonds in slot 2.
            if (cards[i] >= 0) {
                DurakHelper.tableSlots.setCard(i, DurakHelper.cards[cards[i]]);
            }
        }
    }

    /**
     * Replaces a seat's cards and also marks it active, so hand(2, ...) brings a seat that
     * newTable left out into play.
     */
    public static CardHandLayout hand(int seat, int... cards) {
        CardHandLayout hand = DurakHelper.getSlot(seat);
        hand.stack.clear();
        hand.active = true;
        for (int card : cards) {
            hand.addCard(DurakHelper.cards[card]);
        }
        return hand;
    }

    static Card card(int index) {
        return DurakHelper.cards[index];
    }

    @Before
    public void setUp() {
        // Every test starts from the same table: two players, hearts trumps, an empty table.
        game = newTable();
    }

    @After
    public void tearDown() {
        // The game-over test moves lastLoserSeat, so it is set to 4 after every test rather than
        // left at that test's last loser.
        DurakHelper.lastLoserSeat = 4;
    }

    @Test
    public void aCardCoversAHigherOneOfItsSuitOrAnyNonTrumpAsATrump() {
        // Card 4 is the 7 of spades. The 8 of spades (8) covers it by rank and the 6 of hearts (3)
        // as a trump. The 6 of spades (0) is lower and the 7 of clubs (5) is of another suit.
        table(4);
        assertTrue(card(8).canBeatAny() && card(3).canBeatAny());
        assertFalse(card(0).canBeatAny() || card(5).canBeatAny());
        // Card 7 is the 7 of hearts, a trump: only a higher heart (11, the 8) covers it, not the 6
        // of hearts or any non-trump.
        table(7);
        assertTrue(card(11).canBeatAny());
        assertFalse(card(3).canBeatAny() || card(8).canBeatAny());
        // With the 7 of spades already covered by the 8, no open attack is left, so even the 9 of
        // spades (12) has nothing to beat.
        table(4, 8);
        assertFalse(card(12).canBeatAny());
        // After a transfer the card goes on the first open attack it beats.
        table(4, -1, 6);
        // The 10 of diamonds (18) does not beat the 7 of spades in slot 0 but does beat the 7 of
        // diamonds in slot 2, so it goes to slot 3. The 8 of hearts (11), a trump, takes slot 1.
        // The 6 of spades (0) beats neither, giving -1.
        assertEquals(3, DurakHelper.findTargetSlot(card(18)));
        assertEquals(1, DurakHelper.findTargetSlot(card(11)));
        assertEquals(-1, DurakHelper.findTargetSlot(card(0)));
    }

    @Test
    public void onlyRanksOnTheTableAreThrownIn() {
        // On an empty table any card may open; card 28 is the king of spades.
        assertTrue(card(28).canAttack());
        // With 6 and 7 on the table, the 6 of clubs (1) and the 7 of clubs (5) may be thrown in,
        // but the king may not.
        table(0, 4);
        assertTrue(card(1).canAttack() && card(5).canAttack());
        assertFalse(card(28).canAttack());
        // Six attacks with their covers fill the table, so card 10 (an 8, a rank already shown) is
        // still refused.
        table(0, 4, 1, 5, 2, 6, 3, 7, 8, 12, 9, 13);
        assertFalse(card(10).canAttack());
        table();
        // With lastMove at 2, even an empty table takes no attack.
        DurakHelper.lastMove = 2;
        assertFalse(card(28).canAttack());
    }

    @Test
    public void aTransferTakesTheAttackRankWhileTheNextSeatHoldsMoreCardsThanTheTable() {
        DurakHelper.defenderSeat = 1;
        // The next seat after the defender holds five cards, more than the one card on the table.
        hand(3, 8, 13, 18, 20, 25);
        table(4);
        // The 7 of diamonds (6) matches the attack's rank and may be transferred; the 8 of spades
        // (8) may not.
        assertTrue(card(6).canTransfer());
        assertFalse(card(8).canTransfer());
        // The transferred card goes to slot 2, the next attack slot after slot 0 and its cover
        // slot 1.
        assertEquals(2, game.findEmptySlot(1, null));
        // Once the attack is covered, a transfer is no longer allowed.
        table(4, 8);
        assertFalse(card(6).canTransfer());
        // One card in the next seat is not more than the one on the table, so the transfer is
        // refused.
        hand(3, 8);
        table(4);
        assertFalse(card(6).canTransfer());
    }

    @Test
    public void theTurnPassesOverEmptyHandsTheTakerAndToThePartner() {
        // All four seats are in play, but seat 2's hand stays empty.
        DurakHelper.slotTwo.active = DurakHelper.slotFour.active = true;
        hand(1, 0);
        hand(3, 1);
        hand(4, 2);
        DurakHelper.firstSeat = 1;
        // From seat 1 the move passes over seat 2's empty hand to seat 3, which attacks seat 4.
        Game.advanceTurnOrder();
        assertEquals(3, DurakHelper.moverSeat);
        assertEquals(4, DurakHelper.defenderSeat);
        DurakHelper.firstSeat = 4;
        DurakHelper.takerSeat = 1;
        // With seat 1 as taker, the turn after seat 4 skips seat 1 and falls to seat 3.
        Game.advanceTurnOrder();
        assertEquals(3, DurakHelper.moverSeat);
        DurakHelper.teamMode = true;
        DurakHelper.firstSeat = 1;
        // In team mode, the same start from seat 1 gives seat 4 the move and seat 3 the defence.
        Game.advanceTurnOrder();
        assertEquals(4, DurakHelper.moverSeat);
        assertEquals(3, DurakHelper.defenderSeat);
    }

    @Test
    public void theLastTwoNonTrumpsOfTheDefendersTagSuitStartTheClosingThrow() {
        // An empty deck and a defender holding one card set up the end of the game.
        deck(0);
        DurakHelper.defenderSeat = 3;
        hand(3, 8);
        hand(1, 0, 4);
        // With clubs as trumps, seat 1's 6 and 7 of spades are its last two non-trumps, of the
        // suit matching the defender's tag 0 from newTable.
        DurakHelper.trumpSuit = 1;
        // The move is allowed, starts the closing throw (flipping) and records lastMove 5.
        assertTrue(game.canMoveCard(1, card(0)) && game.flipping);
        assertEquals(5, DurakHelper.lastMove);
        game.flipping = false;
        // With spades as trumps, the same two cards are trumps, and no closing throw starts.
        DurakHelper.trumpSuit = 0;
        game.canMoveCard(1, card(0));
        assertFalse(game.flipping);
    }

    @Test
    public void theGameEndsWithOneSideHoldingCardsAndCountsForItsModeAndLevel() {
        // The counters are static, so they are zeroed before counting starts.
        MainActivity.class2Games = MainActivity.class2Wins = MainActivity.per3Games = MainActivity.per3Wins = 0;
        MainActivity.perMGames = MainActivity.perMWins = 0;
        hand(3, 8);
        hand(4, 9);
        // Two hands and a full deck: play goes on.
        assertFalse(game.checkGameOver());
        deck(0);
        // Even with the deck empty, seats 3 and 4 both still hold cards.
        assertFalse(game.checkGameOver());
        DurakHelper.computerLevel = 2;
        DurakHelper.slotFour.stack.clear();
        // Emptying seat 4 leaves seat 3 alone with a card, so seat 3 loses. At level 2 this counts
        // as one game and one win, since the player's seat 1 is not the loser.
        assertTrue(game.checkGameOver());
        assertEquals(3, DurakHelper.loserSeat);
        assertEquals(3, DurakHelper.lastLoserSeat);
        assertTrue(MainActivity.class2Games == 1 && MainActivity.class2Wins == 1);
        DurakHelper.transferMode = true;
        DurakHelper.computerLevel = 3;
        hand(1, 0);
        DurakHelper.slotThree.stack.clear();
        // Now seat 1 is the only seat holding a card, so it loses. The game counts under the
        // transfer-mode level-3 counters with no win.
        assertTrue(game.checkGameOver());
        assertEquals(1, DurakHelper.loserSeat);
        assertTrue(MainActivity.per3Games == 1 && MainActivity.per3Wins == 0);
        // Two against two over the network: seat 3 and its partner 1 are out, Paul (2) is left.
        DurakHelper.playMode = 2;
        DurakHelper.teamMode = true;
        DurakHelper.playerSeat = 3;
        DurakHelper.slotOne.stack.clear();
        hand(2, 1);
        // Only seat 2 still holds a card. It is the loser, and with the player on the other side
        // the game counts as a network win.
        assertTrue(game.checkGameOver());
        assertEquals(2, DurakHelper.loserSeat);
        assertTrue(MainActivity.perMGames == 1 && MainActivity.perMWins == 1);
    }
}
