/*
 * Runnable that sends a fixed controller-load failure message to the host controller's failure
 * listener S, which must be set when it runs.
 */
package app.webview;

public final class LoadFailedTask implements Runnable {
    public final ControllerLoadMonitor host;

    public LoadFailedTask(ControllerLoadMonitor host) {
        this.host = host;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.host.controller.S.onLoadFailed("controller html - failed to load into web-view");
    }
}
