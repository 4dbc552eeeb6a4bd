// Stand-in for Play in-app updates' update types (an app-store SDK): FLEXIBLE 0 and IMMEDIATE 1, the
// values the app adds to its request code.
package com.google.android.play.core.install.model;

public @interface AppUpdateType {
    int FLEXIBLE = 0;
    int IMMEDIATE = 1;
}
