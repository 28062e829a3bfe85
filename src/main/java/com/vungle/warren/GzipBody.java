/*
 * Wraps bytes that are already gzip-compressed as an OkHttp request body. It keeps the original
 * body only to reuse its content type.
 */
package com.vungle.warren;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;

import java.io.IOException;

public final class GzipBody extends RequestBody {
	public final RequestBody delegate;
	public final Buffer buffer;

	public GzipBody(RequestBody original, Buffer compressed) {
		delegate = original;
		buffer = compressed;
	}

	@Override
	public final void writeTo(BufferedSink sink) throws IOException {
		// snapshot copies the bytes without draining the buffer, so writeTo can run more than once
		// and resend the same payload each time.
		sink.write(buffer.snapshot());
	}

	@Override
	public final long contentLength() {
		// Reports the compressed length, which can differ from the original body's length.
		return buffer.size();
	}

	@Override
	public final MediaType contentType() {
		return delegate.contentType();
	}
}
