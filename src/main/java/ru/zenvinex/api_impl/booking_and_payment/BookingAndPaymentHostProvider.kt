/*
 * Names the booking and payment host entry and takes its default base URL from the booking API
 * settings in AppModules. The host replacement arguments go straight to HostProvider.
 */
package ru.zenvinex.api_impl.booking_and_payment

import net.selberex.HostReplacements
import app.settings2.AppModules
import ru.zenvinex.api_impl.tools.debug_url_substitution.host_providers.HostProvider

class BookingAndPaymentHostProvider(
    private val baseUrlConfig: AppModules,
    hostKeeper: HostReplacements,
    isBuildInternal: Boolean,
) : HostProvider(
    hostKeeper = hostKeeper,
    isBuildInternal = isBuildInternal,
) {

    override fun getTitle(): String =
        "Booking and Payment"

    /**
     * Read on each call, so the value always matches the current settings.
     */
    override fun getDefaultUrl(): String =
        baseUrlConfig.bookingApi.url
}
