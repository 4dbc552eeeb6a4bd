package app.di11;

import app.suggests.di.Injectable;
import qe.d_2;
import app.search.suggest.SuggestRepository;
import xf.a_2;

public final class ProvideNotificationsProvider implements a_2 {
  /**
   * The Injectable argument is the type ProvideLoyaltyRepositoryProvider builds from a
   * SuggestComponent.
   */
  public static SuggestRepository provideNotifications(Injectable tokenInteractor) {
    return d_2.d(StorageModule.createTokenSource(tokenInteractor));
  }
}
