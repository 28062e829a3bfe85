// Stand-in for appcompat's AlertDialog as the merged CardStack builds it (its controller is package-private there).
package app.actionbar;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.AlertDialog;

public class AppDialog extends AlertDialog {
    public final DialogController controller = new DialogController(this);

    public AppDialog(Context context, int theme) {
        super(context, resolveTheme(context, theme));
    }

    /** A theme given as a resource id is kept; 0 takes the context theme's alertDialogTheme. */
    public static int resolveTheme(Context context, int theme) {
        if ((theme >>> 24) >= 1) {
            return theme;
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, value, true);
        return value.resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DialogController c = controller;
        if (c.customTitleView != null) {
            setCustomTitle(c.customTitleView);
        } else {
            setTitle(c.title);
            if (c.icon != null) {
                setIcon(c.icon);
            } else if (c.iconId != 0) {
                setIcon(c.iconId);
            }
        }
        if (c.listView != null) {
            c.listView.setAdapter(c.adapter);
            if (c.checkedItem >= 0) {
                c.listView.setItemChecked(c.checkedItem, true);
                c.listView.setSelection(c.checkedItem);
            }
            setView(c.listView);
        }
        super.onCreate(savedInstanceState);
    }
}
