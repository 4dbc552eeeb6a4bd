package app.di11;

import geolocation2.GeoLocationRepository;
import app.geo.GeoApi;
import qe.d_2;

public final class ProvideSearchResultsProvider {
  /**
   * Builds a GeoLocationRepository around the GeoApi from ProvideSearchResultRepositoryProvider.
   */
  public static GeoLocationRepository provideSearchResults(GeoApi api) {
    return d_2.d(ApiModule.provideApiService(api));
  }
}
