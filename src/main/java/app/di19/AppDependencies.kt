/*
 * Declares what a host must supply to the bank-card feature: six getters and an account view, plus
 * a Provider contract through which a ComponentHolder hands out that AppDependencies. The
 * FeatureComponent factories take an AppDependencies as their only input.
 */
package app.di19

import account.session.AccountView
import paymentanalytics.AnalyticsAware
import api.contract.AppConfiguration2
import app.account.api2.AccountService
import app.core.NetworkState
import app.format.PriceFormatter
import app.navigation3.AppRouter
import di.ComponentHolder

interface AppDependencies {
    fun getNavigator(): PriceFormatter

    fun getTicketRepo(): AnalyticsAware

    fun getUserPrefs(): AccountService

    fun getConfig2(): AppConfiguration2

    fun getLogger(): NetworkState

    fun getStorage(): AppRouter

    val account: AccountView

    /**
     * A ComponentHolder that also exposes AppDependencies through provideBankCardDependencies.
     */
    interface Provider : ComponentHolder {
        fun provideBankCardDependencies(): AppDependencies
    }
}
