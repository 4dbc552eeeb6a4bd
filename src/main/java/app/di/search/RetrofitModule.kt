package app.di.search

import net.selberex.HostConfig
import network.client.ApiClientFactory
import velvezo.VelveZoApi

interface RetrofitModule {
    companion object ServiceProvider {
        @JvmStatic
        fun provideService(retrofit: ApiClientFactory, urlProvider: HostConfig): VelveZoApi {
            // Builds a client on the configured base URL and creates the VelveZoApi from it.
            return retrofit.create(urlProvider.provideBaseUrl()).create(VelveZoApi::class.java)
        }
    }
}
