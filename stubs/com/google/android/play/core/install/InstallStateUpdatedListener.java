// Stand-in for Play in-app updates' install listener (an app-store SDK).
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
