/*
 * Fare models carrying per-passenger-type pricing: each entry holds quote and taxes as Long
 * amounts plus optional GDS and acquiring markups borrowed from WithQuoteDetailsJson.
 */
package ru.zenvinex.booking.data.network.model.default_fare_pricing

import com.google.gson.annotations.SerializedName

import ru.zenvinex.booking.data.network.model.quote_detals.WithQuoteDetailsJson

interface WithDefaultFarePricingJson {

    val quoteDetails: List<ItineraryFareQuoteDetailsJson>

    class ItineraryFareQuoteDetailsJson(
        @SerializedName("passenger_type") val passengerAgeGroup: String,
        val quote: Long,
        val taxes: Long,
        val gdsMarkup: WithQuoteDetailsJson.GdsMarkupJson?,
        val acquiringMarkup: WithQuoteDetailsJson.AcquiringMarkupJson?
    )
}
