// Stand-in for the ElteNix push SDK's entry point (a push SDK, not served by the registry; only the
// members this app calls). There is no push service here: starting it registers nothing.
package com.eltenix.push;

import android.content.Intent;

public final class ElteNixPushManager {
    private ElteNixPushManager() {
    }

    public static void init(Intent intent) {
    }
}
