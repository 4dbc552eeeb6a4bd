// Stand-in for Fabric Answers (an analytics SDK, not served by the registry): a kit that sends nothing.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers implements Kit {
}
