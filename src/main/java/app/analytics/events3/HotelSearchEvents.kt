/*
 * Declares hotel-search events; open and back take no arguments, while click and submit take
 * parameter objects.
 */
package app.analytics.events3

interface HotelSearchEvents {
    fun sendHotelsClickedEvent(params: HotelsClickedParams)

    fun sendHotelsScreenOpenEvent()

    fun sendHotelsBackEvent()

    fun sendHotelsFilterEvent(isSelected: Boolean, filter: String)

    fun sendHotelsSubmitEvent(params: HotelSubmitParams)

}
