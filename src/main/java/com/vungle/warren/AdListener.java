/*
 * Declares an empty interface with no methods to implement.
 */
package com.vungle.warren;

public interface AdListener {}
