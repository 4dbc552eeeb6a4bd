package app.di11;

import app.di.FeatureDeps;
import geolocation.GeoPermissionHandler;

/**
 * Supplies the GeoPermissionHandler built from the shared FeatureDeps, via qe.d_2.d.
 */
public final class OrderProvider {
  public static GeoPermissionHandler provide(FeatureDeps deps) {
    return qe.d_2.d(AppDecorator.createGeoPermissionHandler(deps));
  }
}
