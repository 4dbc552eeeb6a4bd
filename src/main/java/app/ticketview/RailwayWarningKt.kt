/*
 * Decides whether the railway warning applies to a list of passenger bookings by gathering every
 * railway ticket number across all passengers' tickets and checking their statuses.
 */
package app.ticketview

import ru.zenvinex.api.account.model.booking_get.PassengerBookingGet
import ru.zenvinex.api.account.model.booking_get.RailwayPassengerTicketStatusJson

private const val RAILWAY_OFFLINE_RETURN_RULES_LINK = "https://help.travel.example/ru/articles/5299146665242-%D0%9A%D0%B0%D0%BA-%D0%B2%D0%B5%D1%80%D0%BD%D1%83%D1%82%D1%8C-%D0%96-%D0%94-%D0%B1%D0%B8%D0%BB%D0%B5%D1%82"

/**
 * Public entry point; it only delegates to the private check, so callers cannot reach the status
 * rules directly.
 */
fun List<PassengerBookingGet>.isRailwayWarningAvailable(): Boolean {
    return isAvailableRailwayWarningInfo()
}

// True when there is at least one railway ticket and every one of them is in a finished state
private fun List<PassengerBookingGet>.isAvailableRailwayWarningInfo(): Boolean {
    // Null ticket lists and null railway ticket number lists count as empty, so passengers or
    // tickets without railway data add nothing.
    val allTickets = asSequence()
        .map { passenger -> passenger.tickets.orEmpty() }
        .flatten()
        .map { it.railwayTicketNumbers.orEmpty() }
        .flatten()
    // The lazy sequence is walked twice, once by none and once by count; the count check makes an
    // empty list give false.
    return allTickets
        .none {
            // Any status outside these four fails the check, so tickets in VOUCHER_ISSUED and
            // PLACES_RETURNED give true, while one extra ticket in another status gives false.
            it.status != RailwayPassengerTicketStatusJson.VOUCHER_ISSUED &&
                it.status != RailwayPassengerTicketStatusJson.TRIP_WAS_INTERRUPTED &&
                it.status != RailwayPassengerTicketStatusJson.TRIP_WAS_INTERRUPTED_AND_RESUMED_AFTER &&
                it.status != RailwayPassengerTicketStatusJson.PLACES_RETURNED
        } && allTickets.count() > 0
}
