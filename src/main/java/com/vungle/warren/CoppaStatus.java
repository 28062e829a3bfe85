/*
 * Maps three COPPA states to a Boolean flag, where null means not set.
 */
package com.vungle.warren;

public enum CoppaStatus {

	COPPA_ENABLED(Boolean.TRUE),
	COPPA_DISABLED(Boolean.FALSE),
	COPPA_NOTSET(null);

	public final Boolean flag;

	CoppaStatus(Boolean flag) {
		this.flag = flag;
	}
}
