// Stand-in for OkHttp's Request (headers and the parsed cache policy).
package http;

import java.util.Map;

public class HttpRequest {
    public final Map<String, String> headers;
    public CachePolicy cachePolicy;

    public HttpRequest(Map<String, String> headers) {
        this.headers = headers;
    }
}
