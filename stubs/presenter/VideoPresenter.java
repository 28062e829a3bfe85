// Stand-in for Vungle's video presenter.
package presenter;

import com.vungle.warren.model.h_2;
import com.vungle.warren.persistence.Repository;

public class VideoPresenter {
    public static int stateCode;
    public PostrollPresenter.AdWebView adView;
    public h_2 advertisement;
    public Repository repository;
    public Report report;
    public Object saveCallback;
    public final java.util.List<Integer> actions = new java.util.ArrayList<>();

    public void reportAction(int action) {
        actions.add(action);
    }

    /** Stand-in for Vungle's play report. */
    public static class Report {
        public boolean g;
    }
}
