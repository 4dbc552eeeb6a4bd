package app.di11;

import qe.d_2;
import app.searchform.SearchFormComponent;
import search3.SearchQueryUseCase;
import xf.a_2;

public final class ProvideCurrencyRatesProvider implements a_2 {
  /**
   * Gets the search form filler from the component that ProvideCurrencyRatesSourceProvider builds.
   */
  public static SearchQueryUseCase provideCurrencyRates(SearchFormComponent searchFormComponent) {
    return d_2.d(SearchFormProvider.getSearchFormFiller(searchFormComponent));
  }
}
