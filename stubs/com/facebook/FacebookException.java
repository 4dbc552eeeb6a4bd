// Stand-in for the Facebook SDK's error type (a sign-in SDK; only what this app uses).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
