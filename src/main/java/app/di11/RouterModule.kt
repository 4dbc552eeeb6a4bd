package app.di11

import app.navigation3.AppRouter
import prirera.Router

/** Provides the back navigation that ProvideBannerFactory hands out, over the app's router. */
object RouterModule {
    @JvmStatic
    fun createRouter(appRouter: AppRouter): Router = object : Router {
        override fun navigateBack() = appRouter.goBack()
    }
}
