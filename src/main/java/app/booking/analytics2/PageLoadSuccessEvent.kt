/*
 * Builds the booking step one page-load success event from the itinerary, the booking, the order
 * total and the booking's required fields.
 */
package app.booking.analytics2

import analytics4.IxreNoBuilder
import app.format2.buildFareRecords
import app.itinerary3.Itinerary
import app.search.state.FareSearchState
import booking5.Booking

/**
 * Успешное окончание загрузки экрана
 */
class PageLoadSuccessEvent(
    itinerary: Itinerary,
    booking: Booking,
    aviaFares: FareSearchState,
    orderTotal: Long
) : IxreNoBuilder() {

    override fun getEventName(): String =
         "booking.step1.page_load.success"

    init {
        addItineraryParams(itinerary)
        addBookingParams(booking)
        addOrderTotal(orderTotal)
        addRequiredFields(booking)
        // The fare records combine the fare search state, the traveller count from the booking's
        // search request and the itinerary record keys, which are listed in map iteration order.
        val travellerCount = booking.searchRequestInfo.cyleRixSize
        val orderInfos = itinerary.records.keys.toList()
        putParam("additional_fares_showed", buildFareRecords(aviaFares, travellerCount, orderInfos))
    }
}
