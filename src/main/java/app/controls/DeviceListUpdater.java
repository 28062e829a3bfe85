/*
 * Meant to be posted as a Runnable. Each run clears list.content and adds one row per item: a
 * TextView in list.content as wide as the list and DurakHelper.unitSize high. Each row gets a
 * ListItemClickListener whose mode matches this one. Layout is then requested on the content. Any
 * failure is logged with a tag for the branch and is not thrown on.
 */
package app.controls;

import android.bluetooth.BluetoothDevice;
import android.net.nsd.NsdServiceInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import app.cardlayout.DurakHelper;
import que.gam.ch.controls.tmList;

/**
 * Rebuilds the list's rows from a device list. Mode 0 expects NsdServiceInfo items; any other
 * mode expects BluetoothDevice items, listed sorted by name.
 */
public final class DeviceListUpdater implements Runnable
{
    public final tmList list;
    public final List items;
    public final int mode;

    public DeviceListUpdater(tmList list, ArrayList items, int mode)
    {
        this.mode = mode;
        this.list = list;
        this.items = items;
    }

    @Override
    public final void run()
    {
        LinearLayout content;
        TextView row;
        switch(this.mode)
        {
            case 0:
                content = this.list.content;
                try
                {
                    if(content != null) content.removeAllViews();

                    for(NsdServiceInfo device : ((List<NsdServiceInfo>)this.items))
                    {
                        String name = device.getServiceName();
                        // Names shorter than 7 characters are skipped. Longer names are shown from
                        // index 6 on, so a 10-character name shows its last 4 characters.
                        if(name.length() < 7) continue;
                        row = DurakHelper.createTextView(this.list.content, 0, 0, this.list.getWidth(), DurakHelper.unitSize, name.substring(6), 1, false);
                        row.setOnClickListener(new ListItemClickListener(this.list, row, 0));
                    }
                    
                    content.requestLayout();
                    content.computeScroll();
                }
                catch(Throwable e)
                {
                    DurakHelper.logError("tl_w", e.getMessage());
                }
                break;

            default:
                content = this.list.content;
                try
                {
                    if(content != null) content.removeAllViews();
                    
                    // insert each device so that the list stays sorted by name
                    ArrayList<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
                    // Names are compared in upper case, so the order ignores case. A null name
                    // compares as an empty string and sorts first. The scan stops only when the
                    // new name is strictly smaller, so a device with an equal name goes after the
                    // earlier ones. Example with names b, A, a: "b" is added first; "A" is smaller
                    // than "B", giving A, b; "a" ties with "A" and is smaller than "B", giving A,
                    // a, b.
                    for(int i = 0; i < this.items.size(); i++)
                    {
                        String name = "";
                        BluetoothDevice device = (BluetoothDevice)this.items.get(i);
                    	try
                    	{
                    		name = device.getName();
                    	}
                        catch(SecurityException e)
                        {
                            // If reading a name throws SecurityException, toast 67 is shown and
                            // the run ends. The content has already been cleared, and no rows are
                            // built.
                            DurakHelper.showToast(67, Toast.LENGTH_LONG);
                            return;
                        }
                        int pos = 0;
                        while(pos < devices.size())
                        {
                        	String compName = "";
                        	try
                        	{
                        		String otherName = devices.get(pos).getName();
                        		compName = otherName != null ? otherName.toUpperCase() : "";
                        	}
                            catch(SecurityException e)
                            {
                                DurakHelper.showToast(67, Toast.LENGTH_LONG);
                                return;
                            }
                            int order = (name != null ? name.toUpperCase() : "").compareTo(compName);
                            if(order < 0) break;
                            ++pos;
                        }
                        // pos equals the size when no larger name was found, and then the device
                        // is appended.
                        if(pos < devices.size()) devices.add(pos, device);
                        else devices.add(device);
                    }
                    
                    // Names are read again for the rows, so the same SecurityException handling is
                    // needed here.
                    for(BluetoothDevice device : devices)
                    {
                        String name = "";
                    	try
                    	{
                    		name = device.getName();
                    	}
                        catch(SecurityException e)
                        {
                            DurakHelper.showToast(67, Toast.LENGTH_LONG);
                            return;
                        }
                        row = DurakHelper.createTextView(this.list.content, 0, 0, this.list.getWidth(), DurakHelper.unitSize, name, 1, false);
                        row.setOnClickListener(new ListItemClickListener(this.list, row, 1));
                    }

                    content.requestLayout();
                    content.computeScroll();
                }
                catch(Throwable e)
                {
                    // Bluetooth-branch failures are logged under their own tag, apart from the NSD
                    // branch.
                    DurakHelper.logError("tl_b", e.getMessage());
                }
                break;
        }
    }
}
