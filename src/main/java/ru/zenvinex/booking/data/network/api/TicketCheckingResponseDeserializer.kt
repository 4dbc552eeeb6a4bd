/*
 * Parses a ticket-check response into TicketChecking in two steps. First the "status" string picks
 * failure or success. Then, on success, the "action" field, read as BookingStatusJson, picks which
 * state class the whole body is parsed into. Every failure becomes a TicketCheckingError of type
 * CustomError, and an unknown status throws IllegalStateException.
 */
package ru.zenvinex.booking.data.network.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jsonutils.getString as stringField
import ru.zenvinex.booking.data.network.model.TicketBookedStateJson
import ru.zenvinex.booking.data.network.model.TicketIssuedStateJson
import ru.zenvinex.booking.data.network.model.booking.BookingStatusJson
import search.model.SearchException

internal class TicketCheckingResponseDeserializer : JsonDeserializer<TicketChecking> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TicketChecking {
        return when (json.stringField("status")) {
            "fail" -> {

                val error: ErrorJson = context.deserialize(json, ErrorJson::class.java)

                TicketChecking.TicketCheckingError(
                    error = SearchException(
                        type = SearchException.ErrorType.CustomError,
                        error = error.error,
                        message = error.message
                    )
                )
            }
            "success" -> {
                // Reading "action" through the context lets the enum's Gson mapping decide its
                // value. If the action is missing, or has a name Gson does not recognise, the
                // result is null, and the else branch below handles it.
                val action: JsonElement = json.asJsonObject["action"]
                val status = context.deserialize<BookingStatusJson>(action, BookingStatusJson::class.java)

                // TICKET_ISSUED and COMPLETED both count as issued. TICKET_BOOKED gives the booked
                // state. Any other status, or null, gives TicketCheckingEmpty, which carries no
                // body.
                when (status) {
                    BookingStatusJson.TICKET_ISSUED,
                    BookingStatusJson.COMPLETED -> TicketChecking.TicketIssuedState(
                        context.deserialize(json, TicketIssuedStateJson::class.java)
                    )
                    BookingStatusJson.TICKET_BOOKED -> TicketChecking.TicketBookedState(
                        context.deserialize(json, TicketBookedStateJson::class.java)
                    )
                    else -> TicketChecking.TicketCheckingEmpty
                }
            }
            else -> error("неизвестный тип ответа")
        }
    }
}
