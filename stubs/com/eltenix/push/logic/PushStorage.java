// Stand-in for the ElteNix push SDK's stored state (a push SDK, not served by the registry): one saved
// bundle of push extras.
package com.eltenix.push.logic;

import android.os.Bundle;

public class PushStorage {
    public static final String NAME = "push_storage";

    private Bundle savedBundle;

    public Bundle getSavedBundle() {
        return savedBundle;
    }

    public void setSavedBundle(Bundle bundle) {
        savedBundle = bundle;
    }

    public void clearSavedBundle() {
        savedBundle = null;
    }
}
