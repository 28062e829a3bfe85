/*
 * Takes the NsdManager registration callbacks for a LAN service and ignores all four, so neither
 * success nor failure of registration has any effect here.
 */
package app.net;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

/* Register Service on LAN */
public final class ServiceRegistrationListener implements NsdManager.RegistrationListener{

	public ServiceRegistrationListener(){
		super();
	}

	@Override
	public final void onRegistrationFailed( final NsdServiceInfo serviceInfo, final int errorCode){}
	@Override
	public final void onServiceRegistered( final NsdServiceInfo serviceInfo){}
	@Override
	public final void onServiceUnregistered( final NsdServiceInfo serviceInfo){}
	@Override
	public final void onUnregistrationFailed( final NsdServiceInfo serviceInfo, final int errorCode){}
}
