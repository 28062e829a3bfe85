/*
 * Holds the card table's process-wide state in static fields (screen and card metrics, loaded
 * bitmaps, seat numbers, settings and connection handles) and offers static helpers that read and
 * change it. Each view factory builds a widget, attaches it to the given parent when one is
 * passed, positions and sizes it, and returns it, logging any exception instead of throwing. The
 * bitmap loaders first read only an image's bounds, then decode it with a power-of-two sample size
 * from calcSampleSize, so a large image is decoded at reduced size. The table checks read
 * tableSlots as pairs: an attack card at an even slot, followed by its cover at the next odd slot.
 * The log helpers write to the Android log, hand the message to a new RemoteLogThread, and for
 * errors also post a toast; most helpers reach their context through the static game, so it must
 * be set before they run.
 */
package app.cardlayout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.criteo.publisher.advancednative.s_2;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import compat.NetworkCapabilityCheck;
import app.actionbar.CardStack;
import que.gam.ch.Card;
import que.gam.ch.Game;
import que.gam.ch.R;
import que.gam.ch.controls.tmButton;
import que.gam.ch.controls.tmControl;
import que.gam.ch.controls.tmEditText;
import que.gam.ch.controls.tmImgView;
import que.gam.ch.controls.tmScrollH;
import que.gam.ch.controls.tmSet;
import que.gam.ch.controls.tmSpin;
import strings.Texts;
import tasks.MainThreadTask;

/**
 * Declared abstract and holding only static members, so all of its state is shared by every caller
 * in the process rather than held per instance.
 */
public abstract class DurakHelper {
    /**
     * Picks the title prefix that getStatusText returns.
     */
    public static boolean russian;
    public static int screenWidth;
    public static int screenHeight;
    public static int screenSize;
    public static int marginTop;
    public static int marginBottom;
    public static int marginLeft;
    public static int marginRight;
    /**
     * Target size for the card-back decode in loadCardBack; it must be set before loadImages runs,
     * because loadImages ends with that decode.
     */
    public static int cardWidth;
    public static int cardHeight;
    public static int cardSpacing;
    /**
     * Decode bound for both avatar bitmaps in loadImages.
     */
    public static int fotoSize;
    public static int adStatus;
    public static int unitSize;
    public static int roundCount;
    public static int turnCount;
    /**
     * Suit number compared with CardStack.suit in findTargetSlot to decide whether a card may
     * cover another suit.
     */
    public static int trumpSuit;
    public static int trumpCard;
    public static Bitmap maleFoto;
    public static Bitmap femaleFoto;
    /**
     * The eight frame pieces drawn by drawTvFrame, named by row and column: 11, 12 and 13 are the
     * top-left corner, top edge and top-right corner; 21 and 23 are the left and right edges; 31,
     * 32 and 33 are the bottom row. No centre piece exists, so the inside of the frame is left
     * undrawn.
     */
    public static Bitmap tvImage11;
    public static Bitmap tvImage12;
    public static Bitmap tvImage13;
    public static Bitmap tvImage21;
    public static Bitmap tvImage23;
    public static Bitmap tvImage31;
    public static Bitmap tvImage32;
    public static Bitmap tvImage33;
    /**
     * Both paths are built once, when the class initialises, from the external storage root.
     */
    public static final String musicPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/auou.mp3";
    public static final String soundPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/auin.caf";
    /**
     * Indexed by card index 0..35; loadImages fills every entry, each with its bitmap loaded.
     */
    public static final Card[] cards = new Card[36];
    /**
     * Slots 0..3 hold the suit icons loaded by loadImages; slot 4 holds the card back, which
     * loadCardBack replaces.
     */
    public static final Bitmap[] mastBitmaps = new Bitmap[5];
    /**
     * The table pairs each attack card at an even slot with its cover at the following odd slot;
     * canMakeMove and findTargetSlot both rely on this layout.
     */
    public static final CardStack playerSlots = new CardStack(7);
    public static final CardStack tableSlots = new CardStack(7);
    /**
     * The four seat hands, reached by seat number 1..4 through getSlot and isSlotLocked.
     */
    public static final CardHandLayout slotOne = new CardHandLayout(1);
    public static final CardHandLayout slotTwo = new CardHandLayout(2);
    public static final CardHandLayout slotThree = new CardHandLayout(3);
    public static final CardHandLayout slotFour = new CardHandLayout(4);
    public static int animDuration = 210;
    public static int gameMode = 0;
    public static String serverHost = "game-server.example";
    /**
     * sendRequest builds its URL from this host.
     */
    public static String fallbackHost = "game-server.example";
    /**
     * Sent as the us= parameter of every sendRequest URL.
     */
    public static String userId = "";
    public static String playerName = "name";
    public static boolean upgradeLock = false;
    public static boolean male = true;
    public static boolean soundOff = false;
    /**
     * This flag and teamMode become the first two fields of the deck code built by
     * generateDeckCode, written as 1 or 0.
     */
    public static boolean transferMode = false;
    public static boolean teamMode = false;
    public static boolean sortByRank = false;
    /**
     * Reference size in pixels: suit icons are decoded to 80% of it, and text views get a size of
     * baseSize divided by scaleFactor.
     */
    public static int baseSize = 0;
    /**
     * Values 0..3 select one letter in getStatusText; any other value gives "def".
     */
    public static int playMode = 0;
    /**
     * Values 0..2 pick a background drawable in loadBackground; 3 means no background image.
     */
    public static int backgroundIndex = 0;
    /**
     * 1 and 2 pick alternative card backs in loadCardBack; any other value picks the first one.
     */
    public static int cardSetIndex = 0;
    public static int computerLevel = 1;
    public static int numberOfPlayers = 4;
    /** The last game's loser, the first seat of the next deck code (4 lets seat 1 lead). */
    public static int lastLoserSeat = 4;
    public static int lastMove = 0;
    /** Seat of this device's player (1..4), set by the Game constructor. */
    public static int playerSeat = 0;
    /** Seat that opens the current deal. */
    public static int firstSeat = 0;
    /** Seat that attacks in the current turn. */
    public static int moverSeat = 0;
    /** Seat that defends in the current turn. */
    public static int defenderSeat = 0;
    /** Seat left holding cards when the game ended. */
    public static int loserSeat = 0;
    /** Shift of a card turned by 90 degrees, so that a side hand lines up with its edge. */
    public static int marginS = 0;
    /** Seat whose hand the computer strategy loaded last; countSets counts from its side. */
    public static int currentPlayer = 0;
    /** Seats still to answer "over" before a network game starts. */
    public static int playersPending = 0;
    /**
     * Most helpers take their Context from this field, so it has to be set before any view
     * factory, bitmap loader, toast or request runs.
     */
    public static Game game = null;
    public static CardStack strategy = null;
    /**
     * Appended to each request URL as ind= and then incremented, so the first request sends 0.
     */
    public static int requestCount = 0;
    public static int takerSeat = 0;
    public static float tiltX = 0.0f;
    /**
     * Multiplies the frame inset and thickness in drawTvFrame and the padding of edit texts, and
     * divides baseSize for text sizes, so it must hold the real value before any of these run.
     */
    public static float scaleFactor = 0.0f;
    public static Bitmap background = null;
    public static Closeable hostSocket = null;
    public static Closeable seat2Socket = null;
    public static Object seat3Socket = null;
    public static Object seat4Socket = null;

