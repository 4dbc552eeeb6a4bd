/*
 * Adds the chosen exit option's key as "action", after BrasaLinEvent's init has already put the
 * session fields.
 */
package analytics.vip

import analytics.AccountSession
import app.analytics.events3.ExitChoice

class VipCancellationSelectEvent(
    param: AccountSession,
    action: ExitChoice,
) : BrasaLinEvent(param) {

    init {
        put("action", action.key)
    }

    override fun eventName(): String = "vip_subscription.cancellation.select"
}
