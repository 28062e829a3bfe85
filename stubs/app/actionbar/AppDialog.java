// Stand-in for appcompat's AlertDialog as the merged CardStack builds it (its controller is package-private there).
package app.actionbar;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertAccess;
import androidx.appcompat.app.AlertDialog;

public class AppDialog extends AlertDialog {
    public final DialogController controller = new DialogController(this);

    public AppDialog(Context context, int theme) {
        super(context, theme);
    }

    /** AlertDialog's theme resolution: a theme given as a resource id is kept; 0 takes the alertDialogTheme. */
    public static int resolveTheme(Context context, int theme) {
        return AlertAccess.resolveDialogTheme(context, theme);
    }

    /** Hands what CardStack.create set on the controller to appcompat's own, which then lays the dialog out. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DialogController c = controller;
        if (c.customTitleView != null) {
            setCustomTitle(c.customTitleView);
        } else {
            if (c.title != null) {
                setTitle(c.title);
            }
            if (c.icon != null) {
                setIcon(c.icon);
            }
        }
        if (c.listView != null) {
            AlertAccess.setList(this, c.listView, c.adapter, c.checkedItem);
        }
        super.onCreate(savedInstanceState);
    }
}
