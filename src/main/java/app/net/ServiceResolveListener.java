/*
 * Handles the result of resolving one LAN service. A failure calls the owner's cancelSetup. A
 * success stops listening, clears the status, refreshes the list if it exists, and starts a
 * GameThread in mode 7 with the resolved info.
 */
package app.net;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.appodeal.ads.GameThread;

import app.cardlayout.DurakHelper;
import que.gam.ch.controls.tmList;
import que.gam.ch.join.dlgJoinW;

/* Listen for Service list */
public final class ServiceResolveListener implements NsdManager.ResolveListener{

	public final dlgJoinW owner;

	public ServiceResolveListener( final dlgJoinW owner){
		super();
		this.owner = owner;
	}

	@Override
	public final void onResolveFailed( final NsdServiceInfo serviceInfo, final int errorCode){
		owner.cancelSetup();
	}

	@Override
	public final void onServiceResolved( final NsdServiceInfo serviceInfo){
		// A null result is only logged and leaves the owner unchanged.
		if( serviceInfo == null ){
			DurakHelper.logError( "djwrl" , "si_null" );
			return;
		}
		final dlgJoinW owner = this.owner;
		owner.setListening( false );
		owner.setStatus( false );
		final tmList list = owner.list;
		if( list != null ) list.refresh();
		new GameThread( 7 , owner , serviceInfo ).start();
	}
}
