// Stand-in for Vungle's cache directory provider.
package cache;

import java.io.File;

public interface CacheDirProvider {
    File cacheDirectory();
}
