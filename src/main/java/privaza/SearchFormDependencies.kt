/*
 * Lists what the search form component takes from its host. The first eleven methods have the same
 * names and return types as in FeatureDependencies, so one host object can serve both.
 * searchSettings and networkState are extra, and networkState returns the type that
 * FeatureDependencies exposes through logger.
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
import renrira.BooleanSource
import renrira.QueryRepository
import renrira.QuerySourceRepository
import di.ComponentHolder
import search.form.SearchFormStore
import searchhistory.SearchHistory

interface SearchFormDependencies {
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

    /**
     * Needed here but absent from FeatureDependencies, which supplies NetworkState and
     * CalreNo instead.
     */
    fun searchSettings(): BooleanSource

    /** Whether the device is online; a search started offline fails at once. */
    fun networkState(): NetworkState

    interface SearchFormDependenciesProvider: ComponentHolder {
        /**
         * This is a property here, whereas FeatureDependenciesProvider uses the getDependencies3
         * method.
         */
        val dependencies5: SearchFormDependencies
    }
}
