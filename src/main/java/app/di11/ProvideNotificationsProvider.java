/*
 * Returns the SuggestRepository that StorageModule.createTokenSource builds from the Injectable,
 * throwing NullPointerException if it is null.
 */
package app.di11;

import app.suggests.di.Injectable;
import dagger.internal.Preconditions;
import app.search.suggest.SuggestRepository;

public final class ProvideNotificationsProvider {
  public static SuggestRepository provideNotifications(Injectable tokenInteractor) {
    return Preconditions.checkNotNullFromProvides(StorageModule.createTokenSource(tokenInteractor));
  }
}