    /**
     * A vertical layout gets size as a fixed width with wrapped height; a horizontal one gets size
     * as a fixed height with wrapped width. When an exception occurs after construction, the
     * partly set-up view is still returned; null comes back only if construction itself failed.
     */
    public static LinearLayout createLinearLayout(FrameLayout layout, float size, boolean isVertical) {
        LinearLayout linearLayout = null;
        try {
            linearLayout = new LinearLayout(game.getContext());
            if (layout != null) {
                // The view is attached before its layout params are set, so the FrameLayout params
                // set below replace the defaults the parent assigned.
                layout.addView(linearLayout);
            }
            linearLayout.setX(0.0f);
            linearLayout.setY(0.0f);
            linearLayout.setOrientation(isVertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            if (isVertical) {
                linearLayout.setLayoutParams(new FrameLayout.LayoutParams((int) size, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                linearLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) size));
            }
        } catch (Throwable e) {
            logDebug("g_MSc", e.getMessage());
        }
        return linearLayout;
    }

    /**
     * The child goes to the tmScrollH constructor rather than through addView here; RelativeLayout
     * params are set whatever type of ViewGroup the parent is.
     */
    public static tmScrollH createScrollH(ViewGroup parent, View child, float x, float y, float width, float height) {
        tmScrollH tmScrollH = null;
        try {
            tmScrollH = new tmScrollH(child);
            if (parent != null) {
                parent.addView(tmScrollH);
            }
            tmScrollH.setX(x);
            tmScrollH.setY(y);
            tmScrollH.setLayoutParams(new RelativeLayout.LayoutParams((int) width, (int) height));
            tmScrollH.setFillViewport(true);
            tmScrollH.setSmoothScrollingEnabled(true);
        } catch (Throwable e) {
            logDebug("g_MSh", e.getMessage());
        }
        return tmScrollH;
    }

    /**
     * Same attach, position and size sequence as createScrollH, with a plain ScrollView that takes
     * no child.
     */
    public static ScrollView createScrollView(ViewGroup parent, float x, float y, float width, float height) {
        ScrollView scrollView = null;
        try {
            scrollView = new ScrollView(game.getContext());
            if (parent != null) {
                parent.addView(scrollView);
            }
            scrollView.setFillViewport(true);
            scrollView.setSmoothScrollingEnabled(true);
            scrollView.setX(x);
            scrollView.setY(y);
            scrollView.setLayoutParams(new RelativeLayout.LayoutParams((int) width, (int) height));
        } catch (Throwable e) {
            logDebug("g_MSv", e.getMessage());
        }
        return scrollView;
    }

    /**
     * The set is always placed at y 0; only x is taken from the caller.
     */
    public static tmSet createSet(RelativeLayout layout, float x, float width, float height, int mode) {
        tmSet tmSet = null;
        try {
            tmSet = new tmSet(width, height, mode);
            if (layout != null) {
                layout.addView(tmSet);
            }
            tmSet.setX(x);
            tmSet.setY(0.0f);
            tmSet.setLayoutParams(new RelativeLayout.LayoutParams((int) width, (int) height));
        } catch (Throwable e) {
            logDebug("g_MSe", e.getMessage());
        }
        return tmSet;
    }

    /**
     * Passes width to the tmSpin constructor as well as to the layout params.
     */
    public static tmSpin createSpin(ViewGroup parent, View child, float x, float y, float width, float height, int type) {
        tmSpin tmSpin = null;
        try {
            tmSpin = new tmSpin(child, type, width);
            if (parent != null) {
                parent.addView(tmSpin);
            }
            tmSpin.setX(x);
            tmSpin.setY(y);
            tmSpin.setLayoutParams(new RelativeLayout.LayoutParams((int) width, (int) height));
        } catch (Throwable e) {
            logDebug("g_MSp", e.getMessage());
        }
        return tmSpin;
    }

