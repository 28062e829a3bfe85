// Stand-in for OkHttp's Response (code and headers).
package http;

import java.util.Map;

public class HttpResponse {
    public final int code;
    public final Map<String, String> headers;
    private CachePolicy policy;

    public HttpResponse(int code, Map<String, String> headers) {
        this.code = code;
        this.headers = headers;
    }

    public String header(String name) {
        // This is a case-sensitive map lookup; OkHttp looks up header names case-insensitively.
        return headers.get(name);
    }

    public CachePolicy cachePolicy() {
        if (policy == null) policy = CachePolicy.parse(headers);
        return policy;
    }
}
