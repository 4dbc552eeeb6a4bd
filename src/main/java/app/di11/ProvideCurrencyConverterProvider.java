package app.di11;

import search.form.SearchFormStore;
import qe.d_2;
import app.searchform.SearchFormComponent;
import xf.a_2;

public final class ProvideCurrencyConverterProvider implements a_2 {
  /**
   * Returns the SearchFormStore held by the component; ProvideTripPlannerProvider takes it.
   */
  public static SearchFormStore provideCurrencyConverter(SearchFormComponent searchFormComponent) {
    return d_2.d(SearchFormProvider.getSearchFormStore(searchFormComponent));
  }
}
