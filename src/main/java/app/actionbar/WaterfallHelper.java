/*
 * Bundles many unrelated roles into one class: each instance records a type code and a target
 * object, both fixed by the constructor that builds it, so a method only works on an instance
 * whose target has the class that method casts to. The roles include filtering and pricing
 * ad-network lists from a JSON settings object, forwarding banner and native ad events to unified
 * callbacks, choosing and loading typefaces by closest weight and italic, and streaming a response
 * body into a cache file. Other roles remove finished proxy and preload tasks from registries,
 * delay menu hover actions, read big-endian buffers, wrap a ContentInfo and validate bridge
 * commands. The ECPM and font-matching helpers are static and need no instance.
 */
package app.actionbar;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry;
import androidx.core.content.res.ResourcesCompat.FontCallback;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat.FontInfo;

import com.appodeal.ads.AdType;
import com.appodeal.ads.unified.UnifiedAdCallback;
import com.appodeal.ads.unified.UnifiedMrecCallback;
import com.appodeal.ads.unified.UnifiedNativeCallback;
import com.bytedance.sdk.component.b.b.aa;
import com.bytedance.sdk.component.b.b.ab;

import io.bidmachine.AdView;
import io.bidmachine.InitializationCallback;
import io.bidmachine.banner.BannerListener;
import io.bidmachine.banner.BannerView;
import io.bidmachine.nativead.NativeAd;
import io.bidmachine.nativead.NativeListener;
import io.bidmachine.utils.BMError;
import io.bidmachine.w1_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import adtype.AdTypeKeys;
import bridge.BridgeCommands;
import commands.CommandFilter;
import graphics.TypefaceHelper;
import inputmethod.InputContentInfoApi25;
import proxy.DownloadTask;
import proxy.PreloadTaskRegistry;
import proxy.ProxyConfig;
import proxy.ProxyException;
import proxy.ProxyTask;
import proxy.ProxyTaskRegistry;
import proxy.TaskExecuteListener;
import threads.HandlerHolder;
import videocache.VideoCache;
import view.CompatCallback;
import view.ContentInfoWrapper;
import view.InsetsBuilderApi20;
import view.InsetsBuilderApi29;
import view.InsetsBuilderApi30;
import view.InsetsBuilderBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Multi-purpose helper; {@code type} selects which role the instance plays and
 * {@code target} holds the object that role works on.
 */
public class WaterfallHelper implements MenuItemHoverListener, ContentInfoWrapper, CompatCallback, InitializationCallback, BannerListener, NativeListener, com.bytedance.sdk.component.b.b.f_2, TaskExecuteListener, CommandFilter {

    /**
     * Set once by the constructor; the dedicated constructors use 8, 11, 13, 16, 22 and 27, and
     * other values come from the generic constructors. The ad callbacks branch on 20, afterExecute
     * on 24 and toString on 11.
     */
    public final int type;
    /**
     * Never reassigned; its runtime class must match what the called method casts it to, for
     * example a JSONObject for the config methods or a ContentInfo for the content getters.
     */
    public final Object target;

