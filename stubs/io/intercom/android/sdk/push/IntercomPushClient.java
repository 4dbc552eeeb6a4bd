// Stand-in for the Intercom SDK's push client (a support-chat/push SDK, not served by the registry;
// only the members this app calls). No Intercom messenger runs here, so no push belongs to it.
package io.intercom.android.sdk.push;

import android.app.Application;

import java.util.Map;

public class IntercomPushClient {
    public boolean isIntercomPush(Map<String, String> data) {
        return false;
    }

    public void handlePush(Application application, Map<String, String> data) {
    }
}
