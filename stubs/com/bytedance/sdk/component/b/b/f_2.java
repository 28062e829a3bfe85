// Stand-in for Pangle's repackaged OkHttp Callback.
package com.bytedance.sdk.component.b.b;

import java.io.IOException;

public interface f_2 {
    void a(e_2 call, IOException e);

    void a(e_2 call, aa response);
}
