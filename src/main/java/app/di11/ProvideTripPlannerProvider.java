package app.di11;

import search.form.SearchFormStore;
import app.hotel.link.CityAvailabilityChecker;
import app.hotel.link.SearchTargetProvider;
import qe.d_2;

public final class ProvideTripPlannerProvider {
  /**
   * Needs the SearchFormStore from ProvideCurrencyConverterProvider and a CityAvailabilityChecker
   * to build the SearchTargetProvider.
   */
  public static SearchTargetProvider provideTripPlanner(SearchFormStore searchConditionsController,
      CityAvailabilityChecker citySearchManager) {
    return d_2.d(ServiceModule.createSearchFormValidator(searchConditionsController, citySearchManager));
  }
}
