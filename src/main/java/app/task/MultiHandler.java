/*
 * One object type serves many unrelated roles, and the int `kind` plus two untyped slots,
 * `primary` and `secondary`, decide which one applies. These roles include a crash-exception store
 * kept in SharedPreferences, gradient colour and stop arrays, SQL argument binding, window-inset
 * merging for a ViewPager, Gson object-constructor selection, HTTP cacheability checks, work-state
 * futures, and forwarding of ad, banner and reward callbacks. Each constructor fills the slots
 * with the types that its methods later cast back, so a method called on an instance built for
 * another role fails with ClassCastException or NullPointerException.
 */
package app.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.y_2;
import androidx.viewpager.widget.ViewPager;
import androidx.work.p_2;

import com.appodeal.ads.unified.UnifiedBannerCallback;
import com.appodeal.ads.unified.UnifiedRewardedCallback;
import com.explorestack.iab.mraid.MraidInterstitial;
import com.explorestack.iab.mraid.MraidView;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.reflect.ReflectionAccessor;
import com.google.gson.reflect.TypeToken;
import com.vungle.warren.AdConfig$AdSize;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.d1_2;
import com.vungle.warren.AdEventRunnable;
import com.vungle.warren.persistence.Repository;
import com.vungle.warren.r1_2;
import com.vungle.warren.utility.t_2;

import app.actionbar.MultiTypeHolder;
import app.actionbar.WaterfallHelper;

import app.sdk.constraints.AdStatsTracker;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.work.Operation;
import http.CachePolicy;
import http.HttpRequest;
import http.HttpResponse;

import io.bidmachine.banner.BannerListener;
import io.bidmachine.banner.BannerSize;
import io.bidmachine.banner.BannerView;
import io.bidmachine.utils.BMError;
import io.bidmachine.w1_2;

import java.io.File;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.StreamUtils;
import mraidsetup.MraidOptions;
import netcall.NetworkCall;
import netcall.ResponseCallback;

import org.json.JSONObject;

import presenter.PostrollPresenter;
import presenter.VideoPresenter;
import sqlprogram.ArgumentBinder;
import sqlquery.BindableQuery;
import storage.CompletionListener;
import storage.ResultListener;
import storage.SettingsFile;
import tasks.DeferredCallback;
import tasks.FontResult;

