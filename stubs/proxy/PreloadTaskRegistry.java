// Stand-in for Pangle's preloader task registry (tasks by key, then by cache key).
package proxy;

import android.util.SparseArray;
import java.util.Map;

public class PreloadTaskRegistry {
    public final SparseArray<Map<String, DownloadTask>> tasksByKey = new SparseArray<>();
}
