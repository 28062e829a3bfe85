// Stand-in for OkHttp's Internal connection-pool access.
package http;

public interface PoolAccess {
}
