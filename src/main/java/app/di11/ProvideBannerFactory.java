package app.di11;

import app.navigation3.AppRouter;
import dagger.internal.Preconditions;
import prirera.Router;

public final class ProvideBannerFactory {
    /**
     * The prirera Router is created by RouterModule from the given AppRouter.
     */
    public static Router provide(AppRouter appRouter) {
        return Preconditions.checkNotNullFromProvides(RouterModule.createRouter(appRouter));
    }
}
