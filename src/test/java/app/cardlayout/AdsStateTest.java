/*
 * Plays whole games against a local GameServer to check which interstitial network is shown when
 * the deck runs out, and how a failure on one network falls back to the other. It also checks that
 * play resumes once the ad closes. InterstitialAd and Appodeal are steered through static fields
 * for fills, errors and loaded or failing types. Those fields and AdsState.useAppodeal are reset
 * after every test so one test's setup does not leak into the next. Reports reaching the server
 * are read back through StatsUploadTest.request and compared by their a2 field.
 */
package app.cardlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static que.gam.ch.StatsUploadTest.request;

import android.os.Looper;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ogury.ed.internal.TableStep;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import que.gam.ch.MainActivity;
import que.gam.ch.MainActivityTest;
import que.gam.ch.ga.GameA;
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class AdsStateTest {
    // Four players, seat 2 deals: seat 3 (6s and 8s) attacks seat 4 (six trumps), which beats all six, so
    // the twelve cards left in the deck go out in the refill.
    static final String DEAL = "0_0_2_200011282101152922021930240823322509273326103134040506071213141617183503";

    @After
    public void noAds() {
        InterstitialAd.fill = null;
        InterstitialAd.error = null;
        Appodeal.initializedTypes = Appodeal.loadedTypes = Appodeal.failingTypes = 0;
        AdsState.useAppodeal = true;
    }

    /**
     * Advances the main looper 50 ms, then sleeps 20 ms of real time so other threads can progress
     * too. 1500 rounds bound the wait, and the final assert fails the test if the condition never
     * held.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void emptyDeckShowsTheChosenNetworksAdAndPlayGoesOnAfterItCloses() throws Exception {
        GameServer server = new GameServer(0);
        MainActivity activity = MainActivityTest.start(server.address());
        // Setting fill makes this instance the ad that is handed back, which the assertSame below
        // checks.
        InterstitialAd ad = InterstitialAd.fill = new InterstitialAd();
        AdsState.useAppodeal = true;
        DurakHelper.numberOfPlayers = 4;
        DurakHelper.computerLevel = 1;
        GameA game = new GameA(activity);
        activity.openGame(game, DEAL);
        waitUntil(() -> AdsState.interstitial != null);
        assertEquals(0, DurakHelper.playerSlots.size());
        assertSame(ad, AdsState.interstitial);
        // With useAppodeal true, the AdMob ad is the one shown and Appodeal's interstitial stays
        // uninitialized; the am20 advert report reads OK.
        assertFalse(Appodeal.isInitialized(Appodeal.INTERSTITIAL));
        assertEquals("OK", request(server, "adv", "am20").get("a2"));
        // Closing the ad clears the held interstitial, which lets the game move on.
        ad.close();
        assertNull(AdsState.interstitial);
        // Seat 4 beat the attack, so it leads against the player next.
        waitUntil(() -> DurakHelper.tableSlots.size() > 0 && game.canInteract);
        assertFalse(game.locked);
        // adStatus is back at 0 after a successful show.
        assertEquals(0, DurakHelper.adStatus);
        server.close();
    }

    @Test
    public void appodealFirstShowsTheAdItHoldsLoadedAtEachDeckEnd() throws Exception {
        GameServer server = new GameServer(0);
        try {
            MainActivity activity = MainActivityTest.start(server.address());
            // With useAppodeal false Appodeal goes first. loadedTypes marks an interstitial ready,
            // and the wait ends once showing it has used that up.
            AdsState.useAppodeal = false;
            DurakHelper.numberOfPlayers = 4;
            DurakHelper.computerLevel = 1;
            // Two games in a row check that the second deck end shows a newly loaded ad too. The
            // server log is cleared between rounds so each request sees only that round's report.
            for (int deckEnd = 0; deckEnd < 2; deckEnd++) {
                Appodeal.loadedTypes = Appodeal.INTERSTITIAL;
                activity.openGame(new GameA(activity), DEAL);
                waitUntil(() -> !Appodeal.isLoaded(Appodeal.INTERSTITIAL));
                assertEquals("OK", request(server, "adv", "apde").get("a2"));
                server.received.clear();
            }
        } finally {
            server.close();
        }
    }

    @Test
    public void eachFailureFallsBackToTheOtherNetworkAndBothFailingIsReported() throws Exception {
        GameServer server = new GameServer(0);
        try {
            MainActivityTest.start(server.address());
            // AdMob is made to fail with a No fill error while Appodeal holds a loaded ad.
            InterstitialAd.error = new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
            Appodeal.loadedTypes = Appodeal.INTERSTITIAL;
            // AdMob first: its failure moves on to Appodeal, which shows its ad.
            new TableStep(5).run();
            assertEquals("OK", request(server, "adv", "apde").get("a2"));
            server.received.clear();
            // adStatus 1 here marks one network failing before the other showed; it becomes 2 once
            // both have failed.
            assertEquals(1, DurakHelper.adStatus);
            // Appodeal failing too (a fresh Appodeal) ends the chain.
            Appodeal.initializedTypes = 0;
            Appodeal.failingTypes = Appodeal.INTERSTITIAL;
            new TableStep(5).run();
            assertEquals(2, DurakHelper.adStatus);
            String both = request(server, "adv", "apde").get("a2");
            // The combined report lists the AdMob failure first, am20_0 with its message, then
            // Appodeal's apde_3.
            assertTrue(both, both.startsWith("am20_0 No fill. ") && both.contains(" apde_3 "));
            // Appodeal first (a fresh Appodeal): its failure moves on to AdMob on the main looper.
            Appodeal.initializedTypes = 0;
            AdsState.useAppodeal = false;
            // Appodeal's failure shows at once as status 1. The move to AdMob waits on the main
            // looper, and idling it runs AdMob, which also fails, giving 2.
            AdsState.initAppodeal();
            assertEquals(1, DurakHelper.adStatus);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, DurakHelper.adStatus);
            both = request(server, "adv", "am20").get("a2");
            assertTrue(both, both.startsWith("apde_3 ") && both.contains(" am20_0 No fill. "));
            // A later deck end without a loaded Appodeal ad moves on to AdMob too.
            server.received.clear();
            // adStatus is reset to 0 and the server log cleared, so this round's status and report
            // stand apart from the previous chain.
            DurakHelper.adStatus = 0;
            AdsState.initAppodeal();
            assertEquals(1, DurakHelper.adStatus);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, DurakHelper.adStatus);
            assertTrue(request(server, "adv", "am20").get("a2").startsWith("apde_3 "));
        } finally {
            server.close();
        }
    }
}
