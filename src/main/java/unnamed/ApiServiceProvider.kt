/*
 * Builds a ServiceApi by wrapping the given client factory and host config in a private
 * ServiceApiDependencies adapter that just hands them back.
 */
package unnamed

import net.selberex.HostConfig

import network.client.ApiClientFactory

import serviceapi.ServiceApi
import serviceapi.ServiceApiDependencies
import serviceapi.create

object ApiServiceProvider {

    /**
     * Each call creates a new adapter and passes it to ServiceApi.create.
     */
    fun provideApi(
        retrofit: ApiClientFactory,
        urlProvider: HostConfig
    ) = ServiceApi.create(ApiConfig(retrofit, urlProvider))

    private class ApiConfig(
        private val retrofit: ApiClientFactory,
        private val urlProvider: HostConfig
    ) : ServiceApiDependencies {

        override fun urlProvider() = urlProvider

        override fun retrofit() = retrofit
    }
}
