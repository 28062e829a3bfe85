package app.net;

import android.os.Handler;
import android.widget.Toast;

import app.actionbar.DispatchTask;
import app.cardlayout.DurakHelper;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Locale;

import que.gam.ch.controls.tmList;
import que.gam.ch.join.GameO;
import que.gam.ch.join.dlgJoinO;

/**
 * Mode 0 listens on the established hostSocket. Other modes ask the server on port 16760 for a
 * free port, close that socket, and then connect to the returned port.
 */
public final class ClientJoinThread extends Thread {

	public final dlgJoinO owner;
	// Worker mode
	public final int mode;

	public ClientJoinThread(final dlgJoinO owner, final int mode){
		super();
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final void run(){
		final dlgJoinO owner = this.owner;
		if( mode == 0 ){
			try{ /* server message listener */
				GameO.sendToAll( "name_" + (DurakHelper.male ? "1" : "0") + DurakHelper.playerName );
				byte[] data;
				String[] cmds;
				tmList list;
				int arrayLen;
				while( owner.connectThread != null && DurakHelper.hostSocket != null ){
					// The hostSocket must be a java.net.Socket here. Any other type throws and is
					// logged as djor.
					data = GameO.readMessage( ((Socket)DurakHelper.hostSocket).getInputStream() );
					arrayLen = data.length - 3;
					list = owner.list;
					if( arrayLen < 4 ){ // Not Connected if no data sent (wrong server)
						list.refresh();
						if( owner.connectThread != null ){
							DurakHelper.showToast( 28 , Toast.LENGTH_LONG );
						}
						return;
					}else cmds = new String( data , 0 , arrayLen ).split( "_" , -1);
					// Four-byte payloads are bare commands. A 4-byte "stol" restarts the owner,
					// while a longer "stol" goes to showLineup.
					if( arrayLen == 4 ){
						if( "coun".compareTo( cmds[0] ) == 0 ){ // country
							GameO.sendToAll( "coun_" + Locale.getDefault().getDisplayCountry( Locale.US ));
						}else if( "stol".compareTo( cmds[0] ) == 0 ){
							owner.restart();
						}else if( "over".compareTo( cmds[0] ) == 0 ){
							DurakHelper.playersPending--;
						}
					}else if( "list".compareTo( cmds[0] ) == 0 ){
						// This skips the 5-byte "list_" prefix and splits on "|". For example
						// "list_a|b" gives ["a", "b"].
						final String[] entries = new String( data , 5 , arrayLen-5 ).split( "\\|" , -1);
						new Handler( list.getContext().getMainLooper() ).post( new DispatchTask( 9 , list , entries ));
					}else if( "invi".compareTo( cmds[0] ) == 0 ){ /* get invitation */
						owner.lastInvite = new String( data , 0 , arrayLen ); /* remember unprocessed message */
						owner.onInvite( cmds );
					}else if( "join".compareTo( cmds[0] ) == 0 ){
						dlgJoinO.handleJoinReply( owner, cmds );
					}else if( "stol".compareTo( cmds[0] ) == 0 ){
						owner.showLineup( cmds );
					}else if( "game".compareTo( cmds[0] ) == 0 ){ /* game */
						new Handler( DurakHelper.game.getContext().getMainLooper() ).post(new GameMessageTask( owner , cmds , 2 ));
					}else if( "play".compareTo( cmds[0] ) == 0 ){ /* orchestrator to start match */
						owner.startGame( cmds );
						GameO.sendToAll( "over" );
						break;
					}
				}
			}catch( Throwable e ){
				DurakHelper.logError( "djor" , e.getMessage() );
				return;
			}
		}else try{
			owner.setStatus( true );
			try{
				Thread.sleep( 2000 ); // show progress
			}catch( @SuppressWarnings("unused") Throwable e ){}
			InetAddress server;
			try{
				server = InetAddress.getByName( DurakHelper.serverHost );
			}catch( Throwable e ){
				DurakHelper.logError( "djoc2" , "NO addr" );
				if( DurakHelper.game.dialogSecond != null ) DurakHelper.showToast( 28 , Toast.LENGTH_LONG );
				owner.setStatus( false );
				return;
			}
			final Socket socket = new Socket();
			try{
				socket.connect( new InetSocketAddress( server , 16760 ), 20000); // timeout in 20 seconds
			}catch( @SuppressWarnings("unused") Throwable e ){
				try{
					socket.close();
				}catch( @SuppressWarnings("unused") Throwable ex ){}
				if( DurakHelper.game.dialogSecond != null ) DurakHelper.showToast( 28 , Toast.LENGTH_LONG );
				owner.setStatus( false );
				return;
			}
			/* send own user id to server */
			byte[] data = DurakHelper.userId.getBytes();
			GameO.writeBytes( socket.getOutputStream() , data );
			/* read response */
			data = GameO.readMessage( socket.getInputStream() );
			/* interpret response */
			final int arrayLen = data.length - 3;
			try{ // close connection
				socket.close();
			}catch( @SuppressWarnings("unused") Throwable ex ){}
			// Valid ports 16761 to 16950 always have 5 digits, so a shorter reply is a failure.
			if( arrayLen < 5 ){
				owner.setStatus( false );
				if( DurakHelper.game.dialogSecond != null ) DurakHelper.showToast( 28 , Toast.LENGTH_LONG );
				return;
			}
			// A non-numeric reply throws NumberFormatException and ends in message 28.
			final int port = Integer.parseInt( new String( data , 0 , arrayLen ) );
			if( port > 16760 && port <= 16950 ){ /* connect to free listen port of server */
				owner.connectSocket( server , port );
			}else{ // NO free port(s)
				if( DurakHelper.game.dialogSecond != null ) DurakHelper.showToast( 27 , Toast.LENGTH_LONG );
			}
		}catch( Throwable e ){
			DurakHelper.logError( "djoc" , e.getMessage() );
			DurakHelper.showToast( 28 , Toast.LENGTH_LONG );
		}finally{
			// Runs on every exit of this branch, including the early returns, so the status is
			// always cleared.
			owner.setStatus( false );
		}
	}
}
