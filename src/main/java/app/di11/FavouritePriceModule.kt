/*
 * Wires the favourite-price feature: a subscription repository over the remote service,
 * preferences that also hold the widget refresher, and a SearchResultRepository that combines both
 * with configuration, search data, app info and an unsubscribe message source. The first two
 * factories produce inputs for createFavouritePriceUseCase.
 */
package app.di11

import api.contract.AppConfiguration2
import app.account.api2.BraraRiaService
import app.core.PreferenceStore
import app.messages.MessageSource
import app.search.filters.SearchRepository
import app.unsubscribe.UnsubscribeRequest
import app.widget2.WidgetRefresher
import appinfo.AppInfo
import flight.brararia.BraraRiaPreferences
import flight.brararia.BraraRiaRepository
import search.BraraRiaInteractor
import search.SearchResultRepository
import subscription.api.ExtendedValue
import subscription.api.SubscriptionService

interface FavouritePriceModule {
    companion object {
        @JvmStatic
        fun createFavouritePriceApi(
            api: BraraRiaService,
        ): SubscriptionService {
            return BraraRiaRepository(api)
        }

        /**
         * BraraRiaPreferences gets the widget refresher together with the preference
         * store.
         */
        @JvmStatic
        fun createFavouritePricePreferences(
            preferences: PreferenceStore,
            widgetUpdater: WidgetRefresher,
        ): ExtendedValue {
            return BraraRiaPreferences(preferences, widgetUpdater)
        }

        @JvmStatic
        fun createFavouritePriceUseCase(
            appConfigRepo: AppConfiguration2,
            repo: SubscriptionService,
            favouriteBraraRiaRepo: ExtendedValue,
            searchIdHelper: SearchRepository,
            environment: AppInfo,
            eventBus: MessageSource<UnsubscribeRequest>,
        ): BraraRiaInteractor {
            // Arguments are positional and differ from the parameter order: searchIdHelper goes
            // second and repo third. Reordering either list changes which object lands in which
            // slot.
            return SearchResultRepository(
                appConfigRepo,
                searchIdHelper,
                repo,
                environment,
                favouriteBraraRiaRepo,
                eventBus,
            )
        }
    }
}
