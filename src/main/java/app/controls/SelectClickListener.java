/*
 * Click handler for a tmList row. It marks the row through showText and, if the list has an owner,
 * sends it the text fixed at construction as dlg.onInput, not the row's current text.
 */
package app.controls;

import android.view.View;
import android.widget.TextView;

import que.gam.ch.controls.tmList;
import que.gam.ch.dlg.dlg;

public final class SelectClickListener implements View.OnClickListener
{
    public final tmList list;
    public final TextView item;
    public final String text;

    public SelectClickListener(tmList list, TextView item, String text)
    {
        this.list = list;
        this.item = item;
        this.text = text;
    }

    @Override
    public final void onClick(View v)
    {
        this.list.showText(this.item);
        if(this.list.owner != null) ((dlg)this.list.owner).onInput(this.text);
    }
}
