// Stand-in for an OkHttp-internal listener interface.
package http;

public interface HttpListener {
}
