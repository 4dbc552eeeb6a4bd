package app.di11;

import bannerfeature.FeatureComponent;
import bannerfeature.FeatureDeps;
import qe.d_2;
import xf.a_2;

public final class ProvideCountryCodeSourceProvider implements a_2 {
  /**
   * This FeatureDeps is the bannerfeature type; the component built here feeds
   * ProvideCountryCodeProvider.
   */
  public static FeatureComponent provideCountryCodeSource(FeatureDeps featureDeps) {
    return d_2.d(FeatureComponentProvider.buildComponent(featureDeps));
  }
}
