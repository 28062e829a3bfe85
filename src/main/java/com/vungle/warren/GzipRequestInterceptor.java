/*
 * Gzips outgoing request bodies on the fly, marking them with a Content-Encoding header and
 * handing the compressed copy on down the chain. Requests with no body pass through unchanged.
 */
package com.vungle.warren;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public final class GzipRequestInterceptor implements Interceptor {
	@Override
	public final Response intercept(Interceptor.Chain chain) throws IOException {
		Request request = chain.request();
		RequestBody body = request.body();
		// Compress request bodies that are not already encoded
		if (body != null && request.header("Content-Encoding") == null) {
			Request.Builder builder = request.newBuilder();
			builder.header("Content-Encoding", "gzip");
			Buffer buffer = new Buffer();
			GzipSink gzipSink = new GzipSink(buffer);
			BufferedSink sink = Okio.buffer(gzipSink);
			body.writeTo(sink);
			// Closing finishes the gzip stream and writes its trailer into the buffer. If the
			// buffer were read before this, it would hold an incomplete stream.
			sink.close();
			GzipBody gzipBody = new GzipBody(body, buffer);
			// Keeps the original HTTP method and swaps only the body for its compressed form.
			builder.method(request.method(), gzipBody);
			return chain.proceed(builder.build());
		}
		return chain.proceed(request);
	}
}
