/*
 * Checks the statistics dialog against a local game server. The server is seeded with another
 * player's record, and the local player's counts are written to preferences before the activity
 * starts against the server's address. After the dialog opens from the computer mode's dialog, the
 * test compares its first page, and then its second page after a tap, with those counts and the
 * server's best.
 */
package que.gam.ch.dlg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static que.gam.ch.StatsUploadTest.await;
import static que.gam.ch.StatsUploadTest.tap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cardlayout.DurakHelper;
import que.gam.ch.MainActivity;
import que.gam.ch.MainActivityTest;
import que.gam.ch.controls.tmButton;
import server.GameServer;
import tasks.CommandRunnable;

@RunWith(RobolectricTestRunner.class)
public class dlgStatsTest {

    @Test
    public void statisticsShowBothPagesWithTheServersBest() throws Exception {
        GameServer server = new GameServer(0);
        try {
            // Seeded under the key other. The first page later reports this record's name, Ann, as
            // best at 60 %.
            server.players.put("other", "Ann^60^0^0^0^0^0^0^0^".split("\\^", -1));
            // Counts for the two pages: 20 games and 5 wins give "20 / 5" and 25 %, while 30 and 6
            // give "30 / 6" and 20 %. commit writes them before the activity reads them.
            RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", 0).edit().putString("G.name", "Bob")
                    .putInt("G.cla1g", 20).putInt("G.cla1w", 5).putInt("G.per1g", 30).putInt("G.per1w", 6).commit();
            MainActivity activity = MainActivityTest.start(server.address());
            // Waits until the activity has stored a non-empty best value, so the dialog opened
            // next can show the server's leader.
            await(() -> activity.getPreferences(Context.MODE_PRIVATE).getString("best", "").length() > 0);
            // The computer mode's dialog and its statistics button.
            new Handler(Looper.getMainLooper()).post(new CommandRunnable(DurakHelper.game, 12, 2));
            shadowOf(Looper.getMainLooper()).idle();
            tap(DurakHelper.game.dialogSecond, 45);
            dlgStats stats = DurakHelper.game.statsDialog;
            assertEquals("20 / 5", stats.stats1);
            assertEquals("25 %", stats.pct1);
            assertEquals("Ann", stats.best1);
            assertEquals("60 %", stats.best1Pct);

            // On the second page the local player Bob is the one reported as best, at his own 20
            // %.
            tap(stats, 16);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("30 / 6", stats.stats1);
            assertEquals("20 %", stats.pct1);
            assertEquals("Bob", stats.best1);
            assertEquals("20 %", stats.best1Pct);
            assertEquals(17, ((tmButton) stats.getChildAt(stats.getChildCount() - 1)).type);
        } finally {
            // Placed in finally, so a failing assertion still closes the server.
            server.close();
        }
    }
}
