// Stand-in for Google Pay's readiness request (a payment SDK, not served by the registry): nothing
// here reads the request.
package com.google.android.gms.wallet;

public class IsReadyToPayRequest {
    private IsReadyToPayRequest() {
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest();
    }
}
