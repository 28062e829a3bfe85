// Stand-in for appcompat's SupportActionModeWrapper (keeps the wrapped mode readable).
package actionmode;

import android.content.Context;
import androidx.appcompat.view.SupportActionModeWrapper;

public class ActionModeWrapper extends SupportActionModeWrapper {
    public final BaseActionMode wrappedMode;

    public ActionModeWrapper(Context context, BaseActionMode mode) {
        super(context, mode);
        wrappedMode = mode;
    }
}
