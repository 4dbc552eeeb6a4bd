// Stand-in for Play in-app updates' install status values (an app-store SDK): the states the app's
// update helpers tell apart.
package com.google.android.play.core.install.model;

public @interface InstallStatus {
    int UNKNOWN = 0;
    int DOWNLOADED = 1;
    int INSTALLED = 2;
}
