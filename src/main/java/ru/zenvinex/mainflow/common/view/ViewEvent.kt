/*
 * Sealed set of events a view can receive: a search variant, a payment request, or one of two
 * string-keyed value maps.
 */
package ru.zenvinex.mainflow.common.view

import app.payment6.CommonPaymentRequest
import app.booking.search.SearchVariant

sealed interface ViewEvent {
    class DataEvent(val data: SearchVariant) : ViewEvent
    class ItemEvent(val item: CommonPaymentRequest) : ViewEvent

    class ValuesEvent(val values: Map<String, Any>) : ViewEvent

    class ExtraValuesEvent(val values: Map<String, Any>) : ViewEvent
}
