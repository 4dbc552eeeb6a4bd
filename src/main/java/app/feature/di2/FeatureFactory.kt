/*
 * The companion creator builds an AppComponent from a SessionProvider by forwarding to a delegate.
 */
package app.feature.di2

import app.deps.AppComponent
import app.deps.SessionProvider

interface FeatureFactory : AppComponent {

    interface FeatureCreator {
        fun create(deps: SessionProvider): AppComponent
    }

    companion object DefaultFeatureFactory : FeatureCreator {
        /**
         * Resolved once when the companion initializes, and reused by every create call.
         */
        private val delegate: FeatureCreator = FeatureCreators.default()

        override fun create(deps: SessionProvider): AppComponent =
            delegate.create(deps)
    }
}
