/*
 * Robolectric tests that each build one collaborator, run new d_2(collaborator, kind) on it
 * directly or on a thread, and check what can be seen afterwards: requests recorded by a loopback
 * HttpServer, rows in an in-memory SQLite log, lifecycle events, drawables and visibility, worker
 * results and list scroll position. Some tests call the type under test directly instead. Posted
 * work runs only when the test advances Robolectric's paused main looper with idle or idleFor.
 */
package androidx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.Lifecycle;
import app.actionbar.MultiTypeHolder;
import app.ad.ui.ElementStyle;
import app.ad.ui.ViewComponent;
import app.ad.ui.VisibilityTracker;
import app.task.MultiHandler;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.utils.m0_2;
import com.appodeal.ads.utils.n0_2;
import com.explorestack.iab.mraid.MraidView;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import mraidsetup.MraidOptions;
import org.json.JSONArray;
import org.json.JSONObject;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import app.sdk.constraints.ConstraintTrackingWorker;
import java.util.UUID;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import tracking.VisibilityListener;

@RunWith(RobolectricTestRunner.class)
public class d_2Test {
    /**
     * Synchronized because the server's handler thread adds entries while the test thread reads
     * them.
     */
    private final List<String> seen = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    /** A loopback server that records "METHOD path header body" and answers 200. */
    private String startServer(String header) throws Exception {
        // Port 0 lets the system choose a free port, and the returned base URL carries it.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            // An entry for a bodyless GET is "GET /ping close ", with the trailing space left by
            // the empty body.
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                    + exchange.getRequestHeaders().getFirst(header) + " " + new String(body, StandardCharsets.UTF_8));
            // A length of -1 means no response body is sent.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // server stays null in tests that never start one.
        if (server != null) server.stop(0);
        // Cleared so one test's server address cannot reach the next test.
        System.clearProperty("appodeal.crash.url");
    }

    @Test
    public void crashReportsArePostedAndRemovedOn200() throws Exception {
        System.setProperty("appodeal.crash.url", startServer("Content-Type") + "/crash/");
        MultiHandler store = new MultiHandler(RuntimeEnvironment.getApplication());
        // Three reports are stored, {"n":1} to {"n":3}.
        for (int i = 1; i <= 3; i++) store.storeException("{\"n\":" + i + "}");
        new d_2(store, 11).run();
        String post = seen.get(0);
        assertTrue(post, post.startsWith("POST /crash/" + Appodeal.getVersion() + " application/json; charset=UTF-8 "));
        // The JSON array starts at the first '[' after the header value, and this first POST
        // carries two of the three reports.
        assertEquals(2, new JSONArray(post.substring(post.indexOf('['))).length());
        // Only the third report is left in the store after the run.
        assertEquals("[{\"n\":3}]", store.loadExceptions(true).toString());
    }

    @Test
    public void urlPingSendsOneClosingGet() throws Exception {
        new d_2(startServer("Connection") + "/ping", 18).run();
        // Exactly one request: a GET with a Connection header of close and no body.
        assertEquals("[GET /ping close ]", seen.toString());
    }

    @Test
    public void proxyServesOnLoopbackAfterItsPingAndIsReachedDirectly() throws Exception {
        ProxySelector previous = ProxySelector.getDefault();
        // The run goes on its own thread because the test keeps reading proxy's fields while it
        // runs and calls c() in finally.
        b2.n_2 proxy = new b2.n_2();
        Thread thread = new Thread(new d_2(proxy, 17));
        thread.start();
        try {
            // Polls every 10 ms, 200 times at most (about two seconds), until c.get() returns 1.
            for (int i = 0; i < 200 && proxy.c.get() != 1; i++) Thread.sleep(10);
            assertEquals(1, proxy.c.get());
            assertTrue(proxy.a.getInetAddress().isLoopbackAddress());
            // The installed default ProxySelector must pick a direct connection for the port held
            // in b.
            assertEquals(Collections.singletonList(Proxy.NO_PROXY),
                    ProxySelector.getDefault().select(new URI("http://127.0.0.1:" + proxy.b + "/v")));
            // With no connection handler set, an accepted connection is closed at once.
            try (Socket client = new Socket("127.0.0.1", proxy.b)) {
                client.setSoTimeout(2000);
                // read returns -1 when the far end closes without sending anything, and the
                // two-second timeout stops a hang from blocking the test.
                assertEquals(-1, client.getInputStream().read());
            }
        } finally {
            // After c() and a join of at most five seconds, the thread must have ended, which is
            // asserted after the finally. The previous ProxySelector is put back either way.
            proxy.c();
            thread.join(5000);
            ProxySelector.setDefault(previous);
        }
        assertFalse(thread.isAlive());
    }

    @Test
    public void invalidatedTablesAreClearedOncePerRequestAndToldToEveryObserver() {
        // SQLiteDatabase.create(null) gives a fresh in-memory database for this test.
        db.Database database = new db.Database(SQLiteDatabase.create(null));
        z0.f_2 tracker = new z0.f_2(database);
        tracker.a();
        // Table 1 is marked invalidated and table 2 is not, so the count query starts at one row.
        database.db.execSQL("INSERT INTO room_table_modification_log VALUES (1, 1), (2, 0)");
        List<Object> told = new ArrayList<>();
        for (String table : new String[] {"a", "b"}) {
            // One observer each for tables "a" and "b", each recording the id sets it is handed.
            tracker.h.putIfAbsent(table, new z0.e_2(new String[] {table}) {
                public void a(java.util.Set<Integer> invalidatedTableIds) { told.add(invalidatedTableIds); }
            });
        }
        new d_2(tracker, 7).run();
        // The first run must leave the invalidated row in place.
        assertEquals(1, count(database));
        // With d set to true, the second run must clear it back to false and clear the row.
        tracker.d.set(true);
        new d_2(tracker, 7).run();
        assertFalse(tracker.d.get());
        assertEquals(0, count(database));
        // Two entries in all, one for each observer, each holding table id 1.
        assertEquals("[[1], [1]]", told.toString());
    }

    private static int count(db.Database database) {
        try (Cursor c = database.db.rawQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1", null)) {
            return c.getCount();
        }
    }

    @Test
    public void processLifecyclePausesThenStopsOnlyWhenNothingResumed() {
        f0_2 owner = new f0_2();
        // With b at 1 and c false, the first run must send no event.
        owner.b = 1;
        owner.c = false;
        new d_2(owner, 6).run();
        assertTrue(owner.f.events.isEmpty());
        // With b at 0, the second run must give ON_PAUSE then ON_STOP, in that order.
        owner.b = 0;
        new d_2(owner, 6).run();
        assertEquals(List.of(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP), owner.f.events);
    }

    @Test
    public void promoIconIsShownOnlyWithAViewAndABitmap() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // f holds no bitmap yet, so the first run must leave the view empty.
        s1.n_2 task = new s1.n_2(view, new e.b_2());
        new d_2(task, 13).run();
        assertNull(view.getDrawable());
        // A 2 by 2 bitmap in f is enough for the second run to set a drawable.
        task.f = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        new d_2(task, 13).run();
        assertNotNull(view.getDrawable());
    }

    @Test
    public void vpaidViewShowsOnStartUnlessHidden() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Starting GONE lets the test tell whether a run showed the view.
        view.setVisibility(View.GONE);
        s5.b_2 ad = new s5.b_2(view);
        // With m true the run must leave the view hidden. With m false it must set l and make the
        // view visible.
        ad.m = true;
        new d_2(ad, 27).run();
        assertEquals(View.GONE, view.getVisibility());
        ad.m = false;
        new d_2(ad, 27).run();
        assertTrue(ad.l);
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void clickTrackingOpensTheFirstViewableUrlAndMarksItHandled() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://b.test/"));
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new android.content.pm.ActivityInfo();
        viewer.activityInfo.packageName = "viewer";
        viewer.activityInfo.name = "Viewer";
        // Robolectric's package manager is told that an activity handles ACTION_VIEW for the
        // response's url field. The scheme listed under urls gets no handler.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(view, viewer);
        m0_2 state = new m0_2();
        n0_2 status = new n0_2();
        MultiTypeHolder listener = new MultiTypeHolder(state, context, status, 0, 0);
        // The response lists one address no app can open and one that can be opened. The test
        // expects the openable one to be used.
        listener.onTrackSuccess(new JSONObject("{\"status\":\"ok\",\"urls\":[\"nothing:a\"],\"url\":\"https://b.test/\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // status.a gets the openable address and state.handled becomes true.
        assertEquals("https://b.test/", status.a);
        assertTrue(state.handled);
    }

    @Test
    public void viewComponentFadesOutWithoutClicksAndDetaches() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(context);
        context.setContentView(parent);
        // A minimal component: a fixed style, a bare View and nothing bound.
        ViewComponent component = new ViewComponent(null) {
            public ElementStyle resolveConfig(Context c, ElementStyle data) { return new ElementStyle(); }
            public View createView(Context c, ElementStyle data) { return new View(c); }
            public void bindView(View v, ElementStyle data) { }
        };
        component.attach(context, parent, new ElementStyle());
        View view = component.view;
        // Set by hand so the test can see it drop back to false once the hide has run.
        component.animating = true;
        component.hideTask.run();
        // Gives the fade 500 ms of main looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(component.animating);
        assertEquals(0f, view.getAlpha(), 0);
        assertFalse(view.isClickable());
        // After detach the parent has no children and the component no longer holds its view.
        component.detach();
        assertEquals(0, parent.getChildCount());
        assertNull(component.view);
    }

    @Test
    public void visibilityTrackerReportsShownAfterItsDelay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view);
        MraidView ad = new MraidView(activity, new MraidOptions(0));
        int[] shown = new int[1];
        // The listener counts calls of a(), so the test can see exactly when the view is reported
        // shown.
        new VisibilityTracker(view, 100, new VisibilityListener(ad) {
            public void a() { shown[0]++; }
        });
        // After 64 ms nothing may have been reported. After a further 200 ms there must be exactly
        // one report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(64));
        assertEquals(0, shown[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, shown[0]);
        // The ad's O.percent must end at 100.
        assertEquals(100f, ad.O.percent, 0);
    }

    @Test
    public void backPressFinishesWhenNoFragmentIsPopped() {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        // A fresh ComponentActivity with nothing on its back stack must be finishing after the run
        // with kind 0.
        new d_2(activity, 0).run();
        assertTrue(activity.isFinishing());
    }

    /**
     * Public and static, with a (Context, WorkerParameters) constructor, so the default
     * WorkerFactory can build it from its class name.
     */
    public static class Delegate extends Worker {
        public Delegate(Context context, WorkerParameters params) { super(context, params); }
        public Result doWork() { return Result.success(); }
    }

    private static ConstraintTrackingWorker worker(Context context, String delegate) {
        UUID id = UUID.randomUUID();
        // The delegate's class name goes under the key ConstraintTrackingWorker reads. A null name
        // gives it no class to run.
        Data input = new Data.Builder().putString("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", delegate).build();
        // Runnable::run as both executors keeps all work on the calling thread.
        WorkerParameters params = new WorkerParameters(id, input, Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0,
                Runnable::run, new WorkManagerTaskExecutor(Runnable::run), WorkerFactory.getDefaultWorkerFactory(), null, null);
        return new ConstraintTrackingWorker(context, params);
    }

    @Test
    public void constraintTrackingRunsTheNamedDelegateOnlyForAStoredSpec() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // WorkManager's database refuses the main thread.
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> runConstraintTracking(context)).get();
    }

    private static Void runConstraintTracking(Context context) throws Exception {
        // Same-thread executors mean each run's result is already set when the checks below read
        // it.
        WorkManager.initialize(context, new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build());
        ConstraintTrackingWorker unnamed = worker(context, null);
        // With no delegate named, the result must be Failure.
        new d_2(unnamed, 9).run();
        assertTrue(unnamed.d.get() instanceof ListenableWorker.Result.Failure);
        ConstraintTrackingWorker unstored = worker(context, Delegate.class.getName());
        // A named delegate whose WorkSpec is not stored must also fail.
        new d_2(unstored, 9).run();
        assertTrue(unstored.d.get() instanceof ListenableWorker.Result.Failure);
        ConstraintTrackingWorker stored = worker(context, Delegate.class.getName());
        // Once a WorkSpec with this worker's id is stored, the same kind of run succeeds.
        WorkManagerImpl.getInstance(context).getWorkDatabase().workSpecDao()
                .insertWorkSpec(new WorkSpec(stored.getId().toString(), ConstraintTrackingWorker.class.getName()));
        new d_2(stored, 9).run();
        assertTrue(stored.d.get() instanceof ListenableWorker.Result.Success);
        return null;
    }

    @Test
    public void autoScrollSpeedsUpMovesTheListAndStopsAfterItsRampDown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        android.widget.ListView list = new android.widget.ListView(activity);
        String[] rows = new String[200];
        java.util.Arrays.fill(rows, "row");
        list.setAdapter(new android.widget.ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        activity.setContentView(list);
        // Idling first lays out the 200 rows before any scrolling.
        shadowOf(Looper.getMainLooper()).idle();
        o0.h_2 scroller = new o0.h_2(list);
        // Set up before the run with kind 4: a.d at 1f and o, m and n all true. After a second of
        // looper time the list must have moved and n must be false.
        scroller.a.d = 1f;
        scroller.o = scroller.m = scroller.n = true;
        new d_2(scroller, 4).run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(list.getFirstVisiblePosition() > 0);
        assertFalse(scroller.n);
        // Sets a.g to the current animation time, and after a further 600 ms o must be false.
        scroller.a.g = android.view.animation.AnimationUtils.currentAnimationTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(scroller.o);
    }
}
