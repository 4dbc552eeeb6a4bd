/*
 * Picks the concrete BookingStateJson subclass from the response's action field, then lets the
 * Gson context parse the whole object as that class. The raw action value is first converted to
 * BookingStatusJson by the context, so the mapping from strings lives with that enum's adapter,
 * not here. Several statuses share one class, so the class alone does not say which exact status
 * the server sent.
 */
package ru.zenvinex.booking.data.network.api.gson.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.zenvinex.booking.data.network.model.BookingCreatedStateJson
import ru.zenvinex.booking.data.network.model.BookingStateJson
import ru.zenvinex.booking.data.network.model.BookingTicketFaultStateJson
import ru.zenvinex.booking.data.network.model.BookingTicketStateJson
import ru.zenvinex.booking.data.network.model.FareFoundStateJson
import ru.zenvinex.booking.data.network.model.IssuingTicketFaultStateJson
import ru.zenvinex.booking.data.network.model.IssuingTicketStateJson
import ru.zenvinex.booking.data.network.model.PaymentCompletedStateJson
import ru.zenvinex.booking.data.network.model.ReservingSeatsFaultStateJson
import ru.zenvinex.booking.data.network.model.ReservingSeatsStateJson
import ru.zenvinex.booking.data.network.model.SearchingFareFaultStateJson
import ru.zenvinex.booking.data.network.model.SearchingFareStateJson
import ru.zenvinex.booking.data.network.model.SeatsReservedStateJson
import ru.zenvinex.booking.data.network.model.TicketBookedStateJson
import ru.zenvinex.booking.data.network.model.TicketCancelledStateJson
import ru.zenvinex.booking.data.network.model.TicketIssuedStateJson
import ru.zenvinex.booking.data.network.model.TicketPaymentFaultStateJson
import ru.zenvinex.booking.data.network.model.TicketPostprocessingStateJson
import ru.zenvinex.booking.data.network.model.booking.BookingStatusJson
import java.lang.reflect.Type

class BookingStateDeserializer : JsonDeserializer<BookingStateJson> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): BookingStateJson {
        val bookingStatus =
            context.deserialize<BookingStatusJson>(
                json.asJsonObject.get("action"),
                BookingStatusJson::class.java,
            )
        // The when has no else branch, so adding a BookingStatusJson constant without a case here
        // stops compilation rather than falling through silently.
        val bookingStateClazz = when (bookingStatus) {
            BookingStatusJson.BOOKING_CREATED -> BookingCreatedStateJson::class.java
            BookingStatusJson.SEARCHING_FARE -> SearchingFareStateJson::class.java
            BookingStatusJson.SEARCHING_FARE_FAULT -> SearchingFareFaultStateJson::class.java
            BookingStatusJson.FARE_FOUND -> FareFoundStateJson::class.java
            BookingStatusJson.RESERVING_SEATS -> ReservingSeatsStateJson::class.java
            BookingStatusJson.RESERVING_SEATS_FAULT -> ReservingSeatsFaultStateJson::class.java
            BookingStatusJson.SEATS_RESERVED -> SeatsReservedStateJson::class.java
            BookingStatusJson.BOOKING_TICKET -> BookingTicketStateJson::class.java
            BookingStatusJson.BOOKING_TICKET_FAULT -> BookingTicketFaultStateJson::class.java
            BookingStatusJson.ISSUING_TICKET -> IssuingTicketStateJson::class.java
            BookingStatusJson.ISSUING_TICKET_FAULT -> IssuingTicketFaultStateJson::class.java
            // Issued, certified and completed all parse as TicketIssuedStateJson, so downstream
            // code cannot tell these three apart from the class alone.
            BookingStatusJson.TICKET_ISSUED,
            BookingStatusJson.TICKET_CERTIFIED,
            BookingStatusJson.COMPLETED, -> TicketIssuedStateJson::class.java
            BookingStatusJson.CANCELLED -> TicketCancelledStateJson::class.java
            BookingStatusJson.POSTPROCESSING -> TicketPostprocessingStateJson::class.java
            // Booked and both the direct and GDS payment-acceptance steps share
            // TicketBookedStateJson. For example, an action that converts to PAYMENT_ACCEPTED
            // parses exactly as TICKET_BOOKED does.
            BookingStatusJson.TICKET_BOOKED,
            BookingStatusJson.PAYMENT_ACCEPTING,
            BookingStatusJson.PAYMENT_ACCEPTED,
            BookingStatusJson.GDS_PAYMENT_PROCESSING,
            BookingStatusJson.GDS_PAYMENT_ACCEPTED,
            -> TicketBookedStateJson::class.java
            // Only the two authorized statuses map to PaymentCompletedStateJson; the accepted
            // statuses above stay in the booked state.
            BookingStatusJson.PAYMENT_AUTHORIZED,
            BookingStatusJson.GDS_PAYMENT_AUTHORIZED,
            -> PaymentCompletedStateJson::class.java
            // Of the GDS payment statuses, only the fault maps to the payment-fault state.
            BookingStatusJson.GDS_PAYMENT_FAULT -> TicketPaymentFaultStateJson::class.java
            // error() throws IllegalStateException, so a rollback status aborts parsing of the
            // whole response instead of yielding a state.
            BookingStatusJson.ROLLBACKING_TO_CREATE -> error("неподдерживаемый статус букинга: $bookingStatus")
        }
        // The chosen subclass must not itself be routed to this deserializer; otherwise this call
        // would come straight back here and recurse.
        return context.deserialize(json, bookingStateClazz)
    }
}
