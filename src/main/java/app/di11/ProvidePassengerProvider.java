package app.di11;

import app.search.filters.FiltersStore;
import qe.d_2;
import app.booking.di.SearchComponent;

public final class ProvidePassengerProvider {
  /**
   * Returns the FiltersStore that the search module's cache factory derives from
   * searchDependencies.
   */
  public static FiltersStore providePassenger(SearchComponent searchDependencies) {
    return d_2.d(SearchModule.provideCache(searchDependencies));
  }
}
