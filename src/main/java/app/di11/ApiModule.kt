/*
 * Builds geolocation access in two steps: createApi makes the network API, and provideApiService
 * wraps that API in a GeoLocationRepository.
 */
package app.di11

import app.geo.GeoApi
import geolocation2.GeoLocationApi
import geolocation2.GeoLocationRepository
import geolocation2.NetworkGeoLocationApi
import net.selberex.HostConfig
import network.client.ApiClientFactory

object ApiModule {
    @JvmStatic
    fun provideApiService(api: GeoLocationApi): GeoLocationRepository {
        return GeoLocationRepository(api)
    }

    @JvmStatic
    fun createApi(retrofit: ApiClientFactory, baseUrlProvider: HostConfig): GeoLocationApi {
        // The base URL is read once per call, so a later change in HostConfig reaches only APIs
        // created after it.
        val baseUrl = baseUrlProvider.provideBaseUrl()
        return NetworkGeoLocationApi(GeoApi.create(baseUrl, retrofit))
    }
}