public final class MultiHandler
        implements BindableQuery, OnApplyWindowInsetsListener, OnUserEarnedRewardListener,
        BannerListener, ObjectConstructor, ResultListener, CompletionListener, com.vungle.warren.f_2,
        PlayAdCallback, ResponseCallback, com.vungle.warren.utility.g_2 {

    // Selects which of the shared behaviours this instance serves.
    public int kind;
    /**
     * Its meaning depends on `kind`. Examples are the SharedPreferences for kind 10, the colour
     * int[] for kind 1, the scratch Rect for kind 6, the Constructor or Type for kinds 12 and 13,
     * the lookup map for kind 14, and the delegate listener that the ad callbacks test for null.
     */
    public Object primary;
    /**
     * This is the companion slot: float stops for kind 1, the ViewPager for kind 6, bound SQL
     * arguments for kind 5, the settable future for work state, or the executor or handler that
     * callbacks are posted to.
     */
    public Object secondary;

    /**
     * Kind 11 pairs an interstitial with fresh options, which createMraidInterstitial fills in and
     * uses later.
     */
    public MultiHandler(MraidInterstitial loader) {
        this.kind = 11;
        this.secondary = loader;
        this.primary = new MraidOptions(2);
    }

    /**
     * Kind 15 leaves both slots null. Any other kind gets a state holder and a future, and
     * `primary` must be assigned before setWorkState runs because that method casts it. The
     * recorded starting state is IN_PROGRESS, which leaves the future pending.
     */
    public MultiHandler(int kind) {
        this.kind = kind;
        if (kind != 15) {
            this.primary = new androidx.lifecycle.a0_2();
            this.secondary = SettableFuture.create();
            setWorkState(Operation.IN_PROGRESS);
            return;
        }
    }

    /**
     * Kind 10 is the exception store. The stored "active" name is upper-cased and then looked up
     * in the mode enum, and the mode stays OFF when the name is missing or empty. If the lookup
     * throws because the name is unknown, the error is logged and both stored keys are wiped. This
     * works only because `primary` is assigned first, since clearExceptions reads it.
     */
    public MultiHandler(Context context) {
        this.kind = 10;
        SharedPreferences sp = context.getSharedPreferences("exceptions", 0);
        this.primary = sp;
        com.appodeal.ads.services.crash_hunter.internal.g_2 mode =
                com.appodeal.ads.services.crash_hunter.internal.g_2.OFF;
        try {
            String active = sp.getString("active", "");
            if (!TextUtils.isEmpty(active)) {
                mode = com.appodeal.ads.services.crash_hunter.internal.g_2.valueOf(active.toUpperCase());
            }
        } catch (Throwable t) {
            StreamUtils.logThrowable(t);
            clearExceptions();
        }
        this.secondary = mode;
    }

    /**
     * Stores the arguments in declaration order, with `value` in `primary` and `extra` in
     * `secondary`.
     */
    public MultiHandler(int kind, Object value, Object extra) {
        this.kind = kind;
        this.primary = value;
        this.secondary = extra;
    }

    /**
     * Stores the arguments in the opposite order to the constructor above, with `value` in
     * `secondary` and `extra` in `primary`. newInstanceCreator relies on this for kinds 12 and 13,
     * so the Constructor or Type lands in `primary`, where construct() reads it.
     */
    public MultiHandler(Object value, Object extra, int kind) {
        this.kind = kind;
        this.secondary = value;
        this.primary = extra;
    }

    /**
     * Copies element i of the first list into an int array and element i of the second into a
     * float array. The second list must have at least as many elements as the first, and no
     * element may be null, or unboxing throws.
     */
    public MultiHandler(ArrayList posList, ArrayList weightList) {
        int len = posList.size();
        this.kind = 1;
        this.primary = new int[len];
        this.secondary = new float[len];
        for (int i = 0; i < len; i++) {
            ((int[]) this.primary)[i] = ((Integer) posList.get(i)).intValue();
            ((float[]) this.secondary)[i] = ((Float) weightList.get(i)).floatValue();
        }
    }

    /**
     * Two colours map to stops 0.0 and 1.0, with the same layout as the list constructor: ints in
     * `primary`, floats in `secondary`.
     */
    public MultiHandler(int startColor, int endColor) {
        this.kind = 1;
        this.primary = new int[]{startColor, endColor};
        this.secondary = new float[]{0.0f, 1.0f};
    }

    /**
     * Three colours map to evenly spaced stops 0.0, 0.5 and 1.0.
     */
    public MultiHandler(int startColor, int centerColor, int endColor) {
        this.kind = 1;
        this.primary = new int[]{startColor, centerColor, endColor};
        this.secondary = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * The Rect is one scratch object that every inset pass overwrites, so the instance must not
     * serve two passes at once.
     */
    public MultiHandler(final ViewPager viewPager) {
        this.kind = 6;
        this.secondary = viewPager;
        this.primary = new Rect();
    }

    /**
     * With `secondary` null, bindTo binds nothing, so this form suits SQL with no placeholders.
     */
    public MultiHandler(String sql) {
        this(5, sql, null);
    }

    /**
     * Kind 14 keeps a type-keyed map for newInstanceCreator, and toString() prints that map.
     */
    public MultiHandler(Map map) {
        this.kind = 14;
        this.secondary = ReflectionAccessor.getInstance();
        this.primary = map;
    }

    /**
     * Only the listed status codes can be cacheable, and any other code returns false at once.
     * After the status check, a no-store directive on either the response or the request also
     * rejects caching. For example, a 200 response whose request sent "Cache-Control: no-store"
     * returns false, while a 302 response carrying only "max-age=60" passes the redirect check.
     */
    public static boolean isCacheable(HttpRequest request, HttpResponse response) {
        switch (response.code) {
            case 200:
            case 203:
            case 204:
            case 300:
            case 301:
            case 308:
            case 404:
            case 405:
            case 410:
            case 414:
            case 501:
                break;
            case 302:
            case 307:
                // Temporary redirects are cacheable only with explicit freshness information.
                if (response.header("Expires") == null
                        && response.cachePolicy().maxAgeSeconds == -1
                        && !response.cachePolicy().isPublic
                        && !response.cachePolicy().isPrivate) {
                    return false;
                }
                break;
            default:
                return false;
        }
        // Response no-store wins over an otherwise cacheable status.
        if (response.cachePolicy().noStore) {
            return false;
        }
        // The request's policy is parsed from its headers only once and stored back on the
        // request, so later calls reuse it.
        CachePolicy policy = request.cachePolicy;
        if (policy == null) {
            policy = CachePolicy.parse(request.headers);
            request.cachePolicy = policy;
        }
        return !policy.noStore;
    }

    /**
     * The separator goes only between entries, never after the last one, because the counter is
     * compared with the size. For example, ["a","b"] becomes "a:::b" and an empty list becomes "".
     */
    public static String joinExceptions(ArrayList exceptions) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        Iterator it = exceptions.iterator();
        while (it.hasNext()) {
            sb.append((String) it.next());
            i++;
            if (i < exceptions.size()) {
                sb.append(":::");
            }
        }
        return sb.toString();
    }

    /**
     * The file in `primary` holds the rendered page. Kind 23 drives a postroll presenter, and any
     * other kind drives a video presenter, both through `secondary`.
     */
    public final void onRenderResult(boolean success) {
        switch (this.kind) {
            case 23:
                if (success) {
                    ((PostrollPresenter) this.secondary).adView.g("file://" + ((File) this.primary).getPath());
                    PostrollPresenter postroll = (PostrollPresenter) this.secondary;
                    postroll.tracker.d(postroll.advertisement.f("postroll_view"));
                    ((PostrollPresenter) this.secondary).postrollShown = true;
                    return;
                }
                ((PostrollPresenter) this.secondary).reportAction(27);
                ((PostrollPresenter) this.secondary).reportAction(10);
                r1_2.c(PostrollPresenter.class.getSimpleName().concat("#playPost"), "Error Rendering Postroll");
                ((PostrollPresenter) this.secondary).closeView();
                return;
            default:
                // On failure the video path reports the same two actions as the postroll path and
                // closes the ad view.
                if (!success) {
                    VideoPresenter videoPresenter = (VideoPresenter) this.secondary;
                    int i = VideoPresenter.stateCode;
                    videoPresenter.reportAction(27);
                    ((VideoPresenter) this.secondary).reportAction(10);
                    ((VideoPresenter) this.secondary).adView.close();
                    return;
                }
                ((VideoPresenter) this.secondary).adView.g("file://" + ((File) this.primary).getPath());
                VideoPresenter videoPresenter2 = (VideoPresenter) this.secondary;
                String id = videoPresenter2.advertisement.e();
                Repository repository = videoPresenter2.repository;
                // Looks up the placement by the advertisement's id. The report is updated and
                // saved only when both the placement and the report exist, and otherwise nothing
                // is persisted.
                com.vungle.warren.model.c_2 placement = (com.vungle.warren.model.c_2) repository.p(
                        com.vungle.warren.model.c_2.class, id).get();
                if (placement != null && videoPresenter2.report != null) {
                    videoPresenter2.report.g = !placement.S;
                    repository.x(videoPresenter2.report, videoPresenter2.saveCallback, true);
                    return;
                }
                return;
        }
    }

    /**
     * Synchronized so the read, change and write of the stored list cannot interleave with
     * removeExceptions or trimExceptions on the same instance. A null or empty input is only
     * logged as "skip".
     */
    public final synchronized void storeException(String json) {
        if (!TextUtils.isEmpty(json)) {
            ArrayList exceptions = loadExceptions(true);
            // Caps the list at 10 by trimming one entry first. For example, 10 stored entries
            // become 9 and then 10 again after the add. When every stored entry is fatal and the
            // new one is not, nothing is trimmed, so the list grows past 10.
            if (exceptions.size() >= 10) {
                trimExceptions(json, exceptions);
            }
            exceptions.add(json);
            ((SharedPreferences) this.primary)
                    .edit()
                    .putString("exceptions", joinExceptions(exceptions))
                    .commit();
            StreamUtils.logEvent("ExceptionsStore", "storeException", "done");
        } else {
            StreamUtils.logEvent("ExceptionsStore", "storeException", "skip");
        }
    }

    /**
     * SQL placeholders are numbered from 1, so element i binds at position i + 1. Whole-number
     * types, including Short, Byte and Boolean, widen to long, with true stored as 1 and false as
     * 0. Float widens to double. Any other type throws IllegalArgumentException, and a null array
     * binds nothing.
     */
    @Override
    public final void bindTo(ArgumentBinder statement) {
        Object[] args = (Object[]) this.secondary;
        if (args != null) {
            int length = args.length;
            for (int i = 0; i < length; i++) {
                Object arg = args[i];
                int position = i + 1;
                if (arg == null) {
                    statement.bindNull(position);
                } else if (arg instanceof byte[]) {
                    statement.bindBlob(position, (byte[]) arg);
                } else if (arg instanceof Float) {
                    // The position comes first here too; the value and position were swapped.
                    statement.bindDouble(position, ((Float) arg).floatValue());
                } else if (arg instanceof Double) {
                    statement.bindDouble(position, ((Double) arg).doubleValue());
                } else if (arg instanceof Long) {
                    statement.bindLong(position, ((Long) arg).longValue());
                } else if (arg instanceof Integer) {
                    statement.bindLong(position, (long) ((Integer) arg).intValue());
                } else if (arg instanceof Short) {
                    statement.bindLong(position, (long) ((Short) arg).shortValue());
                } else if (arg instanceof Byte) {
                    statement.bindLong(position, (long) ((Byte) arg).byteValue());
                } else if (arg instanceof String) {
                    statement.bindString(position, (String) arg);
                } else if (arg instanceof Boolean) {
                    statement.bindLong(position, ((Boolean) arg).booleanValue() ? 1 : 0);
                } else {
                    throw new IllegalArgumentException("Cannot bind " + arg + " at index " + position
                            + " Supported types: null, byte[], float, double, long, int, short, byte,"
                            + " string");
                }
            }
        }
    }

    /**
     * Events are dropped when no delegate is set in `primary`. Otherwise the request,
     * advertisement and placement are handed to a task that runs on the executor in `secondary`,
     * so the delegate is reached from that executor rather than from the caller's thread.
     */
    @Override
    public final void b(
            com.vungle.warren.j_2 request,
            com.vungle.warren.model.h_2 advertisement,
            com.vungle.warren.model.c_2 placement) {
        if (((com.vungle.warren.f_2) this.primary) == null) {
            return;
        }
        ((ExecutorService) this.secondary)
                .execute(
                        new androidx.appcompat.view.menu.h_2(
                                this,
                                request,
                                advertisement,
                                placement,
                                7));
    }

    /**
     * Acts only on a non-null ad whose c() returns true and whose field i equals 1. When the ad's
     * current size differs by identity from the requested size in `primary`, the ad is updated to
     * the requested size and saved through the repository held by `secondary`.
     */
    @Override
    public final void onSizeChanged(Object obj) {
        com.vungle.warren.model.h_2 ad = (com.vungle.warren.model.h_2) obj;
        if (ad != null && ad.c() && ad.i == 1) {
            AdConfig$AdSize adSize = ad.a();
            AdConfig$AdSize requestedSize = (AdConfig$AdSize) this.primary;
            if (adSize != requestedSize) {
                ad.j = requestedSize;
                ((com.vungle.warren.h_2) this.secondary).f.x(ad, null, false);
            }
        }
    }

    /**
     * This and the following ad callbacks share one pattern: skip when `primary` is null, and
     * otherwise post an AdEventRunnable to the executor. The last integer tells the runnable which
     * event happened: 0 creative id, 1 start, 2 end, 3 click, 4 left application, 5 rewarded, 6
     * viewed.
     */
    @Override
    public final void creativeId(String creativeId) {
        if (this.primary == null) {
            return;
        }
        ((ExecutorService) this.secondary).execute(new AdEventRunnable(this, creativeId, 0));
    }

    @Override
    public final void onEmpty() {}

    /**
     * Follows the same forwarding pattern, with the request and error string carried by a
     * DeferredCallback tagged 25.
     */
    @Override
    public final void e(com.vungle.warren.j_2 request, String adError) {
        if (((com.vungle.warren.f_2) this.primary) == null) {
            return;
        }
        ((ExecutorService) this.secondary)
                .execute(new DeferredCallback(this, request, adError, 25));
    }

    /**
     * Follows the same forwarding pattern for a failure, passing the exception, request and
     * provider string under tag 6.
     */
    @Override
    public final void f(
            com.vungle.warren.error.VungleException exception,
            com.vungle.warren.j_2 request,
            String adProvider) {
        if (((com.vungle.warren.f_2) this.primary) == null) {
            return;
        }
        ((ExecutorService) this.secondary)
                .execute(new androidx.appcompat.view.menu.h_2(this, exception, request, adProvider, 6));
    }

    /**
     * The "reported" flag is written only when the holder reports a value. apply() saves it
     * asynchronously.
     */
    @Override
    public final void onReportResult(MultiTypeHolder result) {
        if (result.isSet()) {
            ((SettingsFile) this.primary).put("reported", true);
            ((SettingsFile) this.primary).apply();
            Log.d(Vungle.TAG, "Saving reported state to shared preferences");
        }
    }

    /**
     * Calling getClass() on the executor field throws NullPointerException when that field is
     * null. The follow-up task itself is posted to the static executor `t_2.b`.
     */
    @Override
    public final void onFinished() {
        ((t_2)
                        ((com.vungle.warren.h_2) this.secondary).g)
                .getClass();
        t_2.b.execute(new d1_2(this, 2));
    }

    @Override
    public final void onException(Throwable th) {}

    /**
     * Merges insets for a pager whose pages each handle insets themselves. The pager applies the
     * insets first, and if it consumes them they are returned unchanged.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        WindowInsetsCompat applied =
            ViewCompat.onApplyWindowInsets(v, windowInsets);
        if (applied.isConsumed()) {
            return applied;
        }
        Rect innerRect = (Rect) this.primary;
        innerRect.left = applied.getSystemWindowInsetLeft();
        innerRect.top = applied.getSystemWindowInsetTop();
        innerRect.right = applied.getSystemWindowInsetRight();
        innerRect.bottom = applied.getSystemWindowInsetBottom();
        // Every child receives the same insets the pager left, not the running minimum. Each side
        // keeps the smallest value any child leaves. For example, with a top inset of 48, a child
        // that consumes the top returns 0 and another child returns 48, so the pager passes 0
        // upward.
        int count = ((ViewPager) this.secondary).getChildCount();
        for (int i = 0; i < count; i++) {
            WindowInsetsCompat childInsets =
                ViewCompat.dispatchApplyWindowInsets(
                    ((ViewPager) this.secondary).getChildAt(i), applied);
            innerRect.left = Math.min(childInsets.getSystemWindowInsetLeft(), innerRect.left);
            innerRect.top = Math.min(childInsets.getSystemWindowInsetTop(), innerRect.top);
            innerRect.right = Math.min(childInsets.getSystemWindowInsetRight(), innerRect.right);
            innerRect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), innerRect.bottom);
        }
        return applied.replaceSystemWindowInsets(
             innerRect.left,
             innerRect.top,
             innerRect.right,
             innerRect.bottom);
    }

    /**
     * Kind 12 calls a stored no-argument constructor, and every other kind builds an empty EnumSet
     * from the stored type.
     */
    @Override
    public final Object construct() {
        switch (this.kind) {
            case 12:
                try {
                    return ((Constructor) this.primary).newInstance((Object[]) null);
                } catch (InstantiationException e2) {
                    throw new RuntimeException(
                        "Failed to invoke " + this.primary + " with no args", e2);
                } catch (InvocationTargetException e3) {
                    throw new RuntimeException(
                        "Failed to invoke " + this.primary + " with no args",
                        e3.getTargetException());
                } catch (IllegalAccessException e4) {
                    // Treated as impossible because newInstanceCreator makes the constructor
                    // accessible before wrapping it.
                    throw new AssertionError(e4);
                }
            default:
                Type elementType = (Type) this.primary;
                // Only a parameterized type with a concrete class argument works. For example,
                // EnumSet<Color> yields EnumSet.noneOf(Color.class), while a raw EnumSet or a
                // type-variable argument throws JsonIOException.
                if (!(elementType instanceof ParameterizedType)) {
                    throw new JsonIOException(
                        "Invalid EnumSet type: " + ((Type) this.primary).toString());
                }
                Type elementType2 = ((ParameterizedType) elementType).getActualTypeArguments()[0];
                if (elementType2 instanceof Class) {
                    return EnumSet.noneOf((Class) elementType2);
                }
                throw new JsonIOException("Invalid EnumSet type: " + ((Type) this.primary).toString());
        }
    }

    /**
     * The interstitial's listener is copied into the options before the view is built from those
     * options. The new view replaces the interstitial's view field, and the same interstitial
     * object is returned.
     */
    public final MraidInterstitial createMraidInterstitial(Context context) {
        ((MraidOptions) this.primary).listener = ((MraidInterstitial) this.secondary).i;
        MraidOptions configuration = (MraidOptions) this.primary;
        MraidInterstitial mraidInterstitial = (MraidInterstitial) this.secondary;
        mraidInterstitial.c = new MraidView(context, configuration);
        return (MraidInterstitial) this.secondary;
    }

    /**
     * Passes the error to the callback. Anything the callback itself throws is logged and
     * swallowed, so it never reaches the caller.
     */
    public final void reportCallbackError(Throwable throwable) {
        try {
            ((ResponseCallback) this.primary).onException(throwable);
        } catch (Throwable th) {
            int flag = NetworkCall.FLAG;
            Log.w("f", "Error on executing callback", th);
        }
    }

    @Override
    public final String getPlacementId() {
        return (String) this.primary;
    }

    /**
     * Removes both the stored list and the active mode in one edit. apply() saves asynchronously.
     */
    public final void clearExceptions() {
        ((SharedPreferences) this.primary).edit().remove("exceptions").remove("active").apply();
    }

    @Override
    public final void onAdClick(String placementId) {
        if (this.primary == null) {
            return;
        }
        ((ExecutorService) this.secondary).execute(new AdEventRunnable(this, placementId, 3));
    }

    /**
     * The banner callbacks below forward to the callback in `primary`. The impression and shown
     * events are received but forward nothing.
     */
    @Override
    public final void onAdClicked(w1_2 banner) {
        BannerView mBView = (BannerView) banner;
        ((UnifiedBannerCallback) this.primary).onAdClicked();
    }

    @Override
    public final void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {
        if (this.primary == null) {
            return;
        }
        ((ExecutorService) this.secondary)
                .execute(new com.vungle.warren.AdEndRunnable(this, placementId, completed, isCTAClicked));
    }

    @Override
    public final void onAdEnd(String placementId) {
        if (this.primary == null) {
            return;
        }
        ((ExecutorService) this.secondary).execute(new AdEventRunnable(this, placementId, 2));
    }

    @Override
    public final void onAdExpired(w1_2 banner) {
        BannerView mBView = (BannerView) banner;
        ((UnifiedBannerCallback) this.primary).onAdExpired();
    }

    @Override
    public final void onAdImpression(w1_2 banner) {
        BannerView mBView = (BannerView) banner;
    }

    @Override
    public final void onAdLeftApplication(String placementId) {
        if (this.primary == null) {
            return;
        }
        ((ExecutorService) this.secondary).execute(new AdEventRunnable(this, placementId, 4));
    }

    @Override
    public final void onAdLoadFailed(
            w1_2 banner, BMError bMError) {
        BannerView mBView = (BannerView) banner;
        // The error first goes to the adapter helper together with the callback, and is then
        // mapped into the load-failure report.
        com.appodeal.ads.adapters.appodeal.b_2.c(
                (UnifiedBannerCallback)
                        this.primary,
                bMError);
        ((UnifiedBannerCallback) this.primary)
                .onAdLoadFailed(com.appodeal.ads.adapters.appodeal.b_2.b(bMError));
    }

    @Override
    public final void onAdLoaded(w1_2 banner) {
        BannerView mBView = (BannerView) banner;
        ((UnifiedBannerCallback) this.primary)
                .onAdInfoRequested(com.appodeal.ads.adapters.appodeal.b_2.a(mBView.getAuctionResult()));
        ((UnifiedBannerCallback) this.primary)
                .onAdLoaded(
                        mBView,
                        ((BannerSize) this.secondary).width,
                        ((BannerSize) this.secondary).height);
    }

    @Override
    public final void onAdRewarded(String placementId) {
        if (this.primary == null) {
            return;
        }
        ((ExecutorService) this.secondary).execute(new AdEventRunnable(this, placementId, 5));
    }

    @Override
    public final void onAdShown(w1_2 banner) {
        BannerView bannerView = (BannerView) banner;
    }

    @Override
    public final void onAdStart(String placementId) {
        if (this.primary == null) {
            return;
        }
        ((ExecutorService) this.secondary).execute(new AdEventRunnable(this, placementId, 1));
    }

    @Override
    public final void onAdViewed(String placementId) {
        if (this.primary == null) {
            return;
        }
        ((ExecutorService) this.secondary).execute(new AdEventRunnable(this, placementId, 6));
    }

    @Override
    public final void onError(String placementId, com.vungle.warren.error.VungleException exception) {
        if (this.primary == null) {
            return;
        }
        ((ExecutorService) this.secondary)
                .execute(new DeferredCallback(this, placementId, exception, 27));
    }

    /**
     * Any earned reward is reported as the ad finishing, and the reward item's contents are not
     * read.
     */
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        ((UnifiedRewardedCallback) this.primary).onAdFinished();
    }

    /**
     * Returns an empty list when nothing is stored. A true argument gives limit 0, so every entry
     * is returned. For example, "a:::b:::c" gives [a, b, c]. A false argument keeps at most the
     * two pieces that end in a separator, and the text after the last consumed separator is not
     * added. For example, "a:::b:::c" gives [a, b] and "a:::b" gives [a].
     */
    public final ArrayList loadExceptions(boolean fatalOnly) {
        String json = ((SharedPreferences) this.primary).getString("exceptions", "");
        ArrayList exceptions;
        if (TextUtils.isEmpty(json)) {
            return new ArrayList();
        }
        // A limit of 0 splits the whole stored string.
        int limit = fatalOnly ? 0 : 2;
        // Case-insensitive matching makes no difference to ":::".
        Matcher m = Pattern.compile(":::", Pattern.CASE_INSENSITIVE).matcher(json);
        exceptions = new ArrayList(limit);
        int start = 0;
        while (m.find() && (exceptions.size() < limit || limit == 0)) {
            exceptions.add(json.subSequence(start, m.start()).toString());
            start = m.end();
        }
        // Only unlimited splitting adds the text after the final separator.
        if (limit == 0 && start > 0) {
            exceptions.add(json.subSequence(start, json.length()).toString());
        }
        // A stored value with no separator becomes a single entry.
        if (json.length() > 0 && exceptions.size() == 0) {
            exceptions.add(json);
        }
        return exceptions;
    }

    public final ObjectConstructor newInstanceCreator(TypeToken typeToken) {
        Type type = typeToken.getType();
        // The map is looked up by the full type and then by the raw class. Each result goes to the
        // helper, and its return value is not used here.
        com.explorestack.protobuf.adcom.a_2.q(((Map) this.primary).get(type));
        Class cls = typeToken.getRawType();
        com.explorestack.protobuf.adcom.a_2.q(((Map) this.primary).get(cls));
        MultiHandler defaultConstructor;
        try {
            // A declared no-argument constructor is preferred, and it is made accessible when it
            // is not already. Interfaces and classes without one throw NoSuchMethodException,
            // which leads to the fallbacks below.
            AccessibleObject declaredConstructor = cls.getDeclaredConstructor();
            if (!declaredConstructor.isAccessible()) {
                ((ReflectionAccessor) this.secondary).makeAccessible(declaredConstructor);
            }
            defaultConstructor =
                    new MultiHandler(this, declaredConstructor, 12);
        } catch (NoSuchMethodException e2) {
            defaultConstructor = null;
        }
        if (defaultConstructor != null) {
            return defaultConstructor;
        }
        // The order of these checks matters because the interfaces overlap. SortedSet is checked
        // before Set, and ConcurrentNavigableMap is checked before both ConcurrentMap and
        // SortedMap, since it extends both. For example, List has no constructor and is none of
        // the narrower collection types, so it gets p_2(7).
        if (Collection.class.isAssignableFrom(cls)) {
            if (SortedSet.class.isAssignableFrom(cls)) {
                return new p_2(4);
            }
            if (EnumSet.class.isAssignableFrom(cls)) {
                // The EnumSet constructor keeps the full generic type, because construct() needs
                // the element class.
                return new MultiHandler(this, type, 13);
            }
            if (Set.class.isAssignableFrom(cls)) {
                return new p_2(5);
            }
            if (Queue.class.isAssignableFrom(cls)) {
                return new p_2(6);
            }
            return new p_2(7);
        } else if (!Map.class.isAssignableFrom(cls)) {
            // Types that are neither collections nor maps fall back to a tracker given both the
            // raw class and the full type.
            return new AdStatsTracker(this, cls, type);
        } else {
            if (ConcurrentNavigableMap.class.isAssignableFrom(cls)) {
                return new p_2(8);
            }
            if (ConcurrentMap.class.isAssignableFrom(cls)) {
                return new p_2(0);
            }
            if (SortedMap.class.isAssignableFrom(cls)) {
                return new p_2(1);
            }
            // A raw Map, or one whose key type is String, gets p_2(3). Other key types, such as
            // Map<Integer, X>, get p_2(2).
            if (!(type instanceof ParameterizedType) || String.class.isAssignableFrom(
                    TypeToken.get(
                            ((ParameterizedType) type).getActualTypeArguments()[0])
                            .getRawType())) {
                return new p_2(3);
            }
            return new p_2(2);
        }
    }

    /**
     * The callback gets either the parse error or the parsed result, never both. If the result
     * callback throws, the exception is only logged and the error path is not called.
     */
    public final void handleResponse(HttpResponse response) {
        MultiTypeHolder holderOnService;
        try {
            holderOnService =
                NetworkCall.parseResponse(
                        response,
                        ((NetworkCall) this.secondary).converter);
        } catch (Throwable th) {
            reportCallbackError(th);
            return;
        }
        try {
            ((ResponseCallback) this.primary).onReportResult(holderOnService);
        } catch (Throwable th2) {
            int flag = NetworkCall.FLAG;
            Log.w("f", "Error on excuting callback", th2);
        }
    }

    /**
     * Returns false when the path equals a listed entry or lies inside one. The separator is
     * appended so that "/data/app" does not match "/data/apple". Paths are compared as written,
     * without canonicalizing. An empty list returns true.
     */
    public final boolean isPathOutsideList(String path) {
        File pathFile = new File(path);
        for (String listed : (List<String>) this.primary) {
            File currentFile = new File(listed);
            if (currentFile.equals(pathFile)) {
                return false;
            }
            String dirPrefix =
                    currentFile.getPath() + File.separator;
            if (pathFile.getPath().startsWith(dirPrefix)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 14:
                return ((Map) this.primary).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Both outcomes are posted to the Handler in `secondary`, so the callback runs on that
     * handler's thread. Status 0 carries the value, and any other status carries the status code.
     */
    public final void postCallback(FontResult response) {
        int status = response.status;
        if (status == 0) {
            WaterfallHelper callback = (WaterfallHelper) this.primary;
            ((Handler) this.secondary).post(
                    new DeferredCallback(
                            this,
                            callback,
                            response.value,
                            0));
        } else {
            WaterfallHelper callback = (WaterfallHelper) this.primary;
            ((Handler) this.secondary).post(
                    new androidx.activity.e_2(
                            this,
                            callback,
                            status,
                            4,
                            0));
        }
    }

    /**
     * Does nothing for an empty input. removeAll drops every stored copy equal to any given
     * string, and the list is rewritten only when something was actually removed.
     */
    public final synchronized void removeExceptions(ArrayList removed) {
        if (removed.size() > 0) {
            ArrayList savedList = loadExceptions(true);
            if (savedList.removeAll(removed)) {
                ((SharedPreferences) this.primary)
                        .edit()
                        .putString("exceptions", joinExceptions(savedList))
                        .apply();
            }
        }
    }

    /**
     * New entries are appended at the end, so the first non-fatal entry found is the oldest one. A
     * missing "fatal" key counts as false. If every stored entry is fatal, the oldest is dropped
     * only when the incoming entry is fatal too. A parse error stops the search and is only
     * logged.
     */
    public final synchronized void trimExceptions(String json, ArrayList list) {
        try {
            Iterator it = list.iterator();
            boolean removed = false;
            while (it.hasNext() && !removed) {
                String old = (String) it.next();
                if (!new JSONObject(old).optBoolean("fatal")) {
                    it.remove();
                    removed = true;
                }
            }
            if (!removed && new JSONObject(json).optBoolean("fatal")) {
                list.remove(0);
            }
        } catch (Throwable t) {
            StreamUtils.logThrowable(t);
        }
    }

    /**
     * A null input is ignored. The string is first parsed as an HTTP date in the English locale,
     * and the result is saved under "retry" as an absolute epoch time in milliseconds.
     */
    public final void storeRetryTime(String retryTime) {
        Date date;
        if (retryTime == null) {
            return;
        }
        try {
            date =
                new SimpleDateFormat(
                        "EEE, dd MMM yyyy HH:mm:ss z",
                        Locale.ENGLISH)
                    .parse(retryTime);
        } catch (Throwable t) {
            StreamUtils.logThrowable(t);
            date = null;
        }
        long retry = 0;
        if (date != null) {
            retry = date.getTime();
        }
        if (date == null) {
            // Not a date, so the value is a delay in seconds.
            long millisPerSecond = 1000;
            // A value that is neither a date nor a number throws NumberFormatException out of this
            // method. For example, "120" gives the current time plus 120000 ms.
            long seconds = Long.parseLong(retryTime);
            retry = (seconds * millisPerSecond) + System.currentTimeMillis();
        }
        if (retry != 0) {
            ((SharedPreferences) this.primary).edit().putLong("retry", retry).apply();
        }
    }

    /**
     * Needs an instance built with a kind other than 15. Under the holder's lock, the new state
     * replaces the old one while the method checks whether the old value was the marker `y_2.k`.
     * If it was, the holder's runnable is posted to the main thread after the lock is released.
     */
    public final void setWorkState(Operation.State state) {
        y_2 stateData = (androidx.lifecycle.a0_2) this.primary;
        boolean wasCancelled;
        synchronized (stateData.a) {
            wasCancelled = stateData.f == y_2.k;
            stateData.f = state;
        }
        if (wasCancelled) {
            ArchTaskExecutor.getInstance().postToMainThread(stateData.j);
        }
        // Success completes the future with the state, and failure completes it with the failure's
        // throwable. Other states, such as IN_PROGRESS, leave it pending.
        if (state instanceof Operation.State.SUCCESS) {
            ((SettableFuture) this.secondary).set(state);
        } else if (state instanceof Operation.State.FAILURE) {
            ((SettableFuture) this.secondary).setException(((Operation.State.FAILURE) state).getThrowable());
        }
    }
}
