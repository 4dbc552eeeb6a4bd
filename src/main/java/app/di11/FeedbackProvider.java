package app.di11;

import account.session.CredentialValidator;

/**
 * Supplies the CredentialValidator from createCredentialHelper; it takes no inputs.
 */
public final class FeedbackProvider {
  public static CredentialValidator provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AccountModule.createCredentialHelper());
  }
}
