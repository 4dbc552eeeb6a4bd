// Stand-in for the ElteNix push SDK's logger (a push SDK, not served by the registry): writes to logcat.
package com.eltenix.core.utils.log;

import android.util.Log;

public final class CoreLog {
    private CoreLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
