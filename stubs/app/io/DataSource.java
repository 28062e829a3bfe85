// Stand-in for an image loader's byte source.
package app.io;

public interface DataSource {
}
