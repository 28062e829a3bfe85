/*
 * Runs one job on a target object, chosen in run() by taskId. Most cases make one or two calls on
 * the target. The longer paths are c() with b(), which collect changed table ids and tell
 * observers, and d(), which checks constraints and starts a delegate worker. Other longer cases
 * are the auto-scroll tick, the crash-report upload, the local proxy accept loop, the URL ping and
 * the countdown tick. Cases 4 and 20 post this same instance again, so one object can run many
 * times; nothing is shared between runs except what the target holds.
 */
package androidx.activity;

import app.ad.ui.s_2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.graphics.drawable.DrawableAccess;
import androidx.appcompat.graphics.drawable.DrawableContainerCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.ListViewCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.y_2;
import androidx.viewpager.widget.PagerAccess;
import androidx.viewpager.widget.ViewPager;
import androidx.work.ListenableWorker;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.futures.AbstractFuture;
import app.sdk.constraints.ConstraintTrackingWorker;
import com.google.common.util.concurrent.ListenableFuture;

import b2.u;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.utils.m0_2;
import com.appodeal.ads.utils.r_2;
import com.explorestack.iab.mraid.MraidView;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.iab.omid.library.vungle.Omid;
import com.vungle.warren.ui.view.FullAdWidget;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;

import l0.b1_2;

import m5.w_2;

import org.json.JSONArray;
import org.json.JSONObject;

import app.actionbar.MultiTypeHolder;
import app.ad.ui.ViewComponent;
import app.ad.ui.VisibilityTracker;
import app.task.MultiHandler;
import tracking.VisibilityListener;
import androidx.core.view.ViewCompat;

/**
 * Runnable that runs one of many unrelated jobs, picked by the task id. The target is cast to whatever
 * type the chosen branch expects, so a target of the wrong type fails with ClassCastException only
 * when run() executes.
 */
public final class d_2 implements Runnable {

    /**
     * Picks the branch in run(). Any value without its own case, 2 and 24 among them, falls to the
     * default branch.
     */
    public final int taskId;
    /**
     * Cast inside each branch to the type that branch expects, so one instance serves only one
     * task id in practice.
     */
    public final Object target;

    public d_2(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Reads the ids of changed tables under the target's read lock, then hands them to every
     * registered observer after the lock is released. The lock is only held while the database is
     * read.
     */
    private void c() {
        Set<Integer> invalidatedTableIds = null;
        // The read lock of c.h is held across all checks and the read; the unlock in the finally
        // also runs on each early return.
        Lock closeLock = ((z0.f_2) target).c.h.readLock();
        closeLock.lock();
        try {
            try {
                // Stops quietly when a() is false; the observers are then never called.
                if (!((z0.f_2) target).a()) {
                    return;
                }
                // The flag d is cleared atomically, so only one of several queued runs reads the
                // table per pending request; the others return here.
                if (!((z0.f_2) target).d.compareAndSet(true, false)) {
                    return;
                }
                // Skips the read while the database reports an open transaction; the flag was
                // already cleared above.
                if (((e1.b_2) ((z0.f_2) target).c.c.C()).a.inTransaction()) {
                    return;
                }
                // When c.f is set, b() runs between database.d() and database.g(). n() is reached
                // only if b() returns, and g() runs even if b() throws.
                if (((z0.f_2) target).c.f) {
                    e1.b_2 database = (e1.b_2) ((z0.f_2) target).c.c.C();
                    database.d();
                    try {
                        invalidatedTableIds = b();
                        database.n();
                    } finally {
                        database.g();
                    }
                } else {
                    invalidatedTableIds = b();
                }
            } catch (IllegalStateException | SQLiteException exception) {
                // A closed or failing database only logs here; invalidatedTableIds stays null, so
                // no observer is called.
                Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?",
                        exception);
            }
        } finally {
            closeLock.unlock();
        }
        // Observers are called outside the read lock but inside the monitor of h, so entries
        // cannot be added or removed while the set is delivered.
        if (invalidatedTableIds != null && !invalidatedTableIds.isEmpty()) {
            synchronized (((z0.f_2) target).h) {
                java.util.Iterator iterator = ((z0.f_2) target).h.iterator();
                while (iterator.hasNext()) {
                    ((z0.e_2) ((Map.Entry) iterator.next()).getValue()).a(invalidatedTableIds);
                }
            }
        }
    }

