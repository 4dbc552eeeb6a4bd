package app.di11;

import app.suggests.di.Injectable;
import qe.d_2;
import app.search.suggest.SuggestRepository;

public final class ProvideNotificationsProvider {
  /**
   * The Injectable argument is the type ProvideLoyaltyRepositoryProvider builds from a
   * SuggestComponent.
   */
  public static SuggestRepository provideNotifications(Injectable tokenInteractor) {
    return d_2.d(StorageModule.createTokenSource(tokenInteractor));
  }
}
