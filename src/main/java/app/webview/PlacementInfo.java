/*
 * Holder for an e_2 type and a name, both set once in the constructor.
 */
package app.webview;

import com.ironsource.sdk.g.d_2.e_2;

public final class PlacementInfo {
    public final e_2    type;
    public final String name;

    public PlacementInfo(e_2 type, String name) {
        this.type = type;
        this.name = name;
    }
}
