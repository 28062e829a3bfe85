// Stand-in for a library's close-a-resource callback.
package cleanup;

import resource.CloseableResource;

public interface ResourceCloser {
    Object b(CloseableResource closeable);
}
