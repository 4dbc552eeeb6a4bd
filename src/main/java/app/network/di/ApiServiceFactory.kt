/*
 * Builds the GeoApi by forwarding the base URL and client factory to GeoApi.create; @JvmStatic
 * also gives Java callers a static method.
 */
package app.network.di

import app.geo.GeoApi
import app.settings2.NonEmptyString
import network.client.ApiClientFactory

internal interface ApiServiceFactory {

    companion object ApiServiceFactoryImpl {

        @JvmStatic
        fun create(
          baseUrl: NonEmptyString,
          retrofit: ApiClientFactory
        ): GeoApi = GeoApi.create(baseUrl, retrofit)
    }
}
