// Stands in for the Vungle SDK's Vungle entry point: its log tag.
package com.vungle.warren;

public class Vungle {
    public static final String TAG = "Vungle";
}
