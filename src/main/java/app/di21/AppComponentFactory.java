/*
 * Builds a new PushMessageHandler around the given Application through a static factory method.
 */
package app.di21;

import android.app.Application;

public final class AppComponentFactory implements javax.inject.Provider {

    public static PushMessageHandler create(Application context) {
        return new PushMessageHandler(context);
    }
}
