// Stand-in for Google Analytics' tracker (an analytics SDK; only the members this app calls): sends
// nothing.
package com.google.android.gms.analytics;

public class Tracker {
    Tracker() {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void enableExceptionReporting(boolean enabled) {
    }

    public void set(String key, String value) {
    }
}
