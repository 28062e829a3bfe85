// Stand-in for Appodeal's click-handling state.
package com.appodeal.ads.utils;

public class m0_2 {
    public boolean handled;
    public boolean failed;

    public void onHandled() {
        handled = true;
    }

    public void onHandleError() {
        failed = true;
    }
}
