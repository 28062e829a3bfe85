/*
 * Exercises the separate roles MultiTypeHolder takes depending on which constructor builds it:
 * parsing a proxy HTTP request from a byte stream, storing and removing system ids through a
 * Database, running tasks and locating a journal file, handing out view models from a store and
 * factory, and reading a last known location from a LocationManager. Each test builds its own
 * instance with the matching constructor, so no state passes between tests. Robolectric supplies
 * the application context, the in-memory SQLite database and the location shadow.
 */
package app.actionbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import androidx.lifecycle.r0_2;
import androidx.lifecycle.t0_2;
import androidx.lifecycle.v0_2;
import db.Database;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLocationManager;
import records.SystemIdRecord;
import videocache.Extra;
import videocache.RequestParseException;

@RunWith(RobolectricTestRunner.class)
public class MultiTypeHolderTest {
    /**
     * Wraps the request text in a UTF-8 byte stream, the form parseRequest reads.
     */
    private static MultiTypeHolder parse(String request) throws Exception {
        return MultiTypeHolder.parseRequest(new ByteArrayInputStream(request.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void proxyRequestIsParsed() throws Exception {
        MultiTypeHolder request = parse("GET /p?rk=r%20k&k=key&u0=http%3A%2F%2Fa&f=1 HTTP/1.1\r\nRange: bytes=100-199\r\n\r\n");
        Extra extra = (Extra) request.tertiary;
        assertEquals("r k", extra.rawKey);
        assertEquals("[http://a]", extra.urls.toString());
        assertEquals(1, extra.flag);
        assertEquals(100, extra.from);
        assertEquals(199, extra.to);
        // The request line keeps the path exactly as sent; only the parsed extra holds decoded
        // values.
        assertEquals("RequestLine{method='GET', path='/p?rk=r%20k&k=key&u0=http%3A%2F%2Fa&f=1', version='HTTP/1.1'}",
                request.primary.toString());
        // Each of these must be rejected with RequestParseException. Between them they cover a
        // request with no query, one with no k, a reversed range 5-1, and one without the u0 URL
        // parameter.
        for (String bad : new String[] {"GET /p HTTP/1.1\n", "GET /p?rk=a&u=b HTTP/1.1\n",
                "GET /p?rk=a&k=b&u=c HTTP/1.1\nRange: bytes=5-1\n", "GET /p?rk=a&k=b HTTP/1.1\n"}) {
            try {
                parse(bad);
                // Reaching fail means the parser accepted bad input; passing the string as the
                // message names the case that slipped through.
                fail(bad);
            } catch (RequestParseException expected) {
            }
        }
    }

    @Test
    public void systemIdDaoStoresReadsAndRemoves() {
        // create(null) opens an in-memory database, so the table the DAO writes to is created here
        // by hand.
        SQLiteDatabase sqlite = SQLiteDatabase.create(null);
        sqlite.execSQL("CREATE TABLE SystemIdInfo (work_spec_id TEXT PRIMARY KEY, system_id INTEGER NOT NULL)");
        Database database = new Database(sqlite);
        database.allowMainThreadQueries = true;
        MultiTypeHolder dao = new MultiTypeHolder(database);
        dao.insertSystemId(new SystemIdRecord("w1", 7));
        assertEquals(7, dao.getSystemId("w1").systemId);
        // A null work spec id finds no row and returns null instead of throwing.
        assertNull(dao.getSystemId(null));
        dao.removeSystemId("w1");
        assertNull(dao.getSystemId("w1"));
    }

    @Test
    public void taskExecutorRunsInOrderAndJournalGoesInCacheDir() throws Exception {
        // Two pool threads are available, yet the tasks must still finish in submission order, so
        // executeTask runs them one after another.
        MultiTypeHolder executor = new MultiTypeHolder(Executors.newFixedThreadPool(2));
        StringBuilder order = new StringBuilder();
        CountDownLatch done = new CountDownLatch(3);
        for (int i = 0; i < 3; i++) {
            int n = i;
            executor.executeTask(() -> {
                order.append(n);
                done.countDown();
            });
        }
        // The latch reaches zero only after all three tasks ran; five seconds bounds the wait if
        // one never runs.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("012", order.toString());
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Built from a supplier of the cache directory, the holder puts its journal at
        // clever_cache/cache_policy_journal inside it.
        MultiTypeHolder cache = new MultiTypeHolder(() -> dir);
        assertEquals(new File(dir, "clever_cache/cache_policy_journal"), cache.getJournalFile());
    }

    @Test
    public void viewModelIsKeptPerClassAndReplacedWhenOfAnotherClass() {
        v0_2 store = new v0_2();
        // The factory creates whatever class is asked for through its no-argument constructor, so
        // Model below must be public with a default constructor.
        t0_2 factory = modelClass -> {
            try {
                return (r0_2) modelClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        };
        MultiTypeHolder provider = new MultiTypeHolder(store, factory);
        r0_2 model = provider.getViewModel(r0_2.class);
        // A second request for the same class returns the instance stored by the first.
        assertSame(model, provider.getViewModel(r0_2.class));
        // Key k is seeded with an instance of a different class from Model, so asking for Model
        // under k must replace it and clear the old one.
        store.a.put("k", new r0_2());
        r0_2 old = store.a.get("k");
        provider.getOrCreateViewModel(Model.class, "k");
        assertTrue(old.cleared);
    }

    /**
     * Exists only to differ in class from the instance already stored under k.
     */
    public static class Model extends r0_2 {
    }

    @Test
    public void twilightManagerReadsLastLocationOnlyFromEnabledProvider() {
        Context context = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadow = Shadows.shadowOf(manager);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(55.75);
        shadow.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MultiTypeHolder twilight = new MultiTypeHolder(context, manager);
        // With the provider disabled the stored fix is ignored and null comes back; enabling it
        // returns the same fix, latitude 55.75.
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertNull(twilight.getLastLocation(LocationManager.GPS_PROVIDER));
        shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertEquals(55.75, twilight.getLastLocation(LocationManager.GPS_PROVIDER).getLatitude(), 0);
    }
}
