package app.di11;

import android.content.Context;

import qe.d_2;
import app.social.SocialAuthStrategyFactory;
import xf.a_2;

public final class ProvideSharedStorageProvider implements a_2 {
  /**
   * The factory built here is the third argument of ProvideImageLoaderProvider.
   */
  public static SocialAuthStrategyFactory provideSharedStorage(Context context) {
    return d_2.d(AccountModule.createSocialNetworkHelperFactory(context));
  }
}
