/*
 * Creates a SocialProfileSource with AccountModule.createSocialNetworkInteractor from the Context,
 * an AccountLinksComponent and the SocialAuthStrategyFactory that ProvideSharedStorageProvider
 * returns; a null result throws NullPointerException.
 */
package app.di11;

import android.content.Context;

import app.accountlinks2.AccountLinksComponent;
import dagger.internal.Preconditions;
import app.social.SocialAuthStrategyFactory;
import social.SocialProfileSource;

public final class ProvideImageLoaderProvider {
  public static SocialProfileSource provideImageLoader(Context context,
      AccountLinksComponent accountLinksComponent, SocialAuthStrategyFactory socialAuthStrategyFactory) {
    return Preconditions.checkNotNullFromProvides(AccountModule.createSocialNetworkInteractor(context, accountLinksComponent, socialAuthStrategyFactory));
  }
}
