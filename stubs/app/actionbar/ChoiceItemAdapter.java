// Stand-in for appcompat's AlertController.CheckedItemAdapter: list rows from an item layout.
package app.actionbar;

import android.content.Context;
import android.widget.ArrayAdapter;

public final class ChoiceItemAdapter extends ArrayAdapter<CharSequence> {
    /**
     * Starts with no rows, unlike appcompat's CheckedItemAdapter, which is built over an item
     * array.
     */
    public ChoiceItemAdapter(Context context, int itemLayout) {
        super(context, itemLayout, android.R.id.text1);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
