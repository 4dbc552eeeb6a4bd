/*
 * Returns the FiltersStore that SearchModule.provideCache gets from the SearchComponent, throwing
 * NullPointerException when it is null.
 */
package app.di11;

import app.search.filters.FiltersStore;
import dagger.internal.Preconditions;
import app.booking.di.SearchComponent;

public final class ProvidePassengerProvider {
  public static FiltersStore providePassenger(SearchComponent searchDependencies) {
    return Preconditions.checkNotNullFromProvides(SearchModule.provideCache(searchDependencies));
  }
}
