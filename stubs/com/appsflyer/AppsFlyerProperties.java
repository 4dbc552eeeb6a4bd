// Stand-in for the AppsFlyer SDK's properties (analytics, not served by the registry).
package com.appsflyer;

public class AppsFlyerProperties {
    public enum EmailsCryptType {
        NONE
    }
}
