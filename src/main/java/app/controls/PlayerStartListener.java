/*
 * Prepared listener that restarts the shared static SoundPlayer.chatPlayer. It ignores the
 * MediaPlayer passed in.
 */
package app.controls;

import android.media.MediaPlayer;

import com.appodeal.ads.services.event_service.internal.SoundPlayer;

public final class PlayerStartListener implements MediaPlayer.OnPreparedListener
{
    public final int mode;

    public PlayerStartListener(int mode)
    {
        this.mode = mode;
    }

    /**
     * Once preparation completes, seeks SoundPlayer.chatPlayer to 0 and starts it; every mode does
     * the same.
     */
    @Override
    public final void onPrepared(MediaPlayer mp)
    {
        switch(this.mode)
        {
            case 0:
                // Seeking to 0 before start makes playback begin at the start even if the player
                // had played before.
                SoundPlayer.chatPlayer.seekTo(0);
                SoundPlayer.chatPlayer.start();
                break;

            default:
                SoundPlayer.chatPlayer.seekTo(0);
                SoundPlayer.chatPlayer.start();
                break;
        }
    }
}
