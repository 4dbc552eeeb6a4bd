/*
 * Returns the SearchViewModel that SearchModule.provideResults takes from the SearchComponent,
 * throwing NullPointerException if it is null.
 */
package app.di11;

import app.search.filters.SearchViewModel;
import dagger.internal.Preconditions;
import app.booking.di.SearchComponent;

public final class ProvideProfileProvider {
  public static SearchViewModel provideProfile(SearchComponent searchDependencies) {
    return Preconditions.checkNotNullFromProvides(SearchModule.provideResults(searchDependencies));
  }
}
