package com.vungle.warren;

import app.task.MultiHandler;

/**
 * Delivers one PlayAdCallback event for adId. wrapper.primary must hold a PlayAdCallback, or the cast
 * fails.
 */
public final class AdEventRunnable implements Runnable {
	public final int eventType;
	public final MultiHandler wrapper;
	public final String adId;

	public AdEventRunnable(MultiHandler callbackWrapper, String id, int type) {
		this.eventType = type;
		wrapper = callbackWrapper;
		adId = id;
	}

	@Override
	public final void run() {
		int type = this.eventType;
		String adId2 = adId;
		MultiHandler wrapper2 = wrapper;
		switch (type) {
			case 0:
				((PlayAdCallback) wrapper2.primary).creativeId(adId2);
				return;
			case 1:
				((PlayAdCallback) wrapper2.primary).onAdStart(adId2);
				return;
			case 2:
				((PlayAdCallback) wrapper2.primary).onAdEnd(adId2);
				return;
			case 3:
				((PlayAdCallback) wrapper2.primary).onAdClick(adId2);
				return;
			case 4:
				((PlayAdCallback) wrapper2.primary).onAdLeftApplication(adId2);
				return;
			case 5:
				((PlayAdCallback) wrapper2.primary).onAdRewarded(adId2);
				return;
			// Any type outside 0–5 is reported as onAdViewed.
			default:
				((PlayAdCallback) wrapper2.primary).onAdViewed(adId2);
				return;
		}
	}
}
