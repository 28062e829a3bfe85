// Stand-in for an Appodeal segment value provider.
package com.appodeal.ads.segments;

import android.content.Context;

public interface m_2 {
    Object a(Context context, o_2 registry);
}
