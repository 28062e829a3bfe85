/*
 * Checks that DurakHelper's advert, debug, error and exception logging reaches a local GameServer
 * with the message, tag, status text and user id in the expected fields. It also checks that
 * isOnline without a game answers false and logs its error exactly once.
 */
package app.cardlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static que.gam.ch.StatsUploadTest.request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import que.gam.ch.MainActivityTest;
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class RemoteLogThreadTest {

    @Test
    public void reportsReachTheServer() throws Exception {
        GameServer server = new GameServer(0);
        try {
            MainActivityTest.start(server.address());
            DurakHelper.logAdvert("t_ad", "shown");
            // The space and the & inside this message must arrive unchanged.
            DurakHelper.logDebug("t_db", "a b&c");
            DurakHelper.logError("t_er", "failed");
            DurakHelper.logException("t_ex", new IllegalStateException("boom"));
            assertEquals("shown", request(server, "adv", "t_ad").get("a2"));
            // a1 joins the tag, the current status text and cla with commas.
            assertEquals("t_ad, " + DurakHelper.getStatusText() + ", cla", request(server, "adv", "t_ad").get("a1"));
            assertEquals("a b&c", request(server, "dbg", "t_db").get("a2"));
            assertEquals("failed", request(server, "err", "t_er").get("a2"));
            // Exception reports begin with the message, then CRLF and the stack trace. Because the
            // exception is created here, the first frame is this test class.
            assertTrue(request(server, "exc", "t_ex").get("a2").startsWith("boom\r\n at app.cardlayout.RemoteLogThreadTest"));
            assertEquals(DurakHelper.userId, request(server, "exc", "t_ex").get("us"));
        } finally {
            server.close();
        }
    }

    @Test
    public void isOnlineWithoutATableReportsOnce() throws Exception {
        DurakHelper.game = null;
        assertFalse(DurakHelper.isOnline());
        // The half-second pause gives any delayed logging time to land before the durak log lines
        // starting with ERR: g_In are counted.
        Thread.sleep(500);
        assertEquals(1, ShadowLog.getLogsForTag("durak").stream().filter(l -> l.msg.startsWith("ERR: g_In")).count());
    }
}
