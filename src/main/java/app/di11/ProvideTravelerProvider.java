/*
 * Derives a CitySearchByName from the CitySuggestService through
 * StorageModule.createSyncRepository; a null result throws NullPointerException.
 */
package app.di11;

import dagger.internal.Preconditions;
import app.suggest.CitySearchByName;
import app.suggest.CitySuggestService;

public final class ProvideTravelerProvider {
  public static CitySearchByName provideTraveler(CitySuggestService citySuggestService) {
    return Preconditions.checkNotNullFromProvides(StorageModule.createSyncRepository(citySuggestService));
  }
}
