/*
 * Gson body for creating a booking. It holds an optional auth token, the selected ticket, the
 * children's ages, the customer, the options and the client name and version. The ticket's search
 * variant id goes out as solution_search_id.
 */
package ru.zenvinex.booking.data.network.api

import com.google.gson.annotations.SerializedName

class BookingCreateRequestJson(
	val authToken: String?,
	val ticket: TicketJson?,
	val childrenAges: List<Int>,
	val customer: RequestCustomerModelJson,
	val options: RequestOptionsJson,
	val clientName: String?,
	val clientVersion: String?,
) {
	class TicketJson(
		@SerializedName("solution_search_id")
		val searchVariantId: String,
		val agent: String,
		val tag: String,
		val marker: String?,
		val utmCampaign: String?,
		val utmContent: String?,
		val utmMedium: String?,
		val utmSource: String?,
		val utmTerm: String?,
	)
}
