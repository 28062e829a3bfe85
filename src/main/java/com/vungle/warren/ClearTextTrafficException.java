/*
 * Defines an IOException with a fixed message saying clear text traffic is blocked.
 */
package com.vungle.warren;

import java.io.IOException;

public final class ClearTextTrafficException extends IOException {
	public ClearTextTrafficException() {
		super("Clear Text Traffic is blocked");
	}
}
