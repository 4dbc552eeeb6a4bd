/*
 * Creates the SearchDataSource through NetworkModule.createSearchService from the ApiClientFactory
 * and HostConfig. A null service is rejected with a NullPointerException.
 */
package app.di11;

import app.account.api2.SearchDataSource;
import net.selberex.HostConfig;
import network.client.ApiClientFactory;
import dagger.internal.Preconditions;

public final class ProvideFareRepository {
    public static SearchDataSource provide(ApiClientFactory apiClientFactory, HostConfig hostConfig) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.createSearchService(apiClientFactory, hostConfig));
    }
}
