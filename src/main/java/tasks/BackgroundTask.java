package tasks;

import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.activity.b_2;

import java.net.URLEncoder;

import app.cardlayout.DurakHelper;
import que.gam.ch.MainActivity;
import que.gam.ch.R;
import que.gam.ch.controls.tmProg;
import que.gam.ch.dlg.dlgAbout;
import que.gam.ch.dlg.dlgChat;

/**
 * Work that runs off the main thread for its target, chosen by kind: 2 the start-up of the
 * MainActivity, 3 the busy spinner of a tmProg, 4 sending the feedback typed in dlgAbout, 5
 * recording a voice chat clip for dlgChat. Screen updates go to the main looper as b_2 steps.
 */
public final class BackgroundTask extends Thread {
    public final Object target;
    public final int kind;

    public BackgroundTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Handler handler = new Handler(Looper.getMainLooper());
        switch (kind) {
            case 2:
                try {
                    MainActivity activity = (MainActivity) target;
                    // russian is true only for the exact package name "que.gam.ch".
                    DurakHelper.russian = "que.gam.ch".equals(activity.getPackageName());
                    // Every size of the table follows from the display: a unit of a twelfth of
                    // its short side for buttons and gaps, and cards that leave room for the three
                    // rows of the table between the hands.
                    DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                    int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
                    int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
                    // The screen size is taken on the first start only; later starts keep it.
                    if (DurakHelper.screenWidth == 0) {
                        DurakHelper.screenWidth = metrics.widthPixels;
                        DurakHelper.screenHeight = metrics.heightPixels;
                    }
                    DurakHelper.scaleFactor = metrics.density;
                    DurakHelper.unitSize = shortSide / 12;
                    DurakHelper.baseSize = DurakHelper.unitSize * 11 / 20;
                    // For 1080 x 1920: unit 90, base 49, card height min(1740 / 4.6, 1080 / 3.5) =
                    // 308, width 205, marginS 51, foto 126.
                    DurakHelper.cardHeight = (int) Math.min((longSide - 2 * DurakHelper.unitSize) / 4.6f, shortSide / 3.5f);
                    DurakHelper.cardWidth = DurakHelper.cardHeight * 2 / 3;
                    DurakHelper.marginS = (DurakHelper.cardHeight - DurakHelper.cardWidth) / 2;
                    DurakHelper.fotoSize = DurakHelper.unitSize * 7 / 5;
                    // Images that fail to load only bring up the warning text 43, and start-up
                    // goes on.
                    if (!DurakHelper.loadImages()) {
                        DurakHelper.showToast(43, Toast.LENGTH_LONG);
                    }
                    handler.post(new b_2(this, 14));
                    MainActivity.sendStats(activity);
                } catch (Throwable th) {
                    DurakHelper.logException("a_st", th);
                }
                return;
            case 3:
                tmProg progress = (tmProg) target;
                try {
                    // Frames 1..8 follow each other every 100 ms until the spinner is turned off.
                    while (progress.running) {
                        handler.post(new b_2(this, 18));
                        Thread.sleep(100);
                        // Advances only while still running, wrapping 8 to 1 (8 % 8 + 1). A stop
                        // during the sleep keeps the frame last shown.
                        if (progress.running) {
                            progress.state = progress.state % 8 + 1;
                        }
                    }
                } catch (Throwable th) {
                    DurakHelper.logDebug("tPr_O", th.getMessage());
                }
                return;
            case 4:
                try {
                    String text = ((dlgAbout) target).input.getText().toString();
                    // The text is cleared only when the server answered, so a failed send can be sent again.
                    if (text.length() > 0
                            && DurakHelper.sendRequest("log.aspx?a0=msg&a1=" + URLEncoder.encode(DurakHelper.playerName, "utf-8")
                                + "&a2=" + URLEncoder.encode(text, "utf-8")).length() > 0) {
                        handler.post(new b_2(this, 19));
                    }
                } catch (Throwable th) {
                    DurakHelper.logException("dA_B", th);
                }
                return;
            case 5:
                dlgChat chat = (dlgChat) target;
                try {
                    // The bitmaps are decoded here, off the main thread, before recording starts.
                    chat.blinkBitmap = BitmapFactory.decodeResource(chat.getResources(), R.drawable.but_audi);
                    chat.pointer = BitmapFactory.decodeResource(chat.getResources(), R.drawable.dot);
                    // MediaRecorder needs this order: source, format, encoder, file, prepare,
                    // start. Any other order throws IllegalStateException.
                    MediaRecorder recorder = new MediaRecorder();
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                    recorder.setOutputFile(DurakHelper.musicPath);
                    recorder.prepare();
                    recorder.start();
                    chat.rec = recorder;
                    chat.recording = true;
                    // The clip lasts at most ten half-second frames; closing the dialog or
                    // sending stops it earlier.
                    for (int frame = 0; frame <= 10 && chat.recording; frame++) {
                        chat.frame = frame;
                        handler.post(new b_2(this, 20));
                        Thread.sleep(500);
                    }
                    // Still recording when frames ran out, so onClose ends the clip.
                    if (chat.recording) {
                        chat.onClose();
                    }
                    // Posted once more after the loop, however the recording ended.
                    handler.post(new b_2(this, 20));
                } catch (Throwable th) {
                    DurakHelper.logException("dC_R", th);
                }
        }
    }
}
