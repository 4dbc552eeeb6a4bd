// Stand-in for Firebase Cloud Messaging (push; not served by the registry): only the members this app
// calls. There is no push service here: the device's registration token is a fixed one, which the app
// registers with and unregisters from its own server (the backend stand-in) as on a device.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forResult("stand-in-device-token");
    }
}
