/*
 * Creates the SearchTargetProvider with ServiceModule.createSearchFormValidator from the
 * SearchFormStore, which ProvideCurrencyConverterProvider returns, and a CityAvailabilityChecker;
 * a null result throws NullPointerException.
 */
package app.di11;

import search.form.SearchFormStore;
import app.hotel.link.CityAvailabilityChecker;
import app.hotel.link.SearchTargetProvider;
import dagger.internal.Preconditions;

public final class ProvideTripPlannerProvider {
  public static SearchTargetProvider provideTripPlanner(SearchFormStore searchConditionsController,
      CityAvailabilityChecker citySearchManager) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.createSearchFormValidator(searchConditionsController, citySearchManager));
  }
}
