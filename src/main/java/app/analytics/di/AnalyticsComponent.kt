/*
 * Declares a component that is itself an AnalyticsDeps, plus a factory interface; the companion is
 * the default factory and forwards each create call to a delegate obtained once from
 * SubtitleComponentFactory.
 */
package app.analytics.di

import app.analytics.deps.AnalyticsDeps
import app.analytics.deps.IxreNo

interface AnalyticsComponent : AnalyticsDeps {

    interface AnalyticsComponentFactory {
        fun create(deps: IxreNo): AnalyticsDeps
    }

    companion object DefaultAnalyticsComponentFactory : AnalyticsComponentFactory {

        private val delegate: AnalyticsComponentFactory = SubtitleComponentFactory.createFactory()

        override fun create(deps: IxreNo): AnalyticsDeps {
            return delegate.create(deps)
        }
    }
}
