package app.di11;

import qe.d_2;
import app.suggest.CitySearchByName;
import app.suggest.CitySuggestService;
import xf.a_2;

public final class ProvideTravelerProvider implements a_2 {
  /**
   * Builds a CitySearchByName over the CitySuggestService from ProvideLoyaltyProvider.
   */
  public static CitySearchByName provideTraveler(CitySuggestService citySuggestService) {
    return d_2.d(StorageModule.createSyncRepository(citySuggestService));
  }
}
