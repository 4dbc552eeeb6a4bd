// Stand-in for Firebase Cloud Messaging (push; not served by the registry): only the members this app
// calls. There is no push service here, so a token request fails.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IllegalStateException("No push service in this build"));
    }
}
