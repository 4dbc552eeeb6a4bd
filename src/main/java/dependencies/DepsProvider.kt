/*
 * The companion factory builds screen dependencies from an app context provider by forwarding to a
 * delegate factory.
 */
package dependencies

import app.feature.dependencies.AppContextProvider
import app.feature.dependencies.ScreenDependencies

interface DepsProvider : ScreenDependencies {
    companion object : Factory {
        /**
         * Obtained once when the companion initialises and reused by every create call.
         */
        private val delegate = DependencyProvider.factory()

        override fun create(deps: AppContextProvider): ScreenDependencies {
            return delegate.create(deps)
        }
    }

    interface Factory {
        fun create(deps: AppContextProvider): ScreenDependencies
    }
}
