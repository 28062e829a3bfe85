// Stand-in for appcompat's AlertController: the parts of a dialog that CardStack.create fills in.
package app.actionbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import que.gam.ch.R;

public final class DialogController {
    public final AppDialog dialog;
    public View customTitleView;
    public CharSequence title;
    public TextView titleView;
    public Drawable icon;
    public int iconId;
    public ImageView iconView;
    public int listLayout = R.layout.dialog_list;
    public int singleChoiceItemLayout = android.R.layout.select_dialog_singlechoice;
    public int listItemLayout = android.R.layout.select_dialog_item;
    public ListAdapter adapter;
    public int checkedItem = -1;
    public ListView listView;

    public DialogController(AppDialog dialog) {
        this.dialog = dialog;
    }

    /** The list view inflated from listLayout. */
    public static class RecycleListView extends ListView {
        public RecycleListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
