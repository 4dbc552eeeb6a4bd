/*
 * Builds the location feature component from the Application and exposes two of its services.
 * createLocationComponent must run first, because both provide methods read from the component it
 * returns.
 */
package app.di11

import android.app.Application
import app.feature.dependencies.AppContextProvider
import app.feature.dependencies.FeatureComponentFactory
import app.feature.dependencies.ScreenDependencies
import app.location2.LastLocationProvider
import app.location.SearchLastKnownCountryUseCase

interface LocationModule {
    companion object {
        @JvmStatic
        fun provideLocationData(locationComponent: ScreenDependencies): LastLocationProvider {
            // The component's navigation router is what callers receive as the last-location
            // provider.
            return locationComponent.getNavigationRouter()
        }

        @JvmStatic
        fun provideLocationRepository(locationComponent: ScreenDependencies): SearchLastKnownCountryUseCase {
            // The component's results provider is what callers receive as the last-known-country
            // search use case.
            return locationComponent.getResultsProvider()
        }

        @JvmStatic
        fun createLocationComponent(application: Application): ScreenDependencies {
            // The object's own application property would shadow the parameter inside it.
            val app = application
            return FeatureComponentFactory.create(
                object : AppContextProvider {
                    // Returns the Application captured when the component was created, on every
                    // call.
                    override fun getApplication(): Application = app
                },
            )
        }
    }
}
