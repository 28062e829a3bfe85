/*
 * Drives the web view's chrome client and page client against a real controller view in a
 * Robolectric activity, checking what each callback leaves on that controller, its listeners, its
 * manager and the log. Console messages are logged under a fixed tag, a custom view replaces the
 * controller until hidden, and a pop-up window hands its URLs to an activity. Page-finished events
 * and load errors act only for the controller's own local pages, a lost render process is reported
 * and closes the ad, and a request for mraid.js is served from a local directory.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.ironsource.sdk.controller.OpenUrlActivity;
import com.ironsource.sdk.controller.g_2;
import com.ironsource.sdk.controller.x_2;
import com.ironsource.sdk.g.d_2.e_2;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ControllerClientsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final x_2 controller = new x_2(activity);
    /**
     * Records custom-view and listener callbacks in the order they fire.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void chromeClientLogsConsoleAndSwapsCustomView() {
        ControllerChromeClient client = new ControllerChromeClient(controller);
        // The client returns true and writes message, line and source to the log in the format
        // checked below.
        assertTrue(client.onConsoleMessage(new ConsoleMessage("hi", "page.js", 7, ConsoleMessage.MessageLevel.LOG)));
        assertEquals("hi -- From line 7 of page.js", ShadowLog.getLogsForTag("MyApplication").get(0).msg);

        View video = new View(activity);
        client.onShowCustomView(video, () -> calls.add("video hidden"));
        // A second custom view while one is showing is refused: its callback fires before the
        // first view is hidden and the first view stays in place.
        client.onShowCustomView(new View(activity), () -> calls.add("second refused"));
        assertSame(video, controller.u.getChildAt(0));
        // While a custom view shows, the controller itself is hidden; hiding the custom view
        // empties the holder, restores the controller and invokes the first view's callback.
        assertEquals(View.GONE, controller.getVisibility());
        client.onHideCustomView();
        assertEquals(0, controller.u.getChildCount());
        assertEquals(View.VISIBLE, controller.getVisibility());
        assertEquals(List.of("second refused", "video hidden"), calls);
    }

    @Test
    public void popUpSendsItsUrlsToOpenUrlActivity() {
        // onCreateWindow fills this transport with a new pop-up web view.
        WebView.WebViewTransport transport = controller.new WebViewTransport();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        assertTrue(new ControllerChromeClient(controller).onCreateWindow(controller, false, true, message));
        WebView popUp = transport.getWebView();
        // The pop-up's client takes over the load and starts the open-URL activity with the URL in
        // the x_2.c extra.
        assertTrue(shadowOf(popUp).getWebViewClient().shouldOverrideUrlLoading(popUp, "https://ad.test/"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenUrlActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://ad.test/", intent.getStringExtra(x_2.c));
    }

    @Test
    public void webViewClientRoutesPagesErrorsRenderLossAndLocalMraid() throws Exception {
        ControllerWebViewClient client = new ControllerWebViewClient(controller);
        g_2 manager = new g_2();
        controller.S = manager;
        client.onPageFinished(controller, "https://ad.test/other.html");
        // A page that is not the controller's local file loads nothing into the view.
        assertNull(shadowOf(controller).getLastLoadedUrl());
        client.onPageFinished(controller, "file:///c/index.html");
        // The controller's own page makes the client load the URL that x_2.n builds from
        // pageFinished.
        assertEquals(x_2.n("pageFinished"), shadowOf(controller).getLastLoadedUrl());

        // An error on another page is ignored; one on mobileController.html is reported with its
        // description and code.
        client.onReceivedError(controller, -2, "offline", "https://ad.test/other.html");
        assertNull(manager.failure);
        client.onReceivedError(controller, -2, "offline", "file:///c/mobileController.html");
        assertEquals("controller html - web-view receivedError on loading - offline (errorCode: -2)", manager.failure);

        // A close callback, a listener for the interstitial type and the current placement are set
        // so the render-loss path has someone to notify.
        controller.V = () -> calls.add("close");
        controller.listeners.put(e_2.Interstitial, (type, name) -> calls.add(type + " " + name));
        controller.m = new PlacementInfo(e_2.Interstitial, "main");
        // Returning true marks the loss as handled; the main looper is idled before checking the
        // report and the close-then-listener order.
        assertTrue(client.onRenderProcessGone(controller, new RenderProcessGoneDetail() {
            public boolean didCrash() {
                return true;
            }

            public int rendererPriorityAtExit() {
                return 0;
            }
        }));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Render process was observed to crash", manager.failure);
        assertEquals(List.of("close", "Interstitial main"), calls);

        File dir = folder.getRoot();
        Files.writeString(new File(dir, "mraid.js").toPath(), "var mraid;");
        controller.E = dir.getPath();
        // A request for mraid.js is answered with the file of that name in the E directory;
        // another script gets null, leaving the load to the web view.
        WebResourceResponse mraid = client.shouldInterceptRequest(controller, "https://cdn.test/js/mraid.js");
        assertEquals("var mraid;", new String(mraid.getData().readAllBytes()));
        assertNull(client.shouldInterceptRequest(controller, "https://cdn.test/js/app.js"));
    }
}
