// Stand-in for Pangle's video cache download target.
package videocache;

import java.io.File;
import java.io.RandomAccessFile;
import videomodel.VideoInfoModel;

public class VideoCache {
    public boolean successful;
    public long totalLength;
    public long startSaved;
    public final VideoInfoModel model;
    public final Object writeLock = new Object();
    public final RandomAccessFile output;
    public final File cacheFile;
    public boolean completed;

    public VideoCache(VideoInfoModel model, File cacheFile) throws java.io.IOException {
        this.model = model;
        this.cacheFile = cacheFile;
        this.output = new RandomAccessFile(cacheFile, "rw");
        this.startSaved = cacheFile.length();
    }

    public static void complete(VideoCache cache) {
        cache.completed = true;
    }
}