    /**
     * Decides the result of the tracking worker by steps that each end by setting worker.d. A
     * missing delegate class name, a failed delegate creation and a missing work record each give
     * Failure. Constraints not met give Retry. Otherwise the delegate's own work is started and
     * its future is forwarded.
     */
    private void d() {
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
        // Only a String value counts; any other type leaves the name null and leads to Failure
        // below.
        Object delegateClassName = worker.getInputData().getKeyValueMap()
                .get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
        String delegateClassNameStr = null;
        if (delegateClassName instanceof String) {
            delegateClassNameStr = (String) delegateClassName;
        }
        if (TextUtils.isEmpty(delegateClassNameStr)) {
            androidx.work.p_2.o().n(ConstraintTrackingWorker.f, "No worker to delegate to.");
            ListenableWorker.Result result = new ListenableWorker.Result.Failure();
            worker.d.set(result);
            return;
        }

        // The delegate gets the same worker.a this worker holds, so it runs under the same id that
        // the record lookup below uses.
        worker.e = worker.getWorkerFactory().createWorkerWithDefaultFallback(worker.getApplicationContext(),
                delegateClassNameStr,
                worker.a);

        if (worker.e == null) {
            androidx.work.p_2.o().i(ConstraintTrackingWorker.f, "No worker to delegate to.");
            ListenableWorker.Result result = new ListenableWorker.Result.Failure();
            worker.d.set(result);
            return;
        }

        // The record is looked up by this worker's id string; a deleted record gives Failure
        // without starting the delegate.
        WorkSpec workSpec = WorkManagerImpl.getInstance(worker.getApplicationContext())
                .getWorkDatabase()
                .workSpecDao()
                .getWorkSpec(worker.getId().toString());

        if (workSpec == null) {
            ListenableWorker.Result result = new ListenableWorker.Result.Failure();
            worker.d.set(result);
            return;
        }

        WorkConstraintsTracker tracker = new WorkConstraintsTracker(worker.getApplicationContext(),
                worker.getTaskExecutor(), worker);
        // The tracker watches only this one record, so the check below is about this worker's
        // constraints alone.
        tracker.replace((Collection<WorkSpec>) Collections.singletonList(workSpec));

        // Constraints not met right now give Retry rather than Failure, so the work can be
        // scheduled again later.
        if (!tracker.areAllConstraintsMet(worker.getId().toString())) {
            androidx.work.p_2.o().i(ConstraintTrackingWorker.f,
                    String.format(
                            "Constraints not met for delegate %s. Requesting retry.",
                            delegateClassNameStr));
            ListenableWorker.Result result = new ListenableWorker.Result.Retry();
            worker.d.set(result);
            return;
        }

        androidx.work.p_2.o().i(ConstraintTrackingWorker.f,
                String.format("Constraints met for delegate %s", delegateClassNameStr));
        try {
            ListenableFuture<ListenableWorker.Result> innerFuture = worker.e.startWork();
            // The listener runs on the background executor once the delegate's future completes;
            // the result is not copied here.
            o.b_2 callback = new o.b_2(9, worker, innerFuture);
            Executor executor = worker.getBackgroundExecutor();
            ((AbstractFuture) innerFuture).addListener(callback, executor);
            return;
        } catch (Throwable throwable) {
            androidx.work.p_2 log = androidx.work.p_2.o();
            String str = ConstraintTrackingWorker.f;
            log.i(str,
                    String.format("Delegated worker %s threw exception in startWork.",
                            delegateClassNameStr),
                    throwable);
            // Under the lock b, the flag c decides the outcome: set means Retry, clear means
            // Failure.
            synchronized (worker.b) {
                if (worker.c) {
                    androidx.work.p_2.o().i(str, "Constraints were unmet, Retrying.");
                    ListenableWorker.Result result = new ListenableWorker.Result.Retry();
                    worker.d.set(result);
                } else {
                    ListenableWorker.Result result = new ListenableWorker.Result.Failure();
                    worker.d.set(result);
                }
            }
        }
    }

