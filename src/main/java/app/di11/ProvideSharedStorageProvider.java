/*
 * Returns the SocialAuthStrategyFactory from AccountModule.createSocialNetworkHelperFactory for
 * the Context; a null factory throws NullPointerException.
 */
package app.di11;

import android.content.Context;

import dagger.internal.Preconditions;
import app.social.SocialAuthStrategyFactory;

public final class ProvideSharedStorageProvider {
  public static SocialAuthStrategyFactory provideSharedStorage(Context context) {
    return Preconditions.checkNotNullFromProvides(AccountModule.createSocialNetworkHelperFactory(context));
  }
}
