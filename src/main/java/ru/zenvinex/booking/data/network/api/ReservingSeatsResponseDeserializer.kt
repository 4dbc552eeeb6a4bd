/*
 * Turns a seat-reservation response into a ReservingSeats result by switching on its top-level
 * "status" string. A "fail" body is read as ErrorJson and wrapped, with a mapped error type, in
 * ReservingSeatsError. A "success" body is read whole as SeatsReservedStateJson. Any other status
 * throws IllegalStateException from error().
 */
package ru.zenvinex.booking.data.network.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jsonutils.getString as stringField
import ru.zenvinex.booking.data.network.model.SeatsReservedStateJson
import search.model.SearchException

internal class ReservingSeatsResponseDeserializer : JsonDeserializer<ReservingSeats> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ReservingSeats {
        return when (json.stringField("status")) {
            "fail" -> {

                val error: ErrorJson = context.deserialize(json, ErrorJson::class.java)
                // Server codes are matched exactly and case-sensitively. For example,
                // "serverError" becomes CanceledError, but "ServerError" falls through to
                // CustomError. All twelve listed promo-code values become ValidationError.
                val type = when (error.error) {
                    "unauthorized" -> SearchException.ErrorType.EmptyResultError
                    "serverError" -> SearchException.ErrorType.CanceledError
                    "passengersError" -> SearchException.ErrorType.TimeoutError
                    "middleNameIsEmptyError" -> SearchException.ErrorType.NotFoundError
                    "requestFormat" -> SearchException.ErrorType.ServerError
                    "alreadyCompletedError" -> SearchException.ErrorType.UnknownError
                    "promocodenotspecified",
                    "promocodeinvalidcodeerror",
                    "promocodealreadyutilized",
                    "promocodeexpirederror",
                    "promocodeincorrectagent",
                    "promocodeincorrectdevice",
                    "promocodenotfirstbuy",
                    "promocodeattempsamountexceed",
                    "promocodenotappliable",
                    "promocodecurrencyinvalid",
                    "promocodeinvalid",
                    "promocodemaxusedreached" -> SearchException.ErrorType.ValidationError
                    else -> SearchException.ErrorType.CustomError
                }

                // The raw code and message are kept in the exception as well, so callers can still
                // tell apart codes that share one ErrorType.
                ReservingSeats.ReservingSeatsError(
                    error = SearchException(type, error.error, error.message)
                )
            }
            "success" -> ReservingSeats.SeatsReservedState(
                context.deserialize(json, SeatsReservedStateJson::class.java)
            )
            else -> error("неизвестный тип ответа")
        }
    }
}
