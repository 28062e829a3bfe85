// Stands in for the Explorestack IAB element defaults: the base style of each overlay element.
package app.ad.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.Gravity;

public final class ElementDefaults {
    public static final ElementStyle circleCountdown = new ElementStyle().with("circle", 40, 40, Gravity.TOP, Gravity.RIGHT);
    public static final ElementStyle textCountdown = new ElementStyle().with("text", -2, -2, Gravity.TOP, Gravity.RIGHT);
    public static final ElementStyle textButton = new ElementStyle().with("text", -2, -2, Gravity.BOTTOM, Gravity.RIGHT);
    public static final ElementStyle progressBar = new ElementStyle().with("spinner", 50, 50, Gravity.CENTER_VERTICAL, Gravity.CENTER_HORIZONTAL);
    public static final ElementStyle textProgress = new ElementStyle().with("text", -2, -2, Gravity.TOP, Gravity.LEFT);
    public static final ElementStyle circularProgress = new ElementStyle().with("circular", 40, 40, Gravity.TOP, Gravity.LEFT);
    public static final ElementStyle linearProgress = new ElementStyle().with("linear", -1, 4, Gravity.BOTTOM, Gravity.LEFT);
    public static final ElementStyle repeatButton = new ElementStyle().with("repeat", 40, 40, Gravity.TOP, Gravity.LEFT);
    private static final ElementStyle closeButton = new ElementStyle().with("close", 40, 40, Gravity.TOP, Gravity.RIGHT);

    /** The close button's defaults; a style ending in "fill" gets them filled. */
    public static ElementStyle resolveCloseStyle(ElementStyle data) {
        if (data != null && data.style != null && data.style.endsWith("fill")) {
            ElementStyle fillStyle = new ElementStyle();
            fillStyle.filled = Boolean.TRUE;
            // Unlike appcompat's closePanel, this only marks the panel closed and does not remove
            // its view from the window.
            return closeButton.merge(fillStyle);
        }
        return closeButton;
    }

    /** A base64 PNG made into a bitmap. */
    public static Bitmap decodeBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
