/*
 * Turns a booking-status reply into either an error or one concrete booking state, using the
 * top-level "status" string to pick the branch. On "fail", it builds a CustomError SearchException
 * that carries the server's error code and message. On "success", it reads the "action" field as a
 * BookingStatusJson, maps that to a state class, and re-reads the whole object as that class. An
 * unknown status or action throws IllegalStateException.
 */
package ru.zenvinex.booking.data.network.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import jsonutils.getString
import ru.zenvinex.booking.data.network.model.BookingCreatedStateJson
import ru.zenvinex.booking.data.network.model.BookingStateJson
import ru.zenvinex.booking.data.network.model.BookingTicketFaultStateJson
import ru.zenvinex.booking.data.network.model.BookingTicketStateJson
import ru.zenvinex.booking.data.network.model.FareFoundStateJson
import ru.zenvinex.booking.data.network.model.ReservingSeatsFaultStateJson
import ru.zenvinex.booking.data.network.model.ReservingSeatsStateJson
import ru.zenvinex.booking.data.network.model.SearchingFareFaultStateJson
import ru.zenvinex.booking.data.network.model.SearchingFareStateJson
import ru.zenvinex.booking.data.network.model.SeatsReservedStateJson
import ru.zenvinex.booking.data.network.model.TicketBookedStateJson
import ru.zenvinex.booking.data.network.model.TicketIssuedStateJson
import ru.zenvinex.booking.data.network.model.TicketPaymentFaultStateJson
import ru.zenvinex.booking.data.network.model.booking.BookingStatusJson
import search.model.SearchException
import java.lang.reflect.Type

class BookingShowDeserializer : JsonDeserializer<BookingShow> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): BookingShow {
        return when (json.getString("status")) {
            "fail" -> {
                // Every failure here maps to CustomError, whereas the creation deserializer picks
                // the error type from the error code.
                val errorJson = context.deserialize<ErrorJson>(json, ErrorJson::class.java)
                BookingShow.BookingShowError(
                    SearchException(
                        SearchException.ErrorType.CustomError,
                        errorJson.error, errorJson.message
                    )
                )
            }
            "success" -> {
                // Only the "action" field is decoded at this point, and its string is matched to
                // an enum constant by Gson's enum handling. If Gson yields null for a missing or
                // unrecognised action, the when below falls through to its else branch and throws.
                val statusJson = context.deserialize<BookingStatusJson>(
                    json.asJsonObject.get("action"),
                    BookingStatusJson::class.java
                )
                val stateType = when (statusJson) {
                    BookingStatusJson.BOOKING_CREATED -> BookingCreatedStateJson::class
                    BookingStatusJson.SEARCHING_FARE -> SearchingFareStateJson::class
                    BookingStatusJson.SEARCHING_FARE_FAULT -> SearchingFareFaultStateJson::class
                    BookingStatusJson.FARE_FOUND -> FareFoundStateJson::class
                    BookingStatusJson.RESERVING_SEATS -> ReservingSeatsStateJson::class
                    BookingStatusJson.RESERVING_SEATS_FAULT -> ReservingSeatsFaultStateJson::class
                    BookingStatusJson.SEATS_RESERVED -> SeatsReservedStateJson::class
                    BookingStatusJson.BOOKING_TICKET -> BookingTicketStateJson::class
                    BookingStatusJson.BOOKING_TICKET_FAULT -> BookingTicketFaultStateJson::class
                    // The booked action and all listed payment actions share one state class, so
                    // an action of PAYMENT_AUTHORIZED, for example, is decoded as
                    // TicketBookedStateJson.
                    BookingStatusJson.TICKET_BOOKED,
                    BookingStatusJson.PAYMENT_ACCEPTING,
                    BookingStatusJson.PAYMENT_ACCEPTED,
                    BookingStatusJson.PAYMENT_AUTHORIZED,
                    BookingStatusJson.GDS_PAYMENT_ACCEPTED,
                    BookingStatusJson.GDS_PAYMENT_AUTHORIZED -> TicketBookedStateJson::class
                    BookingStatusJson.GDS_PAYMENT_FAULT -> TicketPaymentFaultStateJson::class
                    // Issued and completed bookings are both read as TicketIssuedStateJson.
                    BookingStatusJson.TICKET_ISSUED,
                    BookingStatusJson.COMPLETED -> TicketIssuedStateJson::class
                    else -> error("неизвестный статус букинга: $statusJson")
                }

                // The chosen class sets the runtime type, while the result is declared as
                // BookingStateJson. Each mapped class must therefore be a subtype of it, or the
                // assignment fails with a ClassCastException.
                val stateData = context.deserialize<BookingStateJson>(
                    json,
                    stateType.java
                )

                BookingShow.BookingShowState(stateData)
            }
            else -> error("неизвестный тип ответа")
        }
    }
}
