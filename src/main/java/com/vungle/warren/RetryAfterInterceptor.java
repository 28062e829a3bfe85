package com.vungle.warren;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Answers a URL locally while its stored Retry-After deadline is still ahead. The map is keyed by
 * the full URL string and holds the deadline in epoch milliseconds.
 */
public final class RetryAfterInterceptor implements s6.y_2 {
	public final ApiClient owner;

	public RetryAfterInterceptor(ApiClient client) {
		owner = client;
	}

	@Override
	public final s6.k0_2 a(w6.g_2 chain) throws IOException {
		s6.h0_2 request = chain.f;
		String urlString = request.a.e();
		ApiClient client = owner;
		Long timeOut = client.retryAfterDataMap.get(urlString);
		ConcurrentHashMap<String, Long> retryAfterMap = client.retryAfterDataMap;
		if (timeOut != null) {
			long currentTime = System.currentTimeMillis();
			// This rounds down. A deadline 1500 ms away gives 1 second; anything under 1000 ms
			// gives 0, so the request goes through.
			long seconds = TimeUnit.MILLISECONDS.toSeconds(timeOut - currentTime);
			// While the server's Retry-After period is still running, answer locally with a 500
			if (seconds > 0) {
				s6.j0_2 builder = new s6.j0_2();
				builder.a = request;
				builder.f.a("Retry-After", String.valueOf(seconds));
				builder.c = 500;
				builder.b = s6.c0_2.HTTP_1_1;
				builder.d = "Server is busy";
				s6.z_2 mediaType = null;
				try {
					mediaType = s6.z_2.a("application/json; charset=utf-8");
				} catch (IllegalArgumentException ignored) {
				}
				Charset charset = t6.b_2.i;
				if (mediaType != null) {
					Charset parsedCharset = null;
					try {
						String charsetName = mediaType.b;
						if (charsetName != null) {
							parsedCharset = Charset.forName(charsetName);
						}
					} catch (IllegalArgumentException ignored) {
					}
					if (parsedCharset == null) {
						try {
							mediaType = s6.z_2.a(mediaType + "; charset=utf-8");
						} catch (IllegalArgumentException ignored) {
							mediaType = null;
						}
					} else {
						charset = parsedCharset;
					}
				}
				d7.e_2 buffer = new d7.e_2();
				// 23 is the character length of this JSON literal, so change both together.
				buffer.S("{\"Error\":\"Retry-After\"}", 0, 23, charset);
				long size = buffer.b;
				builder.g = new s6.l0_2(mediaType, size, buffer);
				return builder.a();
			}
			// An expired deadline is dropped before the call, so only a new response can set it
			// again.
			retryAfterMap.remove(urlString);
		}
		s6.k0_2 response = chain.a(request);
		int code = response.c;
		// Only these codes store a deadline. The header must be a positive whole number of
		// seconds: "30" stores now + 30000 ms, while date values are only logged.
		if (code == 429 || code == 500 || code == 502 || code == 503) {
			String retryAfter = response.f.c("Retry-After");
			if (!TextUtils.isEmpty(retryAfter)) {
				try {
					long retryAfterSeconds = Long.parseLong(retryAfter);
					if (retryAfterSeconds > 0) {
						retryAfterMap.put(urlString, System.currentTimeMillis() + (retryAfterSeconds * 1000));
					}
				} catch (NumberFormatException ignored) {
					String tag = ApiClient.TAG;
					Log.d("com.vungle.warren.m1", "Retry-After value is not an valid value");
				}
			}
		}
		return response;
	}
}
