// Stand-in for the Facebook SDK's set-up calls (a sign-in SDK; only the members this app calls).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    // The SDK's default base for the request codes of the screens it starts.
    private static final int REQUEST_CODE_OFFSET = 0xface;
    private static final int REQUEST_CODE_COUNT = 100;
    private static String applicationId;

    private FacebookSdk() {
    }

    public static void setApplicationId(String applicationId) {
        FacebookSdk.applicationId = applicationId;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static int getCallbackRequestCodeOffset() {
        return REQUEST_CODE_OFFSET;
    }

    public static boolean isFacebookRequestCode(int requestCode) {
        return requestCode >= REQUEST_CODE_OFFSET && requestCode < REQUEST_CODE_OFFSET + REQUEST_CODE_COUNT;
    }

    /** No app events are sent anywhere here. */
    public static boolean getAutoLogAppEventsEnabled() {
        return false;
    }

    public static void sdkInitialize(Context context) {
    }
}
