package com.vungle.warren;

/**
 * Delivers one PlayAdCallback event for adId. wrapper.b must hold a PlayAdCallback, or the cast
 * fails.
 */
public final class AdEventRunnable implements Runnable {
	public final int eventType;
	public final o.g_2 wrapper;
	public final String adId;

	public AdEventRunnable(o.g_2 callbackWrapper, String id, int type) {
		this.eventType = type;
		wrapper = callbackWrapper;
		adId = id;
	}

	@Override
	public final void run() {
		int type = this.eventType;
		String adId2 = adId;
		o.g_2 wrapper2 = wrapper;
		switch (type) {
			case 0:
				((PlayAdCallback) wrapper2.b).creativeId(adId2);
				return;
			case 1:
				((PlayAdCallback) wrapper2.b).onAdStart(adId2);
				return;
			case 2:
				((PlayAdCallback) wrapper2.b).onAdEnd(adId2);
				return;
			case 3:
				((PlayAdCallback) wrapper2.b).onAdClick(adId2);
				return;
			case 4:
				((PlayAdCallback) wrapper2.b).onAdLeftApplication(adId2);
				return;
			case 5:
				((PlayAdCallback) wrapper2.b).onAdRewarded(adId2);
				return;
			// Any type outside 0–5 is reported as onAdViewed.
			default:
				((PlayAdCallback) wrapper2.b).onAdViewed(adId2);
				return;
		}
	}
}
