/*
 * Describes JSON shapes for per-passenger fare quote details. A record's details are a list of
 * lists of fare entries. Each entry carries a passenger type, a quote, taxes and optional markups.
 * Both markup types inherit an amount, discount and total from a shared base class.
 */
package ru.zenvinex.booking.data.network.model.quote_detals

import com.google.gson.annotations.SerializedName

interface WithQuoteDetailsJson {

    val recordQuoteDetails: List<List<RecordFareQuoteDetailsJson>>

    /**
     * Kotlin code cannot set these three fields, so each stays 0 unless Gson fills it by
     * reflection from the JSON.
     */
    open class BasePaymentMarkupJson {
        var amount: Long = 0
            private set
        var discount: Long = 0
            private set
        var total: Long = 0
            private set
    }

    class AcquiringMarkupJson : BasePaymentMarkupJson()

    class GdsMarkupJson(
        val acquiringAmount: Long,
        val gdsAmount: String,
    ) : BasePaymentMarkupJson()

    /**
     * Gson reads passengerAgeGroup from the "passenger_type" key, and acquiringMarkup is declared
     * non-null here.
     */
    class RecordFareQuoteDetailsJson(
        @SerializedName("passenger_type") val passengerAgeGroup: String,
        val quote: Long,
        val taxes: Long,
        val gdsMarkup: GdsMarkupJson?,
        val acquiringMarkup: AcquiringMarkupJson
    )

    /**
     * This matches the record form, except acquiringMarkup may be null.
     */
    class ItineraryFareQuoteDetailsJson(
        @SerializedName("passenger_type") val passengerAgeGroup: String,
        val quote: Long,
        val taxes: Long,
        val gdsMarkup: GdsMarkupJson?,
        val acquiringMarkup: AcquiringMarkupJson?
    )
}
