package app.net;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import java.io.Closeable;
import java.io.InputStream;
import java.net.Socket;

import app.cardlayout.DurakHelper;
import que.gam.ch.join.GameO;
import que.gam.ch.join.dlgJ;

/* Starts a joined game and reads the connections of the players */
public final class GameLinkThread extends Thread {

	public final dlgJ owner;
	// Worker mode
	public final int mode;

	/**
	 * The mode picks the role: 0 starts the match, 1 reads the hostSocket channel, 2 and 3 read the
	 * seat2Socket and seat3Socket seats, and any other value reads the seat4Socket seat.
	 */
	public GameLinkThread(final dlgJ owner, final int mode){
		super();
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final void run(){
		final dlgJ owner = this.owner;
		switch( mode ){
		case 0:
			try{ // Orchestrator to start game
				// This snapshot is taken before the wait below, while the seat threads are still
				// lowering playersPending as each "over" arrives.
				// Each seat at the table counts until its "over" comes back.
				DurakHelper.playersPending = 1 + (DurakHelper.seat2Socket != null ? 1 : 0) + (DurakHelper.seat3Socket != null ? 1 : 0) + (DurakHelper.seat4Socket != null ? 1 : 0);
				GameO.seatsLeft = DurakHelper.playersPending;
				// Fields are joined with "_" and receivers split on "_", so none of the names may
				// contain "_" or the later fields shift.
				final String msg = DurakHelper.generateDeckCode() + "_" + (DurakHelper.male ? "1" : "0") + DurakHelper.playerName + "_" + owner.seat2Name + "_" + owner.seat3Name + "_" + owner.seat4Name;
				// Send initialisation data
				if( DurakHelper.seat2Socket != null ) GameO.sendBytes( ("play_2_" + msg).getBytes(), DurakHelper.seat2Socket );
				// The digit after "play_" names the seat: 2 goes over seat2Socket, 3 over seat3Socket
				// and 4 over seat4Socket. A seat with no connection is skipped.
				if( DurakHelper.seat3Socket != null ) GameO.sendBytes( ("play_3_" + msg).getBytes(), DurakHelper.seat3Socket );
				if( DurakHelper.seat4Socket != null ) GameO.sendBytes( ("play_4_" + msg).getBytes(), DurakHelper.seat4Socket );
				// This waits until playersPending reaches 1 or 10 seconds pass. The match starts
				// even if some seats never sent "over".
				int i = 0;
				// Wait up to 10 seconds for the other players to finish
				while(i < 10 && DurakHelper.playersPending > 1){
					try{
						Thread.sleep( 1000 );
					}catch( @SuppressWarnings("unused") Throwable e ){}
					i++;
				}
				// Stop the reader threads before starting the game
				owner.toggleConnect( false );
				owner.toggleWorker2( false );
				owner.toggleWorker3( false );
				owner.toggleWorker4( false );
				// The local seat gets the same message as seat 1. Split limit -1 keeps trailing
				// empty names, so the field count stays fixed.
				owner.startGame( ("play_1_" + msg).split( "_" , -1) );
			}catch( Throwable e ){
				DurakHelper.logException( "djps" , e );
			}
			break;
		case 1:
			try{ // Single communication channel with dialog messages
				// The hostSocket is cast by playMode: 1 means BluetoothSocket, anything else means
				// java.net.Socket. A wrong type throws and is logged as djr14.
				if( DurakHelper.hostSocket == null ){
					DurakHelper.logDebug("djr1" , "so1_mo_" + DurakHelper.playMode);
					return;
				}
				InputStream readerIn = null;
				try{
					if( DurakHelper.playMode == 1 ){
						if( !((BluetoothSocket) DurakHelper.hostSocket).isConnected() ){
							DurakHelper.logDebug("djr12" , "con");
							return;
						}
						readerIn = ((BluetoothSocket)DurakHelper.hostSocket).getInputStream();
					}else{
						if( !((Socket) DurakHelper.hostSocket).isConnected() ){
							DurakHelper.logDebug("djr13" , "con");
							return;
						}
						readerIn = ((Socket) DurakHelper.hostSocket).getInputStream();
					}
				}catch( Throwable e ){
					DurakHelper.logException( "djr14" , e );
					return;
				}
				int arrayLen;
				byte[] clientMsg;
				String[] cmds;
				while( owner.connectThread != null ){
					clientMsg = GameO.readMessage( readerIn );
					// The last 3 bytes of the read are not payload. A 7-byte read carries a
					// 4-character command such as "fish". Fewer than 4 payload bytes counts as a
					// disconnect.
					arrayLen = clientMsg.length - 3;
					if( arrayLen < 4 ){ // Disconnected
						GameO.closeConnection( DurakHelper.hostSocket );
						owner.list.refresh();
						// The owner may already have cleared connectThread to stop this reader.
						// Checking first means restart runs only for an unexpected drop, and only
						// once.
						if( owner.connectThread != null ){
							owner.connectThread = null;
							owner.restart();
						}
						owner.setStatus( false );
						break;
					}else cmds = new String( clientMsg , 0 , arrayLen ).split( "_" , -1);
					// Four-byte payloads are bare commands. Only "fish" acts here and the rest are
					// ignored.
					if( arrayLen == 4 ){
						if( "fish".compareTo( cmds[0] ) == 0 ) owner.restart();
						continue;
					}
					if( "invi".compareTo( cmds[0] ) == 0 ){ /* invitation */
						owner.onInvite( cmds );
					}else if( "stol".compareTo( cmds[0] ) == 0 ){
						owner.showLineup( cmds );
					}else if( "game".compareTo( cmds[0] ) == 0 ){ /* game */
						// Game messages are handed to the main looper of the game's context and
						// are not handled on this reader thread.
						new Handler( DurakHelper.game.getContext().getMainLooper() ).post(new GameMessageTask( owner , cmds , 2 ));
					}else if( "play".compareTo( cmds[0] ) == 0 ){ /* orchestrator to start match */
						// After "play" this device answers "over" and stops reading, because the
						// starter counts those replies.
						owner.startGame( cmds );
						GameO.sendToAll( "over" );
						break;
					}
				}
			}catch( Throwable e ){
				DurakHelper.logError( "djr15" , e.getMessage() );
			}
			// Clearing connectThread after the loop or an exception tells the owner this channel
			// is closed.
			owner.connectThread = null;
			break;
		case 2:
			try{ // Waits until player 2 is done
				if( DurakHelper.seat2Socket == null ){
					DurakHelper.logDebug("djr2" , "so2_mo_" + DurakHelper.playMode);
					return;
				}
				InputStream seat2In = null;
				try{
					if( DurakHelper.playMode == 1 ){
						if( !((BluetoothSocket) DurakHelper.seat2Socket).isConnected() ){
							DurakHelper.logDebug("djr22" , "con");
							return;
						}
						seat2In = ((BluetoothSocket)DurakHelper.seat2Socket).getInputStream();
					}else{
						if( !((Socket) DurakHelper.seat2Socket).isConnected() ){
							DurakHelper.logDebug("djr23" , "con");
							return;
						}
						seat2In = ((Socket) DurakHelper.seat2Socket).getInputStream();
					}
				}catch( Throwable e ){
					DurakHelper.logException( "djr24" , e );
					return;
				}
				int arrayLen;
				byte[] clientMsg;
				String[] cmds;
				// The loop ends on "over", which lowers playersPending, or on a disconnect.
				while( owner.thread2 != null ){
					clientMsg = GameO.readMessage( seat2In );
					arrayLen = clientMsg.length - 3;
					if( arrayLen < 4 ){ // Disconnected
						GameO.closeConnection( DurakHelper.seat2Socket );
						owner.list.refresh();
						// The lineup is resent only when the owner has not already stopped this
						// thread itself.
						if( owner.thread2 != null ){
							owner.thread2 = null;
							owner.sendLineup();
						}
						break;
					}else cmds = new String( clientMsg , 0 , arrayLen ).split( "_" , -1);
					if( arrayLen == 4 && "over".compareTo( cmds[0] ) == 0 ){
						synchronized( DurakHelper.class ){ DurakHelper.playersPending--; }
						break;
					}
				}
			}catch( Throwable e ){
				DurakHelper.logError( "djr25" , e.getMessage() );
			}
			owner.thread2 = null;
			break;
		case 3:
			try{ // Waits until player 3 is done
				if( DurakHelper.seat3Socket == null ){
					DurakHelper.logDebug("djr3" , "so3_mo_" + DurakHelper.playMode);
					return;
				}
				InputStream seat3In = null;
				try{
					if( DurakHelper.playMode == 1 ){
						if( !((BluetoothSocket) DurakHelper.seat3Socket).isConnected() ){
							DurakHelper.logDebug("djr32" , "con");
							return;
						}
						seat3In = ((BluetoothSocket)DurakHelper.seat3Socket).getInputStream();
					}else{
						if( !((Socket) DurakHelper.seat3Socket).isConnected() ){
							DurakHelper.logDebug("djr33" , "con");
							return;
						}
						seat3In = ((Socket) DurakHelper.seat3Socket).getInputStream();
					}
				}catch( Throwable e ){
					DurakHelper.logException( "djr34" , e );
					return;
				}
				int arrayLen;
				byte[] clientMsg;
				String[] cmds;
				while( owner.thread3 != null ){
					clientMsg = GameO.readMessage( seat3In );
					arrayLen = clientMsg.length - 3;
					if( arrayLen < 4 ){ // Disconnected
						GameO.closeConnection( DurakHelper.seat3Socket ); // stop play
						// Losing seat 3 ends the session, so seats 2 and 4 are closed too. Their
						// thread fields are cleared first, so their own disconnect branches skip
						// sendLineup.
						Closeable seat2Socket = DurakHelper.seat2Socket;
						if( seat2Socket != null ){
							owner.thread2 = null; // to ignore game closure
							GameO.closeConnection( seat2Socket );
						}
						final Object seat4Socket = DurakHelper.seat4Socket;
						if( seat4Socket != null ){
							owner.thread4 = null; // to ignore game closure
							GameO.closeConnection( seat4Socket );
						}
						owner.list.refresh();
						// Unlike seats 2 and 4, a seat 3 drop restarts the owner instead of
						// resending the lineup.
						if( owner.thread3 != null ){
							owner.thread3 = null;
							owner.restart();
						}
						break;
					}else cmds = new String( clientMsg , 0 , arrayLen ).split( "_" , -1);
					if( arrayLen == 4 && "over".compareTo( cmds[0] ) == 0 ){
						synchronized( DurakHelper.class ){ DurakHelper.playersPending--; }
						break;
					}
				}
			}catch( Throwable e ){
				DurakHelper.logError( "djr35" , e.getMessage() );
			}
			owner.thread3 = null;
			break;
		default:
			try{ // Waits until player 4 is done
				if( DurakHelper.seat4Socket == null ){
					DurakHelper.logDebug("djr4" , "so4_mo_" + DurakHelper.playMode);
					return;
				}
				InputStream seat4In = null;
				try{
					if( DurakHelper.playMode == 1 ){
						if( !((BluetoothSocket) DurakHelper.seat4Socket).isConnected() ){
							DurakHelper.logDebug("djr42" , "con");
							return;
						}
						seat4In = ((BluetoothSocket)DurakHelper.seat4Socket).getInputStream();
					}else{
						if( !((Socket) DurakHelper.seat4Socket).isConnected() ){
							DurakHelper.logDebug("djr43" , "con");
							return;
						}
						seat4In = ((Socket) DurakHelper.seat4Socket).getInputStream();
					}
				}catch( Throwable e ){
					DurakHelper.logException( "djr44" , e );
					return;
				}
				int arrayLen;
				byte[] clientMsg;
				String[] cmds;
				while( owner.thread4 != null ){
					clientMsg = GameO.readMessage( seat4In );
					arrayLen = clientMsg.length - 3;
					if( arrayLen < 4 ){ // Disconnected
						GameO.closeConnection( DurakHelper.seat4Socket );
						// A seat 4 drop also closes seat 2 but leaves seat 3 open.
						Closeable seat2Socket = DurakHelper.seat2Socket;
						if( seat2Socket != null ){
							owner.thread2 = null; // to ignore game closure
							GameO.closeConnection( seat2Socket );
						}
						owner.list.refresh();
						if( owner.thread4 != null ){
							owner.thread4 = null;
							owner.sendLineup();
						}
						break;
					}else cmds = new String( clientMsg , 0 , arrayLen ).split( "_" , -1);
					if( arrayLen == 4 && "over".compareTo( cmds[0] ) == 0 ){
						synchronized( DurakHelper.class ){ DurakHelper.playersPending--; }
						break;
					}
				}
			}catch( Throwable e ){
				DurakHelper.logError( "djr45" , e.getMessage() );
			}
			owner.thread4 = null;
			break;
		}
	}
}