    /**
     * Looks up the text by id on the calling thread, then posts the toast to the main looper, so
     * logError and logException can call this from any thread.
     */
    public static void showToast(int textId, int duration) {
        String text = Texts.get(textId);
        new Handler(game.getContext().getMainLooper()).post(new MainThreadTask(text, duration, 1));
    }

    /**
     * Joins a language-dependent title with one letter for playMode; for example, russian false
     * and playMode 2 give "Durak++, O". On an exception, whatever was built so far is returned.
     */
    public static String getStatusText() {
        String str = "";
        try {
            if (russian) {
                str = "Dur-Дур, ";
            } else {
                str = "Durak++, ";
            }
            switch (playMode) {
                case 0:
                    str = str + "A";
                    break;
                case 1:
                    str = str + "B";
                    break;
                case 2:
                    str = str + "O";
                    break;
                case 3:
                    str = str + "W";
                    break;
                default:
                    str = str + "def";
                    break;
            }
        } catch (Throwable e) {
            logException("g_Gsn", e);
        }
        return str;
    }

    /**
     * Recycles the previous background before decoding the next one, so the two bitmaps are never
     * held at once. Index 3 returns true and leaves background null. Any exception is swallowed
     * and reported only as false.
     */
    public static boolean loadBackground() {
        boolean result = false;
        try {
            if (background != null) {
                background.recycle();
                background = null;
            }
            int resourceId = 0;
            switch (backgroundIndex) {
                case 0:
                    resourceId = R.drawable.bg0;
                    break;
                case 1:
                    resourceId = R.drawable.bg1;
                    break;
                case 2:
                    resourceId = R.drawable.bg2;
                    break;
                case 3:
                    return true;
            }
            Resources resources = game.getContext().getResources();
            // Both bounds are the longer screen side, so one bitmap fits either orientation; for
            // example, a 1080x1920 screen decodes to fit within 1920x1920.
            background = loadCardBitmap(resources, resourceId, Math.max(screenWidth, screenHeight), Math.max(screenWidth, screenHeight));
            if (background != null) {
                result = true;
            }
        } catch (Throwable th) {
        }
        return result;
    }

    public static boolean loadCardBack() {
        try {
            // The old back is recycled and cleared first, so a failed decode leaves slot 4 null
            // and the method returns false.
            if (mastBitmaps[4] != null) {
                mastBitmaps[4].recycle();
                mastBitmaps[4] = null;
            }
            Resources resources = game.getContext().getResources();
            switch (cardSetIndex) {
                case 1:
                    mastBitmaps[4] = loadCardBitmap(resources, R.drawable.b36, cardWidth, cardHeight);
                    break;
                case 2:
                    mastBitmaps[4] = loadCardBitmap(resources, R.drawable.c36, cardWidth, cardHeight);
                    break;
                default:
                    mastBitmaps[4] = loadCardBitmap(resources, R.drawable.a36, cardWidth, cardHeight);
                    break;
            }
            return mastBitmaps[4] != null;
        } catch (Throwable th) {
            logException("g_SCB", th);
            return false;
        }
    }

