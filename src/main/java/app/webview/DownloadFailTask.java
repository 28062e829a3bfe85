package app.webview;

import com.ironsource.sdk.controller.x_2;
import com.ironsource.sdk.g.e_2;

/**
 * Runnable that reports a controller HTML download failure, naming download.a, through the
 * controller's S.onLoadFailed, like the other controller html load failures.
 */
public final class DownloadFailTask implements Runnable {

    public final x_2 controller;
    public final e_2 download;

    public DownloadFailTask(x_2 controller, e_2 download) {
        this.controller = controller;
        this.download = download;
    }

    @Override
    public final void run() {
        controller.S.onLoadFailed("controller html - failed to download - " + download.a);
    }
}
