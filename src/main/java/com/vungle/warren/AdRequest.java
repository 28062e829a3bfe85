/*
 * Identifies an ad request either by placement, type and ad count, or by placement plus markup.
 * Equality and hashing use only placementId, adMarkup and type.
 */
package com.vungle.warren;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

public final class AdRequest implements Serializable {
	public final String placementId;
	public final AdMarkup adMarkup;
	public final int type;
	public final long adCount;
	/**
	 * Starts at zero for each request, and is left out of equals, hashCode and toString.
	 */
	public final AtomicLong counter = new AtomicLong(0L);

	public AdRequest(String placementId, int type, long adCount) {
		this.placementId = placementId;
		adMarkup = null;
		this.type = type;
		this.adCount = adCount;
	}

	/**
	 * Returns null both when no markup was supplied and when the markup's own string is null.
	 */
	public final String getMarkup() {
		if (adMarkup != null) {
			return adMarkup.markup;
		}
		return null;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || AdRequest.class != obj.getClass()) {
			return false;
		}
		AdRequest other = (AdRequest) obj;
		// adCount is not compared, so two requests that differ only in count are equal and collide
		// as map keys.
		if (type != other.type) {
			return false;
		}
		if (!placementId.equals(other.placementId)) {
			return false;
		}
		if (adMarkup != null) {
			return adMarkup.equals(other.adMarkup);
		}
		return other.adMarkup == null;
	}

	@Override
	public final int hashCode() {
		// Combines the fields as (placementId hash * 31 + markup hash) * 31 + type, with 0 for
		// missing markup, matching the fields equals checks.
		int hashCode = placementId.hashCode() * 31;
		return ((hashCode + (adMarkup != null ? adMarkup.hashCode() : 0)) * 31) + type;
	}

	@Override
	public final String toString() {
		return "AdRequest{placementId='" + placementId + "', adMarkup=" + adMarkup + ", type=" + type + ", adCount=" + adCount + "}";
	}

	/**
	 * Requests built from markup always get type 0 and adCount 1.
	 */
	public AdRequest(String placementId, AdMarkup adMarkup) {
		this.placementId = placementId;
		this.adMarkup = adMarkup;
		type = 0;
		adCount = 1L;
	}
}
