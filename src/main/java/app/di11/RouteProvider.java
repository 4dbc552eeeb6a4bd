/*
 * Returns the AppRouter that TabNavigationModule.getMainRouter takes from the RouterRegistry;
 * DeeplinkProvider takes a different one from the same registry.
 */
package app.di11;

import app.mainflow.RouterRegistry;
import app.navigation3.AppRouter;
import dagger.internal.Preconditions;

public final class RouteProvider {
  public static AppRouter provide(RouterRegistry registry) {
    return Preconditions.checkNotNullFromProvides(TabNavigationModule.getMainRouter(registry));
  }
}
