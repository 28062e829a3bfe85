// Stands in for the Vungle SDK's ad loader worker: its load queue; loading itself is the SDK's.
package com.vungle.warren;

public class AdWorker {
    public static int mode;

    public Object pending;
    public final LoadQueue queue = new LoadQueue();

    public static void dispatch(Object payload, int reason) {
    }
}
