/*
 * Honours server Retry-After hints for each URL. When a response with code 429, 500, 502 or 503
 * carries a positive numeric Retry-After, the deadline is stored in the ApiClient's shared
 * concurrent map. Later calls to the same URL before that deadline get a local 500 response and
 * never reach the network.
 */
package com.vungle.warren;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public final class RetryAfterInterceptor implements Interceptor {
	public final ApiClient owner;

	public RetryAfterInterceptor(ApiClient client) {
		owner = client;
	}

	@Override
	public final Response intercept(Interceptor.Chain chain) throws IOException {
		Request request = chain.request();
		String urlString = request.url().toString();
		ApiClient client = owner;
		// Entries are keyed by the full URL string, query included, and hold an absolute deadline
		// in epoch milliseconds.
		Long timeOut = client.retryAfterDataMap.get(urlString);
		ConcurrentHashMap<String, Long> retryAfterMap = client.retryAfterDataMap;
		if (timeOut != null) {
			long currentTime = System.currentTimeMillis();
			// The conversion truncates. For example, 1500 ms left gives 1 second and blocks the
			// call, while 900 ms left gives 0 and lets it through.
			long seconds = TimeUnit.MILLISECONDS.toSeconds(timeOut - currentTime);
			// While the server's Retry-After period is still running, answer locally with a 500
			if (seconds > 0) {
				Response.Builder builder = new Response.Builder();
				builder.request(request);
				builder.addHeader("Retry-After", String.valueOf(seconds));
				builder.code(500);
				builder.protocol(Protocol.HTTP_1_1);
				builder.message("Server is busy");
				MediaType mediaType = null;
				try {
					mediaType = MediaType.get("application/json; charset=utf-8");
				} catch (IllegalArgumentException ignored) {
				}
				Charset charset = StandardCharsets.UTF_8;
				if (mediaType != null) {
					Charset parsedCharset = null;
					try {
						String charsetName = mediaType.parameter("charset");
						if (charsetName != null) {
							parsedCharset = Charset.forName(charsetName);
						}
					} catch (IllegalArgumentException ignored) {
					}
					// If the media type has no charset parameter or an unusable one, the code
					// tries to add charset=utf-8. If that fails, the body is sent with no media
					// type, and UTF-8 remains the encoding.
					if (parsedCharset == null) {
						try {
							mediaType = MediaType.get(mediaType + "; charset=utf-8");
						} catch (IllegalArgumentException ignored) {
							mediaType = null;
						}
					} else {
						charset = parsedCharset;
					}
				}
				Buffer buffer = new Buffer();
				// 23 is the length of the JSON literal, so the whole error object is written in
				// the chosen charset.
				buffer.writeString("{\"Error\":\"Retry-After\"}", 0, 23, charset);
				long size = buffer.size();
				builder.body(ResponseBody.create(buffer, mediaType, size));
				return builder.build();
			}
			// Once the deadline has passed, the entry is dropped, so the next failure can set a
			// new deadline.
			retryAfterMap.remove(urlString);
		}
		Response response = chain.proceed(request);
		int code = response.code();
		// Other status codes leave the map unchanged, even if they carry a Retry-After header.
		if (code == 429 || code == 500 || code == 502 || code == 503) {
			String retryAfter = response.headers().get("Retry-After");
			if (!TextUtils.isEmpty(retryAfter)) {
				try {
					// Only the seconds form is accepted. An HTTP-date value throws
					// NumberFormatException and is logged, and zero or negative values are
					// ignored.
					long retryAfterSeconds = Long.parseLong(retryAfter);
					if (retryAfterSeconds > 0) {
						// Converts to an absolute time. For example, a Retry-After of 30 stores
						// now plus 30000 ms, which overwrites any earlier deadline for this URL.
						retryAfterMap.put(urlString, System.currentTimeMillis() + (retryAfterSeconds * 1000));
					}
				} catch (NumberFormatException ignored) {
					Log.d("com.vungle.warren.m1", "Retry-After value is not an valid value");
				}
			}
		}
		return response;
	}
}
