/*
 * Checks that each deferred task, when run, forwards its stored arguments to the right method of
 * the controller or listener it holds. One dynamic proxy implements the controller, the failure
 * listener and the callback interfaces and records every call as its method name plus arguments,
 * so a single list captures the whole sequence in the order the tasks ran. The tests cover calls
 * routed through the manager, failure callbacks that carry the error message, and requesting and
 * abandoning audio focus.
 */
package app.webview;

import static org.junit.Assert.assertEquals;

import android.media.AudioManager;

import com.ironsource.sdk.controller.Controller;
import com.ironsource.sdk.controller.g_2;
import com.ironsource.sdk.controller.p_2;
import com.ironsource.sdk.controller.x_2;
import com.ironsource.sdk.g.c_2;
import com.ironsource.sdk.g.d_2.e_2;
import com.ironsource.sdk.j.a.b_2;
import com.ironsource.sdk.j.a.d_2;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ControllerTasksTest {
    /**
     * Shared log appended to by the proxy, one entry per call.
     */
    private final List<List<Object>> calls = new ArrayList<>();
    // Records each call as its name and arguments; itself, passed as a listener, as its type's name.
    private final Object target = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {Controller.class, ControllerFailureListener.class, com.ironsource.sdk.j.e_2.class,
                    b_2.class, com.ironsource.sdk.j.a.c_2.class, d_2.class}, (proxy, method, args) -> {
                List<Object> call = new ArrayList<>(List.of(method.getName()));
                for (int i = 0; args != null && i < args.length; i++) {
                    // The proxy is often passed to itself as the listener, so it is recorded as
                    // the parameter's type name, which shows which listener type the task handed
                    // over.
                    call.add(args[i] == proxy ? method.getParameterTypes()[i].getSimpleName() : args[i]);
                }
                calls.add(call);
                return null;
            });
    private final com.ironsource.sdk.j.e_2 offerwall = (com.ironsource.sdk.j.e_2) target;
    private final com.ironsource.sdk.j.a.c_2 c = (com.ironsource.sdk.j.a.c_2) target;
    private final d_2 d = (d_2) target;
    private final c_2 model = new c_2("ds");
    private final Map<String, String> map = Map.of("demandSourceName", "ds");

    /**
     * Runs the tasks synchronously in argument order, so the recorded order matches the task list.
     */
    private void runAll(Runnable... tasks) {
        for (Runnable task : tasks) {
            task.run();
        }
    }

    @Test
    public void deferredControllerCallsReachTheControllerWithTheirArguments() {
        g_2 manager = new g_2();
        // The manager's controller is the proxy, so each task's call lands in calls.
        manager.a = (Controller) target;
        JSONObject json = new JSONObject();
        runAll(new ControllerStartTask(manager), new ControllerCallTask(manager, json, c),
                new JsonLoadTask(manager, json, d), new NamedLoadTask(manager, "n", c),
                new MapLoadTask(manager, map, offerwall), new ControllerLoadTask(manager, "n", "v", offerwall),
                new LoadTask(manager, "n", "v", map, offerwall), new MapRequestTask(manager, model, map, c),
                new RequestTask(manager, "n", "v", model, (b_2) target), new TypedLoadTask(manager, "n", "v", model, d),
                new TypedLoadWithModelTask(manager, "n", "v", model, c));
        // Listener arguments appear as their interface names; the start task produces a bare d
        // call, MapRequestTask alone calls b, and the rest call a.
        assertEquals(List.of(List.of("d"), List.of("a", json, "c_2"), List.of("a", json, "d_2"),
                List.of("a", "n", "c_2"), List.of("a", map, "e_2"), List.of("a", "n", "v", "e_2"),
                List.of("a", "n", "v", map, "e_2"), List.of("b", model, map, "c_2"),
                List.of("a", "n", "v", model, "b_2"), List.of("a", "n", "v", model, "d_2"),
                List.of("a", "n", "v", model, "c_2")), calls);
    }

    @Test
    public void callbackTasksTellTheirListenersWhyTheControllerFailed() {
        // The message down from this p_2 appears in each call from the first nine tasks.
        p_2 failed = new p_2("down");
        JSONObject json = new JSONObject(map);
        x_2 controller = new x_2(RuntimeEnvironment.getApplication());
        // The last two tasks report download and load failures to the controller's S field, which
        // is the proxy here.
        controller.S = (ControllerFailureListener) target;
        runAll(new CreditsFailedTask(failed, offerwall), new OfferwallInitFailTask(failed, offerwall),
                new ShowFailTask(failed, offerwall), new MapSourceTask(failed, (b_2) target, map),
                new ReportTask(failed, c, model), new SourceNameTask(failed, c, json),
                new SourceNameJsonTask(failed, d, json), new RewardedVideoTask(failed, d, model),
                new DownloadFailTask(controller, new com.ironsource.sdk.g.e_2("c.html")),
                new LoadFailedTask(new ControllerLoadMonitor(controller)));
        // Source-scoped calls put the demand source name ds, taken from the model or the JSON,
        // before the message, and the rewarded-video call adds the product type first;
        // MapSourceTask also ends in onOfferwallInitFail.
        assertEquals(List.of(List.of("onGetOWCreditsFailed", "down"), List.of("onOfferwallInitFail", "down"),
                List.of("onOWShowFail", "down"), List.of("onOfferwallInitFail", "down"), List.of("d", "ds", "down"),
                List.of("c", "ds", "down"), List.of("c", "ds", "down"), List.of("a", "ds", "down"),
                List.of("a", e_2.RewardedVideo, "ds", "down"),
                List.of("onLoadFailed", "controller html - failed to download - c.html"),
                List.of("onLoadFailed", "controller html - failed to load into web-view")), calls);
    }

    @Test
    public void audioFocusIsRequestedAndAbandoned() {
        List<String> focus = new ArrayList<>();
        // The overrides record listener, stream and hint and report the request as granted.
        AudioManager audio = new AudioManager(RuntimeEnvironment.getApplication()) {
            @Override
            public int requestAudioFocus(OnAudioFocusChangeListener listener, int stream, int hint) {
                focus.add("request " + listener + " " + stream + " " + hint);
                return AUDIOFOCUS_REQUEST_GRANTED;
            }

            @Override
            public int abandonAudioFocus(OnAudioFocusChangeListener listener) {
                focus.add("abandon " + listener);
                return AUDIOFOCUS_REQUEST_GRANTED;
            }
        };
        runAll(new RequestAudioFocusTask(audio), new AbandonAudioFocusTask(audio));
        // The request passes no listener, the music stream and a transient gain hint; the release
        // also passes null.
        assertEquals(List.of("request null " + AudioManager.STREAM_MUSIC + " " + AudioManager.AUDIOFOCUS_GAIN_TRANSIENT,
                "abandon null"), focus);
    }
}
