/*
 * Turns an integer event code into one PlayAdCallback method call for a single ad id, posted as a
 * Runnable.
 */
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
		// The codes map as follows: 0 is creativeId, 1 is onAdStart, 2 is the one-argument
		// onAdEnd, 3 is onAdClick, 4 is onAdLeftApplication and 5 is onAdRewarded.
		switch (eventType) {
			case 0:
				((PlayAdCallback) wrapper.primary).creativeId(adId);
				return;
			case 1:
				((PlayAdCallback) wrapper.primary).onAdStart(adId);
				return;
			case 2:
				((PlayAdCallback) wrapper.primary).onAdEnd(adId);
				return;
			case 3:
				((PlayAdCallback) wrapper.primary).onAdClick(adId);
				return;
			case 4:
				((PlayAdCallback) wrapper.primary).onAdLeftApplication(adId);
				return;
			case 5:
				((PlayAdCallback) wrapper.primary).onAdRewarded(adId);
				return;
			// Every other code, including negative values and values above 5, falls through to
			// onAdViewed rather than being rejected.
			default:
				((PlayAdCallback) wrapper.primary).onAdViewed(adId);
				return;
		}
	}
}
