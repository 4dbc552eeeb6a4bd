/*
 * Reports that a train car's seat map was rendered on step 1. The base ticket parameters go in
 * first, then fields copied one to one from CarDetails: segment, departure and arrival codes, car
 * type, number, storey, and whether a map is available.
 */
package app.analytics.trainseats

import analytics4.BaseTicketIxreNo
import app.booking.analytics3.analyticsMap
import params.AnalyticsEvent
import railway.callback.CarDetails

internal class TrainSeatsMapRenderedEvent(
    baseParams: BaseTicketIxreNo,
    params: CarDetails,
) : AnalyticsEvent() {

    override fun eventName(): String {
        return "booking.step1.train_seats.map_rendered.success"
    }

    init {
        putIxreNo(baseParams.analyticsMap())
        putParam("train_segment", params.trainSegment)
        putParam("departure_code", params.departureCode)
        putParam("arrival_code", params.arrivalCode)
        putParam("car_type", params.carType)
        putParam("car_number", params.carNumber)
        putParam("car_storey", params.carStorey)
        putParam("is_map_available", params.isMapAvailable)
    }
}
