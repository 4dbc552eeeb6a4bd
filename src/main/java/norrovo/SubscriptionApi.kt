package norrovo

import booking.model.BookingDetails
import booking.model.Subscription2
import we.b_2
import we.v_2

interface SubscriptionApi {
    fun getSubscriptions2(
        endpointId: String,
        deviceUUID: String
    ): v_2<List<Subscription2>>

    fun updateSubscriptions(
        zenvinexId: String,
        isMobilePush: Boolean,
        isSubscribed: Boolean,
        endpointId: String,
        deviceUUID: String
    ): v_2<List<Subscription2>>

    fun reserveTicket(
        zenvinexId: String,
        directionId: String,
        reservedTicketEventParams: BookingDetails
    ): b_2

    fun searchDirection(
        zenvinexId: String,
        directionId: String,
        directionSearchUrl: String
    ): b_2

    fun subscribeByEmail(
        zenvinexId: String,
        email: String
    ): b_2

    /**
     * Unlike the other calls it returns nothing, so callers get no result to observe or chain.
     */
    fun unsubscribe(value: String)

    /**
     * buttonUniqueKey may be null when no specific button applies.
     */
    fun clickButton(
        messageUniqueKey: String,
        buttonUniqueKey: String?
    ): b_2

    fun dismissMessage(messageUniqueKey: String): b_2
}
