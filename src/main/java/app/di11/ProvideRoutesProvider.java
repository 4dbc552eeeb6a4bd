package app.di11;

import app.ticket.check.FilterFeature;
import qe.d_2;
import app.booking.di.SearchComponent;

public final class ProvideRoutesProvider {
  /**
   * Returns the FilterFeature that the search module derives from searchDependencies.
   */
  public static FilterFeature provideRoutes(SearchComponent searchDependencies) {
    return d_2.d(SearchModule.provideFormState(searchDependencies));
  }
}
