/*
 * Handles Bluetooth broadcasts for a dlgJoinB dialog in one of two modes. Mode 0 acts only while
 * the adapter is on: it unregisters itself and asks the user to make the device discoverable for
 * 600 seconds. Any other mode adds each newly found named device to the owner's foundDevices and
 * shows it in the list. When discovery finishes, it moves those devices into shownDevices, posts a
 * list update to the main thread, and clears pending, which the scan loop in ServerAcceptThread
 * polls.
 */
package app.net;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import app.actionbar.DispatchTask;
import app.cardlayout.DurakHelper;
import app.controls.DeviceListUpdater;

import java.util.ArrayList;

import que.gam.ch.controls.tmList;
import que.gam.ch.join.dlgJoinB;

/* Listen for Discovery result */
public final class DiscoveryReceiver extends BroadcastReceiver{

	public final dlgJoinB owner;
	// Worker mode
	public final int mode;

	public DiscoveryReceiver( final dlgJoinB owner, final int mode){
		super();
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final synchronized void onReceive( Context context, Intent intent){
		switch( mode ){
		case 0:
			try{
				// Returning before unregistering keeps the receiver registered, so the next
				// broadcast tries again.
				if( owner.bluetoothAdapter.getState() != BluetoothAdapter.STATE_ON ) return; // disabled, most likely
				try{
					owner.getContext().unregisterReceiver( this );
				}catch( Throwable e ){}
				// Force device to be visible (10 minutes)
				intent = new Intent( BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE );
				intent.putExtra( BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION , 600 );
				try{
					((Activity)owner.getContext()).startActivityForResult( intent , 16760 );
				}catch( SecurityException e ){} /* no rights to open activity */
			}catch( Throwable e ){
				DurakHelper.logException( "dJb_2" , e );
			}
			break;
		default:
			try{
				final String action = intent.getAction();
				if( action == null ) return;
				if( BluetoothDevice.ACTION_FOUND.compareTo( action ) == 0 ){ // get device result
					BluetoothDevice device = intent.getParcelableExtra( BluetoothDevice.EXTRA_DEVICE );
					if( device == null ) return;
					String deviceName, name;
					try{
						deviceName = device.getName();
					}catch( SecurityException e ){
						DurakHelper.showToast( 67 , Toast.LENGTH_LONG );
						return;
					}
					if( deviceName == null ) return;
					if( deviceName.length() == 0 ) return;
					// Duplicates are judged by name alone, so only the first of two devices with
					// the same name is kept; a SecurityException on any known name drops the whole
					// result.
					for( BluetoothDevice known : (ArrayList<BluetoothDevice>) owner.foundDevices ){ // skip double entries
						try{
							name = known.getName();
						}catch( SecurityException e ){
							DurakHelper.showToast( 67 , Toast.LENGTH_LONG );
							return;
						}
						if( deviceName.equals( name ) ) return;
					}
					owner.foundDevices.add( device );
					final View list = owner.list;
					new Handler( list.getContext().getMainLooper() ).post( new DispatchTask( 8 , list , device ) );
				}else if( BluetoothAdapter.ACTION_DISCOVERY_FINISHED.compareTo( action ) == 0 ){ // done
					// foundDevices is copied into shownDevices and then emptied, so the list shows
					// a full snapshot while the next round starts collecting from nothing.
					owner.shownDevices.clear();
					owner.shownDevices.addAll( owner.foundDevices );
					owner.foundDevices.clear();
					final tmList list = owner.list;
					new Handler( list.getContext().getMainLooper() ).post( new DeviceListUpdater( list , owner.shownDevices , 1 ) );
					// Clearing pending lets the scan loop start discovery again.
					owner.pending = false;
				}
			}catch( Throwable e ){
				DurakHelper.logError( "djb_gd2" , e.getMessage() );
			}
			break;
		}
	}
}
