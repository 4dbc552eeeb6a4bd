/*
 * Builds the search component by packing the given URL, filter provider, API client factory, log,
 * result listener and app info into one dependencies object.
 */
package app.search.di

import app.booking.di.BridgeFactory
import app.booking.di.SearchComponent
import appinfo.AppInfo
import booster.callbacks.SearchResultsListener
import network.client.ApiClientFactory
import app.search.filters.FilterStateProvider
import logging.AppLog

object SearchApiModule {

    fun createSearchApi(
        baseUrl: String,
        searchConfigurationProvider: FilterStateProvider,
        retrofitFactory: ApiClientFactory,
        log: AppLog,
        searchRequestAnalytics: SearchResultsListener,
        appEnvironmentRepository: AppInfo
    ): SearchComponent {
        // The app info is wrapped in AppEnvironmentUtmProvider, so the country is read when
        // searchParams is invoked rather than at build time. The arguments are matched by name, so
        // their order here does not matter.
        return BridgeFactory.builder().build(
            SearchDependenciesImpl(
                baseUrl = baseUrl,
                searchConfigProvider = searchConfigurationProvider,
                retrofitFactory = retrofitFactory,
                searchRequestAnalytics = searchRequestAnalytics,
                log = log,
                searchParams = AppEnvironmentUtmProvider(appEnvironmentRepository)
            )
        )
    }

}
