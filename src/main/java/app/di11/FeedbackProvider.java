package app.di11;

import account.session.CredentialValidator;

/**
 * Supplies the CredentialValidator from createCredentialHelper; it takes no inputs.
 */
public final class FeedbackProvider implements xf.a_2 {
  public static CredentialValidator provide() {
    return qe.d_2.d(AccountModule.createCredentialHelper());
  }
}
