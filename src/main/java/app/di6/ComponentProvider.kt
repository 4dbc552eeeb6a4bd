/*
 * Exposes rate-app component creation through a companion object. The companion holds one factory
 * from ReviewComponent, built when the companion is first initialised, and passes each dependency
 * set straight to it.
 */
package app.di6

import app.rateapp.RateAppComponent
import app.rateapp.RateAppDependencies

interface ComponentProvider : RateAppComponent {
    fun interface ComponentFactory {
        fun createComponent(deps: RateAppDependencies): RateAppComponent
    }

    // Forwards component creation to the generated factory
    companion object ComponentProviderImpl : ComponentFactory {
        private val delegate = ReviewComponent.factory()
        override fun createComponent(deps: RateAppDependencies): RateAppComponent {
            return delegate.createComponent(deps)
        }
    }
}
