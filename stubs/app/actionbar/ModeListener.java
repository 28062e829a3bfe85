// Stands in for appcompat's AppCompatCallback, as the action mode code calls it: told when an action mode finished.
package app.actionbar;

public interface ModeListener {
    void onModeFinished();
}
