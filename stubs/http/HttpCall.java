// Stand-in for Pangle's repackaged OkHttp Call.
package http;

public interface HttpCall {
}
