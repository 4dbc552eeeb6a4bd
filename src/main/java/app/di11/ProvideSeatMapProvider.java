package app.di11;

import app.search.filters.DateFormatter;
import qe.d_2;
import app.booking.di.SearchComponent;

public final class ProvideSeatMapProvider {
  /**
   * Returns a DateFormatter from the search module's filters factory over searchDependencies.
   */
  public static DateFormatter provideSeatMap(SearchComponent searchDependencies) {
    return d_2.d(SearchModule.provideFilters(searchDependencies));
  }
}
