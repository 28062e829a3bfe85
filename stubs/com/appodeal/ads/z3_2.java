// Stand-in for Appodeal's shared-preferences holder.
package com.appodeal.ads;

import android.content.Context;
import android.content.SharedPreferences;

public final class z3_2 {
    private static z3_2 instance;
    public final SharedPreferences a;

    private z3_2(Context context) {
        a = context.getSharedPreferences("appodeal", Context.MODE_PRIVATE);
    }

    public static synchronized z3_2 b(Context context) {
        if (instance == null) instance = new z3_2(context);
        return instance;
    }

    public SharedPreferences.Editor a() {
        return a.edit();
    }
}
