/*
 * Callback contract with three notifications, each passing one baggage booking value.
 */
package feature.callbacks

import booking.baggage.CabinPrice
import booking.baggage.FareOption
import booking.baggage.SegmentDetails

interface FormCallbacks {
    fun onDetailsLoaded(fareOption: FareOption)

    fun onStatusChanged(segmentDetails: SegmentDetails)

    fun onResultReceived(cabinPrice: CabinPrice)
}
