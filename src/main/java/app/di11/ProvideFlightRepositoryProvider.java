/*
 * Returns the BooleanProvider that LocalizationInitModuleProvider.provideLocalizationInitHolder
 * makes from app.di.FeatureDeps, throwing NullPointerException on null.
 */
package app.di11;

import geolocation.BooleanProvider;
import app.di.FeatureDeps;
import dagger.internal.Preconditions;

public final class ProvideFlightRepositoryProvider {
  public static BooleanProvider provideFlightRepository(FeatureDeps featureDeps) {
    return Preconditions.checkNotNullFromProvides(LocalizationInitModuleProvider.provideLocalizationInitHolder(featureDeps));
  }
}
