// Stand-in for appcompat's ActionMode.Callback as the optimiser narrowed it (MenuBuilder menus).
package actionmode;

import android.view.MenuItem;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.p_2;

public interface ActionModeCallback {
    boolean onCreateActionMode(ActionMode mode, p_2 menu);

    boolean onPrepareActionMode(ActionMode mode, p_2 menu);

    boolean onActionItemClicked(ActionMode mode, MenuItem item);

    void onDestroyActionMode(ActionMode mode);
}
