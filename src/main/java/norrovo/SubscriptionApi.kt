/*
 * Declares subscription and message calls using Rx types. Both subscription calls emit the
 * resulting list of Subscription2. The ticket, direction, email, button and dismiss calls return
 * Completable, which signals only completion or error.
 */
package norrovo

import booking.model.BookingDetails
import booking.model.Subscription2
import io.reactivex.Completable
import io.reactivex.Single

interface SubscriptionApi {
    fun getSubscriptions2(
        endpointId: String,
        deviceUUID: String
    ): Single<List<Subscription2>>

    /**
     * The result is a list, so callers receive the subscription state as it stands after the
     * update.
     */
    fun updateSubscriptions(
        zenvinexId: String,
        isMobilePush: Boolean,
        isSubscribed: Boolean,
        endpointId: String,
        deviceUUID: String
    ): Single<List<Subscription2>>

    fun reserveTicket(
        zenvinexId: String,
        directionId: String,
        reservedTicketEventParams: BookingDetails
    ): Completable

    fun searchDirection(
        zenvinexId: String,
        directionId: String,
        directionSearchUrl: String
    ): Completable

    fun subscribeByEmail(
        zenvinexId: String,
        email: String
    ): Completable

    /**
     * Unlike the others, this call returns no Rx type, so it gives callers no completion or error
     * signal.
     */
    fun unsubscribe(value: String)

    /**
     * buttonUniqueKey may be null.
     */
    fun clickButton(
        messageUniqueKey: String,
        buttonUniqueKey: String?
    ): Completable

    fun dismissMessage(messageUniqueKey: String): Completable
}
