// Stand-in for Pangle's repackaged OkHttp Call.
package com.bytedance.sdk.component.b.b;

public interface e_2 {
}
