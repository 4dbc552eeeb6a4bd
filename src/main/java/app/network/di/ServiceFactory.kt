/*
 * Supplies geolocation components through the companion object. It forwards each create call to a
 * ServiceCreator that is fetched once from ServiceCreatorProvider when the companion initializes.
 */
package app.network.di

import geolocation.GeoLocationComponent
import geolocation2.GeoLocationDependencies

interface ServiceFactory : GeoLocationComponent {

    interface ServiceCreator {
        fun create(deps: GeoLocationDependencies): GeoLocationComponent
    }

    companion object ServiceFactoryImpl : ServiceCreator {

        private val delegate: ServiceCreator = ServiceCreatorProvider.provide()

        override fun create(deps: GeoLocationDependencies): GeoLocationComponent {
            return delegate.create(deps)
        }
    }
}
