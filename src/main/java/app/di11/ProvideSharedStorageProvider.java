package app.di11;

import android.content.Context;

import qe.d_2;
import app.social.SocialAuthStrategyFactory;

public final class ProvideSharedStorageProvider {
  /**
   * The factory built here is the third argument of ProvideImageLoaderProvider.
   */
  public static SocialAuthStrategyFactory provideSharedStorage(Context context) {
    return d_2.d(AccountModule.createSocialNetworkHelperFactory(context));
  }
}
