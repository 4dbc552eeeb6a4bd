package app.di11;

import app.search.filters.SearchViewModel;
import qe.d_2;
import app.booking.di.SearchComponent;

public final class ProvideProfileProvider {
  /**
   * Returns a SearchViewModel from the search module's results factory over searchDependencies.
   */
  public static SearchViewModel provideProfile(SearchComponent searchDependencies) {
    return d_2.d(SearchModule.provideResults(searchDependencies));
  }
}
