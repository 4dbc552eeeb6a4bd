package app.di11;

import geolocation.BooleanProvider;
import app.di.FeatureDeps;
import qe.d_2;

public final class ProvideFlightRepositoryProvider {
  /**
   * This FeatureDeps is the localeinit type, not the bannerfeature type with the same simple name.
   */
  public static BooleanProvider provideFlightRepository(FeatureDeps featureDeps) {
    return d_2.d(LocalizationInitModuleProvider.provideLocalizationInitHolder(featureDeps));
  }
}
