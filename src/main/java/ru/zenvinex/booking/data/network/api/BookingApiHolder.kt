package ru.zenvinex.booking.data.network.api

import com.google.gson.GsonBuilder
import ru.zenvinex.booking.data.network.api.gson.serializers.registerPayDevicesListAdapter
import network.client.ApiClientFactory
import app.settings2.NonEmptyString

/**
 * The api is created once, at construction, and then reused for every call.
 */
class BookingApiHolder(
    retrofitFactory: ApiClientFactory,
    baseUrl: NonEmptyString
) {

    // The Gson used by this client also gets the booking type adapters
    val api: BookingApi = retrofitFactory.create(baseUrl, buildGson = ::registerBookingAdapters)
        .create(BookingApi::class.java)
}

/** Registers the type adapters of every booking API response on the booking client's Gson. */
private fun registerBookingAdapters(builder: GsonBuilder) {
    builder.registerBookingCreateResponseAdapter()
        .registerSearchFareAdapter()
        .registerReservingSeatsAdapter()
        .registerBookAndIssueAdapter()
        .registerTicketCheckingAdapter()
        .registerBookingShowAdapter()
        .registerPromocodeVerificationAdapter()
        .registerPayDevicesListAdapter()
}
