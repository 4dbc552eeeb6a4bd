/*
 * Logs a click on a passenger notification with its email, its phone, its title text resolved
 * through the given Context and an optional account id, all added to the shared ticket parameters.
 */
package analytics.booking

import analytics4.BaseTicketIxreNo
import android.content.Context
import app.passengers4.NotificationParams
import ru.zenvinex.core.main.model.PassengerIndex
import text.asText

class NotificationClickEvent(
    context: Context,
    passengerIndex: PassengerIndex,
    params: BaseTicketIxreNo,
    notificationParams: NotificationParams,
) : BookingEvent(params) {

    init {
        addParam(key = "email", value = notificationParams.email)
        addParam(key = "phone", value = notificationParams.phone)
        addParam(key = "notification_title", value = notificationParams.notificationTitle.asText(context))
        // account_id is left out entirely when the notification has none.
        notificationParams.accountId?.let { addParam(key = "account_id", value = it) }
        // The zero-based index is logged one-based, so index 0 is sent as 1.
        addParam(key = "passenger_index", value = passengerIndex.value + 1)
    }

    override val eventName: String get() = "booking.step1.notification.click"
}
