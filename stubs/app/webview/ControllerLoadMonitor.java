package app.webview;

import com.ironsource.sdk.controller.x_2;

// Stands in for ironSource's watcher of the controller page's loading.
public final class ControllerLoadMonitor {
    public final x_2 controller;

    public ControllerLoadMonitor(x_2 controller) {
        this.controller = controller;
    }
}
