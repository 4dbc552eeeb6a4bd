/*
 * Extension helpers that run booking JSON in and arbitrary maps out through the shared
 * GsonProvider instance.
 */
package app.account.api

import ru.zenvinex.api.account.model.booking_get.BookingGetResponse

fun String.parseBookingGetResponse(): BookingGetResponse? {
    return GsonProvider.gson.fromJson(this, BookingGetResponse::class.java)
}

fun Map<String, Any?>.toJsonString(): String {
    return GsonProvider.gson.toJson(this)
}
