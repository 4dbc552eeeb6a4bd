// Stand-in for Smart Lock for Passwords' request (a sign-in SDK; only the builder calls this app makes).
package com.google.android.gms.auth.api.credentials;

public class CredentialRequest {
    public static final class Builder {
        public Builder setPasswordLoginSupported(boolean supported) {
            return this;
        }

        public Builder setAccountTypes(String... accountTypes) {
            return this;
        }

        public CredentialRequest build() {
            return new CredentialRequest();
        }
    }
}
