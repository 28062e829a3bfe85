// Stands in for the Vungle SDK's user-agent holder (not io.bidmachine.core.UserAgentLoader).
package com.vungle.warren;

import android.content.Context;

import com.vungle.warren.persistence.Repository;

public class UserAgentLoader {
    public static final String TAG = "UserAgentLoader";

    public final Context context;
    public final Repository repository;
    public String userAgent;

    public UserAgentLoader(Context context, Repository repository) {
        this.context = context;
        this.repository = repository;
    }
}
