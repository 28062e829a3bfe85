package com.vungle.warren;

public final class AdEndRunnable implements Runnable {
	public final o.g_2 wrapper;
	public final String placementId;
	public final boolean successful;
	public final boolean callToAction;

	public AdEndRunnable(o.g_2 callbackWrapper, String id, boolean completed, boolean clicked) {
		wrapper = callbackWrapper;
		placementId = id;
		successful = completed;
		callToAction = clicked;
	}

	/**
	 * wrapper.b must hold a PlayAdCallback. Reports whether the ad completed and was clicked.
	 */
	@Override
	public final void run() {
		PlayAdCallback callback = (PlayAdCallback) wrapper.b;
		callback.onAdEnd(placementId, successful, callToAction);
	}
}
