/*
 * Builds the shared payload for every Order Changes analytics event while the event is being
 * constructed. The init block writes the account and email fields and merges the ticket's own
 * analytics map. It then turns each change in the optional change set into one map under changes.
 * buildChangeEntries picks fields by change subtype, hands exchanges to addExchangeFields, and
 * routes date/time pairs through formatShownDateTime. Subclasses only set eventName and add their
 * own action key, which their init blocks write after this one runs.
 */
package app.orderchanges

import app.booking.analytics3.analyticsMap
import app.booking.analytics3.fromTicketResponse
import app.core.DateUtils
import flight.change.ChangeSet
import flight.change.CancelSeatsState as FlightChange
import flight.change.NewSegment
import flight.change.PassengerChange as PlaneTypeChange
import flight.change.RouteChange
import flight.change.SegmentReplacement
import flight.change.TerminalSegment
import flight.change.UpdatedSegment
import params.AnalyticsEvent
import ru.zenvinex.api.booking.model.BaseTicketResponse

/**
 * The joined date and time must match this pattern: day, full month name and year, then a 24-hour
 * time. Input in any other shape makes formatShownDateTime return null.
 */
private const val ORDER_CHANGES_DATETIME_FORMAT = "d MMMM yyyy HH:mm"

/**
 * Base class for all Order Changes screen tracking events
 */
internal abstract class OrderChangeEvent(
    ticketInfo: BaseTicketResponse,
    orderChanges: ChangeSet?,
    accountId: String,
) : AnalyticsEvent() {

    init {
        put("account_id", accountId)
        // Email is written only when both details and email are non-null; otherwise the key is not
        // added.
        ticketInfo.details?.email?.let { put("email", it.toString()) }

        putAll(ticketInfo.fromTicketResponse(null).analyticsMap())

        val changeEntries: List<Map<String, Any?>>? = orderChanges
            ?.changes
            ?.let { buildChangeEntries(it) }

        // When no change set is passed, as the error and success events do, the value handed to
        // put here is null rather than a list.
        put("changes", changeEntries)
    }

    /**
     * Joins date and time with one space, parses them with the pattern above and re-formats the
     * result as an ISO date-time. A parse failure yields null, which callers store under their key
     * as is.
     */
    private fun formatShownDateTime(date: String, time: String): String? {
        val parsed = DateUtils.parseOrNull(
            text = "$date $time",
            format = ORDER_CHANGES_DATETIME_FORMAT,
        )

        return parsed?.let { DateUtils.formatIsoDateTime(it) }
    }

    private fun addExchangeFields(
        entry: MutableMap<String, Any?>,
        replacement: SegmentReplacement
    ) {
        entry["old_flight_number"] = replacement.replacedSegmentInfo.flightNumber
        // Get the primary (first) replacement segment for dep/arr fields
        val newSegment = replacement.replacementSegments.firstOrNull()
        // With no replacement segments, only the old flight number and the transfer flag are
        // written.
        if (newSegment != null) {
            entry["new_flight_number"] = newSegment.flightNumber
            entry["city_departure_code"] = newSegment.departureCity
            entry["airport_departure_code"] = newSegment.departureAirport?.code
            entry["shown_departure_datetime"] =
                formatShownDateTime(newSegment.departureDate, newSegment.departureTime)
            entry["city_arrival_code"] = newSegment.arrivalCity
            entry["airport_arrival_code"] = newSegment.arrivalAirport?.code
            entry["shown_arrival_datetime"] =
                formatShownDateTime(newSegment.arrivalDate, newSegment.arrivalTime)
        }
        entry["is_transfer_available"] = !replacement.connectionTimeViolated
    }

    private fun buildChangeEntries(changes: List<FlightChange>): List<Map<String, Any?>> {
        return changes.map { change ->
            buildMap<String, Any?> {
                // Every entry carries change_type, and the other keys depend on the subtype, so
                // entries for different changes have different key sets.
                this["change_type"] = changeTypeName(change)

                when (change) {
                    is NewSegment -> {
                        this["city_departure_code"] = change.departureCity
                        this["city_arrival_code"] = change.arrivalCity
                        // A new segment reports its arrival time and an updated segment its
                        // departure time, which matches the labels from changeTypeName.
                        this["shown_arrival_datetime"] = formatShownDateTime(change.date, change.time)
                        this["is_transfer_available"] = change.connectionTimeViolated.not()
                    }

                    is UpdatedSegment -> {
                        this["city_departure_code"] = change.departureCity
                        this["city_arrival_code"] = change.arrivalCity
                        this["shown_departure_datetime"] = formatShownDateTime(change.date, change.time)
                        this["is_transfer_available"] = change.connectionTimeViolated.not()
                    }

                    is PlaneTypeChange -> {
                        this["city_departure_code"] = change.departureCity
                        this["city_arrival_code"] = change.arrivalCity
                        this["new_plane_type"] = change.newPlaneType
                    }

                    is TerminalSegment -> {
                        this["city_departure_code"] = change.departureCity
                        this["city_arrival_code"] = change.arrivalCity
                        this["shown_terminal"] = change.terminal
                    }

                    is RouteChange -> {
                        this["city_departure_code"] = change.departureCity
                        this["city_arrival_code"] = change.arrivalCity
                    }

                    is SegmentReplacement -> addExchangeFields(this, change)
                }
            }
        }
    }

    /**
     * This when has no else branch, so a new change subtype will not compile until it gets a label
     * here.
     */
    private fun changeTypeName(change: FlightChange): String = when (change) {
        is NewSegment -> "new_arrival_time"
        is UpdatedSegment -> "new_departure_time"
        is PlaneTypeChange -> "new_plane_type"
        is TerminalSegment -> "new_terminal"
        is SegmentReplacement -> "exchange_offered"
        is RouteChange -> "cancellation"
    }
}
