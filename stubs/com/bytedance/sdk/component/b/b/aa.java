// Stand-in for Pangle's repackaged OkHttp Response (code, protocol, headers, body).
package com.bytedance.sdk.component.b.b;

import java.io.Closeable;

public class aa implements Closeable {
    public final int code;
    public final Object protocol;
    public final Headers headers;
    public final ab body;

    public aa(int code, Object protocol, Headers headers, ab body) {
        this.code = code;
        this.protocol = protocol;
        this.headers = headers;
        this.body = body;
    }

    public Object b() {
        return protocol;
    }

    public int c() {
        return code;
    }

    public boolean d() {
        return code >= 200 && code < 300;
    }

    public Headers g() {
        return headers;
    }

    public ab h() {
        return body;
    }

    /**
     * A null body is skipped quietly in this stub, unlike OkHttp's Response.close, which throws
     * IllegalStateException when there is no body.
     */
    @Override
    public void close() {
        if (body != null) body.close();
    }

    /** Stand-in for the repackaged OkHttp Headers: names and values in pairs. */
    public static class Headers {
        private final String[] namesAndValues;

        public Headers(String... namesAndValues) {
            this.namesAndValues = namesAndValues;
        }

        public int a() {
            return namesAndValues.length / 2;
        }

        public String a(int index) {
            return namesAndValues[index * 2];
        }

        public String b(int index) {
            return namesAndValues[index * 2 + 1];
        }
    }
}
