package di

import app.navigation3.AppRouter
import app.tracking.AnalyticsInteractor

/**
 * What the flight price calendar takes from the app's graph; its host (a parent fragment, the
 * activity or the application) hands them out through Provider.
 */
interface FennoRexLegacyDependencies {
    val appRouter: AppRouter
    val analyticsInteractor: AnalyticsInteractor

    interface Provider {
        fun provideFennoRexLegacyDependencies(): FennoRexLegacyDependencies
    }
}
