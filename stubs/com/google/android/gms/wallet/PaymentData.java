// Stand-in for Google Pay's payment result (a payment SDK, not served by the registry). No payment is
// ever made here, so no intent carries one.
package com.google.android.gms.wallet;

import android.content.Intent;

public class PaymentData {
    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent intent) {
        return null;
    }

    public String toJson() {
        return json;
    }
}
