/*
 * Picks the response variant from the top-level "status" string. "success" deserializes the whole
 * object as TicketBookedStateJson. "fail" deserializes it as ErrorJson and maps the error code to
 * an ErrorType. Any other status throws IllegalStateException through error(). For
 * "priceIncreased", the same element is deserialized once more as PriceIncreaseJson to read the
 * old and new amounts.
 */
package ru.zenvinex.booking.data.network.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import jsonutils.getString as getStringField
import ru.zenvinex.booking.data.network.model.TicketBookedStateJson
import search.model.SearchException
import search.model.SearchException.ErrorType

internal class BookAndIssueResponseJsonDeserializer : JsonDeserializer<BookAndIssueResponseJson> {
	override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): BookAndIssueResponseJson {
		// The status, error code, message and price amounts all sit at the top level of the same
		// JSON object.
		return when (json.getStringField("status")) {
			"success" -> BookAndIssueResponseJson.Success(context.deserialize(json, TicketBookedStateJson::class.java))
			"fail" -> {
				val error: ErrorJson = context.deserialize(json, ErrorJson::class.java)
				// An unrecognized error code becomes CustomError. The raw code is kept as error
				// and the response message as message.
				BookAndIssueResponseJson.Error(
					SearchException(
						type = when (error.error) {
							"wrongToken" -> ErrorType.SoldOutError
							"seatSelectionError" -> ErrorType.UnauthorizedError
							"serverError" -> ErrorType.CanceledError
							"requestFormat" -> ErrorType.ServerError
							"segmentsNotConfirmed" -> ErrorType.OfflineError
							"bookingDuplicatesError" -> ErrorType.NetworkError
							"unauthorized" -> ErrorType.EmptyResultError
							"priceIncreased" -> {
								// Runs only for price increases, so other failures skip the extra
								// deserialization.
								val priceIncreaseJson: PriceIncreaseJson = context.deserialize(json, PriceIncreaseJson::class.java)
								ErrorType.PriceChangedError(
									oldAmount = priceIncreaseJson.oldAmount,
									newAmount = priceIncreaseJson.newAmount
								)
							}
							else -> ErrorType.CustomError
						},
						error = error.error,
						message = error.message
					)
				)
			}
			else -> error("неизвестный тип ответа")
		}
	}
}
