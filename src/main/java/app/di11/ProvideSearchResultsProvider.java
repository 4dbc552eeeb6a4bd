package app.di11;

import geolocation2.GeoLocationRepository;
import geolocation2.GeoLocationApi;
import qe.d_2;

public final class ProvideSearchResultsProvider {
  /**
   * Builds a GeoLocationRepository around the GeoLocationApi from ProvideSearchResultRepositoryProvider.
   */
  public static GeoLocationRepository provideSearchResults(GeoLocationApi api) {
    return d_2.d(ApiModule.provideApiService(api));
  }
}
