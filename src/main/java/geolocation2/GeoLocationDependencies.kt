/*
 * Inputs the geolocation component needs: API key and client factory.
 */
package geolocation2

import network.client.ApiClientFactory
import app.settings2.NonEmptyString

interface GeoLocationDependencies {
    val apiKey: NonEmptyString
    val clientFactory: ApiClientFactory
}
