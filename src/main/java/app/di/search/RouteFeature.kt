/*
 * The companion serves as the Factory, and every create call goes through one
 * SearchComponentFactory factory built when the companion is first initialized.
 */
package app.di.search

import lorvivo.BookingDependencies
import lorvivo.BookingDeps

interface RouteFeature : BookingDependencies {
    companion object RouteFeatureImpl : Factory {
        private val factory = SearchComponentFactory.createFactory()
        override fun create(deps: BookingDeps): BookingDependencies { return factory.create(deps) }
    }

    fun interface Factory { fun create(deps: BookingDeps): BookingDependencies }
}
