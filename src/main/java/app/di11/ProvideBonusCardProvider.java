package app.di11;

import qe.d_2;
import app.suggest.CityCodeLookup;
import app.suggest.CitySuggestService;

public final class ProvideBonusCardProvider {
  /**
   * Builds a CityCodeLookup over the CitySuggestService from ProvideLoyaltyProvider.
   */
  public static CityCodeLookup provideBonusCard(CitySuggestService citySuggestService) {
    return d_2.d(StorageModule.createCitizenshipStore(citySuggestService));
  }
}
