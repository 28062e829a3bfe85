package com.vungle.warren;

import java.io.IOException;
import java.util.logging.Logger;

public final class GzipRequestInterceptor implements s6.y_2 {
	@Override
	public final s6.k0_2 a(w6.g_2 chain) throws IOException {
		s6.h0_2 request = chain.f;
		g.c_2 body = request.d;
		// Compress request bodies that are not already encoded
		if (body != null && request.a("Content-Encoding") == null) {
			s6.g0_2 builder = new s6.g0_2(request);
			builder.c.f("Content-Encoding", "gzip");
			d7.e_2 buffer = new d7.e_2();
			d7.m_2 gzipSink = new d7.m_2(buffer);
			Logger logger = d7.q_2.a;
			d7.r_2 sink = new d7.r_2(gzipSink);
			// The whole body is compressed into memory before sending.
			body.C(sink);
			// Closing finishes the gzip stream into the buffer before its size is read.
			sink.close();
			GzipBody gzipBody = new GzipBody(body, buffer);
			// Keeps the original method and swaps in the compressed body.
			builder.b(request.b, gzipBody);
			return chain.a(builder.a());
		}
		return chain.a(request);
	}
}
