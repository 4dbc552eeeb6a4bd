/*
 * Returns the Injectable that StorageModule.createTokenService derives from the SuggestComponent;
 * ProvideNotificationsProvider takes it, and a null result throws.
 */
package app.di11;

import app.suggests.di.Injectable;
import dagger.internal.Preconditions;
import app.suggests.data.SuggestComponent;

public final class ProvideLoyaltyRepositoryProvider {
  public static Injectable provideLoyaltyRepository(SuggestComponent suggestComponent) {
    return Preconditions.checkNotNullFromProvides(StorageModule.createTokenService(suggestComponent));
  }
}
