package app.di11;

import app.ticket.check.FilterFeature;
import dagger.internal.Preconditions;
import app.booking.di.SearchComponent;

public final class ProvideRoutesProvider {
  /**
   * Returns the FilterFeature that the search module derives from searchDependencies.
   */
  public static FilterFeature provideRoutes(SearchComponent searchDependencies) {
    return Preconditions.checkNotNullFromProvides(SearchModule.provideFormState(searchDependencies));
  }
}
