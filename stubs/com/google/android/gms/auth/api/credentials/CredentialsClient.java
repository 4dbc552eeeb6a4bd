// Stand-in for Smart Lock for Passwords' client (a sign-in SDK). No password store here: a request
// finds no saved credential, and a save is accepted and kept nowhere.
package com.google.android.gms.auth.api.credentials;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class CredentialsClient {
    CredentialsClient() {
    }

    public Task<CredentialRequestResponse> request(CredentialRequest request) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
    }

    public Task<Void> save(Credential credential) {
        return Tasks.forResult(null);
    }
}
