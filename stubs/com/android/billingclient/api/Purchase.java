// Stand-in for Google Play Billing's purchase (a billing SDK). Nothing is bought here, so none exists.
package com.android.billingclient.api;

public class Purchase {
    private Purchase() {
    }
}
