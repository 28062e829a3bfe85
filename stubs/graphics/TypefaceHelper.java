// Stand-in for core's TypefaceCompat statics (impl, cache and cache key).
package graphics;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.LruCache;
import app.actionbar.WaterfallHelper;

public final class TypefaceHelper {
    /**
     * Fixed here, while core picks its implementation by API level.
     */
    public static final WaterfallHelper impl = new WaterfallHelper(9);
    public static final LruCache<String, Typeface> cache = new LruCache<>(16);

    public static String createCacheKey(Resources resources, int id, String path, int cookie, int style) {
        return resources.getResourcePackageName(id) + '-' + path + '-' + cookie + '-' + id + '-' + style;
    }
}
