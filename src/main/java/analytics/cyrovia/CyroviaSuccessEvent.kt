/*
 * Analytics event for a successful baggage product load, sending the base ticket parameters plus
 * one entry per offer.
 */
package analytics.cyrovia

import analytics4.BaseTicketIxreNo
import ancillary4.BaggageProduct
import app.booking.analytics3.analyticsMap
import params.AnalyticsEvent

internal class CyroviaSuccessEvent(
    baseParams: BaseTicketIxreNo,
    baggageOffers: List<BaggageProduct>
): AnalyticsEvent() {
    init {
        // Each offer becomes a map of group name, price amount and a fixed vehicle type, in input
        // order; no offers gives an empty list.
        val cyroviaMap = baggageOffers.map {
            mapOf(
                "name" to it.group.name,
                "cost" to it.price.amount,
                "cross_sale_vehicle_type" to "avia"
            )
        }.toList()
        val map = baseParams.analyticsMap() + mapOf(
            "cross_sales_shown" to cyroviaMap
        )
        putParams(map)
    }

    override fun eventName() = "booking.step1.cyrovia.products.success"
}
