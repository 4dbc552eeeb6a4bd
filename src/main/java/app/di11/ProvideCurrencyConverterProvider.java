package app.di11;

import search.form.SearchFormStore;
import qe.d_2;
import app.searchform.SearchFormComponent;

public final class ProvideCurrencyConverterProvider {
  /**
   * Returns the SearchFormStore held by the component; ProvideTripPlannerProvider takes it.
   */
  public static SearchFormStore provideCurrencyConverter(SearchFormComponent searchFormComponent) {
    return d_2.d(SearchFormProvider.getSearchFormStore(searchFormComponent));
  }
}
