package ru.zenvinex.booking.data.network.api

import gson.configure
import network.client.ApiClientFactory
import app.settings2.NonEmptyString

/**
 * The api is created once, at construction, and then reused for every call.
 */
class BookingApiHolder(
    retrofitFactory: ApiClientFactory,
    baseUrl: NonEmptyString
) {

    // The Gson used by this client also gets the booking type adapters and the booking date format
    val api: BookingApi = retrofitFactory.create(baseUrl, buildGson = { configure() })
        .create(BookingApi::class.java)
}
