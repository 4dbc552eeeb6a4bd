/*
 * Base class for the VIP subscription events. Its init block copies the session's account fields
 * into every subclass event, and a null email is sent as empty.
 */
package analytics.vip

import analytics.AccountSession
import params.AnalyticsEvent

abstract class BrasaLinEvent(param: AccountSession) : AnalyticsEvent() {
    init {
        put("account_id", param.accountId)
        put("email", param.email ?: "")
        put("source", param.source)
        put("date_till", param.dateTill)
        put("token", param.token)
    }
}
