/*
 * Declares a component with three bind methods, one for each rate-app fragment, created from a
 * ScreenDependencies. The companion implements the factory itself, so ScreenComponent.create(deps)
 * works without referring to the Dagger class directly.
 */
package feature.di

import app.navigation8.RateAppFragment
import app.rateapp2.RateAppReviewFragment
import rateapp2.RateAppThanksFragment

interface ScreenComponent {
    fun bindNavigation(fragment: RateAppReviewFragment)
    fun bindViewModel(fragment: RateAppFragment)
    fun bindEvents(fragment: RateAppThanksFragment)

    interface ScreenComponentFactory {
        fun create(deps: ScreenDependencies): ScreenComponent
    }

    companion object : ScreenComponentFactory {

        /**
         * Obtained once, when the companion is initialized, and reused for every create call.
         */
        private val factory: ScreenComponentFactory = DaggerScreenComponent.factory()

        override fun create(deps: ScreenDependencies): ScreenComponent {
            return factory.create(deps)
        }
    }
}
