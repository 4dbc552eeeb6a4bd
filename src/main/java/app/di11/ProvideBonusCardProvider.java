/*
 * Derives a CityCodeLookup from the CitySuggestService via StorageModule.createCitizenshipStore; a
 * null result throws NullPointerException.
 */
package app.di11;

import dagger.internal.Preconditions;
import app.suggest.CityCodeLookup;
import app.suggest.CitySuggestService;

public final class ProvideBonusCardProvider {
  public static CityCodeLookup provideBonusCard(CitySuggestService citySuggestService) {
    return Preconditions.checkNotNullFromProvides(StorageModule.createCitizenshipStore(citySuggestService));
  }
}
