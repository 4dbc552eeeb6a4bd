/*
 * Gets a BannerVisibilityAction from the FeatureComponent via FeatureComponentProvider.getFeature;
 * FeatureComponent is the type that ProvideCountryCodeSourceProvider returns, and null throws.
 */
package app.di11;

import banner.BannerVisibilityAction;
import component.FeatureComponent;
import dagger.internal.Preconditions;

public final class ProvideCountryCodeProvider {
  public static BannerVisibilityAction provideCountryCode(FeatureComponent feature) {
    return Preconditions.checkNotNullFromProvides(FeatureComponentProvider.getFeature(feature));
  }
}
