// Stand-in for Appodeal's BidMachine init listener.
package com.appodeal.ads.adapters.bidmachine;

public class d_2 {
    public Object initError;
    public boolean initialized;

    public void b(Object error) {
        initError = error;
        initialized = true;
    }
}
