package app.net;

import android.bluetooth.BluetoothSocket;

import app.cardlayout.DurakHelper;
import que.gam.ch.join.GameO;
import que.gam.ch.join.dlgJoinB;

// Open a server for invitations (mode 0) or repeat the device discovery (other modes)
public final class ServerAcceptThread extends Thread {

	public final dlgJoinB owner;
	// Worker mode
	public final int mode;

	public ServerAcceptThread( final dlgJoinB owner, final int mode){
		super();
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final void run(){
		final dlgJoinB owner = this.owner;
		switch( mode ){
		case 0:
			BluetoothSocket socket;
			byte[] data;
			String message;
			int len;
			// The loop ends when serverThread or serverSocket is cleared. Closing the server
			// socket makes accept throw, and that also ends the loop.
			while( owner.serverThread != null && dlgJoinB.serverSocket != null ){
				try{
					socket = dlgJoinB.serverSocket.accept();
				}catch( @SuppressWarnings("unused") Throwable e ){
					break;
				}
				try{
					// serverSocket can be cleared while accept is blocked, so it is checked again
					// after a connection arrives.
					if( dlgJoinB.serverSocket == null ){ GameO.closeConnection( socket ); break; }
					owner.setStatus( false );
					data = GameO.readMessage( socket.getInputStream() );
					len = data.length - 3;
					// Fewer than 7 payload bytes cannot hold "invi_" plus any data.
					if( len < 7 ){ // not a game client if no data sent OR client was aborted
						try{
							socket.close();
						}catch( @SuppressWarnings("unused") Throwable e ){}
						owner.setStatus( true );
						continue;
					}else{
						message = new String( data , 0 , len );
						if( !message.startsWith( "invi_" )){ // only accept invites
							try{
								socket.close();
							}catch( @SuppressWarnings("unused") Throwable e ){}
							owner.setStatus( true );
							continue;
						}
						owner.connected = false;
						owner.answered = false;
						// While another dialog is open the invite is not shown. connected
						// then stays false and the reply ends in "_0".
						if( DurakHelper.game.inviteDialog == null ){
							owner.onInvite( message.split( "_" , -1) );
							// This waits until the dialog sets answered, a minute at most: an invite
							// never answered (dialog not shown, lobby closed) would hold it for good.
							int waits = 0;
							while( !owner.answered && waits++ < 120 ){
								try{
									Thread.sleep( 500 );
								}catch( @SuppressWarnings("unused") Throwable ex ){}
							}
						}
						message = "join_" + (DurakHelper.male ? "1" : "0") + DurakHelper.playerName;
						/* confirm or not */
						if( owner.connected ){
							message += "_1";
							// The accepted socket becomes the hostSocket, and accepting stops for
							// good.
							DurakHelper.hostSocket = socket;
							owner.toggleConnect( true );
							GameO.sendToAll( message );
							owner.setListening( false );
							break;
						}
						message += "_0";
						data = message.getBytes();
						GameO.writeBytes( socket.getOutputStream() , data );
						try{
							socket.close();
						}catch( @SuppressWarnings("unused") Throwable ex ){}
						owner.setStatus( true );
						continue;
					}
				}catch( Throwable e ){
					DurakHelper.logException( "djba" , e );
					break;
				}
			}
			owner.serverThread = null;
			break;
		default:
			// Each round waits until DiscoveryReceiver clears pending, then starts the next
			// discovery.
			while( owner.scanThread != null && owner.discoveryReceiver != null ){
				owner.pending = true;
				try{
					owner.bluetoothAdapter.startDiscovery();
				}catch( SecurityException e ){
					DurakHelper.logException( "djbd" , e );
				}
				while( owner.pending && owner.scanThread != null)
					try{
						Thread.sleep( 500 );
					}catch( @SuppressWarnings("unused") Throwable e ){}
			}
			owner.scanThread = null;
			break;
		}
	}
}
