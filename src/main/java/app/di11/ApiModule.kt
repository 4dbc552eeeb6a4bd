package app.di11

import app.geo.GeoLocationApi
import app.geo.GeoLocationApiFactory
import app.geo.GeoLocationRepository
import net.selberex.HostConfig
import network.client.ApiClientFactory

object ApiModule {
    @JvmStatic
    fun provideApiService(api: GeoLocationApi): GeoLocationRepository {
        return api.geoLocationRepository
    }

    @JvmStatic
    fun createApi(retrofit: ApiClientFactory, baseUrlProvider: HostConfig): GeoLocationApi {
        // The base URL is read once, at creation. A GeoLocationApi keeps the value it was built
        // with.
        val baseUrl = baseUrlProvider.provideBaseUrl()
        return GeoLocationApiFactory.create(retrofit, baseUrl)
    }
}
