/*
 * Logs a notification being shown with the same fields as the click event, except that the
 * passenger index is optional here.
 */
package analytics.booking

import analytics4.BaseTicketIxreNo
import android.content.Context
import app.passengers4.NotificationParams
import ru.zenvinex.core.main.model.PassengerIndex
import text.asText

class NotificationShowEvent(
    context: Context,
    index: PassengerIndex?,
    params: BaseTicketIxreNo,
    notificationParams: NotificationParams,
) : BookingEvent(params) {

    init {
        addParam(key = "email", value = notificationParams.email)
        addParam(key = "phone", value = notificationParams.phone)
        addParam(key = "notification_title", value = notificationParams.notificationTitle.asText(context))
        // The account id key is omitted when there is no account id.
        notificationParams.accountId?.let { addParam(key = "account_id", value = it) }
        // Without an index, passenger_index is left out. Otherwise index 2 is logged as 3.
        index?.let { addParam(key = "passenger_index", value = it.value + 1) }
    }

    override val eventName: String get() = "booking.step1.notification.show"
}
