package app.controls;

import android.media.MediaPlayer;

import com.appodeal.ads.services.event_service.internal.g_2;

public final class PlayerStartListener implements MediaPlayer.OnPreparedListener
{
    public final int mode;

    public PlayerStartListener(int mode)
    {
        this.mode = mode;
    }

    /**
     * Once preparation completes, seeks g_2.g to 0 and starts it; every mode does the same.
     */
    @Override
    public final void onPrepared(MediaPlayer mp)
    {
        switch(this.mode)
        {
            case 0:
                g_2.g.seekTo(0);
                g_2.g.start();
                break;

            default:
                g_2.g.seekTo(0);
                g_2.g.start();
                break;
        }
    }
}
