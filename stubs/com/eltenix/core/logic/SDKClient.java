// Stand-in for the ElteNix push SDK's client (a push SDK, not served by the registry; only the members
// this app calls). The SDK is never started here, so it holds no context.
package com.eltenix.core.logic;

import android.content.Context;

public class SDKClient {
    private static final SDKClient instance = new SDKClient();

    public static SDKClient getInstance() {
        return instance;
    }

    public Context getContext() {
        return null;
    }
}
