package app.cardlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.appodeal.ads.Appodeal;
import com.ogury.ed.internal.g0_2;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import que.gam.ch.MainActivity;
import que.gam.ch.MainActivityTest;
import que.gam.ch.ga.GameA;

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

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void emptyDeckShowsTheChosenNetworksAdAndPlayGoesOnAfterItCloses() throws Exception {
        MainActivity activity = MainActivityTest.start();
        InterstitialAd ad = InterstitialAd.fill = new InterstitialAd();
        AdsState.useAppodeal = true;
        DurakHelper.ruleFlag = 4;
        DurakHelper.playerCount = 1;
        GameA game = new GameA(activity);
        activity.openGame(game, DEAL);
        waitUntil(() -> AdsState.interstitial != null);
        assertEquals(0, DurakHelper.playerSlots.size());
        assertSame(ad, AdsState.interstitial);
        assertFalse(Appodeal.isInitialized(Appodeal.INTERSTITIAL));
        assertTrue(ShadowLog.getLogsForTag("durak").stream().anyMatch(l -> l.msg.equals("adv: am20:  OK")));
        ad.close();
        assertNull(AdsState.interstitial);
        // Seat 4 beat the attack, so it leads against the player next.
        waitUntil(() -> DurakHelper.tableSlots.size() > 0 && game.canInteract);
        assertFalse(game.locked);
        assertEquals(0, DurakHelper.scale);
    }

    /** The next ad report that reaches the web server under the label, decoded. */
    static String report(ServerSocket server, String label) throws Exception {
        while (true) {
            try (Socket client = server.accept()) {
                String request = URLDecoder.decode(new BufferedReader(new InputStreamReader(client.getInputStream())).readLine(), "utf-8");
                client.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\n".getBytes());
                if (request.contains("a0=adv&a1=" + label + ",")) return request;
            }
        }
    }

    @Test
    public void eachFailureFallsBackToTheOtherNetworkAndBothFailingIsReported() throws Exception {
        MainActivityTest.start();
        try (ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            server.setSoTimeout(20000);
            DurakHelper.fallbackHost = "127.0.0.1:" + server.getLocalPort();
            InterstitialAd.error = new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
            Appodeal.loadedTypes = Appodeal.INTERSTITIAL;
            // AdMob first: its failure moves on to Appodeal, which shows its ad.
            new g0_2(5).run();
            assertTrue(report(server, "apde").contains("a2=OK"));
            assertEquals(1, DurakHelper.scale);
            // Appodeal failing too (a fresh Appodeal) ends the chain.
            Appodeal.initializedTypes = 0;
            Appodeal.failingTypes = Appodeal.INTERSTITIAL;
            new g0_2(5).run();
            assertEquals(2, DurakHelper.scale);
            String both = report(server, "apde");
            assertTrue(both, both.contains("a2=am20_0 No fill. ") && both.contains(" apde_3 "));
            // Appodeal first (a fresh Appodeal): its failure moves on to AdMob on the main looper.
            Appodeal.initializedTypes = 0;
            AdsState.useAppodeal = false;
            AdsState.initAppodeal();
            assertEquals(1, DurakHelper.scale);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, DurakHelper.scale);
            both = report(server, "am20");
            assertTrue(both, both.contains("a2=apde_3 ") && both.contains(" am20_0 No fill. "));
        }
    }
}
