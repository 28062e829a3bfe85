// Same-package access to appcompat's AlertController (package-private) for app.actionbar.AppDialog and DialogController.
package androidx.appcompat.app;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.ListView;

public final class AlertAccess {
    public static int resolveDialogTheme(Context context, int theme) {
        return AlertDialog.resolveDialogTheme(context, theme);
    }

    /** The controller's list, single-choice row and list row layouts, from the dialog's theme. */
    public static int[] listLayouts(AlertDialog dialog) {
        AlertController c = dialog.mAlert;
        return new int[] {c.mListLayout, c.mSingleChoiceItemLayout, c.mListItemLayout};
    }

    public static void setList(AlertDialog dialog, ListView listView, ListAdapter adapter, int checkedItem) {
        AlertController c = dialog.mAlert;
        c.mListView = listView;
        c.mAdapter = adapter;
        c.mCheckedItem = checkedItem;
    }
}
