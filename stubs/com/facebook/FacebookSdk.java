// Stand-in for the Facebook SDK's set-up calls (a sign-in SDK; only the members this app calls).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void setApplicationId(String applicationId) {
    }

    public static void sdkInitialize(Context context) {
    }
}
