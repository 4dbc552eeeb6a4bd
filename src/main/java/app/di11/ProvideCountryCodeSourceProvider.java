/*
 * Builds a FeatureComponent from FeatureDeps with FeatureComponentProvider.buildComponent,
 * throwing NullPointerException when the build yields null.
 */
package app.di11;

import component.FeatureComponent;
import bannerfeature.FeatureDeps;
import dagger.internal.Preconditions;

public final class ProvideCountryCodeSourceProvider {
  public static FeatureComponent provideCountryCodeSource(FeatureDeps featureDeps) {
    return Preconditions.checkNotNullFromProvides(FeatureComponentProvider.buildComponent(featureDeps));
  }
}
