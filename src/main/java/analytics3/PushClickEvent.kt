/*
 * Logs a "push.click" event whose parameters are copied from the notification's baseParams.
 */
package analytics3

import analytics.notification.NotificationIxreNo
import params.AnalyticsEvent

class PushClickEvent(
    params: NotificationIxreNo,
) : AnalyticsEvent() {

    override val eventName: String
        get() = "push.click"

    init {
        putAll(params.baseParams)
    }
}
