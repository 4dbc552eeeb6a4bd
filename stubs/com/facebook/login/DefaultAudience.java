// Stand-in for the Facebook SDK's audience setting (a sign-in SDK).
package com.facebook.login;

public enum DefaultAudience {
    FRIENDS
}
