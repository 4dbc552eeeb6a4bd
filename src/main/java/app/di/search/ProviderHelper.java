package app.di.search;

import net.selberex.HostConfig;
import network.client.ApiClientFactory;
import velvezo.VelveZoApiService;

public final class ProviderHelper implements xf.a_2 {
    public static VelveZoApiService createService(final ApiClientFactory apiClientFactory,
                                                      final HostConfig hostConfig) {
        // Called by the search component's provider with id 1 to build the support form API
        // service.
        return qe.d_2.d(RetrofitModule.provideService(apiClientFactory, hostConfig));
    }
}
