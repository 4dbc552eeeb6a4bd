/*
 * Reports orders.page_load.success with whether schedule changes were shown, and sends the
 * fontSize argument under the font_scale key.
 */
package app.analytics4

import params.AnalyticsEvent

class OrdersPageLoadSuccessEvent(
    isScheduleChangesShown: Boolean,
    fontSize: Float
) : AnalyticsEvent() {

    override val eventName: String get() = "orders.page_load.success"

    init {
        put("is_schedule_changes_shown", isScheduleChangesShown)
        put("font_scale", fontSize)
    }

}
