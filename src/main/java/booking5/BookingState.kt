/*
 * Models each booking request step as a sealed set of states, each tagged with the RequestType it
 * belongs to; RequestType builds these instances, so a when over BookingState can cover every
 * case.
 */
package booking5

import search.model.BaseSearchModel
import search.model.SearchException

sealed class BookingState : BaseSearchModel() {
    abstract val requestType: RequestType

    /**
     * Keeps the SearchException that ended the request alongside the request's type.
     */
    data class FailedState(
        override val requestType: RequestType,
        val reason: SearchException,
    ) : BookingState() {

        override fun toString(): String = "Failed(" +
                "requestType=$requestType, " +
                "reason=$reason" +
                ")"
    }

    data class StartedState(
        override val requestType: RequestType,
    ) : BookingState() {

        override fun toString(): String = "Started(requestType=$requestType)"
    }

    data class SucceededState(
        override val requestType: RequestType,
    ) : BookingState() {

        override fun toString(): String = "Succeded(requestType=$requestType)"
    }
}
