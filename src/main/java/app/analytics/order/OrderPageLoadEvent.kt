/*
 * Builds the analytics event for a successful order page load. It merges the order's analytics
 * map, built with the given payment details, with the order state, the is_actual_order flag and
 * the kind of pending change.
 */
package app.analytics.order

import app.booking.analytics3.analyticsMap
import app.booking.analytics3.fromTicketResponse
import app.payment6.PaymentDetails
import flight.change.ChangeAction
import flight.change.ChangeSet
import params.AnalyticsEvent
import ru.zenvinex.api.booking.model.BaseTicketResponse

class OrderPageLoadEvent(
    orderStatus: String,
    isActualOrder: Boolean,
    response: BaseTicketResponse,
    paymentDetails: PaymentDetails?,
    orderChanges: ChangeSet?,
) : AnalyticsEvent() {

    override fun eventName(): String = "orders.order.page_load.success"

    init {
        putParams(
            response.fromTicketResponse(
                paymentDetails = paymentDetails,
            )
                .analyticsMap()
        )
        putParam("state", orderStatus)
        putParam("is_actual_order", isActualOrder)
        // When orderChanges is null, the value passed for type_of_change is null, not a label.
        putParam("type_of_change", orderChanges?.changeType())
    }

    /**
     * The when has no else, so adding a ChangeAction value stops compilation until it gets a label
     * here; for example, CONFIRM gives accept_or_request.
     */
    private fun ChangeSet.changeType(): String = when (operation) {
        ChangeAction.CONFIRM -> "accept_or_request"
        ChangeAction.ACKNOWLEDGE -> "accept"
        ChangeAction.CONTACT_SUPPORT -> "request"
        ChangeAction.EMPTY -> "empty"
    }
}
