/*
 * Obtains a GeoUnitAction from AppDecorator.createGeoUnitAction(deps), failing with
 * NullPointerException when that factory returns null.
 */
package app.di11;

import app.di.FeatureDeps;
import geolocation.GeoUnitAction;

public final class AirportProvider {
  public static GeoUnitAction provide(FeatureDeps deps) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppDecorator.createGeoUnitAction(deps));
  }
}
