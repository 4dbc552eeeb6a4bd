/*
 * Returns the LocalizationUnitAction that AppDecorator creates from FeatureDeps, throwing
 * NullPointerException if it is null.
 */
package app.di11;

import app.di.FeatureDeps;
import geolocation.LocalizationUnitAction;

public final class ExtrasProvider {
  public static LocalizationUnitAction provide(FeatureDeps deps) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppDecorator.createLocalizationUnitAction(deps));
  }
}
