/*
 * Packs one deferred action into a Runnable: kind picks the branch, and first and second carry its
 * two arguments, cast to whatever that branch expects. A mismatched pairing throws
 * ClassCastException from run, because the casts sit outside the branches' try blocks. Kind 0 is
 * the step SerialExecutor queues to chain its tasks; kinds 1 to 5 forward to callbacks or static
 * helpers, or post event data over HTTPS. Kinds 6 to 10 update custom button, label and list
 * views, and every other kind opens a game screen from a server record.
 */
package app.actionbar;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appodeal.ads.GameThread;
import com.appodeal.ads.services.event_service.internal.SoundPlayer;
import com.criteo.publisher.advancednative.CriteoNativeAd;
import com.criteo.publisher.advancednative.CriteoNativeLoader;
import com.ogury.ed.internal.cw;
import com.ogury.ed.internal.hl;
import com.ogury.ed.internal.mb;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import eventmodel.EventPayload;
import eventservice.EventSender;
import androidx.core.content.res.ResourcesCompat.FontCallback;
import app.controls.ListItemClickListener;
import app.controls.SelectClickListener;
import que.gam.ch.MainActivity;
import que.gam.ch.controls.tmButton;
import que.gam.ch.controls.tmLabel;
import que.gam.ch.controls.tmList;
import que.gam.ch.join.Game1;
import que.gam.ch.join.Game2;
import que.gam.ch.join.Game3;
import que.gam.ch.join.Game4;
import que.gam.ch.join.GameO;
import app.cardlayout.DurakHelper;

/**
 * Runs one of several deferred actions, selected by kind.
 */
public final class DispatchTask implements Runnable {

    /**
     * Values 0 to 10 have dedicated branches; every other value takes the game-opening default
     * branch.
     */
    public final int kind;
    /**
     * The meaning of first and second depends on kind, for example the SerialExecutor and the
     * queued command for kind 0, or the target view and its new content for kinds 6 to 10.
     */
    public final Object first;
    public final Object second;

    public DispatchTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                SerialExecutor serialExecutor = (SerialExecutor) first;
                Runnable runnable = (Runnable) second;

                // The finally block hands control back to the executor even when the task throws,
                // so one failing task does not stall the queue; the exception still propagates to
                // the thread running this.
                try {
                    runnable.run();
                } finally {
                    serialExecutor.scheduleNext();
                }

