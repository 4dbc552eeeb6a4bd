package app.di11;

import component.FeatureComponent;
import bannerfeature.FeatureDeps;
import qe.d_2;

public final class ProvideCountryCodeSourceProvider {
  /**
   * This FeatureDeps is the bannerfeature type; the component built here feeds
   * ProvideCountryCodeProvider.
   */
  public static FeatureComponent provideCountryCodeSource(FeatureDeps featureDeps) {
    return d_2.d(FeatureComponentProvider.buildComponent(featureDeps));
  }
}
