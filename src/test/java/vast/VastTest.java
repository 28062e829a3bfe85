/*
 * Checks four vast helpers under Robolectric: the screen monitor following screen broadcasts, the
 * load thread reporting a failed load on the main looper, the URL processor filling macros in
 * plain and percent-encoded form, and the file comparator ordering newest first.
 */
package vast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.explorestack.iab.vast.VastRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VastTest {
    @Test
    public void screenMonitorFollowsScreenBroadcasts() {
        Application app = RuntimeEnvironment.getApplication();
        ScreenStateMonitor.register(app);
        assertTrue(ScreenStateMonitor.screenOn);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The flag changes only once the main looper delivers the broadcast, hence the idle before
        // the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ScreenStateMonitor.screenOn);
    }

    @Test
    public void loadThreadReportsTheErrorOnTheMainThread() throws Exception {
        List<Object> got = new ArrayList<>();
        VastRequest request = new VastRequest();
        VastLoadListener listener = new VastLoadListener() {
            @Override
            public void onVastLoaded(VastRequest vastRequest) {
                got.add("loaded");
            }

            @Override
            public void onVastError(Context context, VastRequest vastRequest, int error) {
                got.addAll(Arrays.asList(vastRequest, error, Looper.myLooper() == Looper.getMainLooper()));
            }
        };
        // The test expects loading from this loopback URL to end in onVastError with
        // VastRequest.NO_AD, never onVastLoaded.
        VastLoadThread thread = new VastLoadThread(request, RuntimeEnvironment.getApplication(), "http://127.0.0.1/vast", listener);
        thread.start();
        thread.join(5000);
        // The error callback is posted to the main looper, so it runs only on this idle, which the
        // recorded main-thread flag confirms.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(request, VastRequest.NO_AD, true), got);
    }

    @Test
    public void urlProcessorFillsPlainAndEncodedMacros() {
        Bundle data = new Bundle();
        data.putString("placement_id", "7");
        data.putString("segment_id", "s2");
        data.putInt("params_error_code", 303);
        // Both ${NAME} and its percent-encoded form are filled, as are [ERRORCODE] and
        // %5BERRORCODE%5D, and the int extra 303 is written as text.
        assertEquals("p=7&q=7&s=s2&e=303&f=303", VastUrlProcessor.replacePlaceholders(data, "p=${APPODEALX_PLACEMENT_ID}"
                + "&q=%24%7BAPPODEALX_PLACEMENT_ID%7D&s=%24%7BAPPODEALX_SEGMENT_ID%7D&e=[ERRORCODE]&f=%5BERRORCODE%5D"));
    }

    @Test
    public void comparatorSortsNewestFirst() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        FileLastModifiedComparator[] files = new FileLastModifiedComparator[3];
        for (int i = 0; i < 3; i++) {
            File f = new File(dir, "f" + i);
            f.createNewFile();
            // f0 gets 1,000,000 ms, f1 3,000,000 and f2 2,000,000, so newest first gives f1, f2,
            // f0.
            f.setLastModified(1_000_000L * (i == 1 ? 3 : i + 1));
            files[i] = new FileLastModifiedComparator(f);
        }
        // Arrays.sort on objects uses their natural order, so this relies on the comparator
        // class's own compareTo.
        Arrays.sort(files);
        assertArrayEquals(new String[]{"f1", "f2", "f0"},
                Arrays.stream(files).map(c -> c.file.getName()).toArray());
    }
}
