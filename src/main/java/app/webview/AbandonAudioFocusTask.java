/*
 * Runnable that gives up audio focus on the wrapped AudioManager, passing the same null listener
 * that RequestAudioFocusTask passes when it asks for focus.
 */
package app.webview;

import android.media.AudioManager;

public final class AbandonAudioFocusTask implements Runnable {

    public final AudioManager audioManager;

    public AbandonAudioFocusTask(AudioManager audioManager) {
        this.audioManager = audioManager;
    }

    @Override
    public final void run() {
        AudioManager audioManager = this.audioManager;
        // Any Throwable, including one from a null audioManager, is caught and printed, so run
        // does not throw.
        try {
            audioManager.abandonAudioFocus((AudioManager.OnAudioFocusChangeListener) null);
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }
}
