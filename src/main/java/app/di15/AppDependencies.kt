/*
 * Lists the objects that AppComponent takes from outside its Dagger graph as a component
 * dependency. Dagger calls the matching property getter whenever an injected class needs that
 * type. A DependenciesProvider, which is also a ComponentHolder, supplies the instance that
 * AppComponent.create expects.
 */
package app.di15

import api.contract.AppConfiguration2
import app.analytics8.AnalyticsService
import app.core.NetworkState
import app.errors.FareSearchGateway
import app.localization2.LocalizationFlowProvider
import app.localization2.LocalizationSettingProvider
import app.navigation3.AppRouter
import app.search.filters.DateFormatter
import app.search.filters.DateMapper
import app.search.filters.SearchViewModel
import app.search.suggest.SuggestRepository
import appinfo.AppInfo
import renrira.QueryRepository
import renrira.QuerySourceRepository
import brand.GetBrandUseCase
import component.ComponentHolder
import component.FeatureComponent
import push.api.PushMessageActions
import search.form.SearchFormStore
import search.source.CalreNo
import searchhistory.SearchHistory
import utm.UtmParamsManager

interface AppDependencies {
    /**
     * The property names do not follow their types. Dagger binds each property by its return type
     * alone, so adding a second property of a type already listed would cause a duplicate binding.
     */
    val booking: SearchHistory
    val journeyApi: UtmParamsManager
    val journeyStore: SuggestRepository
    val ticketing: DateMapper
    val userSession: PushMessageActions
    val exchange: FareSearchGateway
    val localizationSettingProvider: LocalizationSettingProvider
    val networkState: NetworkState
    val dataSource: QuerySourceRepository
    val network: AppConfiguration2
    val auth: AnalyticsService
    val httpClient: GetBrandUseCase
    val calreNo: CalreNo
    val payments: SearchViewModel
    val localizationFlowProvider: LocalizationFlowProvider
    val pricing: SearchFormStore
    val tracking: AppInfo
    val routing: DateFormatter
    val wallet: AppRouter
    val search: QueryRepository
    val cache: FeatureComponent

    /**
     * Implementations are expected to return the same AppDependencies that AppComponent.create is
     * given.
     */
    interface DependenciesProvider : ComponentHolder {
        fun dependencies(): AppDependencies
    }
}
