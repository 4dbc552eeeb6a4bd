/*
 * Creates the GeoLocationApi with ApiModule.createApi from the ApiClientFactory and a HostConfig,
 * throwing NullPointerException if the API object is null.
 */
package app.di11;

import geolocation2.GeoLocationApi;
import net.selberex.HostConfig;
import network.client.ApiClientFactory;
import dagger.internal.Preconditions;

public final class ProvideSearchResultRepositoryProvider {
  /**
   * The GeoLocationApi built here is the only input of ProvideSearchResultsProvider.
   */
  public static GeoLocationApi provideSearchResultRepository(ApiClientFactory apiClientFactory,
      HostConfig hostKeeper) {
    return Preconditions.checkNotNullFromProvides(ApiModule.createApi(apiClientFactory, hostKeeper));
  }
}
