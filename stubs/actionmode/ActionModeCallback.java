// Stand-in for appcompat's ActionMode.Callback as the optimiser narrowed it (MenuBuilder menus).
package actionmode;

import android.view.MenuItem;
import androidx.appcompat.view.menu.p_2;

public interface ActionModeCallback {
    boolean onCreateActionMode(BaseActionMode mode, p_2 menu);

    boolean onPrepareActionMode(BaseActionMode mode, p_2 menu);

    boolean onActionItemClicked(BaseActionMode mode, MenuItem item);

    void onDestroyActionMode(BaseActionMode mode);
}
