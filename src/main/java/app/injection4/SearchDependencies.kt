/*
 * Lists what a SearchComponent takes from its host: router, network state, account, localization
 * settings, app configuration, price formatter and analytics service. The nested Provider lets a
 * ComponentHolder hand out the whole set through one call.
 */
package app.injection4

import account.session.AccountView
import api.contract.AppConfiguration2
import app.analytics8.AnalyticsService
import app.component.ComponentHolder
import app.core.NetworkState
import app.format.PriceFormatter
import app.localization2.LocalizationSettingProvider
import app.navigation3.AppRouter

interface SearchDependencies {

    fun getParentRouter(): AppRouter

    fun getNetworkState(): NetworkState

    fun getAccount(): AccountView

    fun getLocalizationSettingProvider(): LocalizationSettingProvider

    fun getAppConfiguration(): AppConfiguration2

    fun getPriceFormatter(): PriceFormatter

    fun getAnalyticsService(): AnalyticsService

    /**
     * A holder exposes one SearchDependencies object, and SearchComponent.create takes it as its
     * only argument.
     */
    interface Provider : ComponentHolder {

        fun provideSearchDependencies(): SearchDependencies
    }
}
