/*
 * Exercises several roles of MultiHandler, each chosen by the constructor used: a context-backed
 * crash store with a retry time kept in shared preferences, an HTTP cacheability check, a Gson
 * instance-creator factory, a settable work operation, a SQL argument binder with path matching,
 * and a holder that turns colour and offset lists into arrays. Each test builds its own instance,
 * so the tests share no handler state.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.Operation;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import http.HttpRequest;
import http.HttpResponse;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiHandlerTest {
    @Test
    public void crashStoreKeepsTenAndDropsOldestNonFatalFirst() {
        Context context = RuntimeEnvironment.getApplication();
        MultiHandler store = new MultiHandler(context);
        // The first entry is marked fatal; the ten entries after it push the store past its limit
        // of ten.
        store.storeException("{\"fatal\":true,\"n\":0}");
        for (int i = 1; i < 10; i++) {
            store.storeException("{\"n\":" + i + "}");
        }
        // The eleventh store: the expected order shows the oldest non-fatal entry, n 1, dropped
        // while the fatal n 0 stays at the front.
        store.storeException("{\"n\":10}");
        ArrayList all = store.loadExceptions(true);
        assertEquals(10, all.size());
        assertEquals("{\"fatal\":true,\"n\":0}", all.get(0));
        assertEquals("{\"n\":2}", all.get(1));
        // Loading with false yields two entries here, against ten with true.
        assertEquals(2, store.loadExceptions(false).size());
        // The value is read as seconds: now plus 120 seconds must exceed now by more than 100000
        // ms, and the result is stored as a long under retry in the exceptions preferences.
        store.storeRetryTime("120");
        long retry = context.getSharedPreferences("exceptions", 0).getLong("retry", 0);
        assertTrue(retry > System.currentTimeMillis() + 100000);
    }

    @Test
    public void retryDateIsReadOnTheTwentyFourHourClock() {
        Context context = RuntimeEnvironment.getApplication();
        // Hour 12 must be read as noon; the expected value is 12:28 GMT on that day in epoch
        // milliseconds.
        new MultiHandler(context).storeRetryTime("Wed, 21 Oct 2015 12:28:00 GMT");
        assertEquals(1445430480000L, context.getSharedPreferences("exceptions", 0).getLong("retry", 0));
    }

    /**
     * Builds a response with either no headers or only a Cache-Control header, so that header's
     * effect is isolated.
     */
    private static HttpResponse response(int code, String cacheControl) {
        Map<String, String> headers = new HashMap<>();
        if (cacheControl != null) headers.put("Cache-Control", cacheControl);
        return new HttpResponse(code, headers);
    }

    @Test
    public void cacheableByCodeFreshnessAndNoStore() {
        HttpRequest request = new HttpRequest(new HashMap<>());
        assertTrue(MultiHandler.isCacheable(request, response(200, null)));
        // A redirect alone is not cacheable, but the next line shows an explicit max-age makes it
        // so.
        assertFalse(MultiHandler.isCacheable(request, response(302, null)));
        assertTrue(MultiHandler.isCacheable(request, response(302, "max-age=60")));
        // no-store on the response wins even over a 200.
        assertFalse(MultiHandler.isCacheable(request, response(200, "no-store")));
        assertFalse(MultiHandler.isCacheable(request, response(500, null)));
        // no-store on the request alone also blocks caching of a 200 response.
        HttpRequest noStore = new HttpRequest(Collections.singletonMap("Cache-Control", "no-store"));
        assertFalse(MultiHandler.isCacheable(noStore, response(200, null)));
    }

    @Test
    public void instanceCreatorsByType() {
        MultiHandler creators = new MultiHandler(new HashMap());
        assertTrue(creators.newInstanceCreator(TypeToken.get(ArrayList.class)).construct() instanceof ArrayList);
        // Interface types get concrete defaults: List yields an ArrayList and SortedMap a TreeMap.
        assertTrue(creators.newInstanceCreator(new TypeToken<List<String>>() {}).construct() instanceof ArrayList);
        assertTrue(creators.newInstanceCreator(new TypeToken<Map<Integer, String>>() {}).construct() instanceof Map);
        assertTrue(creators.newInstanceCreator(TypeToken.get(java.util.SortedMap.class)).construct() instanceof TreeMap);
        // The EnumSet's element type comes from the type argument; the constructed set starts
        // empty.
        ObjectConstructor enums = creators.newInstanceCreator(new TypeToken<EnumSet<RetentionPolicy>>() {});
        assertTrue(((EnumSet) enums.construct()).isEmpty());
        // Integer has no no-argument constructor, yet an instance is still produced.
        assertTrue(creators.newInstanceCreator(TypeToken.get(Integer.class)).construct() instanceof Integer);
    }

    @Test
    public void operationCompletesOnlyOnATerminalState() throws Exception {
        MultiHandler operation = new MultiHandler(0);
        // The operation's future is exposed through its secondary field.
        SettableFuture future = (SettableFuture) operation.secondary;
        assertFalse(future.isDone());
        // SUCCESS is a terminal state, so it completes the future with that state as its value.
        operation.setWorkState(Operation.SUCCESS);
        assertEquals(Operation.SUCCESS, future.get());
    }

    @Test
    public void argumentsBindByTypeAndPathsOutsideList() {
        List<String> calls = new ArrayList<>();
        sqlprogram.ArgumentBinder binder = new sqlprogram.ArgumentBinder() {
            public void bindNull(int i) { calls.add(i + ":null"); }
            public void bindLong(int i, long v) { calls.add(i + ":" + v); }
            public void bindDouble(int i, double v) { calls.add(i + ":" + v); }
            public void bindString(int i, String v) { calls.add(i + ":'" + v + "'"); }
            public void bindBlob(int i, byte[] v) { calls.add(i + ":blob"); }
        };
        // Binding indices start at 1: the float widens to a double, the Integer goes to bindLong,
        // and true is bound as the long 1.
        new MultiHandler(5, "q", new Object[] {null, 1.5f, 2, true, "s"}).bindTo(binder);
        assertEquals("[1:null, 2:1.5, 3:2, 4:1, 5:'s']", calls.toString());
        // /a/b/c lies under the listed /a/b, while /a/bc only shares its leading characters and
        // counts as outside.
        MultiHandler paths = new MultiHandler(0, Collections.singletonList("/a/b"), null);
        assertFalse(paths.isPathOutsideList("/a/b/c"));
        assertTrue(paths.isPathOutsideList("/a/bc"));
    }

    @Test
    public void colourStopsCopyColoursAndOffsetsInOrder() {
        // Colours end up in an int array in primary and offsets in a float array in secondary,
        // both in list order.
        MultiHandler stops = new MultiHandler(new ArrayList<>(java.util.Arrays.asList(0xFF000000, 0xFFFFFFFF)),
                new ArrayList<>(java.util.Arrays.asList(0.25f, 0.75f)));
        assertEquals(0xFFFFFFFF, ((int[]) stops.primary)[1]);
        assertEquals(0.25f, ((float[]) stops.secondary)[0], 0);
    }
}
