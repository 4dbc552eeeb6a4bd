package app.di11;

import app.search.filters.DateMapper;
import qe.d_2;
import app.booking.di.SearchComponent;

public final class ProvidePaymentProvider {
  /**
   * Returns a DateMapper from the search module's repository factory over searchDependencies.
   */
  public static DateMapper providePayment(SearchComponent searchDependencies) {
    return d_2.d(SearchModule.provideRepository(searchDependencies));
  }
}
