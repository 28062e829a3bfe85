// Stand-in for Pangle's video preload task.
package videocache;

import android.content.Context;
import preload.PreloadCallback;
import videomodel.VideoInfoModel;

public final class VideoPreloadTask {
    public final Context context;
    public final VideoInfoModel model;

    public VideoPreloadTask(Context context, VideoInfoModel model) {
        this.context = context;
        this.model = model;
    }

    // No network here: the preload ends at once as not cached.
    public void preload(PreloadCallback callback) {
        if (callback != null) callback.onPreloadFinished(model, false);
    }
}
