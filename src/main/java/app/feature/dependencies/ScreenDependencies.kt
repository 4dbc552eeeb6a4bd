/*
 * Interface exposing a SearchLastKnownCountryUseCase and a LastLocationProvider through its two
 * getters.
 */
package app.feature.dependencies

import app.location2.LastLocationProvider
import app.location.SearchLastKnownCountryUseCase

interface ScreenDependencies {
	fun getResultsProvider(): SearchLastKnownCountryUseCase

	fun getNavigationRouter(): LastLocationProvider
}
