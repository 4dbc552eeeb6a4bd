// Stand-in for the Intercom SDK's client (the support chat's outside SDK, not served by a registry;
// only the members this app calls). It keeps one conversation of its own and present() shows it
// over the activity in front, as the SDK's messenger does.
package io.intercom.android.sdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Intercom {
    /** The stand-in's conversation: what its messenger shows. */
    public static final String[] CONVERSATION = {"Support chat", "Hello! How can we help you?"};

    private static Intercom client;

    private Activity resumed;

    private Intercom(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) { resumed = activity; }
            @Override public void onActivityPaused(Activity activity) { if (resumed == activity) resumed = null; }
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    public static synchronized void initialize(Application application, String apiKey, String appId) {
        client = new Intercom(application);
    }

    public static synchronized Intercom client() {
        if (client == null) throw new IllegalStateException("Please call Intercom.initialize() before requesting the client.");
        return client;
    }

    /** Opens the messenger with the conversation over the activity in front (none in front: nothing to show it on). */
    public void present() {
        if (resumed == null) return;
        LinearLayout view = new LinearLayout(resumed);
        view.setOrientation(LinearLayout.VERTICAL);
        for (String line : CONVERSATION) {
            TextView text = new TextView(resumed);
            text.setText(line);
            view.addView(text);
        }
        // Full screen with the theme's opaque background, as the SDK's messenger is its own screen.
        Dialog messenger = new Dialog(resumed, android.R.style.Theme_Material_Light_NoActionBar);
        messenger.setContentView(view);
        messenger.show();
    }
}