    /**
     * Loads in a fixed order (suit icons, avatars, frame pieces, the 36 cards, background, then
     * card back) and returns false at the first failure. Bitmaps already loaded at that point stay
     * in their fields.
     */
    public static boolean loadImages() {
        try {
            Resources resources = game.getResources();
            if (resources == null) {
                return false;
            }
            // Each icon is bounded to 80% of baseSize; with baseSize 50 the bound is 40x40.
            // Sampling only halves, so the result can still be larger than the bound.
            mastBitmaps[0] = loadCardBitmap(resources, R.drawable.mast0, (int) (baseSize * 0.8d), (int) (baseSize * 0.8d));
            mastBitmaps[1] = loadCardBitmap(resources, R.drawable.mast1, (int) (baseSize * 0.8d), (int) (baseSize * 0.8d));
            mastBitmaps[2] = loadCardBitmap(resources, R.drawable.mast2, (int) (baseSize * 0.8d), (int) (baseSize * 0.8d));
            mastBitmaps[3] = loadCardBitmap(resources, R.drawable.mast3, (int) (baseSize * 0.8d), (int) (baseSize * 0.8d));
            if (mastBitmaps[0] == null || mastBitmaps[1] == null || mastBitmaps[2] == null || mastBitmaps[3] == null) {
                return false;
            }
            // The avatars are not checked for null, so a failed decode here does not stop the
            // load.
            maleFoto = loadCardBitmap(resources, R.drawable.foto_m, fotoSize, fotoSize);
            femaleFoto = loadCardBitmap(resources, R.drawable.foto_w, fotoSize, fotoSize);
            // Frame pieces are decoded at full size with no bound; drawTvFrame stretches them into
            // its rects.
            tvImage11 = BitmapFactory.decodeResource(resources, R.drawable.tv11);
            tvImage12 = BitmapFactory.decodeResource(resources, R.drawable.tv12);
            tvImage13 = BitmapFactory.decodeResource(resources, R.drawable.tv13);
            tvImage21 = BitmapFactory.decodeResource(resources, R.drawable.tv21);
            tvImage23 = BitmapFactory.decodeResource(resources, R.drawable.tv23);
            tvImage31 = BitmapFactory.decodeResource(resources, R.drawable.tv31);
            tvImage32 = BitmapFactory.decodeResource(resources, R.drawable.tv32);
            tvImage33 = BitmapFactory.decodeResource(resources, R.drawable.tv33);
            Context context = game.getContext();
            for (int index = 0; index < 36; index++) {
                // Each card is created with its own index, so cards[i].index equals i.
                cards[index] = new Card(context, index);
                cards[index].loadBitmap(resources);
                if (cards[index].bitmap == null) {
                    return false;
                }
            }
            // The card back loads only after the background succeeds, so a background failure also
            // leaves slot 4 as it was.
            return !loadBackground() ? false : loadCardBack();
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Builds a shuffled deck description: the two flags, the first seat (lastLoserSeat) and then
     * all 36 card indices in random order, two digits each.
     */
    public static String generateDeckCode() {
        String result = "";
        try {
            ArrayList arrayList = new ArrayList();
            // The list starts as 35 down to 0; its order does not matter, because every pick below
            // is random.
            for (int index = 35; index >= 0; index--) {
                arrayList.add(Integer.valueOf(index));
            }
            StringBuilder builder = new StringBuilder();
            int count = 36;
            while (count > 0) {
                // Math.random is in [0,1), so position falls in 0..count-1. The pick is removed
                // below, which draws without replacement and puts each index into the code exactly
                // once.
                int position = (int) (count * Math.random());
                int index2 = ((Integer) arrayList.get(position)).intValue();
                arrayList.remove(position);
                // Pads to two digits, so 7 becomes "07" and every card takes exactly two
                // characters.
                builder.append(index2 < 10 ? "0" + index2 : "" + index2);
                count--;
            }
            // For example, transfer on, team off and lastLoserSeat 4 give "1_0_4_" followed by the
            // 72 card digits.
            result = (transferMode ? "1_" : "0_") + (!teamMode ? "0_" : "1_") + lastLoserSeat + "_" + builder.toString();
        } catch (Throwable th) {
            logException("g_Sh", th);
        }
        // The flags and separators take 6 characters when the seat is a single digit, plus 72 for
        // the cards; an exception leaves the result empty, which also fails this check and is
        // logged.
        if (result.length() != 78) {
            logError("g_Sh", "len_" + result);
        }
        return result;
    }

    /**
     * Written at info level, unlike the other log helpers, and also sent remotely under type
     * "adv".
     */
    public static void logAdvert(String label, String message) {
        Log.i("durak", "adv: " + label + ":  " + message);
        sendLog("adv", label, message);
    }

    /**
     * Returns false while the game is locked or slot 2 holds no card. It then checks the triples
     * (0,1,2), (2,3,4) and (4,5,6), and returns true when an attack card has no cover and the next
     * attack slot is filled. For example, cards in 0, 1 and 2 with 3 and 4 empty give false.
     */
    public static boolean canMakeMove() {
        try {
            if (game.locked) {
                return false;
            }
            if (tableSlots.getCard(2) == null) {
                return false;
            }
            for (int index = 0; index <= 4; index += 2) {
                if (tableSlots.getCard(index) != null && tableSlots.getCard(index + 1) == null && tableSlots.getCard(index + 2) != null) {
                    return true;
                }
            }
            return false;
        } catch (Throwable th) {
            logException("g_AP", th);
            return false;
        }
    }

    /**
     * A null message is dropped silently, so a call made with an exception whose getMessage is
     * null logs nothing.
     */
    public static void logDebug(String label, String message) {
        if (message == null) {
            return;
        }
        try {
            Log.e("durak", "DBG: " + label + ":  " + message);
            sendLog("dbg", label, message);
        } catch (Throwable th) {
        }
    }

    /**
     * Two passes on the same options object: the first fills only outWidth and outHeight, the
     * second decodes with the computed sample size. Returns null when either pass fails or the
     * file cannot be decoded.
     */
    public static Bitmap decodeFileScaled(String path, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = calcSampleSize(options, maxWidth, maxHeight);
            options.inJustDecodeBounds = false;
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                if (bitmap != null) {
                    return bitmap;
                }
            } catch (Throwable e) {
                logDebug("GDF2", e.getMessage());
            }
        } catch (Throwable e2) {
            logDebug("GDF", e2.getMessage());
        }
        return null;
    }

