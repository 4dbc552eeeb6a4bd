// Stand-in for the Facebook SDK's login manager (a sign-in SDK; only the members this app calls).
// A login starts the SDK's login screen (an intent no activity here answers) for a result; its
// answer comes back through the host's onActivityResult and the CallbackManager to the registered
// callback: RESULT_OK with the user's token (EXTRA_ACCESS_TOKEN, EXTRA_USER_ID) is a success with
// the asked permissions granted, without a token an error, anything else a cancel. Nothing is checked
// with Facebook.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class LoginManager {
    public static final String ACTION_LOGIN = "stand-in.facebook.LOGIN";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_USER_ID = "user_id";
    private static final LoginManager instance = new LoginManager();
    private Set<String> permissions = Collections.emptySet();

    public static LoginManager getInstance() {
        return instance;
    }

    private static int loginRequestCode() {
        return FacebookSdk.getCallbackRequestCodeOffset();
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) callbackManager).registerCallback(loginRequestCode(), (resultCode, data) -> {
            String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
            if (resultCode != Activity.RESULT_OK) callback.onCancel();
            else if (token == null) callback.onError(new FacebookException("no access token in the login result"));
            else {
                Date now = new Date();
                AccessToken accessToken = new AccessToken(token, data.getStringExtra(EXTRA_USER_ID), AccessTokenSource.WEB_VIEW,
                        now, new Date(now.getTime() + TimeUnit.DAYS.toMillis(60)), permissions, Collections.emptySet());
                callback.onSuccess(new LoginResult(accessToken, permissions, Collections.emptySet()));
            }
            return true;
        });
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
        this.permissions = new HashSet<>(permissions);
        fragment.startActivityForResult(new Intent(ACTION_LOGIN), loginRequestCode());
    }

    public void logOut() {
    }
}
