/*
 * Runnable that asks for transient audio focus on the music stream with no change listener;
 * AbandonAudioFocusTask gives focus back.
 */
package app.webview;

import android.media.AudioManager;

public final class RequestAudioFocusTask implements Runnable {

    public final AudioManager audioManager;

    public RequestAudioFocusTask(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    @Override
    public final void run() {
        AudioManager audioManager = this.audioManager;
        // The request result is ignored, and any Throwable is caught and printed, so a failed call
        // does not escape run.
        try {
            audioManager.requestAudioFocus((AudioManager.OnAudioFocusChangeListener) null,
                                           AudioManager.STREAM_MUSIC,
                                           AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }
}
