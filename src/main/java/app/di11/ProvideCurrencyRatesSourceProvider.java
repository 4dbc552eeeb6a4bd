/*
 * Builds the SearchFormComponent from its dependencies with
 * SearchFormProvider.buildSearchFormComponent; ProvideCurrencyConverterProvider and
 * ProvideCurrencyRatesProvider read from it, and a null result throws.
 */
package app.di11;

import dagger.internal.Preconditions;
import app.searchform.SearchFormComponent;
import app.searchform.SearchFormComponentDependencies;

public final class ProvideCurrencyRatesSourceProvider {
  public static SearchFormComponent provideCurrencyRatesSource(
      SearchFormComponentDependencies searchFormComponentDependencies) {
    return Preconditions.checkNotNullFromProvides(SearchFormProvider.buildSearchFormComponent(searchFormComponentDependencies));
  }
}
