// Stand-in for MobileAppTracker (attribution analytics, not served by the registry; only the members
// this app calls): measures nothing.
package com.mobileapptracker;

import android.app.Activity;
import android.content.Context;

public class MobileAppTracker {
    private MobileAppTracker() {
    }

    public static MobileAppTracker init(Context context, String advertiserId, String conversionKey) {
        return new MobileAppTracker();
    }

    public void setReferralSources(Activity activity) {
    }

    public void measureSession() {
    }
}
