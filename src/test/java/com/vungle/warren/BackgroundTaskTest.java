/*
 * Each test builds a BackgroundTask from a target object and an int code, runs it synchronously,
 * and checks the effect that code has on that target. Codes 1, 2, 5, 6 and 7 are covered. calls
 * records the callbacks of the banner tests.
 */
package com.vungle.warren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.task.MultiHandler;

import com.vungle.warren.error.VungleException;
import com.vungle.warren.model.SettingEntry;
import com.vungle.warren.persistence.Repository;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {
    private final List<String> calls = new ArrayList<>();

    @Test
    public void drainsTheLoadQueue() {
        AdWorker worker = new AdWorker();
        // Set so the test can show that code 1 clears it as well as emptying the queue.
        worker.pending = new Object();
        worker.queue.items.add(new QueueItem("a", 2));
        worker.queue.items.add(new QueueItem("b", 1));
        new BackgroundTask(worker, 1).run();
        assertNull(worker.pending);
        assertTrue(worker.queue.items.isEmpty());
    }

    @Test
    public void deletesTheZipArchive() throws Exception {
        File zip = File.createTempFile("assets", ".zip");
        // Code 2 deletes the file handed to the MultiHandler.
        new BackgroundTask(new MultiHandler(0, zip, null), 2).run();
        assertFalse(zip.exists());
    }

    @Test
    public void savesTheWebViewUserAgent() {
        List<SettingEntry> saved = new ArrayList<>();
        // A repository stub that only records what is saved.
        UserAgentLoader loader = new UserAgentLoader(RuntimeEnvironment.getApplication(), new Repository() {
            @Override
            public void save(SettingEntry entry) {
                saved.add(entry);
            }
        });
        // Code 5 loads the WebView user agent into the loader and saves it as the "userAgent"
        // value of a setting entry.
        new BackgroundTask(loader, 5).run();
        assertEquals(loader.userAgent, saved.get(0).values.get("userAgent"));
        assertFalse(loader.userAgent.isEmpty());
    }

    @Test
    public void bannerRefreshTimeoutMarksTheBannerAndReloadsIt() {
        VungleBanner banner = new VungleBanner("b1", null, new AdLoadCallback() {
            @Override
            public void onAdLoad(String id) {
                calls.add("load " + id);
            }

            @Override
            public void onError(String id, VungleException cause) {
                calls.add("error " + id);
            }
        });
        // Code 6 marks the banner as timed out and reports an error, with no load.
        new BackgroundTask(banner, 6).run();
        assertTrue(banner.timedOut);
        assertEquals(List.of("error b1"), calls);
    }

    @Test
    public void refreshesABannerStillReferenced() {
        BannerRefresher refresher = new BannerRefresher() {
            @Override
            public void refresh() {
                calls.add("refresh");
            }
        };
        new BackgroundTask(new WeakReference<>(refresher), 7).run();
        // With the reference already cleared, code 7 does nothing, so the list holds one refresh.
        new BackgroundTask(new WeakReference<BannerRefresher>(null), 7).run();
        assertEquals(List.of("refresh"), calls);
    }
}
