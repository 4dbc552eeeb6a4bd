package app.di21;

import android.app.Application;

public final class AppComponentFactory implements xf.a_2 {

    /**
     * Builds a new handler on every call; its fields are filled later through
     * AppComponentInjector.
     */
    public static PushMessageHandler create(Application context) {
        return new PushMessageHandler(context);
    }
}
