/*
 * Declares the app-level objects from which a dependent component is built, plus a holder
 * interface that exposes one such Dependencies instance.
 */
package app.di8

import api.contract.AppConfiguration2
import app.analytics.events3.ResultListEvents
import app.analytics8.AnalyticsService
import app.core.PreferenceStore
import app.dtd.SystemIdResolver
import app.account.api2.AccountService
import app.navigation3.AppRouter
import account.session.AccountView
import di.ComponentHolder

interface Dependencies {
    /**
     * Adds dependencies19 on top of ComponentHolder, so a single holder object supplies both
     * components and these dependencies.
     */
    interface DependenciesProvider : ComponentHolder{
        val dependencies19: Dependencies
    }

    val appConfig: AppConfiguration2
    val settings: ResultListEvents
    val sessionStore: AnalyticsService
    val account: AccountView
    val userPrefs: AccountService
    val localization2: PreferenceStore
    val storage: AppRouter
    val navigator3: SystemIdResolver
}
