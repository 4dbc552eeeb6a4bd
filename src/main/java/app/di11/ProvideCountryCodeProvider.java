package app.di11;

import banner.BannerVisibilityAction;
import component.FeatureComponent;
import qe.d_2;

public final class ProvideCountryCodeProvider {
  /**
   * Reads a BannerVisibilityAction from the FeatureComponent that ProvideCountryCodeSourceProvider
   * builds.
   */
  public static BannerVisibilityAction provideCountryCode(FeatureComponent feature) {
    return d_2.d(FeatureComponentProvider.getFeature(feature));
  }
}
