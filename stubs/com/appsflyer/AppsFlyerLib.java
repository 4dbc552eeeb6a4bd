// Stand-in for the AppsFlyer SDK (attribution analytics, not served by the registry; only the members
// this app calls). It sends nothing and reports no attribution, as for an organic install.
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        return this;
    }

    public void setDebugLog(boolean enabled) {
    }

    public void start(Context context) {
    }

    public void performOnDeepLinking(Intent intent, Context context) {
    }

    public void setUserEmails(AppsFlyerProperties.EmailsCryptType cryptType, String[] emails) {
    }

    public void sendPushNotificationData(Activity activity) {
    }

    public void setHost(String hostPrefix, String hostName) {
    }

    public void setOutOfStore(String sourceName) {
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }

    public void updateServerUninstallToken(Context context, String token) {
    }
}
