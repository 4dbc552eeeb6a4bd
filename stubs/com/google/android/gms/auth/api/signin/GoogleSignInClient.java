// Stand-in for Google Sign-In's client (a sign-in SDK; only the members this app calls).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    /** An intent that no activity here answers; the result then comes back as cancelled. */
    public Intent getSignInIntent() {
        return new Intent("stand-in.google.SIGN_IN");
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
