/*
 * Adapter for y_2 that wraps each name and JSON object, the object turned to text with toString,
 * through x_2.b and hands the result to the controller's b.
 */
package app.webview;

import com.ironsource.sdk.controller.x_2;
import com.ironsource.sdk.controller.y_2;

import org.json.JSONObject;

public final class JsCallbackAdapter implements y_2 {
    public final x_2 controller;

    public JsCallbackAdapter(x_2 controller) {
        this.controller = controller;
    }

    @Override // com.ironsource.sdk.controller.y_2
    public final void a(String str, JSONObject jsonObject) {
        this.controller.b(x_2.b(str, jsonObject.toString()));
    }
}
