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
     * Most methods cast target to the class their role expects without checking type, so calling
     * one on an instance built for another role throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public WaterfallHelper(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Writes "ecpm" into each entry whose key is in set, reading the value from eCPMsBidMachine
     * under that key. An entry's key is its "name", or its "status" when name is missing or empty.
     * An empty set leaves list untouched.
     */
    public static void applyEcpmToNetworks(List list, HashSet set, JSONObject eCPMsBidMachine) throws JSONException {
        boolean z;
        if (set.isEmpty()) {
            return;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            JSONObject jSONObject = (JSONObject) it.next();
            String optString = jSONObject.optString("status", null);
            String optString2 = jSONObject.optString("name", null);
            if (optString2 != null && !optString2.isEmpty()) {
                optString = optString2;
            }
            if (optString != null && !optString.isEmpty() && set.contains(optString)) {
                // Without "cap", an entry gets a price only if no other entry shares its key. With
                // "cap" true it is removed from list. With "cap" false it gets a price regardless.
                if (!jSONObject.has("cap")) {
                    String optString3 = jSONObject.optString("id");
                    String optString4 = jSONObject.optString("status");
                    String optString5 = jSONObject.optString("name", null);
                    if (optString5 != null && !optString5.isEmpty()) {
                        optString4 = optString5;
                    }
                    // Skip networks whose name is shared by another entry
                    Iterator it2 = list.iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            JSONObject jSONObject2 = (JSONObject) it2.next();
                            String optString6 = jSONObject2.optString("id");
                            // Entries with equal "id" count as the same entry. A missing id reads
                            // as an empty string, so two entries without ids also match here.
                            if (optString6 == null || !optString6.equals(optString3)) {
                                String optString7 = jSONObject2.optString("status");
                                String optString8 = jSONObject2.optString("name", null);
                                if (optString8 != null && !optString8.isEmpty()) {
                                    optString7 = optString8;
                                }
                                if (optString7 != null && optString7.equals(optString4)) {
                                    z = true;
                                    break;
                                }
                            }
                        } else {
                            z = false;
                            break;
                        }
                    }
                    if (z) {
                        continue;
                    }
                } else if (jSONObject.getBoolean("cap")) {
                    it.remove();
                    continue;
                }
                // getDouble throws JSONException when eCPMsBidMachine has no number under the key.
                // That stops the pass, and earlier entries keep their new values.
                jSONObject.put("ecpm", eCPMsBidMachine.getDouble(optString));
            }
        }
    }

    /**
     * Adds the download's byte counts to the owning ProxyTask and wakes threads waiting on the
     * download's lock. Completion is reported only when the download's state reads 2.
     */
    private void mergeTaskStats(DownloadTask task) {
        ProxyTask proxyTask = (ProxyTask) this.target;
        proxyTask.bytesRead.addAndGet(task.bytesRead.get());
        ProxyTask proxyTask2 = (ProxyTask) this.target;
        proxyTask2.bytesWritten.addAndGet(task.bytesWritten.get());
        // The counters are added before notifyAll, so woken waiters see the new totals.
        synchronized (task.lock) {
            task.lock.notifyAll();
        }
        if (task.state.get() == 2) {
            ProxyTask proxyTask3 = (ProxyTask) this.target;
            proxyTask3.listener.onComplete(proxyTask3.buildResult(), null);
        }
    }

    public static Object pickClosestMatch(Object[] candidates, int style, androidx.work.p_2 selector) {
        int i = 400;
        // Bit 0x1 of style asks for weight 700, otherwise 400. Bit 0x2 asks for italic.
        int j = (style & 0x1) == 0 ? i : 700;
        boolean bool = (style & 0x2) != 0;
        Object object = null;
        int k = Integer.MAX_VALUE;
        for (Object object1 : candidates) {
            int i1;
            // selector.a 0 reads FontInfo entries and any other value reads FontFileResourceEntry,
            // so the array must hold the matching type.
            switch (selector.a) {
                case 0:
                    i1 = ((FontInfo) object1).getWeight();
                    break;
                default:
                    i1 = ((FontFileResourceEntry) object1).getWeight();
                    break;
            }
            int m = Math.abs(i1 - j) * 2;
            boolean bool1;
            switch (selector.a) {
                case 0:
                    bool1 = ((FontInfo) object1).isItalic();
                    break;
                default:
                    bool1 = ((FontFileResourceEntry) object1).isItalic();
                    break;
            }
            // Any weight gap costs at least 2, so the italic match only decides between candidates
            // of equal weight. Example: for bold italic (700), an upright 700 entry scores 1 and
            // beats an italic 600 entry, which scores 200.
            int n = m + ((bool1 == bool) ? 0 : 1);
            // The strict comparison keeps the first of equally scored candidates. An empty array
            // returns null.
            if (object == null || k > n) {
                object = object1;
                k = n;
            }
        }
        return object;
    }

    /**
     * Reads Typeface's hidden native_instance field by reflection. Returns 0 for a null typeface
     * or an unreadable field, and callers treat 0 as no handle.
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
        // A failed call marks the download unsuccessful and resets totalLength to -1.
        VideoCache cache = (VideoCache) this.target;
        cache.successful = false;
        cache.totalLength = -1L;
    }

    @Override
    public final boolean isWhitelisted(String str) {
        return BridgeCommands.allowed.contains(str);
    }

    @Override
    public final String stripPrefix(String str) {
        // Drops the first 16 characters. A shorter string throws StringIndexOutOfBoundsException.
        return str.substring(16);
    }

    @Override
    public final boolean isValidCommand(String str, HashMap hashMap) {
        // A null command throws NullPointerException here, before the switch.
        str.getClass();
        int c;
        switch (str) {
            case "writeFile":
                c = 0;
                break;
            case "writeDefaults":
                c = 1;
                break;
            case "readFile":
                c = 2;
                break;
            case "readDefaults":
                c = 3;
                break;
            default:
                c = -1;
                break;
        }
        // Write commands need both "path" and "data", read commands need "path", and any other
        // command passes.
        if (c == 0 || c == 1) {
            return hashMap.containsKey("path") && hashMap.containsKey("data");
        }
        if (c == 2 || c == 3) {
            return hashMap.containsKey("path");
        }
        return true;
    }

    @Override
    public final int getFlags2() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public final ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    /**
     * Collects, for each network under "overridden_ecpm", the value stored under str. Returns an
     * empty object when no network has it, and null when the section is missing or any step
     * throws.
     */
    public final JSONObject getOverriddenEcpm(String str) {
        try {
            JSONObject jSONObject2 = ((JSONObject) this.target).optJSONObject("overridden_ecpm");
            if (jSONObject2 != null) {
                JSONObject jSONObject = new JSONObject();
                Iterator<String> it = jSONObject2.keys();
                while (it.hasNext()) {
                    String str2 = it.next();
                    JSONObject jSONObject3 = jSONObject2.optJSONObject(str2);
                    if (jSONObject3 != null && jSONObject3.has(str)) {
                        jSONObject.put(str2, jSONObject3.optDouble(str));
                    }
                }
                return jSONObject;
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
     * Type 24 drops the task from the preloader's per-key map. Every other type folds the counters
     * into the owning ProxyTask.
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

    public final void afterProxyTask(ProxyTask proxyTask) {
        if (ProxyConfig.debug) {
            Log.d("ProxyServer", "afterExecute, ProxyTask: " + proxyTask);
        }
        int key = proxyTask.getKey();
        // The per-key set stays in the map after removal, even when empty.
        synchronized (((ProxyTaskRegistry) this.target).activeTasks) {
            Set<ProxyTask> set = (Set) ((ProxyTaskRegistry) this.target).activeTasks.get(key);
            if (set != null) {
                set.remove(proxyTask);
            }
        }
    }

    /**
     * Removes entries whose "status" or "name" appears under "disable_networks" for the ad type's
     * key. An exception is logged and ends the pass, leaving the list partly filtered.
     */
    public final void removeDisabledNetworks(List list, AdType adType) {
        JSONArray optJSONArray;
        try {
            JSONObject jSONObject = ((JSONObject) this.target).optJSONObject("disable_networks");
            if (jSONObject != null) {
                optJSONArray = jSONObject.optJSONArray(AdTypeKeys.toKey(adType));
            } else {
                optJSONArray = null;
            }
            if (optJSONArray == null) {
                optJSONArray = new JSONArray();
            }
            if (optJSONArray.length() != 0) {
                HashSet hashSet = new HashSet(optJSONArray.length());
                for (int i = 0; i < optJSONArray.length(); i++) {
                    hashSet.add(optJSONArray.getString(i));
                }
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    JSONObject jSONObject2 = (JSONObject) it.next();
                    String optString = jSONObject2.optString("status", null);
                    String optString2 = jSONObject2.optString("name", null);
                    if ((optString != null && !optString.isEmpty() && hashSet.contains(optString)) || (optString2 != null && !optString2.isEmpty() && hashSet.contains(optString2))) {
                        it.remove();
                    }
                }
            }
        } catch (Exception e) {
            com.appodeal.ads.utils.Log.log(e);
        }
    }

    public final boolean isTypeDisabled(AdType adType) {
        boolean z;
        JSONArray jSONArray = ((JSONObject) this.target).optJSONArray("disable_type");
        if (jSONArray != null) {
            // Searching for the quoted key matches only an element equal to the whole key, not one
            // that merely starts with it.
            z = jSONArray.toString().contains(String.format("\"%s\"", AdTypeKeys.toKey(adType)));
        } else {
            z = false;
        }
        return z;
    }

    /**
     * Picks the file entry closest to style, builds the typeface from resources and caches it.
     * Returns null for a family without entries. target must be the ConcurrentHashMap built for
     * type 9.
     */
    public Typeface loadFontFamily(Context context, FontFamilyFilesResourceEntry family, Resources resources, int style) {
        androidx.work.p_2 selector = new androidx.work.p_2(1);
        FontFileResourceEntry entry = (FontFileResourceEntry) pickClosestMatch(family.getEntries(), style, selector);
        if (entry == null)
            return null;
        int i = entry.getResourceId();
        String str = entry.getFileName();
        Typeface typeface = TypefaceHelper.impl.createFromResources(context, resources, i, str, style);
        if (typeface != null) {
            String str1 = TypefaceHelper.createCacheKey(resources, i, str, 0, style);
            TypefaceHelper.cache.put(str1, typeface);
        }
        long l = getNativeInstance(typeface);
        // Families are keyed by native handle, and a 0 handle is never stored.
        if (l != 0L)
            ((ConcurrentHashMap) target).put(l, family);
        return typeface;
    }

    @Override
    public final void onAdClicked(w1_2 ad) {
        // Type 20 reports to UnifiedMrecCallback for a banner. Every other type is treated as
        // native, and target must then be a UnifiedNativeCallback.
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
                // Auction info is reported before onAdLoaded in both branches.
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
        // A null token drops every pending hover callback, including ones posted for other
        // submenus.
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
        // A menu that is not one of the popup's entries schedules nothing.
        if (i == -1) {
            return;
        }
        int i2 = i + 1;
        if (i2 < popup.i.size()) {
            nextInfo = (androidx.appcompat.view.menu.i_2) popup.i.get(i2);
        }
        androidx.appcompat.view.menu.h_2 hoverRunnable = new androidx.appcompat.view.menu.h_2(this, nextInfo, menuItem, menu, 0);
        // Posting with menu as the token lets onItemHoverExit cancel just this callback if the
        // pointer leaves within 200 ms.
        popup.g.postAtTime(hoverRunnable, menu, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public final void onItemHoverExit(@NonNull MenuBuilder menu, @NonNull MenuItem menuItem) {
        ((androidx.appcompat.view.menu.j_2) this.target).g.removeCallbacksAndMessages(menu);
    }

    public Typeface loadFromUris(Context context, FontInfo[] results, int style) {
        InputStream stream = null;
        // An empty array yields null before any stream is opened. The stream is closed in finally
        // on every later path.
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

    public FontInfo pickBestEntry(int style, FontInfo[] results) {
        return (FontInfo) pickClosestMatch(results, style, new androidx.work.p_2(0));
    }

    @NonNull
    @Override
    public final String toString()
    {
        switch (this.type) {
            case 11:
                return "ContentInfoCompat{" + target + "}";
        }
        return super.toString();
    }

    /**
     * The mask keeps the 32-bit value unsigned: bytes FF FF FF FF, read as -1 by getInt, become
     * 4294967295. The read is big-endian, as the constructor sets, and advances four bytes.
     */
    public final long readUnsignedInt() {
        return ((ByteBuffer) this.target).getInt() & 0xffffffffL;
    }

    /**
     * Calling through Buffer keeps the call resolvable on runtimes whose ByteBuffer has no
     * position(int) returning ByteBuffer. A negative count moves back, and a position past the
     * limit throws IllegalArgumentException.
     */
    public final void skipBytes(int i) {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        ((Buffer) byteBuffer).position(byteBuffer.position() + i);
    }

    /**
     * Keeps only "settings". A missing one becomes an empty object, so the getters never read a
     * null target.
     */
    public WaterfallHelper(JSONObject jSONObject) {
        this.type = 22;
        JSONObject optJSONObject = jSONObject.optJSONObject("settings");
        this.target = optJSONObject == null ? new JSONObject() : optJSONObject;
    }

    /**
     * str is the RandomAccessFile mode. A missing file is rethrown as ProxyException.
     */
    public WaterfallHelper(File file, String str) throws ProxyException {
        this.type = 27;
        try {
            this.target = new RandomAccessFile(file, str);
        } catch (FileNotFoundException e) {
            throw new ProxyException(e);
        }
    }

    @Override
    public final void a(com.bytedance.sdk.component.b.b.e_2 call, aa response) {
        // A null response is handled like a transport failure: unsuccessful, with totalLength
        // reset to -1.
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
                    // totalLength includes the part already on disk. With 1000 bytes saved and a
                    // body length of 5000 it becomes 6000, and writing starts at file position
                    // 1000.
                    cache.totalLength = body.b() + cache.startSaved;
                    inputStream = body.c();
                }
                if (inputStream != null) {
                    // Bytes collect in one 8192-byte buffer. offset is its fill level, and each
                    // read asks only for the room left, so a read never overruns it.
                    byte[] bytes = new byte[8192];
                    long position = cache.startSaved;
                    int offset = 0;
                    long saved = 0;
                    while (true) {
                        int count = inputStream.read(bytes, offset, 8192 - offset);
                        if (count == -1) {
                            break;
                        }
                        offset += count;
                        saved += (long) count;
                        // Flush when the buffer is full or the last byte has arrived
                        boolean z = saved % 8192 == 0 || saved == cache.totalLength - cache.startSaved;
                        com.appodeal.ads.services.event_service.internal.SoundPlayer.debugJoined("VideoCacheImpl", "Write segment,execAppend =", z, " offset=", offset, " totalLength = ", cache.totalLength, " saveSize =", saved, " startSaved=", cache.startSaved, " fileHash=", cache.model.getFileHash(), " url=", cache.model.getUrl());
                        if (z) {
                            // Seek and write run under writeLock, so writers sharing that lock
                            // cannot move the file pointer between the two calls.
                            synchronized (cache.writeLock) {
                                RandomAccessFile randomAccessFile = cache.output;
                                int intValue = Long.valueOf(position).intValue();
                                cache.model.getFileHash();
                                // A failed seek or write fails the download.
                                randomAccessFile.seek((long) intValue);
                                randomAccessFile.write(bytes, 0, offset);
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
                    // The cache is completed only when the file holds exactly totalLength bytes. A
                    // failed or short download leaves it incomplete.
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
     * 9 builds a ConcurrentHashMap, 12 an insets builder chosen by API level, 18 a HashMap, and
     * any other value an ArrayDeque.
     */
    public WaterfallHelper(int i) {
        this.type = i;
        if (i == 9) {
            this.target = new ConcurrentHashMap();
        } else if (i != 12) {
            if (i != 18) {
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

    public WaterfallHelper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.type = 13;
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new InputContentInfoApi25(uri, clipDescription, uri2);
        } else {
            this.target = new MultiTypeHolder(uri, clipDescription, uri2, 2, 0);
        }
    }

    public WaterfallHelper(ByteBuffer byteBuffer) {
        this.type = 16;
        this.target = byteBuffer;
        // This sets the order on the caller's buffer itself, and readUnsignedInt depends on it.
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    public WaterfallHelper(ContentInfo contentInfo) {
        this.type = 11;
        // A null contentInfo throws NullPointerException here.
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
