/*
 * Sends one log entry through DurakHelper.sendRequest as a log.aspx query. The tag goes in a0, a
 * URL-encoded description of author, status text and transfer mode (per or cla) in a1, and the
 * encoded message in a2. A null message sends nothing, and failures print to the local log.
 */
package app.cardlayout;

import android.util.Log;

import java.net.URLEncoder;

public final class RemoteLogThread extends Thread {

    public final String message;
    public final String author;
    public final String tag;

    public RemoteLogThread(String message, String author, String tag) {
        this.message = message;
        this.author = author;
        this.tag = tag;
    }

    @Override
    public final void run() {

        if (message == null) return;

        try {
            String desc = author + ", " + DurakHelper.getStatusText() + ", " + (DurakHelper.transferMode ? "per" : "cla");
            String url = "log.aspx?a0=" + tag + "&a1=" + URLEncoder.encode(desc, "utf-8") + "&a2=" + URLEncoder.encode(message, "utf-8");
            DurakHelper.sendRequest(url);

        } catch (Throwable th) {

            Log.i("durak", "G.Log: ");
            th.printStackTrace();
        }
    }
}
