package app.di11;

import qe.d_2;
import app.suggest.CitySuggestService;
import app.suggests.data.SuggestComponent;

public final class ProvideLoyaltyProvider {
  /**
   * The CitySuggestService built here feeds ProvideBonusCardProvider and ProvideTravelerProvider.
   */
  public static CitySuggestService provideLoyalty(SuggestComponent suggestComponent) {
    return d_2.d(StorageModule.createLocalStorage(suggestComponent));
  }
}
