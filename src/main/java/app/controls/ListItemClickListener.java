/*
 * Click handler for a tmList row. It marks the row through list.showText and, if the list has an
 * owner, passes the clicked view's text to it as dlg.onInput. All three mode branches do the same
 * thing.
 */
package app.controls;

import android.view.View;
import android.widget.TextView;

import que.gam.ch.controls.tmList;
import que.gam.ch.dlg.dlg;

public final class ListItemClickListener implements View.OnClickListener
{
    public final tmList list;
    public final TextView item;
    public final int mode;

    public ListItemClickListener(tmList list, TextView item, int mode)
    {
        this.mode = mode;
        this.list = list;
        this.item = item;
    }

    @Override
    public final void onClick(View v)
    {
        switch(this.mode)
        {
            case 0:
                this.list.showText(this.item);
                // The text comes from the clicked view v, not the stored item. The cast requires
                // the listener to be set on a TextView and the owner to be a dlg.
                if(this.list.owner != null) ((dlg)this.list.owner).onInput(((TextView)v).getText().toString());
                break;

            case 1:
                this.list.showText(this.item);
                if(this.list.owner != null) ((dlg)this.list.owner).onInput(((TextView)v).getText().toString());
                break;

            default:
                this.list.showText(this.item);
                if(this.list.owner != null) ((dlg)this.list.owner).onInput(((TextView)v).getText().toString());
                break;
        }
    }
}
