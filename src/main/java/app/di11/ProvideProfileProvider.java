package app.di11;

import app.search.filters.SearchViewModel;
import qe.d_2;
import search.deps.SearchDependencies;

public final class ProvideProfileProvider {
  /**
   * Returns a SearchViewModel from the search module's results factory over searchDependencies.
   */
  public static SearchViewModel provideProfile(SearchDependencies searchDependencies) {
    return d_2.d(SearchModule.provideResults(searchDependencies));
  }
}
