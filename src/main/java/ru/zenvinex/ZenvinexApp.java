/*
 * Application class that sets up multidex, Adjust attribution, a lazily built Analytics tracker
 * and account session handling. signIn and restoreSession (reached from reloadAccount or logout)
 * mark the sign-in as started in AccountStore before calling AccountGetService.startSignIn. When
 * no stored credentials exist, restoreSession marks the account signed out instead. The tracker is
 * tagged with a random per-install user id kept in the "sharedPrefs" preferences.
 */
package ru.zenvinex;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.UUID;

import ru.zenvinex.account.model.signin.SigninRequest;
import ru.zenvinex.services.AccountGetService;
import ru.zenvinex.util.account.AccountStore;
import ru.zenvinex.util.cache.OrderCache;
import ru.zenvinex.util.listener.AppListener;
import ru.zenvinex.util.suggestion.SuggestionNew;

public final class ZenvinexApp extends MultiDexApplication {

    private Tracker tracker;
    private AccountStore accountManager;
    private AppListener listener;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must follow super.attachBaseContext and run before any class from a
        // secondary dex file is touched, which is why it sits here rather than in onCreate.
        MultiDex.install(this);
    }

    /**
     * Synchronized so that concurrent first calls build only one tracker; the same tracker is
     * returned afterwards.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(R.xml.app_tracker);
            tracker.enableAdvertisingIdCollection(true);
            tracker.enableExceptionReporting(true);
            tracker.set("&uid", getOrCreateUserId());
        }
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AdjustConfig config = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production");
        Adjust.onCreate(config);

        // Builds the SuggestionNew singleton on a background thread, so its first creation does
        // not run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SuggestionNew.getInstance(ZenvinexApp.this);
            }
        }).start();
    }

    public void logout() {
        SharedPreferences prefs = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

        OrderCache orderCache = new OrderCache(getApplicationContext());
        AccountStore acc = AccountStore.getInstance();

        orderCache.clear();
        orderCache.close();

        if (acc.getAccount() != null) {
            acc.clearAccount(getApplicationContext());
        }

        // restoreSession signs in again if a login and password can still be read from the
        // preferences; otherwise the account is marked signed out.
        restoreSession();
    }

    public void reloadAccount() {
        restoreSession();
    }

    // Signs in again with the stored login and password, if there are any
    private void restoreSession() {
        SharedPreferences prefs = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        accountManager = AccountStore.getInstance();
        AccountGetService accountGetService = new AccountGetService();

        if (accountManager.getLogin(prefs) != null && accountManager.getPassword(prefs) != null) {
            AccountStore.getInstance().markSigninStarted(getApplicationContext());
            accountGetService.startSignIn(this, new SigninRequest(accountManager.getLogin(prefs), accountManager.getPassword(prefs)));
        } else AccountStore.getInstance().markSignedOut(getApplicationContext());
    }

    public void signIn(String login, String password) {
        AccountStore.getInstance().markSigninStarted(getApplicationContext());
        AccountGetService accountGetService = new AccountGetService();
        accountGetService.startSignIn(this, new SigninRequest(login, password));
    }

    public void setListener(AppListener listener) {
        this.listener = listener;
    }

    public AppListener getListener() {
        return listener;
    }

    private String getOrCreateUserId() {
        SharedPreferences prefs = getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        // The first call stores a new random UUID with apply(), which writes asynchronously; later
        // calls read that stored id.
        if (prefs.contains("GAUserId")) {
            return prefs.getString("GAUserId", "defaultId");
        } else {
            String userId = UUID.randomUUID().toString();
            prefs.edit().putString("GAUserId", userId).apply();
            return userId;
        }

    }

}
