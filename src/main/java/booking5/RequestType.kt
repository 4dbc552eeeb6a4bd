/*
 * Names the booking steps a request can target; each constant builds started, succeeded or failed
 * BookingState values that carry that constant.
 */
package booking5

import search.model.SearchException

enum class RequestType {
    BOOKING_CREATE,
    SEARCH_FARE,
    RESERVING_SEATS,
    PAYMENT,
    CHECKING,
    LOAD;

    fun failed(reason: SearchException) = BookingState.FailedState(this, reason)

    fun started() = BookingState.StartedState(this)

    fun succeeded() = BookingState.SucceededState(this)
}
