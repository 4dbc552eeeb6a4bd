/*
 * Returns the DateMapper that SearchModule.provideRepository gets from the SearchComponent; a null
 * value throws NullPointerException.
 */
package app.di11;

import app.search.filters.DateMapper;
import dagger.internal.Preconditions;
import app.booking.di.SearchComponent;

public final class ProvidePaymentProvider {
  public static DateMapper providePayment(SearchComponent searchDependencies) {
    return Preconditions.checkNotNullFromProvides(SearchModule.provideRepository(searchDependencies));
  }
}
