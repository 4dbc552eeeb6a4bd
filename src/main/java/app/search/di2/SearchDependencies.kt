/*
 * Declares every object SearchComponent takes from outside. Dagger binds each property by its
 * return type alone, so the property names play no part in injection and no two properties may
 * share a type; none here do. DependenciesProvider is a ComponentHolder that exposes one
 * SearchDependencies instance.
 */
package app.search.di2

import app.account.api2.AccountService
import app.analytics.events3.HotelSearchEvents
import app.core.NetworkState
import app.core.PreferenceStore
import app.hotel.link.LinkFactory
import app.hotel.link.SearchTargetProvider
import app.localization2.LocalizationFlowProvider
import app.localization2.LocalizationSettingProvider
import app.navigation3.AppRouter
import app.params.OptionsProvider
import app.passengers.ui.PersonsAndRoomsInteractor
import app.search.filters.DateFormatter
import app.search.history2.SearchHistoryRepository
import app.search.suggest.SuggestRepository
import account.session.AccountView
import appinfo.AppInfo
import di.ComponentHolder
import push.api.PushMessageActions
import search.form.SearchFormStore

/**
 * Зависимости, необходимые [SearchComponent].
 */
interface SearchDependencies {

    val config: AppInfo
    /**
     * Injected as a DateFormatter; every property here is likewise requested by its type, not its
     * name.
     */
    val resourceProvider2: DateFormatter

    val userPrefs: AccountService
    val sessionManager: SearchTargetProvider
    val trackingDependency: OptionsProvider
    val featureFlags: SearchFormStore

    val storage: AppRouter

    val resourceProvider: SuggestRepository
    val updater: LinkFactory

    val sessionRepository: LocalizationFlowProvider
    val networkConfig: LocalizationSettingProvider

    val router6: PersonsAndRoomsInteractor

    val notifications: HotelSearchEvents
    val analyticsDependency: SearchHistoryRepository
    val userRepository: PushMessageActions
    val logger: NetworkState
    val localization2: PreferenceStore
    val account: AccountView

    /** Предоставляет [SearchDependencies]. */
    interface DependenciesProvider : ComponentHolder {
        /**
         * The instance a holder supplies; what it must provide is fixed by the interface above.
         */
        val dependencies16: SearchDependencies
    }
}
