/*
 * Plays the offline game in Robolectric by sending synthetic touches to cards and to the table.
 * After each touch it advances the main looper until the game accepts input again. It then checks
 * the shared state in DurakHelper (table slots, seats, hand zones) and which sound resources were
 * played. Every test deals the same fixed deck through deal, which sets the player count and
 * computer level before openGame. Because that state is static and shared between tests, start and
 * stop reset it around each test.
 */
package que.gam.ch.ga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.cardlayout.DurakHelper;
import game.strategy.level.Level2Strategy;
import game.strategy.level.Level3Strategy;
import que.gam.ch.Card;
import que.gam.ch.MainActivity;
import que.gam.ch.MainActivityTest;
import que.gam.ch.R;

/** Plays the offline game through touches on the table, against the level 1 computer unless said. */
@RunWith(RobolectricTestRunner.class)
public class GameATest {
    // With two players the player gets 6S 6C 7D KS AC AD (cards 0 1 6 28 33 34), Mary (seat 3) 7S 8S 9C 10D
    // JS QC (4 8 13 18 20 25); the six of hearts (3) lies face up under the deck, hearts are trumps.
    static final String DECK = "000401080613281833203425020507091011121415161719212223242627293031323503";
    /**
     * Filled by the media info provider while assertions read it. A CopyOnWriteArrayList lets both
     * happen without a ConcurrentModificationException.
     */
    static final List<DataSource> played = new CopyOnWriteArrayList<>();
    MainActivity activity;

