package app.di11;

import qe.d_2;
import app.suggest.CitySearchByName;
import app.suggest.CitySuggestService;

public final class ProvideTravelerProvider {
  /**
   * Builds a CitySearchByName over the CitySuggestService from ProvideLoyaltyProvider.
   */
  public static CitySearchByName provideTraveler(CitySuggestService citySuggestService) {
    return d_2.d(StorageModule.createSyncRepository(citySuggestService));
  }
}
