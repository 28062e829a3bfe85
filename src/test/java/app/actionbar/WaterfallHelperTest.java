/*
 * Exercises WaterfallHelper through the separate roles its constructors give it. These are
 * ad-network waterfall settings, choosing the closest font, command checks and unsigned reads from
 * a buffer, and appending a download to a video cache file. The others are wrapping content and
 * insets builders, delaying a submenu on hover, and removing finished proxy tasks from their
 * registries. Each test builds fresh instances against Robolectric's Android classes and main
 * looper, then checks the state left in the objects it passed in.
 */
package app.actionbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipDescription;
import android.net.Uri;
import android.os.Looper;
import android.view.ContentInfo;
import android.view.MenuItem;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.i_2;
import androidx.appcompat.view.menu.j_2;
import androidx.core.provider.FontsContractCompat.FontInfo;
import inputmethod.InputContentInfoApi25;
import java.time.Duration;
import java.util.Map;
import java.util.Set;
import org.robolectric.RuntimeEnvironment;
import proxy.DownloadTask;
import proxy.PreloadTaskRegistry;
import proxy.ProxyTask;
import proxy.ProxyTaskRegistry;
import view.InsetsBuilderApi30;
import com.appodeal.ads.AdType;
import com.bytedance.sdk.component.b.b.aa;
import com.bytedance.sdk.component.b.b.ab;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import videocache.VideoCache;
import videomodel.VideoInfoModel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaterfallHelperTest {
    /**
     * Parses each string as a JSONObject. The org.json parser accepts the unquoted keys and values
     * used throughout these tests.
     */
    private static List<JSONObject> networks(String... json) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (String item : json) list.add(new JSONObject(item));
        return list;
    }

    @Test
    public void waterfallSettingsFilterAndPrice() throws Exception {
        // The settings disable network x for banners and the video type outright. They also
        // override network a's eCPM under s1 with 1.5, and network b's under s2 with 2.
        WaterfallHelper settings = new WaterfallHelper(new JSONObject("{settings:{disable_networks:{banner:['x']},"
                + "disable_type:['video'],overridden_ecpm:{a:{s1:1.5},b:{s2:2}}}}"));
        List<JSONObject> list = networks("{name:x}", "{status:y}", "{name:a,id:1}", "{name:c,cap:true}");
        // For Banner, exactly one of the four entries is dropped, leaving three.
        settings.removeDisabledNetworks(list, AdType.Banner);
        assertEquals(3, list.size());
        assertTrue(settings.isTypeDisabled(AdType.Video));
        assertFalse(settings.isTypeDisabled(AdType.Banner));
        // Looking up s1 yields only network a's override, not b's, which sits under s2.
        assertEquals("{\"a\":1.5}", settings.getOverriddenEcpm("s1").toString());
        // Given names a and c with prices a=3 and c=4, the three entries shrink to two, and the
        // second remaining one carries ecpm 3.0.
        WaterfallHelper.applyEcpmToNetworks(list, new HashSet<>(Arrays.asList("a", "c")), new JSONObject("{a:3,c:4}"));
        assertEquals(2, list.size());
        assertEquals(3.0, list.get(1).getDouble("ecpm"), 0);
    }

    private static final android.net.Uri URI = android.net.Uri.parse("content://fonts/1");

    @Test
    public void closestFontByWeightThenItalic() {
        // FontInfo takes a URI, a collection index, a weight, an italic flag and a result code;
        // only weight and italic differ here.
        FontInfo regular = new FontInfo(URI, 0, 400, false, 0);
        FontInfo bold = new FontInfo(URI, 0, 700, false, 0);
        FontInfo boldItalic = new FontInfo(URI, 0, 700, true, 0);
        FontInfo[] fonts = {regular, bold, boldItalic};
        WaterfallHelper impl = new WaterfallHelper(9);
        // The first argument is a Typeface-style value: 0 (normal) picks the 400 regular, 1 (bold)
        // the 700 upright, and 3 (bold italic) the 700 italic.
        assertEquals(regular, impl.pickBestEntry(0, fonts));
        assertEquals(bold, impl.pickBestEntry(1, fonts));
        assertEquals(boldItalic, impl.pickBestEntry(3, fonts));
    }

    @Test
    public void commandChecksAndUnsignedReads() {
        WaterfallHelper filter = new WaterfallHelper(null, 0);
        HashMap<String, String> params = new HashMap<>();
        params.put("path", "p");
        assertFalse(filter.isValidCommand("writeFile", params));
        assertTrue(filter.isValidCommand("readFile", params));
        assertTrue(filter.isWhitelisted("readDefaults"));
        // The first two bytes are skipped. The next four 0xff bytes read as the unsigned value
        // 4294967295 rather than the signed -1, and the last two bytes are never read.
        WaterfallHelper reader = new WaterfallHelper(ByteBuffer.wrap(new byte[] {0, 0, -1, -1, -1, -1, -1, -1}));
        reader.skipBytes(2);
        assertEquals(0xffffffffL, reader.readUnsignedInt());
    }

    @Test
    public void downloadAppendsAfterSavedPartAndCompletes() throws Exception {
        // The part file already holds two bytes, so the download must append after them. 10000
        // body bytes make 10002 in all, and the final body byte 9 lands at offset 10001.
        File file = File.createTempFile("video", ".part");
        Files.write(file.toPath(), new byte[] {1, 2});
        VideoCache cache = new VideoCache(new VideoInfoModel("http://127.0.0.1/v", "h", 0), file);
        byte[] body = new byte[10000];
        body[9999] = 9;
        new WaterfallHelper(cache, 0).a(null, new aa(206, null, null, new ab(new ByteArrayInputStream(body), body.length)));
        assertEquals(10002, cache.totalLength);
        assertEquals(9, Files.readAllBytes(file.toPath())[10001]);
        assertTrue(cache.completed);
        // Given 404 and no body, the same cache's totalLength drops to -1, even after an earlier
        // completed download.
        new WaterfallHelper(cache, 0).a(null, new aa(404, null, null, null));
        assertEquals(-1, cache.totalLength);
    }

    @Test
    public void downloadOfUnknownLengthKeepsItsTailAndCompletes() throws Exception {
        File file = File.createTempFile("video", ".part");
        VideoCache cache = new VideoCache(new VideoInfoModel("http://127.0.0.1/v", "h", 0), file);
        byte[] body = new byte[10000];
        body[9999] = 9;
        // Here -1 is passed as the length and the file starts empty. All 10000 bytes, including
        // the final 9, must still be written before the cache is marked complete.
        new WaterfallHelper(cache, 0).a(null, new aa(200, null, null, new ab(new ByteArrayInputStream(body), -1)));
        assertEquals(10000, file.length());
        assertEquals(9, Files.readAllBytes(file.toPath())[9999]);
        assertTrue(cache.completed);
    }

    @Test
    public void contentInfoInputContentAndInsetsBuildersForThisApiLevel() {
        ContentInfo info = new ContentInfo.Builder(ClipData.newPlainText("l", "t"), ContentInfo.SOURCE_CLIPBOARD).build();
        // The wrapper's text is the platform ContentInfo's own text inside ContentInfoCompat{...}.
        assertEquals("ContentInfoCompat{" + info + "}", new WaterfallHelper(info).toString());
        // With a URI and a description, the helper's target is the API 25 input content
        // implementation. Built with 12, its target is the API 30 insets builder.
        assertTrue(new WaterfallHelper(URI, new ClipDescription("l", new String[] {"image/png"}), null).target
                instanceof InputContentInfoApi25);
        assertTrue(new WaterfallHelper(12).target instanceof InsetsBuilderApi30);
    }

    @Test
    public void hoverOpensTheSubmenuAfterItsDelayUnlessThePointerLeft() {
        List<MenuItem> selected = new ArrayList<>();
        MenuBuilder first = new MenuBuilder(RuntimeEnvironment.getApplication());
        first.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                return selected.add(item);
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }
        });
        // The submenu's item is the one hovered; opening it reaches the menu callback, which
        // records it in selected.
        MenuItem item = first.addSubMenu("more").getItem();
        j_2 popup = new j_2();
        popup.i.add(new i_2(first));
        WaterfallHelper hover = new WaterfallHelper(popup, 0);
        // Entering and leaving before any time passes cancels the pending open, so nothing is
        // selected even after 300 ms.
        hover.onItemHoverEnter(first, item);
        hover.onItemHoverExit(first, item);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(selected.isEmpty());
        // A hover that stays opens nothing after 100 ms, but opens the item after another 150 ms,
        // so the delay lies between 100 and 250 ms.
        hover.onItemHoverEnter(first, item);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(selected.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(List.of(item), selected);
    }

    @Test
    public void finishedTasksLeaveTheirRegistriesAndFoldTheirCounts() {
        DownloadTask download = new DownloadTask(7, "k");
        PreloadTaskRegistry preloads = new PreloadTaskRegistry();
        // Map.of is copied into a HashMap because afterExecute removes the task from this map,
        // which must therefore be mutable.
        preloads.tasksByKey.put(7, new HashMap<>(Map.of("k", download)));
        new WaterfallHelper(preloads, 24).afterExecute(download);
        assertTrue(preloads.tasksByKey.get(7).isEmpty());
        List<Object> results = new ArrayList<>();
        ProxyTask proxy = new ProxyTask(7, (result, error) -> results.add(result));
        // With 5 bytes read and state 2, the proxy task's callback receives a long array whose
        // first slot is 5.
        download.bytesRead.set(5);
        download.state.set(2);
        new WaterfallHelper(proxy, 0).afterExecute(download);
        assertEquals(5, ((long[]) results.get(0))[0]);
        ProxyTaskRegistry running = new ProxyTaskRegistry();
        // Set.of is copied into a HashSet so afterProxyTask can remove the proxy, leaving the set
        // under 7 empty.
        running.activeTasks.put(7, new HashSet<>(Set.of(proxy)));
        new WaterfallHelper(running, 0).afterProxyTask(proxy);
        assertTrue(running.activeTasks.get(7).isEmpty());
    }
}
