// Stand-in for an OkHttp-internal hook interface.
package http;

public interface HttpHook {
}
