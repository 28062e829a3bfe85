// Stand-in for Pangle's video description (url, file hash, cache size).
package videomodel;

public class VideoInfoModel {
    public String url;
    public String fileHash;
    public long cacheSize;

    public VideoInfoModel(String url, String fileHash, long cacheSize) {
        this.url = url;
        this.fileHash = fileHash;
        this.cacheSize = cacheSize;
    }

    public String getKey() {
        return fileHash;
    }

    public String getUrl() {
        return url;
    }

    public String getFileHash() {
        return fileHash;
    }

    public long getCacheSize() {
        return cacheSize;
    }
}
