package app.di11

import api.contract.AppConfiguration2
import app.ticket.check.FormStateSource
import app.log.AppLog
import search.deps.SearchDependencies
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
        ): SearchDependencies {
            return SearchApiModule.createSearchApi(
                apiUrl = baseUrlConfig.search.baseUrl,
                configProvider = SearchConfigProviderImpl(
                    appConfiguration = appConfiguration,
                ),
                retrofitFactory = retrofitFactory,
                log = log,
                searchRequestAnalytics = searchRequestAnalytics,
                appEnvironmentRepository = appEnvironmentRepository,
            )
        }

        @JvmStatic
        fun provideFormState(searchComponent: SearchDependencies): FormStateSource {
            // The provide* functions only expose parts of one SearchDependencies. Getter names and
            // return types differ, such as getFilterFeature returning FormStateSource, so bind by
            // return type.
            return searchComponent.getFilterFeature()
        }

        @JvmStatic
        fun provideResults(searchComponent: SearchDependencies): SearchViewModel {
            return searchComponent.getSearchSession()
        }

        @JvmStatic
        fun provideFilters(searchComponent: SearchDependencies): DateFormatter {
            return searchComponent.getSearchState()
        }

        @JvmStatic
        fun provideCache(searchComponent: SearchDependencies): FiltersStore {
            return searchComponent.getSearchParams()
        }

        @JvmStatic
        fun provideRepository(searchComponent: SearchDependencies): DateMapper {
            return searchComponent.getSearchConfig()
        }
    }
}
