// Stand-in for the ElteNix push SDK's listener (a push SDK, not served by the registry).
package com.eltenix.push;

import java.util.HashMap;

public interface PushListener {
    void onRegisteredForPushNotifications(String regId);

    void onFailedToRegisteredForPushNotifications(String error);

    void onPushNotificationsReceived(HashMap<String, Object> data);
}
