/*
 * Returns the CredentialValidator from AccountModule.createCredentialHelper(), which takes no
 * inputs; null raises NullPointerException.
 */
package app.di11;

import account.session.CredentialValidator;
import dagger.internal.Preconditions;

public final class FeedbackProvider {
  public static CredentialValidator provide() {
    return Preconditions.checkNotNullFromProvides(AccountModule.createCredentialHelper());
  }
}
