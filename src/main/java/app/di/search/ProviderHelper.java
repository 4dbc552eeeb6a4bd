/*
 * Builds the VelveZoApi service from an ApiClientFactory and a HostConfig through
 * RetrofitModule.provideService, and throws if that call returns null.
 */
package app.di.search;

import net.selberex.HostConfig;
import network.client.ApiClientFactory;
import velvezo.VelveZoApi;
import dagger.internal.Preconditions;

public final class ProviderHelper {
    public static VelveZoApi createService(final ApiClientFactory apiClientFactory,
                                                      final HostConfig hostConfig) {
        return Preconditions.checkNotNullFromProvides(RetrofitModule.provideService(apiClientFactory, hostConfig));
    }
}
