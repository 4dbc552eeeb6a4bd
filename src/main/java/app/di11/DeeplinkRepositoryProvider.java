/*
 * Adapts an AppRouter into an AsyncRouter through TabNavigationModule.asNavigationRouter; a null
 * result raises NullPointerException.
 */
package app.di11;

import app.navigation3.AppRouter;
import app.navigation3.AsyncRouter;
import dagger.internal.Preconditions;

public final class DeeplinkRepositoryProvider {
  public static AsyncRouter provide(AppRouter appRouter) {
    return Preconditions.checkNotNullFromProvides(TabNavigationModule.asNavigationRouter(appRouter));
  }
}
