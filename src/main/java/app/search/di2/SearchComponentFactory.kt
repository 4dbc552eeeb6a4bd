/*
 * builder() returns a builder whose build wraps SearchDependencies in a Component, and inject
 * fills a HotelsFragment's three view model providers and its environment repository.
 */
package app.search.di2

import hotels.HotelSearchFormPresenter
import hotels.HotelsFragment
import hotels.HotelsViewModel
import obmeren.SearchHistoryViewModel
import javax.inject.Provider

/**
 * SearchComponent as Dagger would generate it (the build runs no annotation processing): the
 * hotels screen's view models, each provider building a new one from SearchDependencies.
 */
internal object SearchComponentFactory {

    fun builder(): SearchComponent.ComponentBuilder = object : SearchComponent.ComponentBuilder {
        override fun build(deps: SearchDependencies): SearchComponent = Component(deps)
    }

    private class Component(private val deps: SearchDependencies) : SearchComponent {

        /**
         * Every inject sets all four fields; the providers only capture deps, so each view model
         * is constructed on get(), a new one per call.
         */
        override fun inject(target: HotelsFragment) = with(deps) {
            target.hotelsViewModelProvider = Provider {
                HotelsViewModel(account, notifications, storage, userRepository, userPrefs, networkConfig, sessionRepository)
            }
            target.hotelsSearchFormViewModelProvider = Provider {
                HotelSearchFormPresenter(
                    notifications, updater, sessionManager, logger, localization2, router6, sessionRepository,
                    storage, featureFlags, analyticsDependency, networkConfig, resourceProvider, trackingDependency,
                )
            }
            target.hotelsSearchHistoryViewModelProvider = Provider {
                SearchHistoryViewModel(analyticsDependency, resourceProvider2, sessionRepository)
            }
            // config goes in as the instance deps holds, not through a provider, so the fragment
            // receives it at inject time.
            target.appEnvironmentRepository = config
        }
    }
}
