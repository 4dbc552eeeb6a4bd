// Stand-in for the Adjust SDK's configuration (attribution analytics; only the constructor this app
// calls).
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public AdjustConfig(Context context, String appToken, String environment) {
    }
}
