package ru.zenvinex.mainflow.common.view

import app.payment6.CommonPaymentRequest
import app.booking.search.SearchVariant

sealed interface ViewEvent {
    class DataEvent(val data: SearchVariant) : ViewEvent
    /**
     * item can only be assigned inside this class; reading it first throws
     * UninitializedPropertyAccessException.
     */
    class ItemEvent : ViewEvent {
        lateinit var item: CommonPaymentRequest
            private set
    }

    class ValuesEvent(val values: Map<String, Any>) : ViewEvent

    class ExtraValuesEvent(val values: Map<String, Any>) : ViewEvent
}
