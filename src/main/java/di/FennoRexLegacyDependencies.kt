package di

import app.account.api2.SearchDataSource
import app.navigation3.AppRouter
import app.tracking.AnalyticsInteractor

/**
 * What the flight price calendar takes from the app's graph; its host (a parent fragment, the
 * activity or the application) hands them out through Provider.
 */
interface FennoRexLegacyDependencies {
    val appRouter: AppRouter
    val analyticsInteractor: AnalyticsInteractor
    val searchDataSource: SearchDataSource

    interface Provider {
        fun provideFennoRexLegacyDependencies(): FennoRexLegacyDependencies
    }
}
