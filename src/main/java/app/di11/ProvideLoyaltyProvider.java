/*
 * Gets a CitySuggestService from the SuggestComponent via StorageModule.createLocalStorage;
 * ProvideBonusCardProvider and ProvideTravelerProvider take it.
 */
package app.di11;

import dagger.internal.Preconditions;
import app.suggest.CitySuggestService;
import app.suggests.data.SuggestComponent;

public final class ProvideLoyaltyProvider {
  public static CitySuggestService provideLoyalty(SuggestComponent suggestComponent) {
    return Preconditions.checkNotNullFromProvides(StorageModule.createLocalStorage(suggestComponent));
  }
}
