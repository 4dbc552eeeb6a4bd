/*
 * Event for submitting an exchange request. It adds the category, whether voluntary exchange is
 * allowed, and the desired departure and return dates to the base order parameters.
 */
package app.analytics.refund

import analytics4.BaseTicketIxreNo
import app.core.DateUtils
import app.refund.analytics2.RefundAnalyticsUserParams
import java.util.Date

internal class ExchangeSubmitEvent(
    properties: BaseTicketIxreNo,
    userParams: RefundAnalyticsUserParams,
    refundCategory: String,
    voluntaryAvailable: Boolean,
    startDate: Date?,
    endDate: Date?
) : BaseOrderEvent(userParams, properties) {

    init {
        addParam("type_refund_exchange", refundCategory)
        addParam("is_order_exchange_allowed", voluntaryAvailable)
        // A null date is sent as null; otherwise it is formatted with DateUtils.formatIsoDate.
        addParam(
            "desired_departure_date",
            if (startDate != null) DateUtils.formatIsoDate(startDate) else null
        )
        // Same null handling as the departure date; for a one-way request the caller can pass
        // null.
        addParam("desired_return_date", if (endDate != null) DateUtils.formatIsoDate(endDate) else null)
    }

    override fun eventName(): String {
        return "order_exchange.submit"
    }
}
