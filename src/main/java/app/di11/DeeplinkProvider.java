/*
 * Pulls an AppRouter out of the RouterRegistry via TabNavigationModule.getAdditionalRouter,
 * rejecting null with NullPointerException.
 */
package app.di11;

import app.mainflow.RouterRegistry;
import app.navigation3.AppRouter;
import dagger.internal.Preconditions;

public final class DeeplinkProvider {
  public static AppRouter provide(RouterRegistry registry) {
    return Preconditions.checkNotNullFromProvides(TabNavigationModule.getAdditionalRouter(registry));
  }
}
