package loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.cardlayout.DurakHelper;
import que.gam.ch.Game;
import que.gam.ch.dlg.dlgMssg;

/**
 * Started by dlgMssg.showMessage: fetches the message's picture, when it names one, and then opens
 * the message dialog of the given type on the main thread. A picture that cannot be had leaves the
 * dialog without one.
 */
public final class MessageLoader extends Thread {
    public final String url;
    public final int type;
    public final String text;
    public final String link;
    public Bitmap image = null;

    public MessageLoader(String url, int type, String text, String link) {
        this.url = url;
        this.type = type;
        this.text = text;
        this.link = link;
    }

    @Override
    public final void run() {
        // An empty url skips the download, and the dialog still opens without a picture.
        if (url.length() > 0) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Connecting and each read give up after 20 s. A failure is only logged and leaves
                // image null, and so does data BitmapFactory cannot decode.
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(20000);
                InputStream in = connection.getInputStream();
                image = BitmapFactory.decodeStream(in);
                in.close();
            } catch (Throwable th) {
                DurakHelper.logDebug("r_ML", th.getMessage());
            }
        }
        // Posted whether the download worked or not, because the dialog must be built on the main
        // thread.
        new Handler(Looper.getMainLooper()).post(this::show);
    }

    public final void show() {
        try {
            Game game = DurakHelper.game;
            // One message dialog at a time: a message arriving while one is open is dropped.
            if (game != null && game.messageDialog == null) {
                game.messageDialog = new dlgMssg(type, image, text, link);
                game.messageDialog.animateSlide(true);
            }
        } catch (Throwable th) {
            DurakHelper.logError("r_MS", th.getMessage());
        }
    }
}
