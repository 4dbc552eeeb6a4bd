/*
 * Builds one SearchComponent and exposes parts of it. createSearchComponent makes the component
 * from the app configuration, the shared ApiClientFactory, logging, analytics and the search base
 * URL. Each provide function then takes that component and returns one of its getters under a
 * different type. Because the functions sit in an interface companion with @JvmStatic, they are
 * static members of SearchModule.
 */
package app.di11

import api.contract.AppConfiguration2
import app.ticket.check.FilterFeature
import app.log.AppLog
import app.booking.di.SearchComponent
import app.search.di.SearchApiModule
import app.search.di.SearchConfigProviderImpl
import app.search.filters.DateFormatter
import app.search.filters.DateMapper
import app.search.filters.FiltersStore
import app.search.filters.SearchViewModel
import app.settings2.AppModules
import appinfo.AppInfo
import booster.callbacks.SearchResultsListener
import network.client.ApiClientFactory

interface SearchModule {

    companion object {

        @JvmStatic
        fun createSearchComponent(
            appConfiguration: AppConfiguration2,
            retrofitFactory: ApiClientFactory,
            log: AppLog,
            baseUrlConfig: AppModules,
            searchRequestAnalytics: SearchResultsListener,
            appEnvironmentRepository: AppInfo,
        ): SearchComponent {
            // The base URL is read once from baseUrlConfig.search.value, at the time the component
            // is built. A SearchConfigProviderImpl wrapping the app configuration is made new on
            // each call.
            return SearchApiModule.createSearchApi(
                baseUrl = baseUrlConfig.search.value,
                searchConfigurationProvider = SearchConfigProviderImpl(
                    appConfigurationRepo = appConfiguration,
                ),
                retrofitFactory = retrofitFactory,
                log = log,
                searchRequestAnalytics = searchRequestAnalytics,
                appEnvironmentRepository = appEnvironmentRepository,
            )
        }

        @JvmStatic
        fun provideFormState(searchComponent: SearchComponent): FilterFeature {
            // The provide* functions only expose parts of one SearchDependencies. Getter names and
            // return types differ, such as getFilterFeature returning FilterFeature, so bind by
            // return type.
            return searchComponent.getFilterFeature()
        }

        @JvmStatic
        fun provideResults(searchComponent: SearchComponent): SearchViewModel {
            return searchComponent.getSearchSession()
        }

        @JvmStatic
        fun provideFilters(searchComponent: SearchComponent): DateFormatter {
            return searchComponent.getSearchState()
        }

        @JvmStatic
        fun provideCache(searchComponent: SearchComponent): FiltersStore {
            return searchComponent.getSearchParams()
        }

        @JvmStatic
        fun provideRepository(searchComponent: SearchComponent): DateMapper {
            return searchComponent.getSearchConfig()
        }
    }
}
