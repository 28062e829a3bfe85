// Stands in for Appodeal's native promo-icon task: c the weakly held ImageView, f the loaded Bitmap, d the asset listener.
package s1;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class n_2 {
    public final WeakReference<ImageView> c;
    public final e.b_2 d;
    public Bitmap f;

    public n_2(ImageView view, e.b_2 listener) {
        this.c = new WeakReference<>(view);
        this.d = listener;
    }
}
