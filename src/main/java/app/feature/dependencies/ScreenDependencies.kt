package app.feature.dependencies

import presentation.NavigationRouter
import presentation.SearchLastKnownCountryUseCase

/**
 * Built by FeatureComponentFactory from an AppContextProvider.
 */
interface ScreenDependencies {
	fun getResultsProvider(): SearchLastKnownCountryUseCase

	fun getNavigationRouter(): NavigationRouter
}
