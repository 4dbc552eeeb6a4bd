/*
 * Builds a SeatsMapApi against the base URL from HostConfig, and wraps any SeatsMapApi in a
 * CachedTicketRepository that serves as the BookingResolver.
 */
package app.di.api

import app.booking.repository.CachedTicketRepository
import app.seatmap.cellAdapterFactory
import app.seatselection.gateway.BookingResolver
import net.selberex.HostConfig
import network.client.ApiClientFactory
import seatmap.api.SeatsMapApi

interface ApiModule {
    companion object {
        fun provideRepository(api: SeatsMapApi): BookingResolver = CachedTicketRepository(api)

        fun provideApi(
            retrofit: ApiClientFactory,
            baseUrlProvider: HostConfig
        ): SeatsMapApi =
            retrofit.create(baseUrlProvider.provideBaseUrl()) {
                // Adds cellAdapterFactory to the client's configuration before the API interface
                // is created from it.
                registerTypeAdapterFactory(cellAdapterFactory)
            }.create(SeatsMapApi::class.java)
    }
}
