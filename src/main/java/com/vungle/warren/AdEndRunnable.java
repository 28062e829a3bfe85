/*
 * Reports the end of an ad for one placement to the PlayAdCallback held by a MultiHandler, passing
 * along the completion and click flags it stores.
 */
package com.vungle.warren;

import app.task.MultiHandler;

public final class AdEndRunnable implements Runnable {
	public final MultiHandler wrapper;
	public final String placementId;
	public final boolean successful;
	public final boolean callToAction;

	/**
	 * Captures all four values once, so the callback later receives exactly the state passed here,
	 * whichever thread runs it.
	 */
	public AdEndRunnable(MultiHandler callbackWrapper, String id, boolean completed, boolean clicked) {
		wrapper = callbackWrapper;
		placementId = id;
		successful = completed;
		callToAction = clicked;
	}

	/**
	 * wrapper.primary must hold a PlayAdCallback. Reports whether the ad completed and was clicked.
	 */
	@Override
	public final void run() {
		PlayAdCallback callback = (PlayAdCallback) wrapper.primary;
		callback.onAdEnd(placementId, successful, callToAction);
	}
}
