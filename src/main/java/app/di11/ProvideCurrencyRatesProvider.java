/*
 * Gets a SearchQueryUseCase from the SearchFormComponent via
 * SearchFormProvider.getSearchFormFiller; a null result throws NullPointerException.
 */
package app.di11;

import dagger.internal.Preconditions;
import app.searchform.SearchFormComponent;
import search3.SearchQueryUseCase;

public final class ProvideCurrencyRatesProvider {
  public static SearchQueryUseCase provideCurrencyRates(SearchFormComponent searchFormComponent) {
    return Preconditions.checkNotNullFromProvides(SearchFormProvider.getSearchFormFiller(searchFormComponent));
  }
}
