// Stand-in for appcompat's SupportActionModeWrapper (keeps the wrapped mode readable).
package actionmode;

import android.content.Context;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportActionModeWrapper;

public class ActionModeWrapper extends SupportActionModeWrapper {
    public final ActionMode wrappedMode;

    public ActionModeWrapper(Context context, ActionMode mode) {
        super(context, mode);
        wrappedMode = mode;
    }
}