    /**
     * Generic constructor; the caller must pair type with a target of the class that the intended
     * methods expect.
     */
    public WaterfallHelper(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * For each network whose key is in set, writes ecpm from eCPMsBidMachine under that key, where
     * a network's key is its non-empty name, else its status. Entries with cap true are removed
     * instead, and entries with cap false get the price without the shared-key check. An empty set
     * returns at once; getDouble throws JSONException when the price object lacks the key, leaving
     * earlier entries already updated.
     */
    public static void applyEcpmToNetworks(List list, HashSet set, JSONObject eCPMsBidMachine) throws JSONException {
        boolean sharedName;
        if (set.isEmpty()) {
            return;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            JSONObject network = (JSONObject) it.next();
            String key = network.optString("status", null);
            String name = network.optString("name", null);
            if (name != null && !name.isEmpty()) {
                key = name;
            }
            if (key != null && !key.isEmpty() && set.contains(key)) {
                // Example: entries {id 1, name a} and {id 2, name a} with set {a} each find the
                // other, so neither gets a price; a lone {id 3, status b} with set {b} gets the
                // price stored under b.
                if (!network.has("cap")) {
                    String id = network.optString("id");
                    String networkKey = network.optString("status");
                    String networkName = network.optString("name", null);
                    if (networkName != null && !networkName.isEmpty()) {
                        networkKey = networkName;
                    }
                    // Skip networks whose name is shared by another entry
                    Iterator others = list.iterator();
                    while (true) {
                        if (others.hasNext()) {
                            JSONObject other = (JSONObject) others.next();
                            String otherId = other.optString("id");
                            if (otherId == null || !otherId.equals(id)) {
                                String otherKey = other.optString("status");
                                String otherName = other.optString("name", null);
                                if (otherName != null && !otherName.isEmpty()) {
                                    otherKey = otherName;
                                }
                                if (otherKey != null && otherKey.equals(networkKey)) {
                                    sharedName = true;
                                    break;
                                }
                            }
                        } else {
                            sharedName = false;
                            break;
                        }
                    }
                    if (sharedName) {
                        continue;
                    }
                } else if (network.getBoolean("cap")) {
                    // Removing through the iterator keeps the outer loop valid; the inner scan
                    // opens its own iterator and only reads.
                    it.remove();
                    continue;
                }
                network.put("ecpm", eCPMsBidMachine.getDouble(key));
            }
        }
    }

    /**
     * Adds the finished download's byte counters into the owning ProxyTask, wakes every thread
     * waiting on the task's lock, and reports completion to the proxy listener only when the
     * task's state equals 2.
     */
    private void mergeTaskStats(DownloadTask task) {
        ProxyTask proxyTask = (ProxyTask) this.target;
        proxyTask.bytesRead.addAndGet(task.bytesRead.get());
        proxyTask.bytesWritten.addAndGet(task.bytesWritten.get());
        synchronized (task.lock) {
            task.lock.notifyAll();
        }
        if (task.state.get() == 2) {
            proxyTask.listener.onComplete(proxyTask.buildResult(), null);
        }
    }

    /**
     * Returns the candidate with the lowest score, where score is twice the weight gap to the
     * target plus 1 for an italic mismatch; BOLD targets 700, otherwise 400. Example: style BOLD
     * against 400 upright (score 600) and 700 italic (score 1) picks 700 italic. Ties keep the
     * earlier entry because only a strictly lower score replaces it, and an empty array gives
     * null.
     */
    public static Object pickClosestMatch(Object[] candidates, int style, androidx.work.p_2 selector) {
        int targetWeight = (style & Typeface.BOLD) == 0 ? 400 : 700;
        boolean targetItalic = (style & Typeface.ITALIC) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object font : candidates) {
            int weight;
            // selector.mode 0 reads FontInfo entries and any other value reads FontFileResourceEntry,
            // so the array must hold the matching type.
            switch (selector.mode) {
                case 0:
                    weight = ((FontInfo) font).getWeight();
                    break;
                default:
                    weight = ((FontFileResourceEntry) font).getWeight();
                    break;
            }
            // Doubling the gap makes any weight difference, even 1, cost more than the 1-point
            // italic penalty.
            int weightScore = Math.abs(weight - targetWeight) * 2;
            boolean italic;
            switch (selector.mode) {
                case 0:
                    italic = ((FontInfo) font).isItalic();
                    break;
                default:
                    italic = ((FontFileResourceEntry) font).isItalic();
                    break;
            }
            int score = weightScore + ((italic == targetItalic) ? 0 : 1);
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }
        return best;
    }

    /**
     * Reads the private native_instance field of Typeface by reflection; null input or a missing
     * or inaccessible field gives 0, which loadFontFamily treats as no handle.
     */
    public static long getNativeInstance(Typeface typeface) {
        if (typeface == null) {
            return 0L;
        }
        try {
            Field declaredField = Typeface.class.getDeclaredField("native_instance");
            declaredField.setAccessible(true);
            Object value = declaredField.get(typeface);
            return ((Number) value).longValue();
        } catch (NoSuchFieldException e) {
            Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            return 0L;
        } catch (IllegalAccessException e) {
            Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            return 0L;
        }
    }

    @Override
    public final void a(@NonNull com.bytedance.sdk.component.b.b.e_2 call, @NonNull IOException iOException) {
        VideoCache cache = (VideoCache) this.target;
        cache.successful = false;
        cache.totalLength = -1L;
    }

