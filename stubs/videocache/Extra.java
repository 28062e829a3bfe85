// Stand-in for Pangle's video proxy request extras (flag, keys, range and urls).
package videocache;

import java.util.List;

public final class Extra {
    public final int flag;
    public final String rawKey;
    public final String key;
    public final int from;
    public final int to;
    public final List<String> urls;

    public Extra(int flag, String rawKey, String key, int from, int to, List<String> urls) {
        this.flag = flag;
        this.rawKey = rawKey;
        this.key = key;
        this.from = from;
        this.to = to;
        this.urls = urls;
    }

    @Override
    public String toString() {
        return "Extra{flag=" + flag + ", rawKey='" + rawKey + "', key='" + key + "', from=" + from + ", to=" + to
                + ", urls=" + urls + "}";
    }
}