                return;
            }
            case 1: {
                FontCallback callback = (FontCallback) first;
                callback.onFontRetrieved((Typeface) second);

                return;
            }
            case 2: {
                EventPayload payload = (EventPayload) second;

                HttpsURLConnection connection = null;
                BufferedOutputStream output = null;
                BufferedInputStream input = null;

                try {
                    connection = (HttpsURLConnection) new URL(SoundPlayer.eventsUrl).openConnection();
                    // When the helper declines to prepare the connection, nothing is written, and
                    // the finally block still passes the opened connection to close.
                    if (!EventSender.prepareConnection(connection)) {
                        return;
                    }

                    output = new BufferedOutputStream(connection.getOutputStream());

                    String data = payload.serialize();

                    // The no-argument getBytes encodes the payload with the platform default
                    // charset.
                    output.write(data.getBytes());
                    output.flush();

                    Log.d("b", "Sending the event data: " + data);

                    int responseCode = connection.getResponseCode();

                    Log.d("b", "Response code received : " + responseCode);

                    // Only an HTTP 200 response is read, with a single read of at most 1024 bytes,
                    // and only for logging.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        byte[] responseBytes = new byte[1024];

                        input = new BufferedInputStream(connection.getInputStream());
                        input.read(responseBytes);

                        Log.d("b", "Response received: " + new String(responseBytes));
                    }
                } catch (RuntimeException | IOException e) {
                    Log.e("b", "Error in sendData: ", e);
                } finally {
                    // Runs on every path, including the early return, so streams that were never
                    // opened reach close as null.
                    EventSender.close(input, output, connection);
                }

                return;
            }
            case 3: {
                CriteoNativeLoader.a((CriteoNativeLoader) first, (CriteoNativeAd) second);

                return;
            }
            case 4: {
                cw owner = (cw) first;
                mb data = (mb) second;

                cw.c(owner, data);

                return;
            }
            case 5: {
                String placementType = (String) first;
                hl callbacks = (hl) second;

                hl.d(placementType, callbacks);

                return;
            }
            case 6: {
                tmButton button = (tmButton) first;
                String label = (String) second;

                // A failure while updating the button is logged under a tag rather than propagated
                // to the caller.
                try {
                    button.label = label;
                    button.invalidate();
                } catch (Throwable e) {
                    DurakHelper.logException("tB_SS", e);
                }

                return;
            }
            case 7: {
                tmLabel labelView = (tmLabel) first;
                Bitmap bitmap = (Bitmap) second;

                try {
                    labelView.leftIcon.setBitmap(bitmap);
                } catch (Throwable e) {
                    DurakHelper.logError("tL_Tr", e.getMessage());
                }

                return;
            }
            case 8: {
                tmList list = (tmList) first;
                BluetoothDevice device = (BluetoothDevice) second;

                LinearLayout content = list.content;
                String name;
                TextView item;
                boolean exists;

                try {
                    try {
                        // On newer Android versions, reading the device name throws
                        // SecurityException when the Bluetooth permission is missing; the user
                        // then gets a toast and no row is added.
                        name = device.getName();
                    } catch (SecurityException e) {
                        DurakHelper.showToast(67, Toast.LENGTH_LONG);
                        return;
                    }

                    exists = false;
                    // The device is skipped if a TextView child already shows the same name, using
                    // an exact, case-sensitive match. A null name matches no child.
                    for (int i = 0, mc = content.getChildCount(); i < mc; ++i) {

                        View view = content.getChildAt(i);
                        // Only TextViews that are direct children of content are compared; views
                        // nested inside row layouts are not checked.
                        if (view instanceof TextView && ((TextView) content.getChildAt(i)).getText().toString().equals(name)) {
                            exists = true;
                            break;
                        }
                    }

                    if (exists) {
                        return;
                    }

                    // The new row is a single TextView spanning the list width at one unit of
                    // height, with a click listener created in mode 2.
                    item = DurakHelper.createTextView(list.content, 0.0f, 0.0f, list.getWidth(), DurakHelper.unitSize, name, 1, false);
                    item.setOnClickListener(
                            new ListItemClickListener(list, item, 2 /* <- mode */));

                    content.requestLayout();
                    content.computeScroll();

                } catch (Throwable e) {
                    DurakHelper.logError("tl_bo", e.getMessage());
                }

                return;
            }
            case 9: {
                tmList list = (tmList) first;
                String[] data = (String[]) second;

                LinearLayout content = list.content;

                try {

                    // The data holds flat triples of name, second field and user id. With fewer
                    // than three entries the existing rows are left in place, because this return
                    // comes before removeAllViews.
                    if (data.length < 3) {
                        return;
                    }

                    if (content != null) {
                        content.removeAllViews();
                    }

                    ArrayList <String[]> sorted = new ArrayList<String[]>();

                    {

                        int userIdIndex = 0;
                        // Walks the array three entries at a time; a trailing partial triple is
                        // dropped by the bounds break below.
                        for (int i = 0; i < data.length; i += 3) {
                            userIdIndex = i + 2;
                            if (userIdIndex >= data.length) {
                                break;
                            }

                            // Entries whose user id equals the current user's id are left out of
                            // the list.
                            if (data[userIdIndex].compareTo(DurakHelper.userId) == 0) {
                                continue;
                            }

                            String key = data[i].toUpperCase();
                            // An empty name stops the whole scan, dropping this triple and every
                            // later one.
                            if (key.length() == 0) {
                                break;
                            }

                            // This is an insertion sort. It finds the first stored entry whose
                            // upper-cased name is greater, so equal keys land after existing ones
                            // and keep their input order. The leading flag character is part of
                            // the key, so entries group by flag first: '0anna', '1bob', '0carl'
                            // sort as '0anna', '0carl', '1bob'.
                            int pos = 0;
                            for (; pos < sorted.size(); ++pos) {
                                String sortedKey = sorted.get(pos)[0].toUpperCase();
                                if (key.compareTo(sortedKey) < 0) {
                                    break;
                                }
                            }

                            if (pos < sorted.size()) {
                                sorted.add(pos, new String[] {data[i], data[i + 1], data[userIdIndex]});
                            } else {
                                sorted.add(new String[] {data[i], data[i + 1], data[userIdIndex]});
                            }
                        }
                    }

                    LinearLayout line;

                    float itemW;
                    float gap;
                    float rightItemW;
                    float height = DurakHelper.unitSize;
                    // After the 0.8-unit photo column, the rest of the width is split 47% for the
                    // left text, 2% for the gap and 51% for the right text. With width 500 and
                    // unit 50 the remaining 460 gives 216.2, 9.2 and 234.6.
                    float leftItemW = list.getWidth() - DurakHelper.unitSize * 0.8f;
                    leftItemW *= 0.47f;

                    gap = (list.getWidth() - DurakHelper.unitSize * 0.8f) * 0.02f;

                    rightItemW = (list.getWidth() - DurakHelper.unitSize * 0.8f) * 0.51f;

                    for (int i = 0; i < sorted.size(); ++i) {

                        String user = sorted.get(i)[2];

                        line = DurakHelper.createRow(content, DurakHelper.unitSize);

                        itemW = DurakHelper.unitSize * 0.8f;

                        // A first character of '1' selects the male photo and anything else the
                        // female photo; the name shown next drops that character.
                        DurakHelper.createImageView(line, itemW, itemW, 0, (sorted.get(i)[0].charAt(0) == '1' ? DurakHelper.maleFoto : DurakHelper.femaleFoto), false);

                        TextView item = DurakHelper.createTextView(line, 0.0f, 0.0f, leftItemW, height, sorted.get(i)[0].substring(1), 1, false);

                        // Clicking the name hands this row's user id to the selection listener.
                        item.setOnClickListener(
                            new SelectClickListener(list, item, user));

                        DurakHelper.createColumn(line, gap);
                        DurakHelper.createTextView(line, 0.0f, 0.0f, rightItemW, height, sorted.get(i)[1], 1, false);
                    }

                    content.requestLayout();
                    content.computeScroll();

                } catch (Throwable e) {
                    DurakHelper.logError("tl_o", e.getMessage());
                }

                return;
            }
            case 10: {
                tmList list = (tmList) first;
                TextView item = (TextView) second;

                ViewGroup content = list.content;

                try {
                    {
                        int i;
                        int count;
                        // Every TextView inside a LinearLayout row is reset to the same base
                        // color, and then only the given item is turned white. TextViews placed
                        // directly under content are not reset by this loop.
                        for (i = 0, count = content.getChildCount(); i < count; ++i) {
                            View child = content.getChildAt(i);
                            if ((child instanceof LinearLayout)) {
                                LinearLayout row = (LinearLayout) child;

                                for (int k = 0, cells = row.getChildCount(); k < cells; ++k) {
                                    View cell = row.getChildAt(k);
                                    if (!(cell instanceof TextView)) {
                                        continue;
                                    }

                                    TextView cellText = (TextView) cell;

                                    cellText.setTextColor(0xffffe0b0);
                                }
                            }
                        }
                    }

                    // A null item only clears the highlight.
                    if (item != null) {
                        item.setTextColor(0xffffffff);
                    }
                } catch (Throwable e) {
                    DurakHelper.logError("tl_t", e.getMessage());
                }

                return;
            }
            default: {

                final GameThread holder = (GameThread) first;
                final String[] servers = (String[]) second;
                int index;

                try {
                    // servers[1] must parse to 1 through 4; other numbers are logged and ignored,
                    // and non-numeric text throws NumberFormatException into the catch.
                    index = Integer.parseInt(servers[1]);
                    if (index < 1 || index > 4) {
                        DurakHelper.logDebug("gomp", "in_" + index);
                        return;
                    }

                    // Fields 6 to 8 and the optional field 9 are joined, each followed by an
                    // underscore. For example, fields a, b, c with no tenth entry give "a_b_c__";
                    // an array shorter than nine entries throws into the catch.
                    String gameId = servers[6] + "_" + servers[7] + "_" + servers[8] + "_" + (servers.length >= 10 ? servers[9] : "") + "_";

                    // holder.owner must be a GameO whose context is a MainActivity, or these casts
                    // throw into the catch.
                    GameO owner = (GameO) holder.owner;
                    GameO game = null;
                    // index was already limited to 1 through 4, so game is always assigned before
                    // openGame is called.
                    switch(index) {
                        case 1:
                            game = new Game1(owner.getContext(), gameId);
                            break;
                        case 2:
                            game = new Game2(owner.getContext(), gameId);
                            break;
                        case 3:
                            game = new Game3(owner.getContext(), gameId);
                            break;
                        case 4:
                            game = new Game4(owner.getContext(), gameId);
                            break;
                    }

                    ((MainActivity) owner.getContext())
                        .openGame(game, (servers[2] + "_" + servers[3] + "_" + servers[4] + "_" + servers[5] + "_"));

                } catch(Throwable t) {
                    // Any failure in this branch, including bad casts or a short array, is logged
                    // and not rethrown.
                    DurakHelper.logException("gomp2", t);
                }
            }
        }
    }
}
