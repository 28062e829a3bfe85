// Stand-in for Pangle's preload callback.
package preload;

import videomodel.VideoInfoModel;

public interface PreloadCallback {
    void onPreloadFinished(VideoInfoModel model, boolean cached);
}
