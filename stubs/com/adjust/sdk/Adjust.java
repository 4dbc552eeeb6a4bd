// Stand-in for the Adjust SDK (attribution analytics; only the members this app calls): sends nothing.
package com.adjust.sdk;

public final class Adjust {
    private Adjust() {
    }

    public static void onCreate(AdjustConfig config) {
    }
}