    @Before
    public void start() throws Exception {
        // Cleared so that played() only sees sounds started by this test.
        played.clear();
        // A finished game writes this static (the last test leaves it at 3), so it is reset here
        // and in stop so that test order does not change the deal.
        DurakHelper.lastLoserSeat = 4;
        // Every clip reports a duration of 1 ms and no preparation delay, so sounds end at once
        // and do not hold up the game.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1, 0);
        });
        activity = MainActivityTest.start();
        waitUntil(() -> DurakHelper.game.canInteract);
    }

    @After
    public void stop() throws InterruptedException {
        MainActivityTest.stopPlay();
        DurakHelper.lastLoserSeat = 4;
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 2500 rounds. Each round moves the looper clock 50 ms and sleeps 20 ms of
        // real time so background threads can run. That is about 50 s of real time and 125 s of
        // virtual time before the assertion fails.
        for (int i = 0; i < 2500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
        // The extra second lets work posted shortly after the condition became true finish before
        // the test touches the table.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens a game as the options dialog does, dealt from rules + DECK, and waits for the player's turn. */
    GameA deal(int players, int level, String rules) throws InterruptedException {
        DurakHelper.numberOfPlayers = players;
        DurakHelper.computerLevel = level;
        GameA game = new GameA(activity);
        activity.openGame(game, rules + DECK);
        // Both checks are needed: canInteract alone could already hold on the previous game before
        // the new one replaces it.
        waitUntil(() -> DurakHelper.game == game && game.canInteract);
        return game;
    }

    static boolean played(int raw) {
        // Matches only sources set through the android.resource URI of the app's package and the
        // raw id.
        return played.contains(DataSource.toDataSource("android.resource://que.gam.ch/" + raw));
    }

    static void touch(View view, int action, float x, float y) {
        // Down and event times are both 0 and the meta state is 0. The event is recycled once it
        // has been dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags the card from its place in the player's hand to x, y and lets it go there. */
    static void drag(int index, float x, float y) {
        Card card = DurakHelper.cards[index];
        // The press starts at the card's resting origin, which snapsBack later compares against.
        touch(card, MotionEvent.ACTION_DOWN, card.origin.x, card.origin.y);
        // Move and lift land one unit below the y the caller gives.
        touch(card, MotionEvent.ACTION_MOVE, x, y + DurakHelper.unitSize);
        touch(card, MotionEvent.ACTION_UP, x, y + DurakHelper.unitSize);
    }

    /** Drags the card up out of the player's hand. */
    static void play(int index) {
        Card card = DurakHelper.cards[index];
        // Aims three units above the origin, so with drag's offset the finger lifts two units
        // above it. For example, with origin y 500 and unitSize 40 it aims at 380 and lifts at
        // 420.
        drag(index, card.origin.x, card.origin.y - 3 * DurakHelper.unitSize);
    }

    /** Touches the table beside the cards and lifts the finger dy lower: 0 taps, two units swipe down. */
    static void table(float dy) {
        // One unit right of the left margin at mid-screen, away from any card. table(2 * unitSize)
        // is the swipe used to take the table.
        float x = DurakHelper.marginLeft + DurakHelper.unitSize, y = DurakHelper.screenHeight / 2f;
        touch(DurakHelper.game, MotionEvent.ACTION_DOWN, x, y);
        touch(DurakHelper.game, MotionEvent.ACTION_UP, x, y + dy);
    }

    static void assertTable(int... cards) {
        // The count is checked first, so a table with extra cards fails even when its first cards
        // match.
        assertEquals(cards.length, DurakHelper.tableSlots.size());
        for (int i = 0; i < cards.length; i++) {
            assertEquals(cards[i], DurakHelper.tableSlots.getCard(i).index);
        }
    }

    /** Plays a card the move refuses: it drops back into the hand at once. */
    static boolean snapsBack(int index) {
        play(index);
        // No looper idling runs between play and this check. A refused card must therefore already
        // be back at its origin y when the lift returns, while an accepted card has left it.
        return DurakHelper.cards[index].getY() == DurakHelper.cards[index].origin.y;
    }

    static boolean holds(int seat, int... cards) {
        for (int card : cards) {
            // Every listed card must lie in the seat's zone. An empty list returns true.
            if (DurakHelper.cards[card].zone != seat) return false;
        }
        return true;
    }

    @Test
    public void attackIsCoveredAndMoreOfATableRankThrownIn() throws Exception {
        deal(2, 1, "0_0_4_");
        play(0);
        waitUntil(() -> DurakHelper.tableSlots.size() == 2 && DurakHelper.game.canInteract);
        assertTable(0, 4);
        assertTrue(played(R.raw.flip));
        // The king is refused because its rank is not on the table, while the seven of diamonds
        // played next matches the seven of spades.
        assertTrue(snapsBack(28));
        play(6);
        waitUntil(() -> DurakHelper.tableSlots.size() == 4 && DurakHelper.game.canInteract);
        assertTable(0, 4, 6, 18);
        assertEquals(1, DurakHelper.moverSeat);
    }

    @Test
    public void passEndsTheRoundAndRefillsTheHandsAttackerFirst() throws Exception {
        deal(2, 1, "0_0_4_");
        // Two players are dealt 12 of the 36 cards, which leaves 24 in the deck. Index 23, the
        // last one, is the face-up trump.
        Card trump = DurakHelper.playerSlots.getCard(23);
        assertTrue(trump.index == 3 && trump.faceUp && DurakHelper.trumpSuit == 3);
        assertTrue(played(R.raw.deck) && played(R.raw.give));
        play(0);
        waitUntil(() -> DurakHelper.tableSlots.size() == 2 && DurakHelper.game.canInteract);
        table(0);
        waitUntil(() -> DurakHelper.firstSeat == 3 && DurakHelper.game.canInteract);
        assertTrue(holds(1, 2));
        // After the pass each hand is refilled to six. The player, down to five, draws card 2, and
        // Mary draws one too, which leaves 24 - 2 = 22 in the deck.
        assertEquals(6, DurakHelper.slotOne.size());
        assertEquals(22, DurakHelper.playerSlots.size());
        assertTable(5);
        assertEquals(1, DurakHelper.defenderSeat);
    }

    @Test
    public void defenceCoversWithAHigherCardOfTheSuit() throws Exception {
        deal(2, 1, "0_0_1_");
        assertTable(4);
        assertTrue(played(R.raw.lead1__0));
        // The six of spades cannot beat Mary's seven, so it returns and the refusal sound plays.
        // The king of spades played next covers it.
        assertTrue(snapsBack(0) && played(R.raw.no));
        play(28);
        waitUntil(() -> DurakHelper.moverSeat == 1 && DurakHelper.game.canInteract);
        assertTrue(played(R.raw.bito__0));
        assertEquals(0, DurakHelper.tableSlots.size());
        assertEquals(6, DurakHelper.slotThree.size());
    }

    @Test
    public void swipeDownTakesTheTableAndTheAttackerLeadsAgain() throws Exception {
        deal(2, 1, "0_0_1_");
        table(2 * DurakHelper.unitSize);
        // Seven cards is the six dealt plus the seven of spades taken from the table.
        waitUntil(() -> DurakHelper.slotOne.size() == 7 && DurakHelper.game.canInteract);
        assertTrue(holds(1, 4));
        assertTrue(played(R.raw.take__0) && played(R.raw.enough__0));
        assertEquals(3, DurakHelper.moverSeat);
        assertTable(2);
    }

    @Test
    public void cardsOfATableRankAreThrownInToAComputerThatTakes() throws Exception {
        deal(2, 1, "0_0_4_");
        // The ace of diamonds is led and Mary takes. The ace of clubs then matches a table rank
        // and may be thrown in.
        play(34);
        waitUntil(() -> DurakHelper.lastMove > 0 && DurakHelper.game.canInteract);
        assertTrue(played(R.raw.taking__0));
        play(33);
        waitUntil(() -> DurakHelper.tableSlots.size() == 2 && DurakHelper.game.canInteract);
        table(0);
        waitUntil(() -> DurakHelper.tableSlots.size() == 0 && DurakHelper.game.canInteract);
        assertTrue(holds(3, 33, 34));
        // Mary keeps her six cards plus the two aces and draws nothing. The lead stays with seat
        // 1.
        assertEquals(8, DurakHelper.slotThree.size());
        assertEquals(1, DurakHelper.moverSeat);
    }

    @Test
    public void transferPassesTheAttackOnAndCoversDropOntoTheirCardSilentlyWithSoundOff() throws Exception {
        DurakHelper.soundOff = true;
        played.clear();
        // soundOff is set before the clear and the deal, so nothing at all should reach played.
        deal(2, 3, "1_0_1_");
        assertTrue(DurakHelper.strategy instanceof Level3Strategy);
        play(6);
        waitUntil(() -> DurakHelper.tableSlots.size() == 4 && DurakHelper.game.canInteract);
        assertTable(4, 8, 6, 18);
        assertEquals(1, DurakHelper.firstSeat);
        assertEquals(3, DurakHelper.defenderSeat);
        // Under this rule a cover is dropped onto the card it beats.
        table(0);
        waitUntil(() -> DurakHelper.firstSeat == 3 && DurakHelper.game.canInteract);
        assertTable(5);
        // The card is dropped at the on-screen position of Mary's lead, card 5.
        drag(33, DurakHelper.cards[5].getX(), DurakHelper.cards[5].getY());
        waitUntil(() -> DurakHelper.tableSlots.size() == 2);
        assertTable(5, 33);
        assertTrue(played.isEmpty());
    }

    @Test
    public void threePlayersOrTwoAgainstTwo() throws Exception {
        deal(3, 2, "0_1_4_");
        assertTrue(!DurakHelper.teamMode && DurakHelper.strategy instanceof Level2Strategy);
        // With three players seat two stays inactive and 36 - 18 = 18 cards remain in the deck.
        assertTrue(!DurakHelper.slotTwo.active && DurakHelper.slotFour.size() == 6 && DurakHelper.playerSlots.size() == 18);
        // Two against two is only for four. Dealt 4 1 2 3 in turn: the player holds 7S 7C 8H 9C 10S JS,
        // Paul (2) 6C 7H 9S 10C KS AD, Mary (3) 8S 8C 9D 10D 10H QC, Peter (4) 6S 6D 7D 8D 9H AC.
        deal(4, 1, "0_1_4_");
        assertTrue(DurakHelper.teamMode);
        play(4);
        waitUntil(() -> DurakHelper.tableSlots.size() == 2 && DurakHelper.game.canInteract);
        table(0);
        // Mary throws in her nine and Paul covers it; Peter, Paul's partner, keeps his nine of hearts.
        waitUntil(() -> DurakHelper.tableSlots.size() == 4);
        assertTable(4, 12, 14, 34);
        assertTrue(holds(4, 15));
        waitUntil(() -> DurakHelper.firstSeat == 2);
        // After the round seat 2 leads and seat 3 defends.
        assertEquals(3, DurakHelper.defenderSeat);
    }

    @Test
    public void theLastCardEndsTheGameCountsItAndATouchDealsTheNext() throws Exception {
        GameA game = deal(2, 1, "0_0_4_");
        // Emptying the deck stops any refill. Removing five of the six cards (0 1 6 28 33 34)
        // leaves only the six of spades, so playing it ends the game.
        DurakHelper.playerSlots.clear();
        for (int card : new int[] {1, 6, 28, 33, 34}) {
            DurakHelper.slotOne.stack.removeCard(DurakHelper.cards[card]);
        }
        play(0);
        waitUntil(() -> game.locked && played(R.raw.win));
        assertEquals(3, DurakHelper.loserSeat);
        assertEquals(3, DurakHelper.lastLoserSeat);
        assertEquals(1, MainActivity.class1Games);
        assertEquals(1, MainActivity.class1Wins);
        // Three seconds of virtual time let the statistics dialog open after the win.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(game.statsDialog != null && played(R.raw.rotation));
        // The first tap closes the dialog, and the second one deals the next game.
        table(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(game.statsDialog);
        table(0);
        waitUntil(() -> DurakHelper.game != game && DurakHelper.game.canInteract);
        assertEquals(6, DurakHelper.slotOne.size());
        assertEquals(1, DurakHelper.moverSeat);
    }
}
