package app.di11;

import app.search.filters.FiltersStore;
import qe.d_2;
import search.deps.SearchDependencies;

public final class ProvidePassengerProvider {
  /**
   * Returns the FiltersStore that the search module's cache factory derives from
   * searchDependencies.
   */
  public static FiltersStore providePassenger(SearchDependencies searchDependencies) {
    return d_2.d(SearchModule.provideCache(searchDependencies));
  }
}
