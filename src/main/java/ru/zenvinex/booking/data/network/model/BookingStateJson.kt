/*
 * Declares the sealed supertype that each booking state model implements, joining booking info,
 * itinerary and localization and adding an action status.
 */
package ru.zenvinex.booking.data.network.model

import ru.zenvinex.booking.data.network.model.booking.BookingStatusJson
import ru.zenvinex.booking.data.network.model.booking.WithBookingInfoJson
import ru.zenvinex.booking.data.network.model.itinerary.WithItineraryJson
import ru.zenvinex.booking.data.network.model.itinerary.WithItineraryLocalizationJson

/**
 * Being sealed, its implementations must sit in this module and package, so a when over it can be
 * exhaustive.
 */
sealed interface BookingStateJson : WithBookingInfoJson,
    WithItineraryJson,
    WithItineraryLocalizationJson {
    val action: BookingStatusJson
}
