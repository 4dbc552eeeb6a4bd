// Stand-in for Crashlytics (a crash-reporting SDK, not served by the registry): a kit that reports
// nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics implements Kit {
}
