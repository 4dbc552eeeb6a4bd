/*
 * Returns the SearchFormStore obtained from the SearchFormComponent via
 * SearchFormProvider.getSearchFormStore; ProvideTripPlannerProvider takes it, and a null result
 * throws.
 */
package app.di11;

import search.form.SearchFormStore;
import dagger.internal.Preconditions;
import app.searchform.SearchFormComponent;

public final class ProvideCurrencyConverterProvider {
  public static SearchFormStore provideCurrencyConverter(SearchFormComponent searchFormComponent) {
    return Preconditions.checkNotNullFromProvides(SearchFormProvider.getSearchFormStore(searchFormComponent));
  }
}
