package app.feature.dependencies

import dependencies.DepsProvider

/**
 * Creates [ScreenDependencies] from an [AppContextProvider]
 */
internal object FeatureComponentFactory {

	/**
	 * Each call goes through DepsProvider, and nothing is cached here.
	 */
	fun create(deps: AppContextProvider): ScreenDependencies {
		return DepsProvider.create(deps)
	}
}
