// Stand-in for Google Play Billing (a billing SDK; only the members this app calls). There is no store
// here: connecting answers that billing is unavailable, so nothing is ever bought.
package com.android.billingclient.api;

import android.content.Context;

public class BillingClient {
    public static final int BILLING_UNAVAILABLE = 3;

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        listener.onBillingSetupFinished(new BillingResult(BILLING_UNAVAILABLE));
    }

    public static final class Builder {
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}
