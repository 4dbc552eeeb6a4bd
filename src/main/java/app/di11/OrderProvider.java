package app.di11;

import app.di.FeatureDeps;
import geolocation.GeoPermissionHandler;

/**
 * Supplies the GeoPermissionHandler built from the shared FeatureDeps, via dagger.internal.Preconditions.checkNotNullFromProvides.
 */
public final class OrderProvider {
  public static GeoPermissionHandler provide(FeatureDeps deps) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(AppDecorator.createGeoPermissionHandler(deps));
  }
}
