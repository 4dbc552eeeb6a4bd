package app.di11;

import app.navigation3.AppRouter;
import qe.d_2;
import prirera.Router;

public final class ProvideBannerFactory {
    /**
     * The prirera Router is created by RouterModule from the given AppRouter.
     */
    public static Router provide(AppRouter appRouter) {
        return d_2.d(RouterModule.createRouter(appRouter));
    }
}
