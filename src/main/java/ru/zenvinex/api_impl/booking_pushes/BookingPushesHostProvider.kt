/*
 * Host entry titled Booking Pushes, whose default base URL is the same booking API URL that the
 * booking and payment provider uses. Replacement handling is left to HostProvider.
 */
package ru.zenvinex.api_impl.booking_pushes

import net.selberex.HostReplacements
import app.settings2.AppModules
import ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers.HostProvider

class BookingPushesHostProvider(
    private val baseUrlConfig: AppModules,
    hostKeeper: HostReplacements,
    isBuildInternal: Boolean
) : HostProvider(
    hostKeeper = hostKeeper,
    isBuildInternal = isBuildInternal
) {

    override fun getTitle(): String =
        "Booking Pushes"

    override fun getDefaultUrl(): String =
        baseUrlConfig.bookingApi.url
}