    @Override
    public final boolean isWhitelisted(String command) {
        return BridgeCommands.allowed.contains(command);
    }

    @Override
    public final String stripPrefix(String url) {
        return url.substring(16);
    }

    @Override
    public final boolean isValidCommand(String command, HashMap params) {
        command.getClass();
        int commandIndex;
        switch (command) {
            case "writeFile":
                commandIndex = 0;
                break;
            case "writeDefaults":
                commandIndex = 1;
                break;
            case "readFile":
                commandIndex = 2;
                break;
            case "readDefaults":
                commandIndex = 3;
                break;
            default:
                commandIndex = -1;
                break;
        }
        if (commandIndex == 0 || commandIndex == 1) {
            return params.containsKey("path") && params.containsKey("data");
        }
        if (commandIndex == 2 || commandIndex == 3) {
            return params.containsKey("path");
        }
        return true;
    }

    /**
     * This and the other ContentInfo getters require an instance built with the ContentInfo
     * constructor.
     */
    @Override
    public final int getFlags2() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public final ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    /**
     * Collects, for each network under "overridden_ecpm", the value stored under key. Returns an
     * empty object when no network has it, and null when the section is missing or any step
     * throws.
     */
    public final JSONObject getOverriddenEcpm(String key) {
        try {
            JSONObject overridden = ((JSONObject) this.target).optJSONObject("overridden_ecpm");
            if (overridden != null) {
                JSONObject ecpms = new JSONObject();
                Iterator<String> it = overridden.keys();
                while (it.hasNext()) {
                    String network = it.next();
                    JSONObject networkEcpms = overridden.optJSONObject(network);
                    if (networkEcpms != null && networkEcpms.has(key)) {
                        // optDouble gives NaN for a non-numeric value and JSONObject.put rejects
                        // NaN with JSONException, so one bad entry makes the whole method return
                        // null. Example: {x:{k:1.5}, y:{}} with key k yields {x:1.5}.
                        ecpms.put(network, networkEcpms.optDouble(key));
                    }
                }
                return ecpms;
            }
        } catch (Exception e) {
            com.appodeal.ads.utils.Log.log(e);
        }
        return null;
    }

    @Override
    public final int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    /**
     * Type 24 instances drop the finished task from the registry's per-key map while holding that
     * map's lock, so a missing key or an already-removed entry is ignored; every other type merges
     * the task's byte counts into the owning ProxyTask.
     */
    public final void afterExecute(DownloadTask task)
    {
        switch (this.type) {
            case 24:
                int fileKey = task.getKey();
                synchronized (((PreloadTaskRegistry) this.target).tasksByKey) {
                    Map map = (Map) ((PreloadTaskRegistry) this.target).tasksByKey.get(fileKey);
                    if (map != null) {
                        map.remove(task.cacheKey);
                    }
                }
                if (ProxyConfig.debug) {
                    Log.d("TAG_PROXY_Preloader", "afterExecute, key: " + task.cacheKey);
                }
                return;
            default:
                mergeTaskStats(task);
        }
    }

    public final void closeFile() {
        RandomAccessFile randomAccessFile = (RandomAccessFile) this.target;
        Handler handler = HandlerHolder.handler;
        if (randomAccessFile != null) {
            try {
                // sync pushes written bytes to storage before close. A failure in either step is
                // swallowed, and close runs even when sync fails.
                try {
                    randomAccessFile.getFD().sync();
                } finally {
                    randomAccessFile.close();
                }
            } catch (Throwable th) {
            }
        }
    }

    /**
     * Removes the task from the set registered under its key while holding the activeTasks lock; a
     * key with no set is ignored, and an emptied set stays in the map.
     */
    public final void afterProxyTask(ProxyTask proxyTask) {
        if (ProxyConfig.debug) {
            Log.d("ProxyServer", "afterExecute, ProxyTask: " + proxyTask);
        }
        int key = proxyTask.getKey();
        synchronized (((ProxyTaskRegistry) this.target).activeTasks) {
            Set<ProxyTask> set = (Set) ((ProxyTaskRegistry) this.target).activeTasks.get(key);
            if (set != null) {
                set.remove(proxyTask);
            }
        }
    }

