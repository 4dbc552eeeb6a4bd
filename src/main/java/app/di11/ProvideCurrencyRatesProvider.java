package app.di11;

import qe.d_2;
import app.searchform.SearchFormComponent;
import search3.SearchQueryUseCase;

public final class ProvideCurrencyRatesProvider {
  /**
   * Gets the search form filler from the component that ProvideCurrencyRatesSourceProvider builds.
   */
  public static SearchQueryUseCase provideCurrencyRates(SearchFormComponent searchFormComponent) {
    return d_2.d(SearchFormProvider.getSearchFormFiller(searchFormComponent));
  }
}