    /**
     * Unlike decodeFileScaled, this uses a fresh options object for the real decode, so only the
     * sample size carries over from the bounds pass.
     */
    public static Bitmap loadCardBitmap(Resources resources, int resourceId, int maxWidth, int maxHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, resourceId, options);
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = calcSampleSize(options, maxWidth, maxHeight);
            options2.inJustDecodeBounds = false;
            return BitmapFactory.decodeResource(resources, resourceId, options2);
        } catch (Throwable e) {
            logDebug("GDR", e.getMessage());
            return null;
        }
    }

    /**
     * Draws eight pieces, each inset by scaleFactor, with edges 8*scaleFactor thick. For
     * scaleFactor 2 and a box of (0,0,100,60), the top-left corner is (2,2,18,18), the top edge
     * (18,2,82,18), the right edge (82,18,98,42) and the bottom-right corner (82,42,98,58). rect
     * is a scratch object and holds the last piece on return; a piece whose bitmap is null is
     * skipped.
     */
    public static void drawTvFrame(float left, float top, float right, float bottom, Canvas canvas, Rect rect) {
        try {
            int currentVal = (int) (8.0f * scaleFactor);
            float currentF = scaleFactor;
            rect.set((int) (left + currentF), (int) (top + currentF), (int) (left + currentF + currentVal), (int) (top + currentF + currentVal));
            if (tvImage11 != null) {
                canvas.drawBitmap(tvImage11, (Rect) null, rect, (Paint) null);
            }
            float currentF2 = scaleFactor;
            rect.set((int) (left + currentF2 + currentVal), (int) (top + currentF2), (int) ((right - currentF2) - currentVal), (int) (top + currentF2 + currentVal));
            if (tvImage12 != null) {
                canvas.drawBitmap(tvImage12, (Rect) null, rect, (Paint) null);
            }
            float currentF3 = scaleFactor;
            rect.set((int) ((right - currentF3) - currentVal), (int) (top + currentF3), (int) (right - currentF3), (int) (top + currentF3 + currentVal));
            if (tvImage13 != null) {
                canvas.drawBitmap(tvImage13, (Rect) null, rect, (Paint) null);
            }
            float currentF4 = scaleFactor;
            rect.set((int) (left + currentF4), (int) (top + currentF4 + currentVal), (int) (left + currentF4 + currentVal), (int) ((bottom - currentF4) - currentVal));
            if (tvImage21 != null) {
                canvas.drawBitmap(tvImage21, (Rect) null, rect, (Paint) null);
            }
            float currentF5 = scaleFactor;
            rect.set((int) ((right - currentF5) - currentVal), (int) (top + currentF5 + currentVal), (int) (right - currentF5), (int) ((bottom - currentF5) - currentVal));
            if (tvImage23 != null) {
                canvas.drawBitmap(tvImage23, (Rect) null, rect, (Paint) null);
            }
            float currentF6 = scaleFactor;
            rect.set((int) (left + currentF6), (int) ((bottom - currentF6) - currentVal), (int) (left + currentF6 + currentVal), (int) (bottom - currentF6));
            if (tvImage31 != null) {
                canvas.drawBitmap(tvImage31, (Rect) null, rect, (Paint) null);
            }
            float currentF7 = scaleFactor;
            rect.set((int) (left + currentF7 + currentVal), (int) ((bottom - currentF7) - currentVal), (int) ((right - currentF7) - currentVal), (int) (bottom - currentF7));
            if (tvImage32 != null) {
                canvas.drawBitmap(tvImage32, (Rect) null, rect, (Paint) null);
            }
            float currentF8 = scaleFactor;
            rect.set((int) ((right - currentF8) - currentVal), (int) ((bottom - currentF8) - currentVal), (int) (right - currentF8), (int) (bottom - currentF8));
            if (tvImage33 != null) {
                canvas.drawBitmap(tvImage33, (Rect) null, rect, (Paint) null);
            }
        } catch (Throwable e) {
            logException("g_Df", e);
        }
    }

    /**
     * A null text is dropped. Otherwise the text is logged and sent before showToast runs, so
     * those two steps still happen when game is null and the toast call throws into the empty
     * catch.
     */
    public static void logError(String label, String text) {
        if (text == null) {
            return;
        }
        try {
            Log.e("durak", "ERR: " + label + ":  " + text);
            sendLog("err", label, text);
            showToast(27, Toast.LENGTH_LONG);
        } catch (Throwable th) {
        }
    }

    /**
     * Builds the message followed by one line per stack frame, with "<init>" renamed CONSTR and
     * lines ended by CRLF. A null message prints as the text null, and a null throwable ends the
     * method in the empty catch with nothing logged.
     */
    public static void logException(String label, Throwable throwable) {
        try {
            StringBuilder builder = new StringBuilder(throwable.getMessage() + "\r\n");
            StackTraceElement[] elements = throwable.getStackTrace();
            for (StackTraceElement element : elements) {
                builder.append(" at " + element.toString().replaceAll("<init>", "CONSTR") + "\r\n");
            }
            String message = builder.toString();
            // Capped at 500 characters before it is logged and sent, so deep stack traces lose
            // their tail.
            if (message.length() > 500) {
                message = message.substring(0, 500);
            }
            Log.e("durak", "EXC: " + label + ":  " + message);
            sendLog("exc", label, message);
            showToast(27, Toast.LENGTH_LONG);
        } catch (Throwable th) {
        }
    }

    public static Card findCard(int seat, int cardIndex) {
        try {
            // Out-of-range arguments are only reported; the search still runs, and a seat outside
            // 1..4 then returns null through getSlot.
            if (seat < 1 || seat > 4) {
                logError("g_Gc", "w_" + seat);
            }
            if (cardIndex < 0 || cardIndex > 35) {
                logError("g_Gc", "v_" + cardIndex);
            }
            CardHandLayout stack = getSlot(seat);
            if (stack == null) {
                return null;
            }
            int count = stack.size();
            for (int index = 0; index < count; index++) {
                Card card = stack.getCard(index);
                // The scan stops at the first empty entry, so a card stored after a gap in the
                // hand is not found.
                if (card == null) {
                    return null;
                }
                if (cardIndex == card.index) {
                    return card;
                }
            }
            return null;
        } catch (Throwable th) {
            logException("g_GC", th);
            return null;
        }
    }

    /** The avatar picked in Options, kept as a PNG in the app's own files. */
    public static File photoFile() {
        return new File(game.getContext().getFilesDir(), "foto.png");
    }

    /** The kept avatar, or fallback when none is kept. */
    public static Bitmap keptPhoto(Bitmap fallback) {
        // Decoded at full size with no bound; decodeFile gives null when the file is missing or
        // unreadable.
        Bitmap kept = BitmapFactory.decodeFile(photoFile().getPath());
        return kept != null ? kept : fallback;
    }

    /** Collects up to 20 .jpg/.png paths from DCIM and its visible subfolders. */
    public static ArrayList listPhotos() {
        ArrayList photos = new ArrayList();
        try {
            String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_DCIM;
            File rootDir = new File(rootPath);
            if (!rootDir.exists()) {
                return photos;
            }
            if (!rootDir.canRead()) {
                return photos;
            }
            String[] subDirs = rootDir.list();
            if (subDirs == null) {
                return photos;
            }
            int count = 0;
            // Looks only at DCIM itself and one level of folders below it, and stops once 20 paths
            // are collected across all folders.
            for (int index = 0; index < subDirs.length && count < 20; index++) {
                File entry = new File(rootPath + "/" + subDirs[index]);
                if (entry.exists() && entry.canRead()) {
                    if (entry.isDirectory()) {
                        // Folders whose names start with a dot are skipped.
                        if (!subDirs[index].startsWith(".")) {
                            String[] files = entry.list();
                            for (int fileIndex = 0; fileIndex < files.length && count < 20; fileIndex++) {
                                // The extension test ignores case, so "IMG.JPG" matches, but
                                // ".jpeg" does not.
                                String lowerName = files[fileIndex].toLowerCase(Locale.getDefault());
                                if (lowerName.endsWith(".jpg") || lowerName.endsWith(".png")) {
                                    photos.add(rootPath + "/" + subDirs[index] + "/" + files[fileIndex]);
                                    count++;
                                }
                            }
                        }
                    } else if (entry.isFile()) {
                        String lowerName2 = subDirs[index].toLowerCase(Locale.getDefault());
                        if (lowerName2.endsWith(".jpg") || lowerName2.endsWith(".png")) {
                            photos.add(rootPath + "/" + subDirs[index]);
                            count++;
                        }
                    }
                }
            }
            return photos;
        } catch (Throwable th) {
            return photos;
        }
    }

    /**
     * Seats outside 1..4 give null, which findCard treats as "not found".
     */
    public static CardHandLayout getSlot(int index) {
        try {
            switch (index) {
                case 1:
                    return slotOne;
                case 2:
                    return slotTwo;
                case 3:
                    return slotThree;
                case 4:
                    return slotFour;
                default:
                    return null;
            }
        } catch (Throwable th) {
            logException("g_GH", th);
            return null;
        }
    }

    /**
     * An unknown seat counts as locked, so callers treat it as unavailable.
     */
    public static boolean isSlotLocked(int index) {
        try {
            switch (index) {
                case 1:
                    return slotOne.locked;
                case 2:
                    return slotTwo.locked;
                case 3:
                    return slotThree.locked;
                case 4:
                    return slotFour.locked;
                default:
                    return true;
            }
        } catch (Throwable th) {
            logException("g_GSx", th);
            return true;
        }
    }

    public static boolean isOnline() {
        boolean result = false;
        try {
            if (game == null) {
                // logError here tries a toast through the null game; that call throws inside
                // logError's own catch, so only the log and the remote send take effect.
                logError("g_In", "Gg");
                return false;
            }
            Context context = game.getContext();
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService("connectivity");
            // API 23 and later inspect the capabilities of the active network; older versions fall
            // back to NetworkInfo.isConnected.
            if (Build.VERSION.SDK_INT >= 23) {
                Network network = connectivity.getActiveNetwork();
                if (network == null) {
                    return false;
                }
                NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(network);
                if (capabilities == null) {
                    return false;
                }
                // Any one of the four checks passing is enough to report online.
                return androidx.appcompat.widget.a_2.C(capabilities)
                        || androidx.appcompat.widget.a_2.v(capabilities)
                        || s_2.w(capabilities)
                        || NetworkCapabilityCheck.hasConnection(capabilities);
            }
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info == null) {
                return false;
            }
            if (info.isConnected()) {
                result = true;
            }
            return result;
        } catch (Throwable th) {
            logException("g_In", th);
            return false;
        }
    }

    /** Centres a box with the target's aspect ratio inside src, as large as fits. */
    public static Rect fitRect(Rect src, double targetWidth, double targetHeight) {
        Rect result = new Rect(0, 0, 0, 0);
        try {
            // Fits by width first. For src (0,0,200,100) and a 16x9 target, the scale is 0.08 and
            // the box 200x112.5; that is too tall, so the height is fitted instead, giving
            // 177.78x100, centred at left 11.11, which produces (11,0,188,100).
            double scale = targetWidth / ((double) (src.right - src.left));
            double newWidth = targetWidth / scale;
            double newHeight = targetHeight / scale;
            if (newHeight > ((double) (src.bottom - src.top))) {
                scale = targetHeight / ((double) (src.bottom - src.top));
                newWidth = targetWidth / scale;
                newHeight = targetHeight / scale;
            }
            // Centres the box by splitting the unused width and height evenly on both sides.
            double left = src.left + ((((double) (src.right - src.left)) - newWidth) / 2.0d);
            double top = src.top + ((((double) (src.bottom - src.top)) - newHeight) / 2.0d);
            result.set((int) left, (int) top, (int) (left + newWidth), (int) (top + newHeight));
            return result;
        } catch (Throwable th) {
            logException("g_ITR", th);
            return result;
        }
    }

    /**
     * Despite their names, halfHeight and halfWidth hold the full size. When either side exceeds
     * its bound, the result doubles while both halved sides divided by it still exceed their
     * bounds. For a 4000x3000 image and a 1000x1000 bound: 1500>1000 and 2000>1000 give 2, then
     * 750 stops it, so 2 is returned and the decode is 2000x1500. On an exception it returns -1.
     */
    public static int calcSampleSize(BitmapFactory.Options options, int maxWidth, int maxHeight) {
        int result;
        try {
            int halfHeight = options.outHeight;
            int halfWidth = options.outWidth;
            result = 1;
            if (halfHeight > maxHeight || halfWidth > maxWidth) {
                int height = halfHeight / 2;
                int width = halfWidth / 2;
                while (height / result > maxHeight && width / result > maxWidth) {
                    result *= 2;
                }
            }
        } catch (Throwable e) {
            logDebug("GIS", e.getMessage());
            result = -1;
        }
        return result;
    }

    /**
     * Returns the table slot the card can cover: first an open attack of the same suit with a
     * lower value, otherwise, for a trump, any open non-trump attack; -1 if none.
     */
    public static int findTargetSlot(Card card) {
        try {
            // No cover is offered while the game is locked.
            if (game.locked) {
                return -1;
            }
            int count = tableSlots.size();
            // Fewer than two cards or more than seven on the table returns -1 at once.
            if (count < 2 || count > 7) {
                return -1;
            }
            int colorIndex = CardStack.suit(card.index);
            int slotIndex = 0;
            // Walks the attack cards at even slots until the first empty one.
            while (slotIndex < 8) {
                Card attackCard = tableSlots.getCard(slotIndex);
                if (attackCard == null) {
                    break;
                }
                int cardIndex = attackCard.index;
                // Compares raw card indices; for example, an open attack with index 10 and a
                // same-suit card with index 12 returns slot 1.
                if (tableSlots.getCard(slotIndex + 1) == null && colorIndex == CardStack.suit(cardIndex) && card.index > cardIndex) {
                    return slotIndex + 1;
                }
                slotIndex += 2;
            }
            // Only a trump goes on to the second pass.
            if (colorIndex != trumpSuit) {
                return -1;
            }
            for (int slotIndex2 = 0; slotIndex2 < 8; slotIndex2 += 2) {
                Card attackCard2 = tableSlots.getCard(slotIndex2);
                if (attackCard2 == null) {
                    return -1;
                }
                // A trump takes the first uncovered attack of another suit; an empty attack slot
                // before any match returns -1.
                if (tableSlots.getCard(slotIndex2 + 1) == null && trumpSuit != CardStack.suit(attackCard2.index)) {
                    return slotIndex2 + 1;
                }
            }
            return -1;
        } catch (Throwable th) {
            logException("g_IAP", th);
            return -1;
        }
    }

    /**
     * Starts a new thread per call and does not wait for it, so the send outlives the caller and
     * its result is not reported back.
     */
    public static void sendLog(String type, String label, String message) {
        new RemoteLogThread(message, label, type).start();
    }

    public static String sendRequest(String endpoint) {
        // Without a table isOnline reports an error, whose report would come back here and again.
        if (game == null || !isOnline()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        try {
            Context context = game.getContext();
            // The parameters are appended with &, so they join whatever query endpoint already
            // carries. The version code, OS release and SDK, country, language and request index
            // go into every request.
            String marker = "http://" + fallbackHost + "/durak/" + endpoint + "&us=" + userId + "&bd=" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode + "&os=and_" + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT + "&co=" + Locale.getDefault().getCountry() + "_" + Locale.getDefault().getLanguage() + "&la=" + Texts.languages[Texts.languageId][0] + "&ind=" + requestCount;
            requestCount++;
            URL url = new URL(marker);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Both the connect and read timeouts are 20 seconds, so a dead host can block the
            // calling thread for up to about 40 seconds.
            connection.setReadTimeout(20000);
            connection.setConnectTimeout(20000);
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            // Lines are joined with no separator, so the line breaks in the response are lost.
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                builder.append(line);
            }
            reader.close();
        } catch (Throwable th) {
            // Failures go only to the Android log, not through sendLog; the caller receives
            // whatever was read before the error, often an empty string.
            Log.e("durak", "LogSend: " + th.getMessage(), th);
            th.printStackTrace();
        }
        return builder.toString();
    }

    public static tmButton createButton(ViewGroup parent, View owner, float x, float y, float width, float height, int type, int resId) {
        tmButton tmButton = null;
        try {
            // tmButton takes its position and size in the constructor, so no layout params are set
            // here.
            tmButton = new tmButton(game.getContext(), owner, x, y, width, height, type, resId);
            if (parent != null) {
                parent.addView(tmButton);
            }
        } catch (Throwable th) {
            logDebug("g_MBt", th.getMessage());
        }
        return tmButton;
    }

    public static void createColumn(ViewGroup viewGroup, float width) {
        try {
            LinearLayout linearLayout = new LinearLayout(game.getContext());
            if (viewGroup != null) {
                viewGroup.addView(linearLayout);
            }
            // A negative width wraps its content, a positive one is used as pixels, and 0 gives a
            // zero width. The column is attached but not returned.
            int columnWidth = width < 0.0f ? ViewGroup.LayoutParams.WRAP_CONTENT : width > 0.0f ? (int) width : 0;
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.setOrientation(LinearLayout.VERTICAL);
        } catch (Throwable th) {
            logDebug("g_MCo", th.getMessage());
        }
    }

    public static tmControl createControl(LinearLayout parentLayout, float controlHeight, float height, int controlType) {
        tmControl tmControl = null;
        try {
            // controlHeight is passed to the constructor and also used as the width of the layout
            // params; height sets their height.
            tmControl = new tmControl(controlHeight, controlType);
            if (parentLayout != null) {
                parentLayout.addView(tmControl);
            }
            tmControl.setX(0.0f);
            tmControl.setY(0.0f);
            tmControl.setLayoutParams(new LinearLayout.LayoutParams((int) controlHeight, (int) height));
        } catch (Throwable e) {
            logDebug("g_MCl", e.getMessage());
        }
        return tmControl;
    }

    public static tmEditText createEditText(ViewGroup parent, float x, float y, float width, float height, boolean relative) {
        tmEditText tmEditText = null;
        try {
            // The choice of params must match the parent's type: RelativeLayout params when
            // relative is true, LinearLayout params otherwise.
            tmEditText = new tmEditText();
            if (parent != null) {
                parent.addView(tmEditText);
            }
            tmEditText.setX(x);
            tmEditText.setY(y);
            if (relative) {
                tmEditText.setLayoutParams(new RelativeLayout.LayoutParams((int) width, (int) height));
            } else {
                tmEditText.setLayoutParams(new LinearLayout.LayoutParams((int) width, (int) height));
            }
            tmEditText.setTypeface(Typeface.DEFAULT_BOLD);
            // Size is baseSize divided by scaleFactor; for example, 48 and 3 give 16.
            tmEditText.setTextSize(1, baseSize / scaleFactor);
            tmEditText.setGravity(8388611);
            // Padding is 10 on the left and 6 on the top and right, each scaled by scaleFactor;
            // the bottom gets none.
            tmEditText.setPadding((int) (10.0f * scaleFactor), (int) (6.0f * scaleFactor), (int) (scaleFactor * 6.0f), 0);
            tmEditText.setTextColor(-8016);
            tmEditText.setHintTextColor(-1862278992);
        } catch (Throwable th) {
            logDebug("g_MEt", th.getMessage());
        }
        return tmEditText;
    }

    public static tmImgView createImageView(ViewGroup parent, float width, float height, int drawableId, Bitmap bitmap, boolean relative) {
        tmImgView tmImgView = null;
        try {
            tmImgView = new tmImgView(width, height);
            if (parent != null) {
                parent.addView(tmImgView);
            }
            if (relative) {
                tmImgView.setLayoutParams(new RelativeLayout.LayoutParams((int) width, (int) height));
            } else {
                tmImgView.setLayoutParams(new LinearLayout.LayoutParams((int) width, (int) height));
            }
            tmImgView.setX((int) 0.0f);
            tmImgView.setY((int) 0.0f);
            // A positive drawableId wins over bitmap: the resource is decoded to fit the view's
            // size and stored in the bitmap field, which ends up null if the decode fails.
            // Otherwise the given bitmap is shown when it is not null.
            if (drawableId > 0) {
                try {
                    Bitmap resizedBitmap = loadCardBitmap(tmImgView.getContext().getResources(), drawableId, tmImgView.viewWidth, tmImgView.viewHeight);
                    tmImgView.bitmap = resizedBitmap;
                    if (resizedBitmap != null) {
                        tmImgView.setBitmap(resizedBitmap);
                    }
                } catch (Throwable e) {
                    logDebug("tIv_IR", e.getMessage());
                }
            } else if (bitmap != null) {
                tmImgView.setBitmap(bitmap);
            }
        } catch (Throwable e) {
            logDebug("g_MIv", e.getMessage());
        }
        return tmImgView;
    }

    public static TextView createTextView(ViewGroup parent, float x, float y, float width, float height, String text, int lines, boolean relative) {
        TextView textView = null;
        try {
            textView = new TextView(game.getContext());
            if (parent != null) {
                parent.addView(textView);
            }
            textView.setX(x);
            textView.setY(y);
            if (relative) {
                textView.setLayoutParams(new RelativeLayout.LayoutParams((int) width, (int) height));
            } else {
                // In a linear parent, a height of 0 or less wraps the content.
                textView.setLayoutParams(new LinearLayout.LayoutParams((int) width, height > 0.0f ? (int) height : ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            textView.setText(text);
            textView.setTextColor(-8016);
            textView.setTypeface(Typeface.DEFAULT);
            textView.setTextSize(1, baseSize / scaleFactor);
            // Zero or negative lines keeps the default, 1 forces a single line, and more than 1
            // fixes the line count.
            if (lines > 0) {
                if (lines > 1) {
                    textView.setLines(lines);
                } else {
                    textView.setSingleLine();
                }
            }
        } catch (Throwable e) {
            logDebug("g_MLb", e.getMessage());
        }
        return textView;
    }

    public static LinearLayout createRow(LinearLayout parent, float width) {
        LinearLayout linearLayout = null;
        try {
            linearLayout = new LinearLayout(game.getContext());
            if (parent != null) {
                parent.addView(linearLayout);
            }
            // The width argument becomes the row's height param: negative wraps, positive is
            // pixels, and 0 gives zero; the row's width always wraps.
            linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width < 0.0f ? ViewGroup.LayoutParams.WRAP_CONTENT : width > 0.0f ? (int) width : 0));
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        } catch (Throwable e) {
            logDebug("g_MLi", e.getMessage());
        }
        return linearLayout;
    }

    /**
     * The RelativeLayout gets LinearLayout params, matching the LinearLayout parent it is added
     * to.
     */
    public static RelativeLayout createRelativeLayout(LinearLayout parent, float width, float height) {
        RelativeLayout relativeLayout = null;
        try {
            relativeLayout = new RelativeLayout(game.getContext());
            if (parent != null) {
                parent.addView(relativeLayout);
            }
            relativeLayout.setLayoutParams(new LinearLayout.LayoutParams((int) width, (int) height));
        } catch (Throwable e) {
            logDebug("g_MRl", e.getMessage());
        }
        return relativeLayout;
    }
}
