/*
 * Builds the hotel offer's analytics events. Each class names its event and, in an init block,
 * adds parameters taken from what its caller passes in. AnalyticsEvent subclasses give their name
 * through an eventName() function. BasicParams subclasses give it through an eventName property.
 * HotelSubmitEvent and HotelSubmitParamsEvent both go through putHotelSubmitParams, so they carry
 * the same seven keys from one HotelSubmitParams.
 */
package hotelevents

import app.analytics.events3.HotelSubmitParams
import app.analytics.events3.HotelsClickedParams
import params.AnalyticsEvent
import params.BasicParams

// The hotel offer's analytics events: a name each and the parameters its caller hands over.

class HotelsClickedEvent(params: HotelsClickedParams) : AnalyticsEvent() {
    init {
        // The ticket may be null; the ?. calls then add null for all four route values, while
        // provider is still added from params.
        val ticket = params.mainFlowAnalyticProperties.ticketIxreNo
        addParam("city_from", ticket?.cityFrom)
        addParam("city_to", ticket?.cityTo)
        addParam("departure_date", ticket?.departureDateText)
        addParam("return_date", ticket?.returnDateText)
        addParam("provider", params.provider)
    }

    override fun eventName() = "hotels.click"
}

class HotelsScreenOpenEvent : AnalyticsEvent() {
    override fun eventName() = "hotels.open"
}

class HotelsBackEvent : BasicParams() {
    override val eventName = "hotels.back"
}

class HotelsFilterEvent(addition: Boolean, destination: String) : AnalyticsEvent() {
    init {
        addParam("addition", addition)
        addParam("destination", destination)
    }

    override fun eventName() = "hotels.filter"
}

class HotelSubmitParamsEvent(params: HotelSubmitParams) : BasicParams() {
    init {
        putHotelSubmitParams(params)
    }

    override val eventName = "hotels.submit_params"
}

class HotelSubmitEvent(params: HotelSubmitParams) : AnalyticsEvent() {
    init {
        putHotelSubmitParams(params)
    }

    override fun eventName() = "hotels.submit"
}

private fun params.BaseParams.putHotelSubmitParams(params: HotelSubmitParams) {
    addParam("city_code", params.cityCode)
    // Only the two dates pass through formatDate() first; the city code, the three counts and the
    // provider are added as they are.
    addParam("date_check_in", params.dateCheckIn.formatDate())
    addParam("date_check_out", params.dateCheckOut.formatDate())
    addParam("adults_count", params.adultsCount)
    addParam("children_count", params.childrenCount)
    addParam("rooms_count", params.roomsCount)
    addParam("provider", params.provider)
}
