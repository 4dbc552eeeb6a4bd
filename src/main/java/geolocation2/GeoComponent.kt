/*
 * Builds a GeoComponent from its dependencies via ServiceFactory.
 */
package geolocation2

import geolocation2.GeoComponent
import app.network.di.ServiceFactory

fun GeoComponent.Builder.createComponent(deps: GeoLocationDependencies): GeoComponent =
    ServiceFactory.create(deps)
