/*
 * Parses a fare-search response into SearchFare by its "status" string. On "fail" it reads
 * ErrorJson into SearchFareError, and on "success" it reads the whole body as FareFoundStateJson.
 * Any other value throws IllegalStateException.
 */
package ru.zenvinex.booking.data.network.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jsonutils.getString as stringField
import ru.zenvinex.booking.data.network.model.FareFoundStateJson
import search.model.SearchException

internal class SearchFareResponseDeserializer : JsonDeserializer<SearchFare> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SearchFare {
        return when (json.stringField("status")) {
            "fail" -> {

                val error: ErrorJson = context.deserialize(json, ErrorJson::class.java)
                // Only "unauthorized" and "serverError" get specific types here, the same ones the
                // seat-reservation mapping gives them. Every other code, promo codes included,
                // becomes CustomError.
                val type = when (error.error) {
                    "unauthorized" -> SearchException.ErrorType.EmptyResultError
                    "serverError" -> SearchException.ErrorType.CanceledError
                    else -> SearchException.ErrorType.CustomError
                }

                SearchFare.SearchFareError(
                    error = SearchException(type, error.error, error.message)
                )
            }
            "success" -> SearchFare.FareFoundState(
                context.deserialize(json, FareFoundStateJson::class.java)
            )
            else -> error("неизвестный тип ответа")
        }
    }
}
