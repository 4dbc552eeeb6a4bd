package app.di11;

import banner.BannerVisibilityAction;
import bannerfeature.FeatureComponent;
import qe.d_2;
import xf.a_2;

public final class ProvideCountryCodeProvider implements a_2 {
  /**
   * Reads a BannerVisibilityAction from the FeatureComponent that ProvideCountryCodeSourceProvider
   * builds.
   */
  public static BannerVisibilityAction provideCountryCode(FeatureComponent feature) {
    return d_2.d(FeatureComponentProvider.getFeature(feature));
  }
}
