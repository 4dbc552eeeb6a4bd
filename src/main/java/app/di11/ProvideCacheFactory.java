/*
 * Builds a NotificationChain through ServiceModule.createPushNotificationChain, passing the
 * Context, AccountView, AppConfiguration2 and Gson in that order. checkNotNullFromProvides throws
 * a NullPointerException rather than let a null chain through.
 */
package app.di11;

import android.content.Context;
import account.session.AccountView;
import api.contract.AppConfiguration2;
import com.google.gson.Gson;
import notification.chain.NotificationChain;
import dagger.internal.Preconditions;

public final class ProvideCacheFactory {
    public static NotificationChain provide(Context context, AccountView accountView, AppConfiguration2 appConfiguration, Gson gson) {
        return Preconditions.checkNotNullFromProvides(ServiceModule.createPushNotificationChain(context, accountView, appConfiguration, gson));
    }
}
