package app.webview;

// Stands in for ironSource's listener told when the controller page fails to load or loses its renderer.
public interface ControllerFailureListener {
    void onLoadFailed(String reason);

    void onRenderProcessGone(String reason);
}
