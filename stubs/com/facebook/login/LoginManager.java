// Stand-in for the Facebook SDK's login manager (a sign-in SDK; only the members this app calls).
// There is no Facebook account here: a login is reported as cancelled, unless a test sets a result
// with setTestResult.
package com.facebook.login;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private FacebookCallback<LoginResult> callback;
    private LoginResult testResult;

    public static LoginManager getInstance() {
        return instance;
    }

    public void setTestResult(LoginResult result) {
        testResult = result;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public LoginManager setDefaultAudience(DefaultAudience audience) {
        return this;
    }

    public LoginManager setLoginBehavior(LoginBehavior behavior) {
        return this;
    }

    public LoginManager setAuthType(String authType) {
        return this;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        if (callback == null) return;
        if (testResult != null) callback.onSuccess(testResult);
        else callback.onCancel();
    }

    public void logOut() {
    }
}
