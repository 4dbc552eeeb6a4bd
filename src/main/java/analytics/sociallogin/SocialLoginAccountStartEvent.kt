/*
 * Puts the social network and account id into an AnalyticsEvent under fixed keys, with a fixed
 * event name.
 */
package analytics.sociallogin

import params.AnalyticsEvent

class SocialLoginAccountStartEvent(socialNetwork: String?, accountId: String?) : AnalyticsEvent() {

    init {
        put("social_network", socialNetwork)
        put("account_id", accountId)
    }

    override val eventName: String get() {
        return "account.social_login.verification_account.start"
    }
}
