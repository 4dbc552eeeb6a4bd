// Stand-in for the Facebook SDK's login behaviour setting (a sign-in SDK).
package com.facebook.login;

public enum LoginBehavior {
    NATIVE_WITH_FALLBACK
}
