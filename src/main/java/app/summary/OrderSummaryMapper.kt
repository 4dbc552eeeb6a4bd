/*
 * Turns an order's ticket records into display state for a refund order card: a route title,
 * travel dates, fare, icon and passenger list. toSummaries hands the records to buildSummaries,
 * which builds a card only for air records, using every ticket of the first record. The route and
 * date text switch to round-trip form when the tickets span at least two trip indexes. A malformed
 * departure, arrival or birth date throws through error instead of producing partial text.
 */
package app.summary

import app.core.DateUtils
import app.refund.model.TicketInfo
import app.refund.model.TicketRecord
import app.refund.model.TicketRecords
import app.refund.model.TransportType
import app.refund.resources.Icons
import app.refund.resources.RefundStrings
import app.refund.state.PassengerState
import app.refund.state.RecordCardState
import app.refund.state.RecordState
import app.traveller.AgeGroup
import app.traveller.AgeGroupRanges
import app.traveller.Birthdate2
import java.util.Date
import ru.zenvinex.core.main.utils.toSentenceCase
import androidx.compose.runtime.toMutableStateList

class OrderSummaryMapper {

    fun toSummaries(order: TicketRecords): List<RecordCardState> =
        buildSummaries(order.records)

    // Only the first record decides the transport type and supplies the tickets.
    private fun buildSummaries(records: List<TicketRecord>): List<RecordCardState> =
        when (records.firstOrNull()?.type) {
            // flatMap joins the tickets of every block into one list, so the multi-segment check
            // sees all trips of the record.
            TransportType.AVIA -> listOf(
                buildOrderSummary(
                    records.first()
                        .ticketsBlock
                        .flatMap { it.tickets },
                ),
            )

            TransportType.TRAIN -> error("not implemented")
            // An empty records list produces no cards.
            null -> emptyList()
        }

    /**
     * Expects a non-empty ticket list, because first() throws on an empty list. The fare comes
     * from the first ticket only.
     */
    private fun buildOrderSummary(tickets: List<TicketInfo>): RecordCardState =
        RecordCardState(
            outwardState = RecordState(
                direction = buildRouteTitle(tickets),
                date = formatTravelDates(tickets),
                fare = tickets.first().fareKey,
                iconRes = Icons.airplane,
                passengers = buildPassengers(tickets).toMutableStateList(),
            ),
        )

    private fun buildRouteTitle(tickets: List<TicketInfo>): String =
        formatRoute(
            departureCity = tickets.first().departureCity,
            arrivalCity = tickets.first().arrivalCity,
            isRound = tickets.isMultiSegment,
        )

    /**
     * Each ticket gives one passenger, and toSet then collapses entries that are equal as
     * PassengerState values.
     */
    private fun buildPassengers(tickets: List<TicketInfo>): Set<PassengerState> =
        tickets.map { ticket ->
            PassengerState(
                name = formatPassengerName(ticket.passenger),
                age = parseBirthDate(ticket.ageType).resId(),
            )
        }.toSet()

    private fun formatRoute(
        departureCity: String,
        arrivalCity: String,
        isRound: Boolean,
    ): String {
        // Non-breaking spaces keep multi-word city names on one line.
        val from = departureCity.replace(" ", NBSP)
        val to = arrivalCity.replace(" ", NBSP)

        // For example, Nizhny Novgorod to Moscow as a round trip gives "Nizhny Novgorod — Moscow —
        // Nizhny Novgorod", where each space inside a name and each space before a dash is
        // non-breaking.
        return if (isRound) {
            "$from$NBSP— $to$NBSP— $from"
        } else {
            "$from$NBSP— $to"
        }
    }

    /**
     * Relies on ticket order: the start date comes from the first ticket's departure and the end
     * date from the last ticket's arrival.
     */
    private fun formatTravelDates(tickets: List<TicketInfo>): String {
        val startDate = DateUtils.parseIsoDate(tickets.first().departureTime)
            ?.let { DateUtils.format(it, "d MMMM") }
            ?: error(INVALID_DATE_FORMAT)

        return if (tickets.isMultiSegment) {
            val endDate = DateUtils.parseIsoDate(tickets.last().arrivalTime)
                ?.let { DateUtils.format(it, "d MMMM") }
                ?: error(INVALID_DATE_FORMAT)

            "$startDate — $endDate"
        } else {
            startDate
        }
    }

    /**
     * A null name gives an empty string. Example: "IVANOV IVAN" keeps the first part through
     * toSentenceCase and turns the second into "I.". joinToString then applies toSentenceCase to
     * every part again.
     */
    private fun formatPassengerName(passengerName: String?): String =
        passengerName
            ?.split(" ")
            ?.filter { it.isNotEmpty() }
            ?.mapIndexed { index, namePart ->
                if (index == 0) {
                    namePart.toSentenceCase()
                } else {
                    "${namePart.first()}."
                }
            }.orEmpty()
            .joinToString(" ") { it.toSentenceCase() }

    /**
     * Counts distinct tripIndex values. Trip indexes 0, 0 and 1 form two groups, so the result is
     * true.
     */
    private val List<TicketInfo>.isMultiSegment: Boolean
        get() = groupBy { it.tripIndex }.size >= 2

    private fun parseBirthDate(birthday: String): AgeGroup {
        val birthDate = DateUtils.parseOrNull(birthday, "dd-MM-yyyy")
            ?: error("Неверный формат даты")

        // The departure date is the current moment, so the age group is worked out as of now, not
        // as of the flight.
        return AgeGroupRanges.toAviaAgeGroup(
            age = Birthdate2.create(birthDate),
            departureDate = Date(),
        )
    }

    private companion object {
        private const val NBSP = "\u00A0"
        private const val INVALID_DATE_FORMAT = "Неверный формат даты"
    }

    private fun AgeGroup.resId(): Int =
        when (this) {
            AgeGroup.ADULT -> RefundStrings.passengerAdult
            AgeGroup.CHILD -> RefundStrings.passengerChild
            AgeGroup.INFANT -> RefundStrings.passengerInfant
        }
}
