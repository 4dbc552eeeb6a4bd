/*
 * Passes the api to ApiModule.provideApiService unchanged; if that returns null,
 * checkNotNullFromProvides throws NullPointerException, so no null repository reaches callers.
 */
package app.di11;

import geolocation2.GeoLocationRepository;
import geolocation2.GeoLocationApi;
import dagger.internal.Preconditions;

public final class ProvideSearchResultsProvider {
  /**
   * Builds a GeoLocationRepository around the GeoLocationApi from ProvideSearchResultRepositoryProvider.
   */
  public static GeoLocationRepository provideSearchResults(GeoLocationApi api) {
    return Preconditions.checkNotNullFromProvides(ApiModule.provideApiService(api));
  }
}
