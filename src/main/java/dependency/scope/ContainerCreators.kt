/*
 * Builds FeatureDeps by hand. Each creation makes one GeolocationSearchState and hands it to all
 * four members, so the reset, negated-provider and clear actions and the country detector share
 * that state.
 */
package dependency.scope

import app.di.ExternalDeps
import app.di.FeatureDeps
import geolocation.ClearGeolocationAction
import geolocation.CountryDetector
import geolocation.NegatedGeolocationProvider
import geolocation.ResetLocalizationGeolocationAction
import tracking.GeolocationSearchState

/** ContainerFactory's creator as Dagger would generate it (the build runs no annotation processing). */
internal object ContainerCreators {

    fun get(): ContainerFactory.ContainerCreator = object : ContainerFactory.ContainerCreator {
        override fun create(deps: ExternalDeps): FeatureDeps = object : FeatureDeps {
            // Each new FeatureDeps gets its own state; none is shared between creations.
            private val searchState = GeolocationSearchState()
            override val navigation = ResetLocalizationGeolocationAction(searchState)
            override val resources = NegatedGeolocationProvider(searchState)
            override val storage = ClearGeolocationAction(searchState)
            // Built eagerly along with the object. Nine of its collaborators come from deps, and
            // the tenth is the shared search state.
            override val repository = CountryDetector(
                deps.imageLoader, deps.navigator, deps.settings, deps.crashReporter, deps.apiClient,
                deps.sessionStorage, deps.preferences, deps.analyticsTracker, searchState, deps.featureFlags,
            )
        }
    }
}
