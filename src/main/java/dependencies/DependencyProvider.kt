/*
 * Builds DepsProvider by hand. Each provider lazily creates one location service from the
 * application and serves it both directly and wrapped in a last-known-country use case.
 */
package dependencies

import app.di20.ServiceModule
import app.feature.dependencies.AppContextProvider
import app.location.SearchLastKnownCountryUseCase

/** DepsProvider as Dagger would generate it (the build runs no annotation processing). */
internal object DependencyProvider {

    fun factory(): DepsProvider.Factory = object : DepsProvider.Factory {
        override fun create(deps: AppContextProvider): DepsProvider = object : DepsProvider {
            // Made once per provider, on first use, and shared by both getters.
            private val lastLocationProvider by lazy { ServiceModule.createService(deps.getApplication()) }
            // Each call makes a new use case over the shared service.
            override fun getResultsProvider() = SearchLastKnownCountryUseCase(lastLocationProvider)
            override fun getNavigationRouter() = lastLocationProvider
        }
    }
}
