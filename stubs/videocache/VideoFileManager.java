// Stand-in for Pangle's video-cache preloader registry.
package videocache;

import java.util.concurrent.ConcurrentHashMap;

public final class VideoFileManager {
    public static final ConcurrentHashMap<String, VideoPreloadTask> preloaders = new ConcurrentHashMap<>();
}
