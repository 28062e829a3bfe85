package com.vungle.warren;

/**
 * Sends pre-compressed bytes but keeps the original body's media type.
 */
public final class GzipBody extends g.c_2 {
	public final g.c_2 delegate;
	public final d7.e_2 buffer;

	public GzipBody(g.c_2 original, d7.e_2 compressed) {
		delegate = original;
		buffer = compressed;
	}

	@Override
	public final void C(d7.r_2 sink) {
		sink.f(buffer.t());
	}

	@Override
	public final long t() {
		return buffer.b;
	}

	@Override
	public final s6.z_2 u() {
		return delegate.u();
	}
}
