// Stand-in for a closeable resource without checked exceptions.
package resource;

public interface CloseableResource {
    void close();
}
