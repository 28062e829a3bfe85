/*
 * Runs the event dispatcher against a local HTTP server that records each request body and answers
 * with a chosen status, using a SQLite-backed store seeded with three events, one of them not
 * JSON. A 200 reply must send the two valid events in one batch and empty the table; a 500 must
 * leave all three rows and clear the sending flag.
 */
package com.appodeal.ads.services.event_service.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SQLiteEventStoreTest {
    private final List<String> bodies = new ArrayList<>();
    private int status = 200;
    private HttpServer server;

    private EventDispatcher dispatcher() throws Exception {
        // Port 0 lets the system choose a free port, which is read back for the dispatcher URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/events", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            bodies.add(body.toString(StandardCharsets.UTF_8));
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        SQLiteEventStore store = new SQLiteEventStore(RuntimeEnvironment.getApplication());
        // The database may not be open right after construction, so this waits up to five seconds
        // before inserting.
        for (long end = System.currentTimeMillis() + 5000; !store.isDatabaseOpen() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        store.insert(new EventData("{\"n\":1}"));
        // This body is not valid JSON and must be left out of the batch.
        store.insert(new EventData("not json"));
        store.insert(new EventData("{\"n\":3}"));
        return new EventDispatcher(store, "http://127.0.0.1:" + server.getAddress().getPort() + "/events");
    }

    @After
    public void stop() {
        // Frees the port; each test starts its own server.
        server.stop(0);
    }

    @Test
    public void sentEventsAreRemovedAndAnUnparsableOneSkipped() throws Exception {
        EventDispatcher dispatcher = dispatcher();
        dispatcher.sendPendingEvents();
        assertEquals(1, bodies.size());
        // The events array holds only the parseable entries, in insertion order.
        assertEquals("[{\"n\":1},{\"n\":3}]", new JSONObject(bodies.get(0)).getJSONArray("events").toString());
        assertEquals(0, DatabaseUtils.queryNumEntries(dispatcher.eventStore.database, "events"));
    }

    @Test
    public void failedSendKeepsTheEvents() throws Exception {
        status = 500;
        EventDispatcher dispatcher = dispatcher();
        dispatcher.sendPendingEvents();
        assertEquals(1, bodies.size());
        assertEquals(3, DatabaseUtils.queryNumEntries(dispatcher.eventStore.database, "events"));
        // After the failed send the sending flag must be back to false.
        assertTrue(!dispatcher.isSending.get());
    }
}
