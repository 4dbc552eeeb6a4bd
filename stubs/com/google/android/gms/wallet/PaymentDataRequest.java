// Stand-in for Google Pay's payment request (a payment SDK, not served by the registry): nothing
// here reads the request.
package com.google.android.gms.wallet;

public class PaymentDataRequest {
    private PaymentDataRequest() {
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest();
    }
}
