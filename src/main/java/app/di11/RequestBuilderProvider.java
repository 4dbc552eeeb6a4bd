/*
 * Derives an AuthSession from an AccountSession2 through
 * LocalizationModule.provideLocalizationDataSource, throwing NullPointerException when that
 * returns null.
 */
package app.di11;

import account.session.AccountSession2;
import app.session.AuthSession;
import dagger.internal.Preconditions;

public final class RequestBuilderProvider {
  public static AuthSession provide(AccountSession2 accountSession) {
    return Preconditions.checkNotNullFromProvides(LocalizationModule.provideLocalizationDataSource(accountSession));
  }
}
