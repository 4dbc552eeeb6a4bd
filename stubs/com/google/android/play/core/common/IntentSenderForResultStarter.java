// Stand-in for Play Core's intent-sender starter (an app-store SDK): what the app passes to start an
// update flow through its own result launcher.
package com.google.android.play.core.common;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

public interface IntentSenderForResultStarter {
    void startIntentSenderForResult(IntentSender intent, int requestCode, Intent fillInIntent, int flagsMask,
                                    int flagsValues, int extraFlags, Bundle options)
            throws IntentSender.SendIntentException;
}
