// Stand-in for the Ogury data that cw receives from DispatchTask kind 4.
package com.ogury.ed.internal;

public class mb {
}
