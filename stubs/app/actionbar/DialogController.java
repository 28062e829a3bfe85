// Stand-in for appcompat's AlertController (package-private there) as CardStack.create fills it in; AppDialog hands it on.
package app.actionbar;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertAccess;

public final class DialogController {
    public final AppDialog dialog;
    public View customTitleView;
    public CharSequence title;
    /** Null: the real controller makes its title and icon views only when the dialog is created. */
    public TextView titleView;
    public Drawable icon;
    public int iconId;
    public ImageView iconView;
    public final int listLayout;
    public final int singleChoiceItemLayout;
    public final int listItemLayout;
    public ListAdapter adapter;
    public int checkedItem = -1;
    public ListView listView;

    public DialogController(AppDialog dialog) {
        this.dialog = dialog;
        int[] layouts = AlertAccess.listLayouts(dialog);
        listLayout = layouts[0];
        singleChoiceItemLayout = layouts[1];
        listItemLayout = layouts[2];
    }
}
