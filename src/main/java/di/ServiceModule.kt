/*
 * Provides the order-changes API by building a client for the configured base URL and creating the
 * interface from it.
 */
package di

import orderchanges.api.OrderChangesApi
import net.selberex.HostConfig
import network.client.ApiClientFactory

interface ServiceModule {

    companion object ServiceModuleImpl {

        /**
         * JvmStatic lets Java call this on ServiceModule itself.
         */
        @JvmStatic
        fun provideApi(
            retrofit: ApiClientFactory,
            urlProvider: HostConfig
        ): OrderChangesApi = retrofit.create(
            urlProvider.provideBaseUrl()
        ).create(OrderChangesApi::class.java)
    }
}
