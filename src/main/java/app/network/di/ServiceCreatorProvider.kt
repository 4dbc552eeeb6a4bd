/*
 * Returns a creator whose components each wrap one geo-location repository. That repository sits
 * over a network API built from the dependencies' key and client factory. Both locationComponent
 * and locate return the same object.
 */
package app.network.di

import geolocation.GeoLocationComponent
import geolocation2.GeoLocationDependencies
import geolocation2.GeoLocationRepository
import geolocation2.NetworkGeoLocationApi

/** What Dagger makes for ServiceFactory: the location component over the geo service its dependencies name. */
internal object ServiceCreatorProvider {
    fun provide(): ServiceFactory.ServiceCreator = object : ServiceFactory.ServiceCreator {
        override fun create(deps: GeoLocationDependencies): GeoLocationComponent = object : ServiceFactory, GeoLocationComponent.Location {
            // The cache operator subscribes upstream once, on the first subscriber, and replays
            // the locations to every later subscriber.
            override val locationState = GeoLocationRepository(NetworkGeoLocationApi(ApiServiceFactory.create(deps.apiKey, deps.clientFactory))).getLocations().cache()
            override val locationComponent get() = this
            override fun locate() = this
        }
    }
}