    /**
     * Removes, in place, every network whose non-empty status or name appears under
     * disable_networks for the ad type's key; unlike the price lookup, both fields are checked.
     * Example: disabled [b] removes both {status b, name a} and {name b}. A missing section or
     * array leaves the list untouched, and any exception is logged rather than thrown.
     */
    public final void removeDisabledNetworks(List list, AdType adType) {
        JSONArray disabled;
        try {
            JSONObject disabledNetworks = ((JSONObject) this.target).optJSONObject("disable_networks");
            if (disabledNetworks != null) {
                disabled = disabledNetworks.optJSONArray(AdTypeKeys.toKey(adType));
            } else {
                disabled = null;
            }
            if (disabled == null) {
                disabled = new JSONArray();
            }
            if (disabled.length() != 0) {
                HashSet disabledNames = new HashSet(disabled.length());
                for (int i = 0; i < disabled.length(); i++) {
                    disabledNames.add(disabled.getString(i));
                }
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    JSONObject network = (JSONObject) it.next();
                    String status = network.optString("status", null);
                    String name = network.optString("name", null);
                    if ((status != null && !status.isEmpty() && disabledNames.contains(status)) || (name != null && !name.isEmpty() && disabledNames.contains(name))) {
                        it.remove();
                    }
                }
            }
        } catch (Exception e) {
            com.appodeal.ads.utils.Log.log(e);
        }
    }

    /**
     * Searches the array's JSON text for the ad type key wrapped in quotes, so only a whole string
     * element matches: key k matches ["k"] but not ["ak"]. A missing array means not disabled.
     */
    public final boolean isTypeDisabled(AdType adType) {
        boolean disabled;
        JSONArray disabledTypes = ((JSONObject) this.target).optJSONArray("disable_type");
        if (disabledTypes != null) {
            disabled = disabledTypes.toString().contains(String.format("\"%s\"", AdTypeKeys.toKey(adType)));
        } else {
            disabled = false;
        }
        return disabled;
    }

    /**
     * Picks the closest FontFileResourceEntry (selector mode 1), builds a Typeface from its
     * resource, caches it in TypefaceHelper.cache and maps its native handle to the family in
     * target, which must be a ConcurrentHashMap as made by the type 9 constructor. No entry or a
     * failed build returns null, and a zero handle skips the map.
     */
    public Typeface loadFontFamily(Context context, FontFamilyFilesResourceEntry family, Resources resources, int style) {
        androidx.work.p_2 selector = new androidx.work.p_2(1);
        FontFileResourceEntry entry = (FontFileResourceEntry) pickClosestMatch(family.getEntries(), style, selector);
        if (entry == null)
            return null;
        int resourceId = entry.getResourceId();
        String fileName = entry.getFileName();
        Typeface typeface = TypefaceHelper.impl.createFromResources(context, resources, resourceId, fileName, style);
        if (typeface != null) {
            String cacheKey = TypefaceHelper.createCacheKey(resources, resourceId, fileName, 0, style);
            TypefaceHelper.cache.put(cacheKey, typeface);
        }
        long nativeInstance = getNativeInstance(typeface);
        if (nativeInstance != 0L)
            ((ConcurrentHashMap) target).put(nativeInstance, family);
        return typeface;
    }

    @Override
    public final void onAdClicked(w1_2 ad) {
        switch (this.type) {
            case 20:
                BannerView bannerView = (BannerView) ad;
                ((UnifiedMrecCallback) this.target).onAdClicked();
                return;
        }
        NativeAd nativeAd = (NativeAd) ad;
        ((UnifiedNativeCallback) this.target).onAdClicked();
    }

    @Override
    public final void onAdExpired(w1_2 ad) {
        switch (this.type) {
            case 20:
                BannerView bannerView = (BannerView) ad;
                ((UnifiedMrecCallback) this.target).onAdExpired();
                return;
        }
        NativeAd nativeAd = (NativeAd) ad;
        ((UnifiedNativeCallback) this.target).onAdExpired();
    }

    @Override
    public final void onAdImpression(w1_2 ad) {
        switch (this.type) {
            case 20:
                BannerView bannerView = (BannerView) ad;
                return;
        }
        NativeAd nativeAd = (NativeAd) ad;
    }

    @Override
    public final void onAdLoadFailed(w1_2 ad, BMError bMError) {
        switch (this.type) {
            case 20:
                BannerView bannerView = (BannerView) ad;
                UnifiedAdCallback unifiedMrecCallback = (UnifiedMrecCallback) this.target;
                com.appodeal.ads.adapters.appodeal.b_2.c(unifiedMrecCallback, bMError);
                unifiedMrecCallback.onAdLoadFailed(com.appodeal.ads.adapters.appodeal.b_2.b(bMError));
                return;
        }
        NativeAd nativeAd = (NativeAd) ad;
        ((UnifiedNativeCallback) this.target).onAdLoadFailed(com.appodeal.ads.adapters.appodeal.b_2.b(bMError));
    }

    @Override
    public final void onAdLoaded(w1_2 ad) {
        switch (this.type) {
            case 20:
                AdView bannerView = (BannerView) ad;
                UnifiedMrecCallback unifiedMrecCallback = (UnifiedMrecCallback) this.target;
                unifiedMrecCallback.onAdInfoRequested(com.appodeal.ads.adapters.appodeal.b_2.a(bannerView.getAuctionResult()));
                unifiedMrecCallback.onAdLoaded(bannerView);
                return;
        }
        NativeAd nativeAd = (NativeAd) ad;
        UnifiedNativeCallback unifiedNativeCallback = (UnifiedNativeCallback) this.target;
        unifiedNativeCallback.onAdInfoRequested(com.appodeal.ads.adapters.appodeal.b_2.a(nativeAd.getAuctionResult()));
        unifiedNativeCallback.onAdLoaded(new com.appodeal.ads.adapters.admob.native_ad.c_2(nativeAd));
    }

    @Override
    public final void onAdShown(w1_2 ad) {
        switch (this.type) {
            case 20:
                BannerView bannerView = (BannerView) ad;
                return;
        }
        NativeAd nativeAd = (NativeAd) ad;
    }

    @Override
    public final void onInitialized() {
        ((com.appodeal.ads.adapters.bidmachine.d_2) this.target).b(null);
    }

    @Override
    public final void onItemHoverEnter(@NonNull MenuBuilder menu, @NonNull MenuItem menuItem) {
        androidx.appcompat.view.menu.i_2 nextInfo = null;
        androidx.appcompat.view.menu.j_2 popup = (androidx.appcompat.view.menu.j_2) this.target;
        popup.g.removeCallbacksAndMessages(null);
        int size = popup.i.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (menu == ((androidx.appcompat.view.menu.i_2) popup.i.get(i)).b) {
                break;
            } else {
                i++;
            }
        }
        if (i == -1) {
            return;
        }
        int nextIndex = i + 1;
        if (nextIndex < popup.i.size()) {
            nextInfo = (androidx.appcompat.view.menu.i_2) popup.i.get(nextIndex);
        }
        androidx.appcompat.view.menu.h_2 hoverRunnable = new androidx.appcompat.view.menu.h_2(this, nextInfo, menuItem, menu, 0);
        popup.g.postAtTime(hoverRunnable, menu, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public final void onItemHoverExit(@NonNull MenuBuilder menu, @NonNull MenuItem menuItem) {
        ((androidx.appcompat.view.menu.j_2) this.target).g.removeCallbacksAndMessages(menu);
    }

    /**
     * An empty result array returns null before any stream is opened; otherwise the best match by
     * weight and italic is read through the content resolver. A missing file
     * (FileNotFoundException is an IOException) also returns null, and closeQuietly runs in
     * finally on every path.
     */
    public Typeface loadFromUris(Context context, FontInfo[] results, int style) {
        InputStream stream = null;
        if (results.length < 1)
            return null;
        FontInfo best = pickBestEntry(style, results);
        try {
            stream = context.getContentResolver().openInputStream(best.getUri());
            return createFromStream(context, stream);
        } catch (IOException e) {
            return null;
        } finally {
            TypefaceCompatUtil.closeQuietly(stream);
        }
    }

    /**
     * The Typeface is built from a temporary copy of the stream; a failed copy or a
     * RuntimeException from font creation returns null.
     */
    public Typeface createFromStream(Context context, InputStream inputStream) {
        File file = TypefaceCompatUtil.getTempFile(context);
        if (file == null)
            return null;
        // The temporary file is removed on every exit path
        try {
            if (!TypefaceCompatUtil.copyToFile(file, inputStream)) {
                return null;
            }
            return Typeface.createFromFile(file.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            file.delete();
        }
    }

    /**
     * Same steps as createFromStream, but the temporary copy comes from the resource id.
     */
    public Typeface createFromResources(Context context, Resources resources, int resourceId, String fileName, int style) {
        File file = TypefaceCompatUtil.getTempFile(context);
        if (file == null)
            return null;
        // The temporary file is removed on every exit path
        try {
            if (!TypefaceCompatUtil.copyToFile(file, resources, resourceId)) {
                return null;
            }
            return Typeface.createFromFile(file.getPath());
        } catch (RuntimeException e) {
            return null;
        } finally {
            file.delete();
        }
    }

    /**
     * Mode 0 makes pickClosestMatch read FontInfo weight and italic, matching the array type.
     */
    public FontInfo pickBestEntry(int style, FontInfo[] results) {
        return (FontInfo) pickClosestMatch(results, style, new androidx.work.p_2(0));
    }

    @NonNull
    @Override
    public final String toString()
    {
        // Type 11 instances wrap a ContentInfo and print it inside ContentInfoCompat{...}; other
        // types use Object.toString.
        switch (this.type) {
            case 11:
                return "ContentInfoCompat{" + target + "}";
        }
        return super.toString();
    }

    public final long readUnsignedInt() {
        // Reads four bytes at the buffer position, in big-endian order when the buffer came
        // through the ByteBuffer constructor, and masks off the sign: bytes FF FF FF FF read as
        // int -1 and return 4294967295.
        return ((ByteBuffer) this.target).getInt() & 0xffffffffL;
    }

    public final void skipBytes(int count) {
        // Advances the position by count; a negative count moves back, and a result outside
        // 0..limit throws IllegalArgumentException. The Buffer cast binds the call to
        // Buffer.position(int), present on every runtime, instead of the ByteBuffer override added
        // in Java 9.
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        ((Buffer) byteBuffer).position(byteBuffer.position() + count);
    }

    /**
     * Type 22 config holder: target is the settings object, or an empty object when settings is
     * absent, so the JSON lookups never see a null target.
     */
    public WaterfallHelper(JSONObject config) {
        this.type = 22;
        JSONObject settings = config.optJSONObject("settings");
        this.target = settings == null ? new JSONObject() : settings;
    }

    /**
     * mode is the RandomAccessFile mode. A missing file is rethrown as ProxyException.
     */
    public WaterfallHelper(File file, String mode) throws ProxyException {
        // Type 27 instance; its RandomAccessFile is what closeFile syncs and closes.
        this.type = 27;
        try {
            this.target = new RandomAccessFile(file, mode);
        } catch (FileNotFoundException e) {
            throw new ProxyException(e);
        }
    }

    @Override
    public final void a(com.bytedance.sdk.component.b.b.e_2 call, aa response) {
        if (response != null) {
            VideoCache cache = (VideoCache) this.target;
            InputStream inputStream = null;
            ab body = null;
            try {
                cache.successful = response.d();
                if (!cache.successful) {
                    cache.successful = false;
                    cache.totalLength = -1L;
                    return;
                }
                body = response.h();
                if (cache.successful && body != null) {
                    // totalLength counts from the start of the file, so the bytes already saved
                    // are added: startSaved 1000 and b() 5000 give 6000.
                    cache.totalLength = body.b() + cache.startSaved;
                    inputStream = body.c();
                }
                if (inputStream != null) {
                    byte[] bytes = new byte[8192];
                    long position = cache.startSaved;
                    int offset = 0;
                    long saved = 0;
                    // offset equals saved minus the bytes already written, and every earlier write
                    // ended on a multiple of 8192, so saved % 8192 == 0 exactly when the buffer is
                    // full. Example: startSaved 0 and totalLength 10000 write the first 8192 bytes
                    // at position 0 and the last 1808 at position 8192.
                    while (true) {
                        // Each read fills at most the free part of the buffer, so offset can reach
                        // 8192 but never pass it.
                        int count = inputStream.read(bytes, offset, 8192 - offset);
                        if (count == -1) {
                            break;
                        }
                        offset += count;
                        saved += (long) count;
                        // Flush when the buffer is full or the last byte has arrived
                        boolean flush = saved % 8192 == 0 || saved == cache.totalLength - cache.startSaved;
                        com.appodeal.ads.services.event_service.internal.SoundPlayer.debugJoined("VideoCacheImpl", "Write segment,execAppend =", flush, " offset=", offset, " totalLength = ", cache.totalLength, " saveSize =", saved, " startSaved=", cache.startSaved, " fileHash=", cache.model.getFileHash(), " url=", cache.model.getUrl());
                        // When b() is -1, totalLength - startSaved is also -1, so only full
                        // buffers are written here and the tail waits for the block after the
                        // loop.
                        if (flush) {
                            synchronized (cache.writeLock) {
                                RandomAccessFile randomAccessFile = cache.output;
                                int intValue = Long.valueOf(position).intValue();
                                cache.model.getFileHash();
                                // A failed seek or write fails the download.
                                randomAccessFile.seek((long) intValue);
                                randomAccessFile.write(bytes, 0, offset);
                                // position stays just past the last byte written, starting at
                                // startSaved.
                                position += (long) offset;
                                offset = 0;
                            }
                        }
                    }
                    // With no content length (-1) the end of the stream is the end of the body: the
                    // rest of the buffer is written and the total is what the file then holds.
                    if (body.b() == -1) {
                        synchronized (cache.writeLock) {
                            cache.output.seek(position);
                            cache.output.write(bytes, 0, offset);
                        }
                        cache.totalLength = position + offset;
                    }
                    com.appodeal.ads.services.event_service.internal.SoundPlayer.debugJoined("VideoCacheImpl", "Write segment,Write over, startIndex =", cache.startSaved, " totalLength = ", cache.totalLength, " saveSize = ", saved, " writeEndSegment =", saved == cache.totalLength - cache.startSaved, " url=", cache.model.getUrl());
                }
            } catch (Throwable th) {
                cache.successful = false;
                cache.totalLength = -1L;
                th.printStackTrace();
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (body != null) {
                        body.close();
                    }
                    response.close();
                    // Example: startSaved 1000 and b() 5000 need a 6000-byte file before complete
                    // runs; a shorter file leaves the cache incomplete without any error.
                    if (cache.successful && cache.cacheFile.length() == cache.totalLength) {
                        VideoCache.complete(cache);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        } else {
            VideoCache cache = (VideoCache) this.target;
            cache.successful = false;
            cache.totalLength = -1L;
        }
    }

    /**
     * Builds target from type: 9 makes a ConcurrentHashMap (used by loadFontFamily), 18 a HashMap,
     * 12 the insets builder for the running SDK level (30, 29, 20 or the base one), and any other
     * value an ArrayDeque.
     */
    public WaterfallHelper(int type) {
        this.type = type;
        if (type == 9) {
            this.target = new ConcurrentHashMap();
        } else if (type != 12) {
            if (type != 18) {
                this.target = new ArrayDeque();
            } else {
                this.target = new HashMap();
            }
        } else if (Build.VERSION.SDK_INT >= 30) {
            this.target = new InsetsBuilderApi30();
        } else if (Build.VERSION.SDK_INT >= 29) {
            this.target = new InsetsBuilderApi29();
        } else if (Build.VERSION.SDK_INT >= 20) {
            this.target = new InsetsBuilderApi20();
        } else {
            this.target = new InsetsBuilderBase();
        }
    }

    /**
     * Type 13: on API 25 and later target is an InputContentInfoApi25; below that it is a
     * MultiTypeHolder holding the same three values.
     */
    public WaterfallHelper(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.type = 13;
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new InputContentInfoApi25(contentUri, description, linkUri);
        } else {
            this.target = new MultiTypeHolder(contentUri, description, linkUri, 2, 0);
        }
    }

    public WaterfallHelper(ByteBuffer byteBuffer) {
        this.type = 16;
        this.target = byteBuffer;
        // order changes the caller's buffer object itself, so it stays big-endian for anyone else
        // sharing it; readUnsignedInt relies on this order.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    public WaterfallHelper(ContentInfo contentInfo) {
        this.type = 11;
        // getClass throws NullPointerException for a null argument, so a type 11 instance never
        // holds a null target.
        contentInfo.getClass();
        this.target = (ContentInfo) contentInfo;
    }

    public WaterfallHelper(FontCallback callback) {
        this.type = 8;
        this.target = callback;
    }

    @Override
    public final ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }
}
