/*
 * Holds the shared analytics properties of the main flight purchase flow and turns them into
 * string-keyed maps for analytics events. The two dates are formatted into ISO strings once, when
 * an instance is built. The three map getters build a new map on every access from the current
 * field values. The combined method merges all three maps, and a companion extension builds
 * segment strings from booking parts.
 */
package ru.zenvinex.analytics.common

import app.payment6.PaymentAdditionalDetails
import ru.zenvinex.api.booking.model.Part
import app.core.DateUtils
import java.util.Date

/**
* Аналитические свойства, общие для событий во время основного потока покупки авиабилета
*/
data class MainFlowAnalyticProperties(
        val token: String? = "",
        val passengersTotalCount: Int = 0,
        val passengersTotalCountOnBooking: Int = 0,
        val departureDate: Date? = null,
        val returnDate: Date? = null,
        val cabClass: String? = "",
        val agent: String? = "",
        val tag: String? = "",
        val cityFrom: String? = "",
        val cityTo: String? = "",
        val platingCarrier: String? = "",
        val isSmartSplit: Boolean = false,
        val isCharter: Boolean = false,
        val isSpecialFare: Boolean = false,
        val insurancePrice: Double = 0.0,
        val additionalServicesDetails: List<PaymentAdditionalDetails> = listOf(),
        val totalPrice: Double = 0.0,
        val bonusCount: Long = 0,
        val currencyRate: Double = 0.0,
        val passengersAdultsCount: Int = 0,
        val passengersChildrenCount: Int = 0,
        val passengersInfantsCount: Int = 0,
        val segments: List<String> = listOf(),
        val ticketIndex: Int = 0,
        val backTicketIndex: Int? = null,
        val sortTypeName: String = "",
        val currencyCode: String? = null,
        val orderNumber: String? = null,
        val paymentType: String? = null,
        val xRequestId: String? = null
)  {
    /**
     * When departureDate is null this holds the error text instead of a date, so "departure_date"
     * is never null, while dateB simply stays null.
     */
    val dateA: String = departureDate?.let{ DateUtils.formatIsoDate(it) } ?: PARTS_ERROR_MESSAGE
    val dateB: String? = returnDate?.let{ DateUtils.formatIsoDate(it) }

    /**
     * Null field values are kept as entries with null values rather than being dropped.
     */
    val standardAnalyticsMap: Map<String, Any?>
        get() = mapOf(
                "departure_iata_code" to cityFrom,
                "arrival_iata_code" to cityTo,
                "departure_date" to dateA,
                "return_date" to dateB,
                "passengers" to passengersTotalCount,
                "adults" to passengersAdultsCount,
                "childs" to passengersChildrenCount,
                "infants" to passengersInfantsCount,
                "cabin_class" to cabClass,
                "x_request_id" to xRequestId
        )

    val orderAnalyticsMap: Map<String, String?>
        get() = mapOf(
                "token" to token,
                "order_number" to orderNumber,
                "booking_agent" to agent,
                "booking_tag" to tag
        )

    /**
     * Only "payment_type" is left out when its value is null; "currency" is always present, even
     * with a null value.
     */
    val paymentAnalyticsMap: Map<String, Any?>
        get() {
            val paymentAnalyticsMap = buildMap<String, Any?> {
                put("currency", currencyCode)
                put("order_total", totalPrice)
                put("currency_to_rub", currencyRate)
                if (paymentType != null) {
                    put("payment_type", paymentType)
                }
            }

            return paymentAnalyticsMap
        }

    /**
     * Later maps win on duplicate keys, but the three key sets are currently disjoint, so the
     * result has 18 entries, or 17 when paymentType is null.
     */
    fun getCombinedBookingAnalyticsMap(): Map<String, Any?> =
            standardAnalyticsMap.plus(paymentAnalyticsMap).plus(orderAnalyticsMap)

    companion object {
        private const val PARTS_ERROR_MESSAGE = "ERROR: maybe because of incorrect application restoring"

        // Yields one string per part, in the list's order; for example, departure MOW and arrival
        // LED give MOWLED.
        fun List<Part>.toSegments(): List<String> {
            // Departure comes before arrival, joined with no separator.
            return map { it.departure + it.arrival }
        }
    }
}
