package app.di11;

import formstate.FormStateSource;
import qe.d_2;
import search.deps.SearchDependencies;

public final class ProvideRoutesProvider {
  /**
   * Returns the FormStateSource that the search module derives from searchDependencies.
   */
  public static FormStateSource provideRoutes(SearchDependencies searchDependencies) {
    return d_2.d(SearchModule.provideFormState(searchDependencies));
  }
}
