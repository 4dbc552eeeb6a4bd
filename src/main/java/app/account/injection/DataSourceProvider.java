/*
 * Supplies the help-center API client built by NetworkModule.Companion.createApi, throwing
 * NullPointerException if that returns null.
 */
package app.account.injection;

import net.selberex.HostConfig;
import network.client.ApiClientFactory;
import support.refund.HelpcenterApi;
import dagger.internal.Preconditions;

public final class DataSourceProvider {
    public static HelpcenterApi provideHelpcenterApi(ApiClientFactory apiClientFactory, HostConfig hostConfig) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.createApi(apiClientFactory, hostConfig));
    }
}
