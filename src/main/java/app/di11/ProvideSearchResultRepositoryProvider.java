package app.di11;

import app.geo.GeoApi;
import net.selberex.HostConfig;
import network.client.ApiClientFactory;
import qe.d_2;

public final class ProvideSearchResultRepositoryProvider {
  /**
   * The GeoApi built here is the only input of ProvideSearchResultsProvider.
   */
  public static GeoApi provideSearchResultRepository(ApiClientFactory apiClientFactory,
      HostConfig hostKeeper) {
    return d_2.d(ApiModule.createApi(apiClientFactory, hostKeeper));
  }
}
