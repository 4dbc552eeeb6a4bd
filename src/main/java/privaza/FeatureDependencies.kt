/*
 * Lists the objects a feature component takes from its host, each through a no-argument method. Go
 * by the return types rather than the names: for example, networkClient yields SearchFormStore and
 * logger yields NetworkState.
 */
package privaza

import api.contract.AppConfiguration2
import app.core.NetworkState
import app.localization2.LocalizationFlowProvider
import app.localization2.LocalizationSettingProvider
import app.errors.FareSearchGateway
import app.search.filters.DateFormatter
import app.search.filters.SearchViewModel
import app.search.suggest.SuggestRepository
import renrira.QueryRepository
import renrira.QuerySourceRepository
import di.ComponentHolder
import search.form.SearchFormStore
import search.source.CalreNo
import searchhistory.SearchHistory

interface FeatureDependencies {

    fun networkClient(): SearchFormStore

    fun userRepository(): QueryRepository
    fun resourceProvider(): QuerySourceRepository
    fun authService(): AppConfiguration2
    fun preferences(): FareSearchGateway
    fun sharedStorage(): DateFormatter
    fun remoteConfig(): SearchViewModel
    fun hostConfig(): LocalizationFlowProvider
    fun analytics(): LocalizationSettingProvider

    fun searchRouter(): SuggestRepository
    fun bookingTokens(): SearchHistory
    fun logger(): NetworkState

    fun featureToggles(): CalreNo

    /**
     * A ComponentHolder that also hands over this whole set in one call, getDependencies3.
     */
    interface FeatureDependenciesProvider: ComponentHolder {
        public fun getDependencies3(): FeatureDependencies
    }
}
