// Stand-in for Pangle's repackaged OkHttp ResponseBody.
package com.bytedance.sdk.component.b.b;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class ab implements Closeable {
    private final InputStream stream;
    private final long length;

    public ab(InputStream stream, long length) {
        this.stream = stream;
        this.length = length;
    }

    public long b() {
        return length;
    }

    public InputStream c() {
        return stream;
    }

    @Override
    public void close() {
        try {
            stream.close();
        } catch (IOException ignored) {
        }
    }
}
