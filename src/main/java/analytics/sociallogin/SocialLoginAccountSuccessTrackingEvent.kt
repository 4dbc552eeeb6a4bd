/*
 * Uses the same keys and event name as SocialLoginAccountSuccessEvent, but is built on
 * AnalyticsEvent with put instead of BasicParams.
 */
package analytics.sociallogin

import params.AnalyticsEvent

class SocialLoginAccountSuccessTrackingEvent(socialNetwork: String?, accountId: String?) : AnalyticsEvent() {

    init {
        put("social_network", socialNetwork)
        put("account_id", accountId)
    }

    override val eventName: String get() {
        return "account.social_login.verification_account.success"
    }
}
