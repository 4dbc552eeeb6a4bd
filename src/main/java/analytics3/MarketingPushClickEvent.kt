/*
 * Logs a "marketing_push.click" event whose parameters are every entry of the notification's
 * toMap().
 */
package analytics3

import analytics.notification.NotificationIxreNo
import params.AnalyticsEvent

class MarketingPushClickEvent(
    params: NotificationIxreNo,
) : AnalyticsEvent() {

    override val eventName: String
        get() = "marketing_push.click"

    init {
        putAll(params.toMap())
    }
}
