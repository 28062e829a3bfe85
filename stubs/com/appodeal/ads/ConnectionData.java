// Stand-in for Appodeal's connection description.
package com.appodeal.ads;

public final class ConnectionData {
    public final String type;

    public ConnectionData(String type) {
        this.type = type;
    }
}
