/*
 * Single-method callback taking an html string, an e_2 ad type and a c_2 model.
 */
package app.webview;

import com.ironsource.sdk.g.c_2;
import com.ironsource.sdk.g.d_2.e_2;

public interface DownloadCallback {
    void onResult(String html, e_2 adType, c_2 model);
}
