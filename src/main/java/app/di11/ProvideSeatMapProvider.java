/*
 * Returns the DateFormatter that SearchModule.provideFilters gets from the SearchComponent,
 * throwing NullPointerException if it is null.
 */
package app.di11;

import app.search.filters.DateFormatter;
import dagger.internal.Preconditions;
import app.booking.di.SearchComponent;

public final class ProvideSeatMapProvider {
  public static DateFormatter provideSeatMap(SearchComponent searchDependencies) {
    return Preconditions.checkNotNullFromProvides(SearchModule.provideFilters(searchDependencies));
  }
}
