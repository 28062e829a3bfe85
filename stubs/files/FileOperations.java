// Stand-in for OkHttp's FileSystem interface.
package files;

public interface FileOperations {
}
