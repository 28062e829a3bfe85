// Stand-in for Vungle's network-call callback.
package netcall;

import app.actionbar.MultiTypeHolder;

public interface ResponseCallback {
    void onReportResult(MultiTypeHolder result);

    void onException(Throwable throwable);
}
