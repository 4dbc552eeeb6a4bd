package app.feature.dependencies

import android.app.Application

/**
 * Provides the application context
 */
interface AppContextProvider {
	/**
	 * This is the only input FeatureComponentFactory needs to build ScreenDependencies.
	 */
	fun getApplication(): Application
}
