// Stands in for appcompat's AppCompatDelegateImpl.PanelFeatureState (package-private there): one panel and its menu.
package app.actionbar;

import androidx.appcompat.view.menu.MenuBuilder;

public class PanelState {
    public final int featureId;
    public MenuBuilder menu;
    public boolean isOpen;

    public PanelState(int featureId) {
        this.featureId = featureId;
    }
}
