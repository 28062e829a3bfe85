// Stand-in for Vungle's postroll presenter.
package presenter;

import com.vungle.warren.model.h_2;

public class PostrollPresenter {
    public AdWebView adView;
    public Tracker tracker;
    public h_2 advertisement;
    public boolean postrollShown;
    public final java.util.List<Integer> actions = new java.util.ArrayList<>();
    public boolean closed;

    public void reportAction(int action) {
        actions.add(action);
    }

    public void closeView() {
        closed = true;
    }

    /** Stand-in for Vungle's ad web view. */
    public static class AdWebView {
        public String loaded;
        public boolean closed;

        public void g(String url) {
            loaded = url;
        }

        public void close() {
            closed = true;
        }
    }

    /** Stand-in for Vungle's url tracker. */
    public static class Tracker {
        public final java.util.List<String> sent = new java.util.ArrayList<>();

        public void d(String[] urls) {
            sent.addAll(java.util.Arrays.asList(urls));
        }
    }
}
