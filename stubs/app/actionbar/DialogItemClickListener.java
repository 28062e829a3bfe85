// Stand-in for the list click handler of appcompat's AlertParams: reports the row, closes unless single choice.
package app.actionbar;

import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogParams params;
    public final DialogController controller;

    public DialogItemClickListener(DialogParams params, DialogController controller) {
        this.params = params;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        params.onClickListener.onClick(controller.dialog, position);
        if (!params.isSingleChoice) {
            controller.dialog.dismiss();
        }
    }
}