    /**
     * Collects the ids from column 0 of every row flagged invalidated = 1. A HashSet drops
     * repeated ids.
     */
    public final HashSet b() {
        HashSet invalidatedTableIds = new HashSet<>();

        // The cursor is closed in the finally even if reading a row throws.
        Cursor cursor = ((z0.f_2) target).c.g(new MultiHandler("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
        try {
            while (cursor.moveToNext()) {
                int tableId = cursor.getInt(0);
                invalidatedTableIds.add(tableId);
            }
        } finally {
            cursor.close();
        }
        // The update statement f runs only when at least one id was found; an empty result leaves
        // the table untouched.
        if (!invalidatedTableIds.isEmpty()) {
            ((z0.f_2) target).f.executeUpdateDelete();
        }

        return invalidatedTableIds;
    }

    @Override
    public final void run() {
        // Each case returns on its own; no case falls through to the next.
        switch (taskId) {
            case 0:
                try {
                    // access$001 was the synthetic call of Activity's own onBackPressed(); its default
                    // through public calls: pop a framework fragment unless the state is saved, else
                    // finish. (Collapsing the framework action bar is hidden API; AppCompat has none.)
                    ComponentActivity activity = (ComponentActivity) target;
                    android.app.FragmentManager fragments = activity.getFragmentManager();
                    // Finishes the activity when the state is saved or there was nothing to pop;
                    // otherwise one entry is popped and the activity stays.
                    if (fragments.isStateSaved() || !fragments.popBackStackImmediate()) {
                        activity.finishAfterTransition();
                    }
                } catch (IllegalStateException exception) {
                    // Only the exception with exactly this message is swallowed; any other
                    // IllegalStateException is thrown again.
                    if (!TextUtils.equals(exception.getMessage(),
                            "Can not perform this action after onSaveInstanceState")) {
                        throw exception;
                    }
                }
                return;
            case 1:
                // The container is invalidated right after the animate call so it is drawn again
                // with the new state.
                DrawableAccess.animate((DrawableContainerCompat) target, true);
                ((DrawableContainerCompat) target).invalidateSelf();
                return;
            case 3:
                ((MotionLayout) target).v_3.a();
                return;
            case 4: {
                o0.h_2 recyclerViewFastScroller = (o0.h_2) target;
                // Each tick does work only while o is true; clearing o stops the self-posting at
                // the end of this case.
                if (recyclerViewFastScroller.o) {
                    // On the first tick after m is set, the start and last-delta times are set to
                    // now, g to -1 and h to 0.5.
                    if (recyclerViewFastScroller.m) {
                        recyclerViewFastScroller.m = false;
                        long startTime = AnimationUtils.currentAnimationTimeMillis();
                        recyclerViewFastScroller.a.e = startTime;
                        recyclerViewFastScroller.a.g = -1L;
                        recyclerViewFastScroller.a.f = startTime;
                        recyclerViewFastScroller.a.h = 0.5F;
                    }
                    o0.a_2 scroller = recyclerViewFastScroller.a;
                    // The scroll counts as done only once g is positive and now is past g + i.
                    // While g is -1, this test is false.
                    boolean doesScrollerFinishedScrolling =
                            scroller.g > 0L && AnimationUtils.currentAnimationTimeMillis() > (scroller.g + scroller.i);
                    // Stops when the scroller is done or f() says no further scroll can happen; o
                    // is cleared so the next frame does not post again.
                    if (doesScrollerFinishedScrolling || !recyclerViewFastScroller.f()) {
                        recyclerViewFastScroller.o = false;
                        return;
                    }
                    // When n is set, one synthetic touch event with action 3 is sent to view c,
                    // and n is cleared so it is sent only once.
                    if (recyclerViewFastScroller.n) {
                        recyclerViewFastScroller.n = false;
                        long now = SystemClock.uptimeMillis();
                        MotionEvent motionEvent = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0);
                        recyclerViewFastScroller.c.onTouchEvent(motionEvent);
                        motionEvent.recycle();
                    }
                    // scroller.f holds the time of the last delta. The first-tick block sets it,
                    // so this throws only if f is still 0.
                    if (scroller.f == 0L) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long currentTime = AnimationUtils.currentAnimationTimeMillis();
                    float rampValue = scroller.a(currentTime);
                    // The factor 4r − 4r² peaks at r = 0.5, giving 1.0. r = 0.25 gives 0.75, and r
                    // = 0 or 1 gives 0.
                    float scrollFactor = rampValue * 4.0f + -4.0f * rampValue * rampValue;
                    long elapsed = currentTime - scroller.f;
                    scroller.f = currentTime;
                    float scrollDistance = (float) elapsed * scrollFactor * scroller.d;
                    // With 16 ms elapsed, factor 1.0 and d = 0.5, the distance is 8.0 and the list
                    // scrolls 8 px. The cast truncates toward zero, so any result between −1 and 1
                    // scrolls nothing.
                    int scrollDelta = (int) scrollDistance;
                    ListViewCompat.scrollListBy(recyclerViewFastScroller.q, scrollDelta);
                    View targetView = recyclerViewFastScroller.c;
                    WeakHashMap weakHashMap = b1_2.a;
                    // Posts this same runnable for the next animation frame, so the scroll keeps
                    // ticking until o is cleared above.
                    ViewCompat.postOnAnimation(targetView, this);
                }
                return;
            }
            case 5: {
                Object object;
                y_2 liveData = (y_2) target;
                // The pending value f is taken and reset to the sentinel y_2.k under lock a, so a
                // write made during e() below is kept for a later run.
                synchronized (liveData.a) {
                    object = liveData.f;
                    liveData.f = y_2.k;
                }
                // e() runs outside the lock, so it can take a while without blocking writers.
                liveData.e(object);
                return;
            }
            case 6: {
                f0_2 lifecycleDispatcher = (f0_2) target;
                // The b counter is checked first, so when both counters are 0 the flag c set here
                // lets ON_STOP go out in the same run.
                if (lifecycleDispatcher.b == 0) {
                    lifecycleDispatcher.c = true;
                    lifecycleDispatcher.f.e(Lifecycle.Event.ON_PAUSE);
                }
                // ON_STOP is sent only after a pause has been recorded in c, and d records that it
                // was sent.
                if (lifecycleDispatcher.a == 0 && lifecycleDispatcher.c) {
                    lifecycleDispatcher.f.e(Lifecycle.Event.ON_STOP);
                    lifecycleDispatcher.d = true;
                }
                return;
            }
            case 7:
                c();
                return;
            case 8: {
                ViewPager viewPager = (ViewPager) target;
                // Scroll state 0 is the idle state; populate() then lays out pages for the current
                // position.
                PagerAccess.setScrollState(viewPager, 0);
                PagerAccess.populate(viewPager);
                return;
            }
            case 9:
                d();
                return;
            case 10: {
                com.appodeal.ads.services.crash_hunter.internal.a_2 match3Processor =
                        (com.appodeal.ads.services.crash_hunter.internal.a_2) target;
                // The counter is replaced with a fresh AtomicLong at 0 and the flag g cleared, so
                // later counting starts over.
                match3Processor.f = new AtomicLong(0);
                match3Processor.g.set(false);
                return;
            }
            case 11: {
                MultiHandler exceptionHandler = (MultiHandler) target;
                try {
                    // Each stored entry must parse as a JSON object; one bad entry throws into the
                    // outer catch and nothing is sent.
                    ArrayList eventArrayList = exceptionHandler.loadExceptions(false);
                    JSONArray eventArray = new JSONArray();
                    for (String eventStr : (ArrayList<String>) eventArrayList) {
                        eventArray.put(new JSONObject(eventStr));
                    }
                    HttpURLConnection urlConnection = null;
                    try {
                        // The version string is appended to the base path, so each report goes to
                        // a per-version endpoint.
                        String appodealVersion = Appodeal.getVersion();
                        // -Dappodeal.crash.url points the reports elsewhere (a test's loopback server).
                        String crashUrl = System.getProperty("appodeal.crash.url", "https://mds-api.appodeal.com/v2/crash/android/") + appodealVersion;
                        URL url = new URL(crashUrl);
                        urlConnection = (HttpURLConnection) url.openConnection();
                        // Connect and read each give up after 10 s; a timeout is logged by the
                        // catch below and the entries stay stored.
                        urlConnection.setConnectTimeout(10000);
                        urlConnection.setReadTimeout(10000);
                        urlConnection.setRequestProperty(
                                "Content-Type",
                                "application/json; charset=UTF-8"
                        );
                        urlConnection.setDoOutput(true);
                        urlConnection.setRequestMethod("POST");
                        // The whole batch goes out as one UTF-8 JSON array in a single POST body.
                        DataOutputStream os = new DataOutputStream(urlConnection.getOutputStream());
                        os.write(
                                eventArray.toString()
                                        .getBytes(Charset.forName("UTF-8"))
                        );
                        os.flush();
                        os.close();
                        int statusCode = urlConnection.getResponseCode();
                        logging.StreamUtils.logEvent("ExceptionTask", "finished", "responseCode: " + statusCode);
                        // Only a 200 removes the sent entries. Any other status keeps them for a
                        // later run.
                        switch (statusCode) {
                            case 200:
                                exceptionHandler.removeExceptions(eventArrayList);
                                break;
                            case 503:
                                // On a 503 the Retry-After header value is stored as given, even
                                // when it is null.
                                String retryAfter = urlConnection.getHeaderField("Retry-After");
                                exceptionHandler.storeRetryTime(retryAfter);
                                break;
                            default:
                                break;
                        }
                    } catch (Throwable ignore) {
                        logging.StreamUtils.logThrowable(ignore);
                    } finally {
                        if (urlConnection != null) {
                            urlConnection.getInputStream().close();
                            urlConnection.disconnect();
                        }
                    }
                } catch (Throwable throwable) {
                    logging.StreamUtils.logThrowable(throwable);
                }
                return;
            }
            case 12:
                r_2.c((r_2) target);
                return;
            case 13: {
                s1.n_2 promoIconTask = (s1.n_2) target;
                ImageView imageView = (ImageView) ((WeakReference) promoIconTask.c).get();
                if (imageView != null) {
                    Bitmap promoIcon = (Bitmap) promoIconTask.f;
                    if (promoIcon != null) {
                        ((e.b_2) promoIconTask.d).getClass();
                        imageView.setImageBitmap(promoIcon);
                        return;
                    }
                }
                ((e.b_2) promoIconTask.d).getClass();
                com.appodeal.ads.utils.Log.log("Native", "Assets Error", "Target ImageView or Bitmap is invalid");
                return;
            }
            case 14: {
                MultiTypeHolder closeTask = (MultiTypeHolder) target;
                m0_2 uiStateController = (m0_2) closeTask.primary;
                uiStateController.onHandled();
                return;
            }
            case 15: {
                b2.a_2 handler = (b2.a_2) target;
                handler.getClass();
                return;
            }
            case 16:
                // Wraps this instance in c2.a_2 and passes it to e_2.a.
                com.bytedance.sdk.component.f.e_2.a(new c2.a_2(this));
                return;
            case 17: {
                b2.n_2 proxyService = (b2.n_2) target;
                try {
                    // Port 0 lets the system pick a free port, the backlog is 50 pending
                    // connections, and the socket binds only to the address from d().
                    ServerSocket mServerSocket = new ServerSocket(0,
                            50,
                            InetAddress.getByName(b2.n_2.d()));
                    ((b2.n_2) target).a = mServerSocket;
                } catch (IOException exception) {
                    if (b2.l_2.c) {
                        Log.e("ProxyServer", "create ServerSocket error!  " + Log.getStackTraceString(exception));
                    }
                    Log.getStackTraceString(exception);
                    ((b2.n_2) target).c();
                    return;
                }
                ((b2.n_2) target).b = ((b2.n_2) target).a.getLocalPort();
                if (((b2.n_2) target).b == -1) {
                    ((b2.n_2) target).c();
                } else {
                    // Installs a process-wide default ProxySelector built from this host and port,
                    // before the ping has confirmed the server answers.
                    ProxySelector.setDefault(new u(b2.n_2.d(),
                            ((b2.n_2) target).b));
                    boolean pingIsSuccess = false;
                    // The callable runs on the pool thread, while this thread blocks in accept()
                    // just below; it gets the same host and port.
                    b2.m_2 callable = new b2.m_2(b2.n_2.d(), ((b2.n_2) target).b, 0);
                    FutureTask runnableFuture = new com.bytedance.sdk.component.f.f_2<>(callable,
                            5,
                            1);
                    com.bytedance.sdk.component.f.e_2.a().submit(runnableFuture);
                    Socket socket = null;
                    try {
                        // The first accepted connection is handled as the ping. accept() blocks
                        // until some client connects.
                        socket = proxyService.a.accept();
                        // Limits readLine() to 2 s; a timeout arrives as an IOException and only
                        // is logged.
                        socket.setSoTimeout(2000);
                        InputStream is = socket.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
                        // Answers "OK" plus newline only when the first line is exactly "Ping";
                        // any other line gets no reply.
                        if ("Ping".equals(bufferedReader.readLine())) {
                            OutputStream os = socket.getOutputStream();
                            os.write("OK\n".getBytes(h2.a_2.b));
                            os.flush();
                        }
                    } catch (IOException exception) {
                        exception.printStackTrace();
                        Log.getStackTraceString(exception);
                    } finally {
                        h2.a_2.k(socket);
                    }
                    com.appodeal.ads.services.event_service.internal.SoundPlayer.debug("ProxyServer", "answerPing: ");
                    try {
                        // Waits for the callable's result. A false result or any error calls c(),
                        // and the accept loop is never entered.
                        pingIsSuccess = (Boolean) runnableFuture.get();
                        if (pingIsSuccess) {
                            com.appodeal.ads.services.event_service.internal.SoundPlayer.debug("ProxyServer", "pingTest: ");
                            if (b2.l_2.c) {
                                com.appodeal.ads.services.event_service.internal.SoundPlayer.debug("ProxyServer", "Ping OK!");
                            }
                        } else {
                            Log.e("ProxyServer", "Ping error");
                            proxyService.c();
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        Log.getStackTraceString(throwable);
                        proxyService.c();
                    }
                    if (pingIsSuccess) {
                        com.appodeal.ads.services.event_service.internal.SoundPlayer.debugJoined("ProxyServer", "run:  state = ",
                                ((b2.n_2) target).c);
                        // The loop starts only when the state moves from 0 to 1, so a second run
                        // on an already started target skips it.
                        if (((b2.n_2) target).c.compareAndSet(0, 1)) {
                            com.appodeal.ads.services.event_service.internal.SoundPlayer.debugJoined("ProxyServer", "run:  state = ",
                                    ((b2.n_2) target).c);
                            if (b2.l_2.c) {
                                com.appodeal.ads.services.event_service.internal.SoundPlayer.debug("ProxyServer",
                                        "proxy server start!");
                            }
                            // The counter is never reset, so it counts failures over the whole
                            // life of the loop, not only ones in a row.
                            int socketAcceptFailCounter = 0;
                            while (true) {
                                try {
                                    // The state is read before each accept; any value other than 1
                                    // ends the loop once the pending accept returns or fails.
                                    int state = ((b2.n_2) target).c.get();
                                    if (state != 1) {
                                        break;
                                    }
                                    Socket socket2;
                                    try {
                                        socket2 = ((b2.n_2) target).a.accept();
                                    } catch (IOException exception) {
                                        exception.printStackTrace();
                                        Log.getStackTraceString(exception);
                                        // Give up after more than three failed accepts.
                                        if (++socketAcceptFailCounter > 3) {
                                            break;
                                        }
                                        continue;
                                    }
                                    // With no task holder d, the accepted socket is handed to
                                    // h2.a_2.k at once and no task is made for it.
                                    d2.b_2 tasks = ((b2.n_2) target).d;
                                    if (tasks != null) {
                                        p1.h_2 builder = new p1.h_2(0);
                                        builder.c = tasks;
                                        // A null socket throws here, which the catch below treats
                                        // as a crash and ends the loop.
                                        if (socket2 == null) {
                                            throw new IllegalArgumentException("socket == null");
                                        }
                                        builder.d = socket2;
                                        builder.e = ((b2.n_2) target).g;
                                        b2.p_2 proxyTask = new b2.p_2(builder);
                                        c2.d_2 networkTask = new c2.d_2(
                                                this,
                                                "ProxyTask",
                                                10,
                                                proxyTask,
                                                1
                                        );
                                        // Each connection runs on the pool, so this thread goes
                                        // straight back to accept().
                                        com.bytedance.sdk.component.f.e_2.a()
                                                .execute(networkTask);
                                    } else {
                                        h2.a_2.k(socket2);
                                    }
                                } catch (Throwable throwable) {
                                    Log.e("ProxyServer", "proxy server crashed!  " + Log.getStackTraceString(throwable));
                                    break;
                                }
                            }
                            if (b2.l_2.c) {
                                com.appodeal.ads.services.event_service.internal.SoundPlayer.debug("ProxyServer",
                                        "proxy server closed!");
                            }
                            ((b2.n_2) target).c();
                        }
                    }
                }
                return;
            }
            case 18: {
                String urlAddress = (String) target;
                HttpURLConnection pingUrlConnection = null;
                try {
                    d7.u.f(String.format(Locale.ENGLISH,
                            "Connection to URL: %s",
                            urlAddress));

                    URL url = new URL(urlAddress);
                    // This setting is static and applies to every HttpURLConnection in the
                    // process, not just this one.
                    HttpURLConnection.setFollowRedirects(true);
                    pingUrlConnection = (HttpURLConnection) url.openConnection();
                    // Only the connect phase is limited to 5 s; no read timeout is set.
                    pingUrlConnection.setConnectTimeout(5000);
                    pingUrlConnection.setRequestProperty("Connection", "close");
                    pingUrlConnection.setRequestMethod("GET");

                    // Only the status code is read and logged; the body is never read.
                    int responseCode = pingUrlConnection.getResponseCode();
                    d7.u.f(String.format(Locale.ENGLISH,
                            "Response code: %d, for URL: %s",
                            responseCode,
                            urlAddress));
                } catch (Exception exception) {
                    String infoMsg = String.format(Locale.ENGLISH,
                            "%s: %s: %s",
                            urlAddress,
                            exception.getMessage(),
                            exception.toString());
                    // The failure is written to the log only when a3.f_2.c accepts the error level
                    // and message.
                    if (a3.f_2.c(a3.e_2.error, infoMsg)) {
                        Log.e("CommonLog", "[Utils] " + infoMsg);
                    }
                }
                finally {
                    if (pingUrlConnection != null) {
                        try {
                            pingUrlConnection.disconnect();
                        } catch (Exception ignored) {
                        }
                    }
                }
                return;
            }
            // animating is cleared even when no fade runs. The 400 ms fade starts only when both view
            // and data are non-null.
            case 19: {
                // The target is cast to ViewComponent; this case reads its view, data and
                // hideListener.
                ViewComponent fullScreenBannerAnimationManager = (ViewComponent) target;
                fullScreenBannerAnimationManager.animating = false;
                View contentView = fullScreenBannerAnimationManager.view;
                if (contentView != null && fullScreenBannerAnimationManager.data != null) {
                    fullScreenBannerAnimationManager.view
                            .animate()
                            .alpha(0f)
                            .setDuration(400)
                            .setListener(fullScreenBannerAnimationManager.hideListener)
                            .withLayer();
                }
                return;
            }
            // Ticks every 16 ms. Progress advances only while the view is shown, but the re-post
            // happens either way, so hidden time pauses the countdown. With showDelay = 5000 and progress
            // going from 2496 to 2512, the values passed on are 2 s, 50.24% and 5 s.
            case 20: {
                VisibilityTracker runnableScheduler = (VisibilityTracker) target;
                long progress = runnableScheduler.elapsed;
                if (runnableScheduler.view.isShown()) {
                    progress += 16L;
                    // The clamp makes the last tick land exactly on showDelay, so the end check
                    // below becomes true.
                    progress = Math.min(runnableScheduler.showDelay, progress);
                    runnableScheduler.elapsed = progress;
                    long duration = runnableScheduler.showDelay;
                    VisibilityListener ev = runnableScheduler.listener;
                    ev.getClass();
                    // Whole seconds truncate toward zero, so 2999 ms is passed on as 2.
                    int maxSeconds = (int) (duration / 1000);
                    int progressSeconds = (int) (progress / 1000);
                    float progressPercentage = progress * 100.0f / duration;
                    ((MraidView) ev.b).O.i(progressSeconds,
                            progressPercentage,
                            maxSeconds);
                }
                // Once progress reaches showDelay, listener.a() is called and no further tick is posted.
                if (progress >= runnableScheduler.showDelay) {
                    runnableScheduler.listener.a();
                } else {
                    runnableScheduler.view.postDelayed(this, 16);
                }
                return;
            }
            case 21: {
                s_2 squadView = (s_2) target;
                int badPositionX = s_2.m;
                // b() runs before k is cleared.
                squadView.b();
                squadView.k = false;
                return;
            }
            case 22: {
                c3.m_2 dialogHolder = (c3.m_2) target;
                // Passes the target's own d back into its a().
                dialogHolder.a(dialogHolder.d);
                return;
            }
            case 23: {
                MediaView mediaView = (MediaView) target;
                // The old child views and component reference are dropped before a new one is made
                // from the stored constructor parameters.
                mediaView.removeAllViews();
                mediaView.mAdComponentViewApi = null;
                mediaView.mMediaViewApi = DynamicLoaderFactory
                        .makeLoader(mediaView.mConstructorParams.getContext())
                        .createMediaViewApi();
                // The new api is attached to the view before initialize(), which gets the same
                // parameters and the view itself.
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
                return;
            }
            case 25: {
                l5.a_2 omidManager = (l5.a_2) target;
                // activate() is called only while Omid is inactive, with the Context taken from
                // b.get().
                if (!Omid.isActive())
                    Omid.activate((Context) omidManager.b.get());
                return;
            }
            case 26: {
                i0.a_2 adapterExecutor = (i0.a_2) target;
                ((w_2) adapterExecutor.c).h();
                return;
            }
            case 27: {
                s5.b_2 vpaidAdView = (s5.b_2) target;
                // l is set before the check, whether or not the view is shown.
                vpaidAdView.l = true;
                // View h is made visible only while m is false.
                if (!vpaidAdView.m) {
                    vpaidAdView.n.d.h.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 28: {
                s5.c_2 vpaidAdView = (s5.c_2) target;
                // Only sets the flag n; nothing else happens in this case.
                vpaidAdView.n = true;
                return;
            }
            // Every task id not matched above lands here, so the target must then be a
            // FullAdWidget.
            default: {
                FullAdWidget adViewLayout = (FullAdWidget) target;
                FullAdWidget.a(adViewLayout);
                return;
            }
        }
    }
}
